/*
 * Stand-in for the network library's logger (not the real library): hands the lines on to android.util.Log.
 */
package com.ttnet.org.chromium.base;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
