/*
 * Stand-in for the common utility logger (not the real library): writes to logcat.
 */
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
