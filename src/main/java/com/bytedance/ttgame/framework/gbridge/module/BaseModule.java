package com.bytedance.ttgame.framework.gbridge.module;

import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge module: its @GBridgeMethod methods are called on the tunnel it names.
 */
public interface BaseModule {

    String getBridgeTunnel();

    /**
     * Puts a value into a reply, logging instead of throwing when JSON refuses it.
     */
    static void add(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            SdkLog.i("GBridge", "add " + key + " failed: " + e.getMessage());
        }
    }
}
