/*
 * Each method first records onApiEnter on its own moduleApiMonitor, passing the three class
 * constants, its own name, and its parameter and return types. It then answers from a process-wide
 * holder: ModuleManager for the context, SdkCoreData for the config, SchedulerService for
 * executors, the ITeaAgent in BaseAppLogContextHolder for device values, AppLog for events and
 * MonitorManager for monitor logs. Only the monitor and the loader live in the instance, so
 * separate instances give the same answers.
 */
package com.bytedance.ttgame.core.coreservice;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.ss.android.common.applog.AppLog;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * The core's service: the app context and config the start set, the worker threads of
 * SchedulerService, the device identity and events of the applog library, and the monitor log of
 * MonitorManager.
 */
public class CoreInternalService implements ICoreInternalService {
    /**
     * These three values are the first three arguments of every record: the module id, the
     * interface name and the implementing class name.
     */
    private static final String MODULE = "core:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.main.internal.ICoreInternalService";
    private static final String IMPL = "com.bytedance.ttgame.core.coreservice.CoreInternalService";

    /**
     * Public so that Proxy__CoreInternalService can record through this same monitor before it
     * delegates here.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** Loads native libraries into the process by their short names. */
    private final ILibLoader libLoader = System::loadLibrary;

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
        // This is null until the start has stored a config, and debug then reads as false.
        SdkConfig config = SdkCoreData.getInstance().getSdkConfig();
        return config != null && config.debug;
    }

    @Override
    public ExecutorService getExecutor(int type) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getExecutor", new String[]{"int"}, "java.util.concurrent.ExecutorService");
        return SchedulerService.getInstance().getExecutor(type);
    }

    @Override
    public String getDeviceId() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getDeviceId", new String[]{}, "java.lang.String");
        // The device id comes from the ITeaAgent held by BaseAppLogContextHolder, an ApplogHelper,
        // so this returns whatever that adapter holds at the moment of the call.
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getServerDeviceId();
    }

    @Override
    public String getOaid(Context context) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getOaid", new String[]{"android.content.Context"}, "java.lang.String");
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getOaid(context);
    }

    @Override
    public String getGameId() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getGameId", new String[]{}, "java.lang.String");
        // Returns null, not an empty id, while no config has been stored.
        SdkConfig config = SdkCoreData.getInstance().getSdkConfig();
        return config == null ? null : config.gameId;
    }

    @Override
    public String getPangoLinkChannel(Context context) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getPangoLinkChannel", new String[]{"android.content.Context"}, "java.lang.String");
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getPangoLinkChannel(context);
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "sendLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Hands the event to the applog library's static entry point; the params object is passed
        // as given, with no check first.
        AppLog.onEventV3(event, params);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorCommonLog(logType, log);
    }

    @Override
    public ILibLoader getLibraryLoader() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getLibraryLoader", new String[]{}, "com.bytedance.ttgame.rocketapi.callback.ILibLoader");
        // Returns the same loader on each call; loading "foo" with it goes through
        // System.loadLibrary, which maps the name to libfoo.so.
        return libLoader;
    }
}
