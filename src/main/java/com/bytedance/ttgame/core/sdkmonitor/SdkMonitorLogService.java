/*
 * Forwards SDK monitor logs to the MonitorManager singleton after recording the call with the API
 * monitor.
 */
package com.bytedance.ttgame.core.sdkmonitor;

import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import org.json.JSONObject;

/**
 * The SDK's own monitor events, handed on to MonitorManager (which drops them until initMonitor ran).
 */
public class SdkMonitorLogService implements ISdkMonitorLogService {
    /**
     * Public so that Proxy__SdkMonitorLogService can record its own proxy entry on the same
     * monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        // Records the interface, implementation, method name, parameter types and return type as
        // strings.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorCommonLog(logType, log);
    }
}
