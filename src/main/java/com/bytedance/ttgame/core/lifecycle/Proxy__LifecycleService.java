/*
 * Two reports come from one call through this wrapper: onProxyApiEnter here, then onApiEnter
 * inside LifecycleService. Both go to the same monitor, and then the registration runs.
 */
package com.bytedance.ttgame.core.lifecycle;

import android.app.Application;

import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

/**
 * Wraps one LifecycleService and forwards every call to it unchanged, after reporting the call to
 * that instance's moduleApiMonitor.
 */
public class Proxy__LifecycleService implements ILifecycleService {
    private LifecycleService proxy = new LifecycleService();

    /**
     * Returns the inner instance itself. Calls made on it report only onApiEnter.
     */
    public ILifecycleService getProxy() {
        return this.proxy;
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "registerActivityLifecycleCallbacks", new String[]{"android.app.Application$ActivityLifecycleCallbacks"}, "void");
        this.proxy.registerActivityLifecycleCallbacks(callbacks);
    }
}
