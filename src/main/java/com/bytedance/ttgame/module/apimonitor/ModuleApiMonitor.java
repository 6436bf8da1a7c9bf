package com.bytedance.ttgame.module.apimonitor;

import android.util.Log;

import java.util.Arrays;

/**
 * Records each call of a service api to the log: onProxyApiEnter from the Proxy__ class, onApiEnter
 * from the implementation.
 */
public class ModuleApiMonitor {
    private static final String TAG = "ModuleApiMonitor";

    public void onApiEnter(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        Log.d(TAG, "api " + module + " " + impl + "." + method + Arrays.toString(paramTypes) + ":" + returnType + " of " + api);
    }

    public void onProxyApiEnter(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        Log.d(TAG, "proxy " + module + " " + impl + "." + method + Arrays.toString(paramTypes) + ":" + returnType + " of " + api);
    }
}
