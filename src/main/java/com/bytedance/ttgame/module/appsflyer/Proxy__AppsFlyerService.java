/*
 * Forwards each IAppsFlyerService call to a single wrapped AppsFlyerService after logging a
 * "proxy" line through that instance's ModuleApiMonitor. The string arguments name the module, the
 * api interface, the implementing class, the method, its parameter types and its return type, in
 * the order ModuleApiMonitor prints them. Nothing here checks or reorders arguments, so nulls
 * reach the wrapped service as given.
 */
package com.bytedance.ttgame.module.appsflyer;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;

/**
 * Wraps one AppsFlyerService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it. init is not on the interface: the start calls it on getProxy(), so the
 * listeners and flags it sets are those of the instance every call here reaches.
 */
public class Proxy__AppsFlyerService implements IAppsFlyerService {

    /**
     * This is the one instance that every forwarded call and getProxy share; it is created eagerly
     * with the wrapper, so its state lives as long as this object.
     */
    private AppsFlyerService proxy = new AppsFlyerService();

    /**
     * Returns the wrapped service itself, so calls made through it skip this class's proxy log
     * line.
     */
    public IAppsFlyerService getProxy(){ return proxy; }

    @Override
    public void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback appsFlyerDeepLinkCallback) {
        // The paramTypes array holds fully qualified type names and is built afresh on each call;
        // ModuleApiMonitor prints it via Arrays.toString, e.g.
        // "[com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback]".
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setAFDeepLinkDataCallback", new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback"}, "void");
        proxy.setAFDeepLinkDataCallback(appsFlyerDeepLinkCallback);
    }

    @Override
    public void setAFDataCallback(AppsFlyerDataListener appsFlyerDataListener) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setAFDataCallback", new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener"}, "void");
        proxy.setAFDataCallback(appsFlyerDataListener);
    }

    @Override
    public void startAppsflyer(Activity activity) {
        // Logging happens before forwarding, so a startAppsflyer that throws still leaves its
        // proxy line in the log.
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "startAppsflyer", new String[]{"android.app.Activity"}, "void");
        proxy.startAppsflyer(activity);
    }

    @Override
    public String getAppsFlyerUID(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "getAppsFlyerUID", new String[]{"android.content.Context"}, "java.lang.String");
        // The UID string is returned exactly as the wrapped service gives it, null included.
        return proxy.getAppsFlyerUID(context);
    }

    @Override
    public void updateServerUninstallToken(Context context, String token) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "updateServerUninstallToken", new String[]{"android.content.Context", "java.lang.String"}, "void");
        proxy.updateServerUninstallToken(context, token);
    }

    @Override
    public void setConsent(Context context, boolean isConsentForDataUsage, boolean isConsentForAdsPersonalization) {
        // Primitive parameters are logged by their keyword names, e.g. "[android.content.Context,
        // boolean, boolean]", and the two consent flags are passed on in the same order.
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setConsent", new String[]{"android.content.Context", "boolean", "boolean"}, "void");
        proxy.setConsent(context, isConsentForDataUsage, isConsentForAdsPersonalization);
    }

    @Override
    public void setCustomId(String customId) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setCustomId", new String[]{"java.lang.String"}, "void");
        proxy.setCustomId(customId);
    }

}
