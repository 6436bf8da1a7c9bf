/*
 * Stand-in for the applog library's app description interface (not the real library): what the app
 * tells the applog stand-in about itself.
 */
package com.ss.android.common;

import android.content.Context;

public interface AppContext {
    Context getContext();

    String getStringAppName();

    String getAppName();

    String getVersion();

    String getChannel();

    int getVersionCode();

    int getUpdateVersionCode();

    String getFeedbackAppKey();

    int getAid();

    String getAbClient();

    String getAbFeature();

    long getAbFlag();

    String getAbGroup();

    String getAbVersion();

    String getDeviceId();

    String getTweakedChannel();

    int getManifestVersionCode();

    String getManifestVersion();
}
