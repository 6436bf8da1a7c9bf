/*
 * Event holding the given JSONObject by reference, with no copy made.
 */
package com.bytedance.bdinstall.callback.event;

import org.json.JSONObject;

public class JsonPayloadEvent {
    private final JSONObject json;
    public JsonPayloadEvent(JSONObject json) {
        this.json = json;
    }
    public JSONObject getJson() {
        return json;
    }
}
