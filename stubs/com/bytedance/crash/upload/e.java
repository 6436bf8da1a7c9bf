/*
 * Stand-in for the crash library's URL builder (not the real library): the config manager's Java
 * crash URL (Java and game reports go there), with the aid, device id and crash type as query params.
 */
package com.bytedance.crash.upload;

import android.net.Uri;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;

import org.json.JSONObject;

public class e {

    public static String a(CrashType type, JSONObject header) {
        return Uri.parse(Npth.getConfigManager().getJavaCrashUploadUrl()).buildUpon()
                .appendQueryParameter("aid", header.optString("aid"))
                .appendQueryParameter("device_id", header.optString("device_id"))
                .appendQueryParameter("crash_type", type.getName())
                .build().toString();
    }
}
