/*
 * Each forwarded call hits the same monitor twice: onProxyApiEnter here, then Channel's own
 * onApiEnter inside getCurrentNetState. Callers holding getProxy's Channel produce only the second
 * record.
 */
package com.bytedance.ttgame.channel;

import android.content.Context;

import com.bytedance.ttgame.rocketapi.IRocketApi;

/**
 * Wraps one Channel and reports onProxyApiEnter before each forwarded call.
 */
public class Proxy__Channel implements IRocketApi {

    private Channel proxy = new Channel();

    public IRocketApi getProxy() {
        return proxy;
    }

    @Override
    public int getCurrentNetState(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("channel:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        return proxy.getCurrentNetState(context);
    }
}
