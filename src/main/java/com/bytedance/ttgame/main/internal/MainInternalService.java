/*
 * Answers the main module's calls by reading shared singletons rather than holding state:
 * ModuleManager for the context, SdkCoreData for the config, the applog context holder for ids,
 * AppLog for events and LanguageManager for the locale. Every method first reports its entry to
 * moduleApiMonitor with the module tag, the interface and implementation names, its own name, its
 * parameter type names and its return type name, and only then does its work.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.language.LanguageManager;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main module's service: the app context and config the start set, the device ids and events
 * of the applog library, and the app language of LanguageManager.
 */
public class MainInternalService implements IMainInternalService {
    /**
     * These three strings are the identity passed to each onApiEnter; Proxy__MainInternalService
     * repeats the same literals for its own records.
     */
    private static final String MODULE = "main:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.main.internal.IMainInternalService";
    private static final String IMPL = "com.bytedance.ttgame.main.internal.MainInternalService";

    /**
     * Public so the proxy wrapping this instance can log through the same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public Context getAppContext() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getAppContext", new String[]{}, "android.content.Context");
        return ModuleManager.INSTANCE.getAppContext();
    }

    @Override
    public SdkConfig getSdkConfig() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getSdkConfig", new String[]{}, "com.bytedance.ttgame.core.SdkConfig");
        return SdkCoreData.getInstance().getSdkConfig();
    }

    @Override
    public boolean isDebug() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "isDebug", new String[]{}, "boolean");
        SdkConfig config = SdkCoreData.getInstance().getSdkConfig();
        // False while no config has been set, so callers need no null check.
        return config != null && config.debug;
    }

    @Override
    public String getDeviceId() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getDeviceId", new String[]{}, "java.lang.String");
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getServerDeviceId();
    }

    @Override
    public String getInstallId() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getInstallId", new String[]{}, "java.lang.String");
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getInstallId();
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "sendLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        AppLog.onEventV3(event, params);
    }

    /**
     * Rewrites the custom header the applog library sends with each event batch from the current
     * config, language and the ids the session holds (AppsFlyer id, store region).
     */
    @Override
    public void appLogUpdateCustomHeaders() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "appLogUpdateCustomHeaders", new String[]{}, "void");
        // The header is built fresh on each call from the values current at that moment, so a
        // changed language or region reaches events only after this runs again.
        SdkConfig config = SdkCoreData.getInstance().getSdkConfig();
        JSONObject header = new JSONObject();
        try {
            if (config != null) {
                header.put("game_id", config.gameId);
                header.put("gpm_id", config.gpmId);
                header.put("channel_op", config.getChannelOp());
            }
            // Written whether or not a config is set; only the three config keys depend on it.
            header.put("sdk_language", LanguageManager.getCurrentLanguage());
            IGameSdkConfigService gameSdkConfig = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            // Without the session service the version, AppsFlyer id and store region keys are left
            // out; with it, a null value also leaves its key out, since JSONObject.put with null
            // removes the name.
            if (gameSdkConfig != null) {
                header.put("gsdk_version", gameSdkConfig.getGlobalSdkVersion());
                header.put("appsflyer_id", gameSdkConfig.getAppsFlyerUID());
                header.put("store_region", gameSdkConfig.getStoreRegion());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so a JSONException still installs a header holding the keys put before
        // the failure.
        AppLog.setCustomHeader(header);
    }

    @Override
    public Context changeContextLocale(Activity activity) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "changeContextLocale", new String[]{"android.app.Activity"}, "android.content.Context");
        return LanguageManager.changeContextLocale(activity);
    }
}
