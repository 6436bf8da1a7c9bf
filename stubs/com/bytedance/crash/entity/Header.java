/*
 * Stand-in for the crash library's report header (not the real library): the app's common params,
 * device, user, session, OS and registered SDKs at the crash time.
 */
package com.bytedance.crash.entity;

import android.os.Build;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.monitor.f;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Header {
    private final JSONObject json = new JSONObject();

    public static Header a(f monitor, long crashTime, CrashType type, int pid) {
        Header header = new Header();
        try {
            Map<String, Object> common = monitor.params.getCommonParams();
            if (common != null) {
                for (Map.Entry<String, Object> entry : common.entrySet()) {
                    header.json.put(entry.getKey(), entry.getValue());
                }
            }
            header.json.put("device_id", monitor.params.getDeviceId());
            header.json.put("user_id", monitor.params.getUserId());
            header.json.put("session_id", monitor.params.getSessionId());
            header.json.put("os", "Android");
            header.json.put("os_version", Build.VERSION.RELEASE);
            header.json.put("device_model", Build.MODEL);
            header.json.put("crash_time", crashTime);
            header.json.put("crash_type", type.getName());
            header.json.put("pid", pid);
            JSONObject sdks = new JSONObject();
            synchronized (monitor.o().sdks) {
                for (Map.Entry<Integer, String> sdk : monitor.o().sdks.entrySet()) {
                    sdks.put(String.valueOf(sdk.getKey()), sdk.getValue());
                }
            }
            header.json.put("sdk_info", sdks);
        } catch (JSONException ignored) {
        }
        return header;
    }

    public JSONObject b() {
        return json;
    }
}
