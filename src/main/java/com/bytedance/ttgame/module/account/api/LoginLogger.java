package com.bytedance.ttgame.module.account.api;

import android.util.Log;

/**
 * Log lines of the login and cloud config flows.
 */
public final class LoginLogger {

    private LoginLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
