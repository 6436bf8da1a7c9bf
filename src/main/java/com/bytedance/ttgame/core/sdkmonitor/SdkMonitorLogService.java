package com.bytedance.ttgame.core.sdkmonitor;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;

import org.json.JSONObject;

/**
 * The SDK's own monitor events, handed on to the APM monitor service (dropped when there is none).
 */
public class SdkMonitorLogService implements ISdkMonitorLogService {
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        ICommonMonitorService monitorService = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
        if (monitorService != null) {
            monitorService.monitorEvent(serviceName, category, metric, extra);
        }
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        ICommonMonitorService monitorService = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
        if (monitorService != null) {
            monitorService.monitorCommonLog(logType, log);
        }
    }
}
