/*
 * Wraps one CommonMonitorService and exposes it through the ICommonMonitorService interface, so
 * that each interface call goes through a hook before it reaches the wrapped object. Every method
 * calls onProxyApiEnter on the delegate's moduleApiMonitor field with a fixed module tag, the
 * interface and implementation class names, the method name, the parameter type names and the
 * return type name. It then forwards its arguments unchanged and returns whatever the delegate
 * returns. The wrapper keeps no state beyond the one delegate, so all real behaviour comes from
 * CommonMonitorService. The hook always runs first, in the caller's thread, and calls made through
 * getProxy skip it.
 */
package com.bytedance.ttgame.module.monitor.impl.commonmonitor;

import android.content.Context;

import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;

import java.util.List;

import org.json.JSONObject;

/**
 * Adds no checks or locking of its own. Null, empty or out-of-range arguments reach
 * CommonMonitorService as given, and any exception thrown by the hook or by the delegate
 * propagates to the caller unchanged.
 */
public class Proxy__CommonMonitorService implements ICommonMonitorService {
    /**
     * The delegate is created once, when this wrapper is constructed, so each wrapper owns its own
     * CommonMonitorService instance. Its moduleApiMonitor field is read on every call, and a null
     * value there would make each method throw NullPointerException before delegating.
     */
    private CommonMonitorService proxy = new CommonMonitorService();

    /**
     * Returns the wrapped object itself, typed as the interface. Calls made on it go straight to
     * CommonMonitorService and bypass onProxyApiEnter, so callers must use this wrapper wherever
     * the hook has to see the call.
     */
    public ICommonMonitorService getProxy() {
        return this.proxy;
    }

