/*
 * Immutable GLog settings put together through the nested Builder; GLogImpl.init reads the
 * context, the debug flag and the level from it.
 */
package com.bytedance.ttgame.glog.api;

import android.content.Context;
import android.util.Log;

/**
 * Settings of GLog: the context whose files dir holds the log, debug (lines also to logcat),
 * i18n (GLog writes its own file) and the lowest level written.
 */
public class GLogConfig {

    private final Context context;
    private final boolean debug;
    private final boolean enableI18n;
    private final int level;

    /**
     * The fields are copied once, so later Builder calls do not change a config that was already
     * built.
     */
    private GLogConfig(Builder builder) {
        context = builder.context;
        debug = builder.debug;
        enableI18n = builder.enableI18n;
        level = builder.level;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnableI18n() {
        return enableI18n;
    }

    public int getLevel() {
        return level;
    }

    public static class Builder {
        /**
         * Required up front; GLogImpl.init calls getFilesDir on it, so it must not be null.
         */
        private final Context context;
        private boolean debug;
        private boolean enableI18n;
        /**
         * VERBOSE by default, so every level is written unless setLevel raises the floor.
         */
        private int level = Log.VERBOSE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEnableI18n(boolean enableI18n) {
            this.enableI18n = enableI18n;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * Each build makes a new config, so one Builder can produce several.
         */
        public GLogConfig build() {
            return new GLogConfig(this);
        }
    }
}
