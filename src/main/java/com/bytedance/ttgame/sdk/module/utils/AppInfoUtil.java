/*
 * Reads the host app's label and version from PackageManager. Each public method answers "" or 0
 * instead of throwing when the context is null or the package lookup fails.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The host app's name and version from the package manager.
 */
public class AppInfoUtil {

    /**
     * Flags 0 request only the basic package data; a NameNotFoundException becomes null for the
     * callers below.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        // A null label, or a null ApplicationInfo, gives "" rather than null.
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // versionName may itself be null in the package data, and that also maps to "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // 0 is returned both for a null context and for a failed lookup, so it cannot tell the two
        // apart.
        return info == null ? 0 : info.versionCode;
    }
}
