package com.bytedance.ttgame.module.webview.api;

import android.content.Context;

import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.webview.api.aidl.Command;

import java.util.Map;

/**
 * An API of WebView Module.
 */
public interface IWebViewService extends IModuleApi {

    /**
     * Keeps the command under its id and its name(); a later command of the same id and name
     * replaces the earlier one.
     */
    void registerCommand(int level, Command command);

    /**
     * Runs the command registered under the id and name with the args, and returns its result map.
     */
    Map handleWebSyncAction(Context context, int level, String action, Map args);

    /**
     * True when the host of the calling page's URL is one of the config's safe domains.
     */
    boolean isSafeIdentification(d bridgeContext);

    int getConcaveHeight();

    boolean isConcaveDevice();
}
