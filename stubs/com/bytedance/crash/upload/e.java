/*
 * Stand-in for the crash library's URL builder (not the real library): the config manager's URL
 * for the crash type, with the aid, device id and crash type as query params.
 */
package com.bytedance.crash.upload;

import android.net.Uri;

import com.bytedance.crash.ConfigManager;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;

import org.json.JSONObject;

public class e {

    public static String a(CrashType type, JSONObject header) {
        ConfigManager config = Npth.getConfigManager();
        String base;
        if (type == CrashType.LAUNCH) {
            base = config.getLaunchCrashUrl();
        } else if (type == CrashType.NATIVE) {
            base = config.getNativeCrashUrl();
        } else {
            base = config.getJavaCrashUploadUrl();
        }
        return Uri.parse(base).buildUpon()
                .appendQueryParameter("aid", header.optString("aid"))
                .appendQueryParameter("device_id", header.optString("device_id"))
                .appendQueryParameter("crash_type", type.getName())
                .build().toString();
    }
}
