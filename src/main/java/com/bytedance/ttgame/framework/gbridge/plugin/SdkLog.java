package com.bytedance.ttgame.framework.gbridge.plugin;

import android.util.Log;

/**
 * Log of the bridge side.
 */
public class SdkLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
