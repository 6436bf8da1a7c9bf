/*
 * Stand-in for the crash library's monitor registry (not the real library): the app monitor, null
 * before init.
 */
package com.bytedance.crash.monitor;

public class h {
    private static volatile f sMonitor;

    public static f a() {
        return sMonitor;
    }

    public static void set(f monitor) {
        sMonitor = monitor;
    }
}
