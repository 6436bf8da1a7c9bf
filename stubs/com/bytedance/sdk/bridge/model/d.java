/*
 * Stand-in for the outside web-bridge library (not the real library): the context of one call from a
 * page, i.e. the activity that shows the page and the page's URL.
 */
package com.bytedance.sdk.bridge.model;

import android.app.Activity;

public class d {

    private final Activity activity;
    private final String url;

    public d(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getUrl() {
        return url;
    }
}
