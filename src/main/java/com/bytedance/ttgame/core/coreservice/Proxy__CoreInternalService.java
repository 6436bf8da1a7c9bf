/*
 * A call through this wrapper leaves two records on one monitor: onProxyApiEnter here, then
 * onApiEnter inside the CoreInternalService method it forwards to. Both carry the same module,
 * interface, class, method and type strings. Callers that hold getProxy's instance produce only
 * the second record. Arguments and results pass through untouched.
 */
package com.bytedance.ttgame.core.coreservice;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Wraps one CoreInternalService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__CoreInternalService implements ICoreInternalService {

    /**
     * Created with the wrapper and not reassigned in this class, so getProxy and every forwarded
     * method use the same CoreInternalService and monitor.
     */
    private CoreInternalService proxy = new CoreInternalService();

    /**
     * Returns the wrapped instance. Calls made on it directly skip the onProxyApiEnter record.
     */
    public ICoreInternalService getProxy() {
        // Each call returns this one instance, not a new one.
        return proxy;
    }

    @Override
    public Context getAppContext() {
        // These strings repeat by value the MODULE, API and IMPL constants of CoreInternalService,
        // which are private there; changing one side alone makes the two records disagree.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppContext", new String[]{}, "android.content.Context");
        return proxy.getAppContext();
    }

    @Override
    public SdkConfig getSdkConfig() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getSdkConfig", new String[]{}, "com.bytedance.ttgame.core.SdkConfig");
        return proxy.getSdkConfig();
    }

    @Override
    public boolean isDebug() {
        // Forwards even before a config exists; the inner isDebug then answers false.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "isDebug", new String[]{}, "boolean");
        return proxy.isDebug();
    }

    @Override
    public ExecutorService getExecutor(int type) {
        // The executor type is not checked here; its meaning and range belong to SchedulerService.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getExecutor", new String[]{"int"}, "java.util.concurrent.ExecutorService");
        return proxy.getExecutor(type);
    }

    @Override
    public String getDeviceId() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getDeviceId", new String[]{}, "java.lang.String");
        // Nothing is cached: each call reaches the applog adapter again through the inner method.
        return proxy.getDeviceId();
    }

    @Override
    public String getOaid(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getOaid", new String[]{"android.content.Context"}, "java.lang.String");
        return proxy.getOaid(context);
    }

    @Override
    public String getGameId() {
        // Returns null when no config is loaded yet, just as the inner method does.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getGameId", new String[]{}, "java.lang.String");
        return proxy.getGameId();
    }

    @Override
    public String getPangoLinkChannel(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getPangoLinkChannel", new String[]{"android.content.Context"}, "java.lang.String");
        return proxy.getPangoLinkChannel(context);
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // The event name and params go unchanged to the inner sendLog, which hands them to AppLog.
        proxy.sendLog(event, params);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Forwarded to the inner monitorCommonLog, and from there to MonitorManager.
        proxy.monitorCommonLog(logType, log);
    }

    @Override
    public ILibLoader getLibraryLoader() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getLibraryLoader", new String[]{}, "com.bytedance.ttgame.rocketapi.callback.ILibLoader");
        // Returns the inner instance's single loader, so every caller gets the same object.
        return proxy.getLibraryLoader();
    }
}
