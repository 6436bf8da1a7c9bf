package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * What the SDK's modules need from the core: the app context, the config, the worker threads, the
 * device identity, the event and monitor logs and the native library loader.
 */
public interface ICoreInternalService extends IModuleApi {
    Context getAppContext();

    SdkConfig getSdkConfig();

    boolean isDebug();

    ExecutorService getExecutor(int type);

    String getDeviceId();

    String getOaid(Context context);

    String getGameId();

    String getPangoLinkChannel(Context context);

    void sendLog(String event, JSONObject params);

    void monitorCommonLog(String logType, JSONObject log);

    ILibLoader getLibraryLoader();
}
