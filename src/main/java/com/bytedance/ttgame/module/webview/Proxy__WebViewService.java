/*
 * Forwards web bridge calls to one WebViewService that it creates, logging onProxyApiEnter on that
 * instance's monitor before each call. The wrapped method then logs its own onApiEnter, so a call
 * through the proxy leaves two records. Registration and lookup share the wrapped instance's
 * command table, so a command registered through the proxy or through getProxy() is found by
 * either.
 */
package com.bytedance.ttgame.module.webview;

import android.content.Context;

import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;

import java.util.Map;

/**
 * Wraps one WebViewService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__WebViewService implements IWebViewService {

    private WebViewService proxy = new WebViewService();

    /**
     * Bypasses the proxy record; only the wrapped method's onApiEnter is logged.
     */
    public IWebViewService getProxy(){ return proxy; }

    @Override
    public void registerCommand(int level, Command command) {
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "registerCommand", new String[]{"int", "com.bytedance.ttgame.module.webview.api.aidl.Command"}, "void");
        proxy.registerCommand(level, command);
    }

    @Override
    public Map handleWebSyncAction(Context context, int level, String action, Map args) {
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "handleWebSyncAction", new String[]{"android.content.Context", "int", "java.lang.String", "java.util.Map"}, "java.util.Map");
        // The result map is the command's own, or an error map when no command matches.
        return proxy.handleWebSyncAction(context, level, action, args);
    }

    @Override
    public boolean isSafeIdentification(d bridgeContext) {
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "isSafeIdentification", new String[]{"com.bytedance.sdk.bridge.model.d"}, "boolean");
        // Whether the page counts as safe is decided wholly by the wrapped service's domain check.
        return proxy.isSafeIdentification(bridgeContext);
    }

    @Override
    public int getConcaveHeight() {
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "getConcaveHeight", new String[]{}, "int");
        // Pixel height from the wrapped service, or 0 when the status bar dimension is missing.
        return proxy.getConcaveHeight();
    }

    @Override
    public boolean isConcaveDevice() {
        proxy.moduleApiMonitor.onProxyApiEnter("webview:impl:webview", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService", "isConcaveDevice", new String[]{}, "boolean");
        return proxy.isConcaveDevice();
    }

}
