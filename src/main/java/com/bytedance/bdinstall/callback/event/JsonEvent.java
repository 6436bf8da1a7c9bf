/*
 * Event holding a fresh JSONObject filled by JsonUtils.copy from the constructor argument, not the
 * argument itself.
 */
package com.bytedance.bdinstall.callback.event;

import com.bytedance.bdinstall.JsonUtils;

import org.json.JSONObject;

public class JsonEvent {
    private final JSONObject json;

    public JsonEvent(JSONObject json) {
        final JSONObject newJson = new JSONObject();
        JsonUtils.copy(newJson, json);
        this.json = newJson;
    }

    public JSONObject getJson() {
        return json;
    }
}
