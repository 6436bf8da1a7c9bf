/*
 * Stand-in for the applog library's event verify switch (not the real one). This stand-in posts
 * events only to the app_log route, so the verify url and switch go unused.
 */
package com.ss.android.common.applog;

import android.content.Context;

public class EventVerify {
    private static final EventVerify INSTANCE = new EventVerify();

    public static EventVerify inst() {
        return INSTANCE;
    }

    public void setEventVerifyUrl(String url) {
    }

    public void setEnable(boolean enable, Context context) {
    }
}
