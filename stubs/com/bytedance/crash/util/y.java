/*
 * Stand-in for the crash library's log (not the real library): writes to logcat.
 */
package com.bytedance.crash.util;

import android.util.Log;

public class y {

    public static void i(String msg) {
        Log.i("npth", msg);
    }

    public static void e(Throwable throwable) {
        Log.e("npth", "", throwable);
    }
}
