/*
 * Forwards the four ITTAccountInternalApi calls to one TTAccountInternalService it owns. Before
 * each call it reports the call to the service's moduleApiMonitor, which receives the module name,
 * the interface name, the implementing class name, the method name, fully qualified parameter type
 * names and the return type name. getProxy exposes the service directly, and calls made on that
 * reference skip this report.
 */
package com.bytedance.ttgame.sdk.module.account;

import android.content.Context;

import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi;
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;

/**
 * Wraps one TTAccountInternalService and reports onProxyApiEnter before each forwarded call.
 */
public class Proxy__TTAccountInternalService implements ITTAccountInternalApi {

    /**
     * Built when the wrapper is built; setTTUserInfo and getTTUserInfo therefore read and write
     * the state of this one instance.
     */
    private TTAccountInternalService proxy = new TTAccountInternalService();

    public ITTAccountInternalApi getProxy() {
        return proxy;
    }

    @Override
    public void setTTUserInfo(TTUserInfo ttUserInfo) {
        // Parameter types are given as fully qualified class names in declaration order, here a
        // single TTUserInfo.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi", "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService", "setTTUserInfo", new String[]{"com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo"}, "void");
        proxy.setTTUserInfo(ttUserInfo);
    }

    @Override
    public TTUserInfo getTTUserInfo() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi", "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService", "getTTUserInfo", new String[]{}, "com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo");
        // The value is the service's answer, returned unchanged; the report has already been made
        // by then.
        return proxy.getTTUserInfo();
    }

    @Override
    public void initSpManager(Context context) {
        // Context is passed through as given; the wrapper does no null check of its own.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi", "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService", "initSpManager", new String[]{"android.content.Context"}, "void");
        proxy.initSpManager(context);
    }

    @Override
    public void initAuthService(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi", "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService", "initAuthService", new String[]{"android.content.Context"}, "void");
        proxy.initAuthService(context);
    }
}
