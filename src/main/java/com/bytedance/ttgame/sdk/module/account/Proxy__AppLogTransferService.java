/*
 * Forwards each IAppLogTransfer call to one AppLogTransferService it creates itself, but first
 * reports the call to that service's moduleApiMonitor. The report names the module, the interface,
 * the implementing class, the method, the parameter type names and the return type. getProxy
 * returns the wrapped service itself, so calls made through it bypass this wrapper's report.
 */
package com.bytedance.ttgame.sdk.module.account;

import com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer;

/**
 * Wraps one AppLogTransferService and reports onProxyApiEnter before each forwarded call.
 */
public class Proxy__AppLogTransferService implements IAppLogTransfer {

    /**
     * Created along with the wrapper and never reassigned in this class, so every forwarded call
     * reaches the same service.
     */
    private AppLogTransferService proxy = new AppLogTransferService();

    public IAppLogTransfer getProxy() {
        return proxy;
    }

    @Override
    public void sendSwitchLoginBegin() {
        // The report comes before the forward, so it is made even if the forwarded call then
        // throws.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer", "com.bytedance.ttgame.sdk.module.account.AppLogTransferService", "sendSwitchLoginBegin", new String[]{}, "void");
        proxy.sendSwitchLoginBegin();
    }

    @Override
    public void sendSwitchLoginCheckResult(boolean result) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer", "com.bytedance.ttgame.sdk.module.account.AppLogTransferService", "sendSwitchLoginCheckResult", new String[]{"boolean"}, "void");
        proxy.sendSwitchLoginCheckResult(result);
    }
}
