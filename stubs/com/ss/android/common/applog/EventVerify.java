/*
 * Stand-in for the applog library's event verify switch (not the real one): keeps the verify url
 * and whether it is on. This stand-in posts events only to the app_log route.
 */
package com.ss.android.common.applog;

import android.content.Context;

public class EventVerify {
    private static final EventVerify INSTANCE = new EventVerify();

    private volatile String url;
    private volatile boolean enable;

    public static EventVerify inst() {
        return INSTANCE;
    }

    public void setEventVerifyUrl(String url) {
        this.url = url;
    }

    public void setEnable(boolean enable, Context context) {
        this.enable = enable;
    }
}
