/*
 * Stand-in for the bdturing verification library's entry (not the real library): it keeps the config it
 * is given, shows no verification page and answers every verify request as failed.
 */
package com.bytedance.bdturing;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    /** Error code of a verification that did not pass (nothing can be verified here). */
    public static final int CODE_VERIFY_FAILED = 1;

    private static final a_2 INSTANCE = new a_2();

    private c config;

    public static a_2 getInstance() {
        return INSTANCE;
    }

    public a_2 init(c config) {
        this.config = config;
        return this;
    }

    public c getConfig() {
        return config;
    }

    public void showVerifyDialog(Activity activity, int type, b callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("type", type);
            result.put("challenge_code", config == null ? -1 : config.getChallengeCode());
            result.put("message", "verification not available");
        } catch (JSONException ignored) {
        }
        callback.onFail(CODE_VERIFY_FAILED, result);
    }
}
