/*
 * Stand-in for the crash library's report body (not the real library): the report's JSON with its
 * header, filters and custom entries.
 */
package com.bytedance.crash.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final JSONObject json = new JSONObject();
    private Header header;

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
        put("header", header.b());
    }

    public void addFilter(String key, String value) {
        putIn("filters", key, value);
    }

    public void addCustom(String key, String value) {
        putIn("custom", key, value);
    }

    private void putIn(String section, String key, String value) {
        try {
            JSONObject part = json.optJSONObject(section);
            if (part == null) {
                part = new JSONObject();
                json.put(section, part);
            }
            part.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
