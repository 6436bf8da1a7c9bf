/*
 * Forwards every ITTSeamlessLoginService call to one TTSeamlessLoginService it creates, after
 * reporting the call to that service's moduleApiMonitor. The report carries the module name, the
 * interface and implementing class names, the method name, the parameter type names and the return
 * type. Results are not touched: isSeamlessLoginEnabled returns the service's boolean, and the
 * other calls hand the caller's callback straight to the service, which answers through it.
 */
package com.bytedance.ttgame.sdk.module.account;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo;
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService;
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult;

/**
 * Wraps one TTSeamlessLoginService and reports onProxyApiEnter before each forwarded call.
 */
public class Proxy__TTSeamlessLoginService implements ITTSeamlessLoginService {

    /**
     * The single target of every forwarded call; no method here replaces it.
     */
    private TTSeamlessLoginService proxy = new TTSeamlessLoginService();

    /**
     * Returns the unwrapped service, so calls made on the result are not reported through
     * onProxyApiEnter.
     */
    public ITTSeamlessLoginService getProxy() {
        return proxy;
    }

    @Override
    public boolean isSeamlessLoginEnabled() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService", "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService", "isSeamlessLoginEnabled", new String[]{}, "boolean");
        // The report runs before the check, so a monitor sees the call even when the answer is
        // false.
        return proxy.isSeamlessLoginEnabled();
    }

    @Override
    public void getSeamlessLoginAccounts(Activity activity, IAccountCallback<SeamlessLoginResult> callback) {
        // Generic arguments are erased from the reported names, so every callback parameter is
        // reported as the raw IAccountCallback whatever its result type.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService", "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService", "getSeamlessLoginAccounts", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.getSeamlessLoginAccounts(activity, callback);
    }

    @Override
    public void seamlessLogin(SeamlessLoginInfo loginInfo, IAccountCallback<TTUserInfoResult> callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService", "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService", "seamlessLogin", new String[]{"com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // The callback is passed on as it is; any answer reaches the caller only through the
        // service.
        proxy.seamlessLogin(loginInfo, callback);
    }

    @Override
    public void linkSeamlessAccount(Activity activity, IAccountCallback<GSDKError> callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService", "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService", "linkSeamlessAccount", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.linkSeamlessAccount(activity, callback);
    }

    @Override
    public void unlinkSeamlessAccount(Activity activity, SeamlessUnlinkInfo unlinkInfo, IAccountCallback<GSDKError> callback) {
        // All three parameter types are listed in declared order to match the three-argument
        // signature.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService", "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService", "unlinkSeamlessAccount", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.unlinkSeamlessAccount(activity, unlinkInfo, callback);
    }
}
