/*
 * Stand-in for the APM library's perf collector (not the real library): keeps the loader the app
 * hands in for the collector's native libraries (this replacement has none to load).
 */
package com.bytedance.monitor.collector;

public class o {
    private static volatile a_2 sSoLoader;

    public static void setSoLoader(a_2 loader) {
        sSoLoader = loader;
    }

    public abstract static class a_2 {
        public abstract void loadLibrary(String libName);
    }
}
