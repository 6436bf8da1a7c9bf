/*
 * Wraps one BdTruingImpl and forwards three IBdTuringService calls to it after recording each with
 * onProxyApiEnter. The wrapped methods also call onApiEnter, so each call through the wrapper
 * records two entries.
 */
package com.bytedance.ttgame.sdk.module.account.turing;

import com.bytedance.ttgame.module.account.passport.IBdTuringService;

public class Proxy__BdTruingImpl implements IBdTuringService {

    private BdTruingImpl proxy = new BdTruingImpl();

    /**
     * Calls made on the returned object record only their own onApiEnter entry.
     */
    public IBdTuringService getProxy() {
        return proxy;
    }

    @Override
    public void initDBTuring() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao",
                "com.bytedance.ttgame.module.account.passport.IBdTuringService",
                "com.bytedance.ttgame.sdk.module.account.turing.BdTruingImpl",
                "initDBTuring", new java.lang.String[]{}, "void");
        proxy.initDBTuring();
    }

    @Override
    public void registerDialogContext(java.lang.ref.WeakReference weakReference) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao",
                "com.bytedance.ttgame.module.account.passport.IBdTuringService",
                "com.bytedance.ttgame.sdk.module.account.turing.BdTruingImpl",
                "registerDialogContext", new java.lang.String[]{"java.lang.ref.WeakReference"}, "void");
        // The same WeakReference object is stored by the wrapped instance, which the dialog later
        // reads.
        proxy.registerDialogContext(weakReference);
    }

    @Override
    public void unRegisterDialogContext() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao",
                "com.bytedance.ttgame.module.account.passport.IBdTuringService",
                "com.bytedance.ttgame.sdk.module.account.turing.BdTruingImpl",
                "unRegisterDialogContext", new java.lang.String[]{}, "void");
        proxy.unRegisterDialogContext();
    }
}
