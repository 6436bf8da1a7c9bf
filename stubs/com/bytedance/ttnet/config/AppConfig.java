/* Stand-in for TTNet's AppConfig (not the real library): keeps the Cronet switches the app sets. */
package com.bytedance.ttnet.config;

import android.content.Context;

public class AppConfig {
    private static volatile AppConfig sInstance;
    private volatile boolean useCronetBelowL;
    private volatile boolean useCronet;

    public static AppConfig a(Context context) {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    /** Use Cronet below API 21. */
    public void c(boolean enable) {
        useCronetBelowL = enable;
    }

    /** Use Cronet. */
    public void d(boolean enable) {
        useCronet = enable;
    }
}
