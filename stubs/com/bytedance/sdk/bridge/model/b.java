/*
 * Stand-in for the outside web-bridge library (not the real library): the result of a bridge call,
 * answered to the page as {"code", "msg", "data"}. Codes: 1 success, 0 error, -1 no privilege,
 * -2 method not found, -3 params error.
 */
package com.bytedance.sdk.bridge.model;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    public static final Companion Companion = new Companion();

    private final int code;
    private final String msg;
    private final JSONObject data;

    private b(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static final class Companion {
        public b createSuccessResult(JSONObject data, String msg) {
            return new b(1, msg, data);
        }

        public b createErrorResult(String msg, JSONObject data) {
            return new b(0, msg, data);
        }

        public b createNoPrivilegeResult(String msg, JSONObject data) {
            return new b(-1, msg, data);
        }

        public b createMethodNotFoundResult(String msg, JSONObject data) {
            return new b(-2, msg, data);
        }

        public b createParamsErrorResult(String msg, JSONObject data) {
            return new b(-3, msg, data);
        }
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
