/*
 * Wraps one LineAuthorizeService and forwards every IThirdAuthorizeService call to it. Before each
 * forward it records the call with onProxyApiEnter on the wrapped object's monitor. For init,
 * isParamsConfigured and sendAuth, the wrapped class records again through onApiEnter, so one call
 * through this wrapper produces two or more entries. The other methods are not declared in
 * LineAuthorizeService, so the language sends them to the bodies IThirdAuthorizeService itself
 * supplies. All state, such as the service set up by init, lives in the single wrapped instance.
 */
package com.bytedance.ttgame.sdk.module.account.platform.line;

import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

public class Proxy__LineAuthorizeService implements IThirdAuthorizeService {

    /**
     * Created together with the wrapper and never replaced. An init through this wrapper is
     * therefore seen by a later sendAuth through it.
     */
    private LineAuthorizeService proxy = new LineAuthorizeService();

    /**
     * Returns the wrapped object itself. Calls made on it directly skip onProxyApiEnter and record
     * only the entries its own methods make.
     */
    public IThirdAuthorizeService getProxy() {
        return proxy;
    }

    @Override
    public java.util.Map getAuthExtraParams() {
        // Module key, interface name, implementing class name, method name, parameter type names
        // and return type name are recorded as plain strings. Each method spells out its own
        // signature here.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "getAuthExtraParams", new java.lang.String[]{}, "java.util.Map");
        // LineAuthorizeService has no getAuthExtraParams of its own, so this returns whatever the
        // interface's default body returns.
        return proxy.getAuthExtraParams();
    }

    @Override
    public android.os.Bundle getData() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "getData", new java.lang.String[]{}, "android.os.Bundle");
        // Also handled by the interface's default body, since LineAuthorizeService does not
        // declare getData.
        return proxy.getData();
    }

    @Override
    public void getLoggedInUserFriends(boolean has_next,
            com.bytedance.ttgame.framework.module.callback.ICallback callback) {
        // The recorded parameter list names both the boolean and the callback type, matching this
        // two-argument signature.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "getLoggedInUserFriends",
                new java.lang.String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"},
                "void");
        // has_next and callback are passed on unchanged.
        proxy.getLoggedInUserFriends(has_next,callback);
    }

    @Override
    public java.util.Map getThirdExtraInfo() {
        // Shares its recorded method name with the callback overload below. Only the empty
        // parameter list and the Map return type tell the two apart.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "getThirdExtraInfo", new java.lang.String[]{}, "java.util.Map");
        return proxy.getThirdExtraInfo();
    }

    @Override
    public void getThirdExtraInfo(com.bytedance.ttgame.framework.module.callback.ICallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "getThirdExtraInfo",
                new java.lang.String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // This overload records the ICallback parameter and a void return, which separates it from
        // the no-argument version above.
        proxy.getThirdExtraInfo(callback);
    }

    @Override
    public java.util.HashMap getUserInfo() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "getUserInfo", new java.lang.String[]{}, "java.util.HashMap");
        // The HashMap comes from the interface's default body, because LineAuthorizeService does
        // not declare getUserInfo.
        return proxy.getUserInfo();
    }

    @Override
    public void init(android.content.Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "init", new java.lang.String[]{"android.content.Context"}, "void");
        // Three entries result: this one, init's own onApiEnter, and the one from the
        // isParamsConfigured call inside init.
        proxy.init(context);
    }

    @Override
    public boolean isAppInstalledAndSupportAuthorization(android.app.Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "isAppInstalledAndSupportAuthorization", new java.lang.String[]{"android.app.Activity"}, "boolean");
        // The activity goes to the interface's default body unchanged.
        return proxy.isAppInstalledAndSupportAuthorization(activity);
    }

    @Override
    public boolean isParamsConfigured() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "isParamsConfigured", new java.lang.String[]{}, "boolean");
        // Records twice: here and inside LineAuthorizeService. The answer is true only when
        // Platform.Line holds a non-empty platform id.
        return proxy.isParamsConfigured();
    }

    @Override
    public boolean isPassportPlatform() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "isPassportPlatform", new java.lang.String[]{}, "boolean");
        // Forwarded with no arguments to the interface's default body.
        return proxy.isPassportPlatform();
    }

    @Override
    public boolean isSupportQuickLogin(android.app.Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "isSupportQuickLogin", new java.lang.String[]{"android.app.Activity"}, "boolean");
        // The activity is passed through untouched.
        return proxy.isSupportQuickLogin(activity);
    }

    @Override
    public void onDestroy() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "onDestroy", new java.lang.String[]{}, "void");
        // Handled by the interface's default body. Nothing in LineAuthorizeService runs here.
        proxy.onDestroy();
    }

    @Override
    public ActivityResultHandler sendAuth(android.app.Activity activity, java.util.Map config, AuthorizeCallback authorizeCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "sendAuth",
                new java.lang.String[]{"android.app.Activity", "java.util.Map",
                        "com.bytedance.sdk.account.platform.base.AuthorizeCallback"},
                "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        // Can return null when init has not stored a Line service, so callers must handle a
        // missing handler.
        return proxy.sendAuth(activity,config,authorizeCallback);
    }

    @Override
    public void sendCode(java.lang.String desc,
            com.bytedance.ttgame.framework.module.callback.ICallback sendCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "sendCode",
                new java.lang.String[]{"java.lang.String",
                        "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // desc and sendCallback reach the interface's default body as given.
        proxy.sendCode(desc,sendCallback);
    }

    @Override
    public void setAuthExtraParams(java.util.HashMap params) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService",
                "setAuthExtraParams", new java.lang.String[]{"java.util.HashMap"}, "void");
        // The map is handed over as is, not copied here.
        proxy.setAuthExtraParams(params);
    }
}
