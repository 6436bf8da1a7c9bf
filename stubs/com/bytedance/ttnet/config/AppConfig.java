/* Stand-in for TTNet's AppConfig (not the real library): takes the Cronet switches the app sets; there is no Cronet here. */
package com.bytedance.ttnet.config;

import android.content.Context;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig a(Context context) {
        return INSTANCE;
    }

    /** Use Cronet below API 21. */
    public void c(boolean enable) {
    }

    /** Use Cronet. */
    public void d(boolean enable) {
    }
}
