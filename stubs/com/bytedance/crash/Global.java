/*
 * Stand-in for the crash library's globals (not the real library): the native-crash switch and the
 * app start time (taken when the library is initialised).
 */
package com.bytedance.crash;

public class Global {
    static volatile boolean sNativeCrashEnable;
    static volatile long sAppStartTime;

    public static void b(boolean nativeCrashEnable) {
        sNativeCrashEnable = nativeCrashEnable;
    }

    public static long g() {
        return sAppStartTime;
    }
}
