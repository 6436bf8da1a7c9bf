/*
 * Stand-in for the APM library's perf collector (not the real library): takes the loader the app
 * hands in for the collector's native libraries; this replacement has none to load, so it is not kept.
 */
package com.bytedance.monitor.collector;

public class o {

    public static void setSoLoader(a_2 loader) {
    }

    public abstract static class a_2 {
        public abstract void loadLibrary(String libName);
    }
}
