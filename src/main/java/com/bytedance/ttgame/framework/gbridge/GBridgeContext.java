package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The context of one bridge call: its async result goes back to the tunnel's receiver.
 */
public class GBridgeContext {
    private final String tunnel;
    private final String callName;

    GBridgeContext(String tunnel, String callName) {
        this.tunnel = tunnel;
        this.callName = callName;
    }

    public void callBackResult(JSONObject result) {
        GBridgeManager.reply(tunnel, callName, result);
    }

    public Activity getActivity() {
        IApplicationProvider provider = GBridgeManager.getApplicationProvider();
        return provider == null ? null : provider.getCurrentActivity();
    }
}
