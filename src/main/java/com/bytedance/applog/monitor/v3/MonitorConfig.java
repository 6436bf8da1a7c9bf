/*
 * Holds monitor settings (an enabled flag, an integer threshold and a map of extra integer values)
 * built through the nested fluent Builder: callers chain its setters, then call build(), which
 * hands the builder to the private constructor.
 */
package com.bytedance.applog.monitor.v3;

import java.util.Map;

public class MonitorConfig {
    private Map<String, Integer> extras;

    private boolean enabled = false;
    private int threshold = 0;

    /**
     * Takes the builder's values at build time, so later builder calls do not change this
     * instance; extras, though, is the builder's own map object, not a copy.
     */
    private MonitorConfig(Builder builder) {
        setEnabled(builder.enabled);
        threshold = builder.threshold;
        extras = builder.extras;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final class Builder {
        private boolean enabled;
        private int threshold;
        private Map<String, Integer> extras;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setExtras(Map<String, Integer> extras) {
            this.extras = extras;
            return this;
        }

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
    }
}