    /**
     * This method shows the pattern every method here repeats: first the hook with a descriptor of
     * this method, then the forward. The descriptor lists parameter types by their Java names in
     * declaration order, here two longs, a String and the callback. Nested interfaces use the
     * binary form with a dollar sign, as in ICommonMonitorService$UploadCallback. Nothing ties
     * these strings to the real signature, so a changed signature needs its array and return
     * string edited by hand.
     */
    @Override
    public void activeUploadLog(long startTime, long endTime, String scene, UploadCallback uploadCallback) {
        // Because the hook runs first, an exception thrown inside it stops the call before the
        // upload request reaches the delegate.
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "activeUploadLog", new String[]{"long", "long", "java.lang.String", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$UploadCallback"}, "void");
        // startTime and endTime are passed through as given, with no ordering check between them
        // here.
        this.proxy.activeUploadLog(startTime, endTime, scene, uploadCallback);
    }

    @Override
    public void addHeaderInfo(String key, String value) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "addHeaderInfo", new String[]{"java.lang.String", "java.lang.String"}, "void");
        this.proxy.addHeaderInfo(key, value);
    }

    /**
     * apmMonitorApiError and apmMonitorSLA share the same seven-entry parameter list. Their
     * descriptor arrays are therefore identical, and only the method name tells the two calls
     * apart in the hook.
     */
    @Override
    public void apmMonitorApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorApiError", new String[]{"long", "long", "java.lang.String", "java.lang.String", "java.lang.String", "int", "org.json.JSONObject"}, "void");
        this.proxy.apmMonitorApiError(duration, sendTime, url, ip, traceCode, status, extra);
    }

    @Override
    public void apmMonitorCommonLog(String logType, JSONObject log) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        this.proxy.apmMonitorCommonLog(logType, log);
    }

    /**
     * The float value is forwarded without conversion. Its descriptor entry is the primitive name
     * "float" rather than a boxed class name.
     */
    @Override
    public void apmMonitorDirectOnTimer(String type, String key, float value) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorDirectOnTimer", new String[]{"java.lang.String", "java.lang.String", "float"}, "void");
        this.proxy.apmMonitorDirectOnTimer(type, key, value);
    }

    @Override
    public void apmMonitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        this.proxy.apmMonitorEvent(serviceName, category, metric, extra);
    }

    @Override
    public void apmMonitorSLA(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorSLA", new String[]{"long", "long", "java.lang.String", "java.lang.String", "java.lang.String", "int", "org.json.JSONObject"}, "void");
        this.proxy.apmMonitorSLA(duration, sendTime, url, ip, traceCode, status, extra);
    }

    @Override
    public void apmMonitorStatusRate(String serviceName, int status, JSONObject extra) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorStatusRate", new String[]{"java.lang.String", "int", "org.json.JSONObject"}, "void");
        this.proxy.apmMonitorStatusRate(serviceName, status, extra);
    }

    /**
     * Methods without parameters, like this one, pass an empty array rather than null as the
     * parameter list.
     */
    @Override
    public void cancelTrace() {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "cancelTrace", new String[0], "void");
        this.proxy.cancelTrace();
    }

    @Override
    public void endSpan(String moduleName, String taskName) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "endSpan", new String[]{"java.lang.String", "java.lang.String"}, "void");
        this.proxy.endSpan(moduleName, taskName);
    }

    @Override
    public void endTrace(String launchTag, String activityName, long delayTime) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "endTrace", new String[]{"java.lang.String", "java.lang.String", "long"}, "void");
        this.proxy.endTrace(launchTag, activityName, delayTime);
    }

    /**
     * Methods that return a value name "boolean" as the return type and hand the delegate's result
     * back unchanged. The hook runs before that result exists and is given only strings, so it
     * never sees the result.
     */
    @Override
    public boolean getLogTypeSwitch(String logType) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "getLogTypeSwitch", new String[]{"java.lang.String"}, "boolean");
        return this.proxy.getLogTypeSwitch(logType);
    }

    /**
     * The Context and the LibraryLoader callback are forwarded as the same references. The
     * descriptor names each by its fully qualified name, with the loader in the dollar form of a
     * nested type.
     */
    @Override
    public void initApmMonitor(Context context, boolean disableNativeMonitor, LibraryLoader libraryLoader) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "initApmMonitor", new String[]{"android.content.Context", "boolean", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$LibraryLoader"}, "void");
        this.proxy.initApmMonitor(context, disableNativeMonitor, libraryLoader);
    }

    @Override
    public boolean isMonitorReady() {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "isMonitorReady", new String[0], "boolean");
        return this.proxy.isMonitorReady();
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        this.proxy.monitorCommonLog(logType, log);
    }

    @Override
    public void monitorDuration(String serviceName, JSONObject duration, JSONObject extra) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorDuration", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        this.proxy.monitorDuration(serviceName, duration, extra);
    }

    /**
     * monitorEvent takes the same four parameters as apmMonitorEvent, so the two descriptors
     * differ only in the method name.
     */
    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        this.proxy.monitorEvent(serviceName, category, metric, extra);
    }

    @Override
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject extra) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorStatusAndDuration", new String[]{"java.lang.String", "int", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        this.proxy.monitorStatusAndDuration(serviceName, status, duration, extra);
    }

    @Override
    public void reportThreadCount(String scene) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "reportThreadCount", new String[]{"java.lang.String"}, "void");
        this.proxy.reportThreadCount(scene);
    }

    @Override
    public void setDebugMode() {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "setDebugMode", new String[0], "void");
        this.proxy.setDebugMode();
    }

    /**
     * This is the widest signature here, with twelve parameters, and the descriptor array holds
     * twelve matching names in the same order. Reordering the parameters without reordering the
     * array would make the hook report a wrong signature, since both are kept in step by hand.
     */
    @Override
    public void startApmMonitor(Context context, int aid, String appVersionCode, String channel, JSONObject customInfo, boolean blockDetect, boolean seriousBlockDetect, boolean batteryDetect, long userId, String getConfigUrl, String defaultHost, String exceptionLogDefaultHost) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startApmMonitor", new String[]{"android.content.Context", "int", "java.lang.String", "java.lang.String", "org.json.JSONObject", "boolean", "boolean", "boolean", "long", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        this.proxy.startApmMonitor(context, aid, appVersionCode, channel, customInfo, blockDetect, seriousBlockDetect, batteryDetect, userId, getConfigUrl, defaultHost, exceptionLogDefaultHost);
    }

    /**
     * startCollectCurrent and stopCollectCurrent each take only a scene string. This wrapper does
     * not check that a stop follows a start for the same scene; any such pairing is left to the
     * delegate.
     */
    @Override
    public void startCollectCurrent(String scene) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startCollectCurrent", new String[]{"java.lang.String"}, "void");
        this.proxy.startCollectCurrent(scene);
    }

    @Override
    public void startSpan(String moduleName, String taskName) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startSpan", new String[]{"java.lang.String", "java.lang.String"}, "void");
        this.proxy.startSpan(moduleName, taskName);
    }

    @Override
    public void startTrace() {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startTrace", new String[0], "void");
        this.proxy.startTrace();
    }

    @Override
    public void stopCollectCurrent(String scene) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "stopCollectCurrent", new String[]{"java.lang.String"}, "void");
        this.proxy.stopCollectCurrent(scene);
    }

    /**
     * The delegate's boolean is returned directly, and what true or false means is decided by
     * CommonMonitorService.
     */
    @Override
    public boolean uploadAlog(String logDir, AlogUploadCallback alogUploadCallback) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "uploadAlog", new String[]{"java.lang.String", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$AlogUploadCallback"}, "boolean");
        return this.proxy.uploadAlog(logDir, alogUploadCallback);
    }

    /**
     * files is a raw List, so the descriptor records only "java.util.List" with no element type.
     * Whatever the list holds reaches the delegate without any check by this wrapper.
     */
    @Override
    public void uploadFiles(boolean overSea, String aid, String deviceId, String eventType, List files, String scene, JSONObject extra, FileUploadCallback fileUploadCallback) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "uploadFiles", new String[]{"boolean", "java.lang.String", "java.lang.String", "java.lang.String", "java.util.List", "java.lang.String", "org.json.JSONObject", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$FileUploadCallback"}, "void");
        this.proxy.uploadFiles(overSea, aid, deviceId, eventType, files, scene, extra, fileUploadCallback);
    }
}
