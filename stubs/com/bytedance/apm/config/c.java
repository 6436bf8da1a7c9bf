/*
 * Stand-in for the APM library's init config (not the real library): the process name and the
 * native-monitor switch given at init.
 */
package com.bytedance.apm.config;

public class c {
    public final String processName;
    public final boolean disableNativeMonitor;

    c(a_2 builder) {
        processName = builder.processName;
        disableNativeMonitor = builder.disableNativeMonitor;
    }

    public static a_2 builder() {
        return new a_2();
    }

    public static class a_2 {
        private String processName;
        private boolean disableNativeMonitor;

        public a_2 processName(String processName) {
            this.processName = processName;
            return this;
        }

        public a_2 d(boolean disableNativeMonitor) {
            this.disableNativeMonitor = disableNativeMonitor;
            return this;
        }

        public c build() {
            return new c(this);
        }
    }
}
