/*
 * Puts a second monitor record in front of each MainInternalService call: the proxy logs
 * onProxyApiEnter, then the wrapped method logs its own onApiEnter, so one call through the proxy
 * gives two records in that order. The identity strings are copied literals matching the constants
 * in MainInternalService, so renaming one side leaves the two records disagreeing.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

import org.json.JSONObject;

/**
 * Wraps one MainInternalService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__MainInternalService implements IMainInternalService {

    /**
     * Created with the proxy and assigned nowhere else, so each proxy owns its own
     * MainInternalService and monitor; two proxies do not share records.
     */
    private MainInternalService proxy = new MainInternalService();

    /**
     * Returns the wrapped instance. Calls made on it directly skip the onProxyApiEnter record.
     */
    public IMainInternalService getProxy() {
        return proxy;
    }

    @Override
    public Context getAppContext() {
        // Logs before delegating, so the record is written even if the wrapped call throws.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getAppContext", new String[]{}, "android.content.Context");
        return proxy.getAppContext();
    }

    @Override
    public SdkConfig getSdkConfig() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getSdkConfig", new String[]{}, "com.bytedance.ttgame.core.SdkConfig");
        return proxy.getSdkConfig();
    }

    @Override
    public boolean isDebug() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "isDebug", new String[]{}, "boolean");
        return proxy.isDebug();
    }

    @Override
    public String getDeviceId() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getDeviceId", new String[]{}, "java.lang.String");
        return proxy.getDeviceId();
    }

    @Override
    public String getInstallId() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "getInstallId", new String[]{}, "java.lang.String");
        return proxy.getInstallId();
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "sendLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Arguments pass through unchanged; the event and params reach AppLog.onEventV3 via the
        // wrapped sendLog.
        proxy.sendLog(event, params);
    }

    @Override
    public void appLogUpdateCustomHeaders() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "appLogUpdateCustomHeaders", new String[]{}, "void");
        // The header rebuild runs in the wrapped instance, which reads the config and session
        // values current at this moment.
        proxy.appLogUpdateCustomHeaders();
    }

    @Override
    public Context changeContextLocale(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService", "changeContextLocale", new String[]{"android.app.Activity"}, "android.content.Context");
        // The returned context is the one LanguageManager builds for the activity; the proxy adds
        // nothing to it.
        return proxy.changeContextLocale(activity);
    }
}
