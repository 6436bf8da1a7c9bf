/*
 * Gives ModuleManager an ISdkMonitorLogService whose calls are recorded by the wrapped service's
 * API monitor before they run; getProxy returns the bare instance, whose calls skip this wrapper's
 * record.
 */
package com.bytedance.ttgame.core.sdkmonitor;

import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONObject;

/**
 * Wraps one SdkMonitorLogService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__SdkMonitorLogService implements ISdkMonitorLogService {

    /**
     * Created with the wrapper, so each wrapper owns its own service instance.
     */
    private SdkMonitorLogService proxy = new SdkMonitorLogService();

    public ISdkMonitorLogService getProxy() {
        return proxy;
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        // Recorded before the delegate runs, so the call is logged even if monitorCommonLog
        // throws.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        proxy.monitorCommonLog(logType, log);
    }
}
