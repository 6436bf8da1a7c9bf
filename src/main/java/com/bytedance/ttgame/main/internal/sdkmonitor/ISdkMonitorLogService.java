package com.bytedance.ttgame.main.internal.sdkmonitor;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONObject;

/**
 * The SDK's own monitor events (about the SDK itself, not the game).
 */
public interface ISdkMonitorLogService extends IModuleApi {
    void monitorCommonLog(String logType, JSONObject log);
}
