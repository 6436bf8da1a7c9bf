package com.bytedance.ttgame.core.monitor;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.e;
import com.bytedance.ttnet.http.b;

import org.json.JSONObject;

/**
 * TTNet's monitor hook: each API call that ends is reported to the APM as SLA, each one that fails
 * as an API error.
 */
public class TTNetMonitorHook implements e.c<b> {

    public TTNetMonitorHook(Context context) {
    }

    @Override
    public void a(long duration, long sendTime, String url, String traceCode, b info) {
        MonitorManager.INSTANCE.monitorSLA(duration, sendTime, url, null, traceCode, info.status, new JSONObject());
    }

    @Override
    public void a(long duration, long sendTime, String url, String traceCode, b info, Throwable throwable) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("exception", String.valueOf(throwable));
        } catch (Exception ignored) {
        }
        MonitorManager.INSTANCE.monitorApiError(duration, sendTime, url, null, traceCode, info.status, ext);
    }
}
