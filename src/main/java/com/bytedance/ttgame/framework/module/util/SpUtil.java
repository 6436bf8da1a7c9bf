/*
 * Reads and writes int values in the private gsdk_sp preferences file, and skips the work when no
 * context is given.
 */
package com.bytedance.ttgame.framework.module.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the SDK keeps across restarts, in one SharedPreferences file.
 */
public class SpUtil {
    private static final String SP_NAME = "gsdk_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferences(String key, int value, Context context) {
        if (context != null) {
            // apply updates the in-memory values at once and writes them to disk in the
            // background.
            sp(context).edit().putInt(key, value).apply();
        }
    }

    public static int getSharedPreferences(String key, Context context, int defValue) {
        return context == null ? defValue : sp(context).getInt(key, defValue);
    }
}
