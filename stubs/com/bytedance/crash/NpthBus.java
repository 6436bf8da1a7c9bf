/*
 * Stand-in for the crash library's context holder (not the real library).
 */
package com.bytedance.crash;

import android.content.Context;

public class NpthBus {
    static volatile Context sContext;

    public static Context getApplicationContext() {
        return sContext;
    }
}
