package com.bytedance.ttgame.framework.gbridge.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a model object into the JSON the bridge sends.
 */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    public static JSONObject toJson(Object model) {
        try {
            return new JSONObject(GSON.toJson(model));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
