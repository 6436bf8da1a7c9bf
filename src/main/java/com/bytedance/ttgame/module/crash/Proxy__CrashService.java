/*
 * Presents ICrashService through a wrapper that writes a proxy-enter log line and then calls one
 * CrashService with the same arguments. Every method returns void, so the wrapper adds nothing but
 * the log line. The monitor strings name the crash:impl:DEFAULT module, the api, the
 * implementation, the method and its parameter types, and only those parameter types tell the two
 * reportCrash overloads apart in the log.
 */
package com.bytedance.ttgame.module.crash;

import com.bytedance.ttgame.module.crash.api.ICrashService;

import java.util.Map;

/**
 * Wraps one CrashService and forwards every ICrashService call to it unchanged, after reporting
 * the call to that instance's moduleApiMonitor.
 */
public class Proxy__CrashService implements ICrashService {
    /**
     * Created eagerly; getProxy and every forwarded call share this instance and its
     * moduleApiMonitor.
     */
    private CrashService proxy = new CrashService();

    /**
     * Returns the wrapped service; the start calls its init(Context) through it.
     */
    public ICrashService getProxy() {
        return this.proxy;
    }

    @Override
    public void addCustomParams(Map<String, String> extraParams) {
        // Generic types are erased in the logged name, so Map parameters appear as plain
        // java.util.Map.
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addCustomParams", new String[]{"java.util.Map"}, "void");
        this.proxy.addCustomParams(extraParams);
    }

    @Override
    public void addTags(Map<String, String> tagMap) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addTags", new String[]{"java.util.Map"}, "void");
        this.proxy.addTags(tagMap);
    }

    @Override
    public void addSceneTag(String scene) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addSceneTag", new String[]{"java.lang.String"}, "void");
        this.proxy.addSceneTag(scene);
    }

    @Override
    public void reportCrash(String reason, String name, String stackTrace) {
        // This three-argument overload takes reason first and then name; the five-argument one
        // takes name first and then reason, and each passes its arguments on in the order it
        // received them.
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        this.proxy.reportCrash(reason, name, stackTrace);
    }

    /**
     * Deprecated mirrors the interface, so callers of this overload get the same warning through
     * the wrapper type.
     */
    @Deprecated
    @Override
    public void reportCrash(String name, String reason, String stacktrace, Map<String, String> filters, Map<String, String> customParams) {
        // Logged under the same method name as the three-argument overload; only the five-entry
        // paramTypes array distinguishes the two lines.
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map"}, "void");
        this.proxy.reportCrash(name, reason, stacktrace, filters, customParams);
    }

    @Override
    public void setScriptStackCallback(IScriptCallback callback) {
        // Nested interface types are logged in binary form with a dollar sign, e.g.
        // ICrashService$IScriptCallback.
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setScriptStackCallback", new String[]{"com.bytedance.ttgame.module.crash.api.ICrashService$IScriptCallback"}, "void");
        this.proxy.setScriptStackCallback(callback);
    }

    @Override
    public void setCrashUploadCallback(ICrashUploadCallback callback) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setCrashUploadCallback", new String[]{"com.bytedance.ttgame.module.crash.api.ICrashService$ICrashUploadCallback"}, "void");
        this.proxy.setCrashUploadCallback(callback);
    }

    @Override
    public void initAddLocalLog() {
        // A method with no parameters gives an empty array, which the monitor prints as "[]".
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "initAddLocalLog", new String[]{}, "void");
        this.proxy.initAddLocalLog();
    }

    @Override
    public void ensureNotReachHere(Throwable e, String message) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "ensureNotReachHere", new String[]{"java.lang.Throwable", "java.lang.String"}, "void");
        // Logging comes first, so the proxy line is written even when the wrapped call throws.
        this.proxy.ensureNotReachHere(e, message);
    }

    @Override
    public void initCrashAndLog(int key, String model, TTWebviewAttachUserData attachUserData) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "initCrashAndLog", new String[]{"int", "java.lang.String", "com.bytedance.ttgame.module.crash.api.ICrashService$TTWebviewAttachUserData"}, "void");
        // The int key, the model string and the attached user data pass through in order without
        // checks; the log line shows only their types, never their values.
        this.proxy.initCrashAndLog(key, model, attachUserData);
    }
}
