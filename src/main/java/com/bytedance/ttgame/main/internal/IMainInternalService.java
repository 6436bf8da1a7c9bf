package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONObject;

/**
 * What the SDK's modules need from the main module: the app context, the config, the device ids,
 * the event log and the app language.
 */
public interface IMainInternalService extends IModuleApi {
    Context getAppContext();

    SdkConfig getSdkConfig();

    boolean isDebug();

    String getDeviceId();

    String getInstallId();

    void sendLog(String event, JSONObject params);

    void appLogUpdateCustomHeaders();

    Context changeContextLocale(Activity activity);
}
