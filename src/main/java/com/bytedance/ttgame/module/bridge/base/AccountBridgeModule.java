/*
 * Handles two synchronous bridge calls from web pages, each delegating to the game SDK config
 * service from ModuleManager and answering with the default success result. logout clears the
 * stored user info; updatePassInfo copies the call's params into a map and hands that map over as
 * pass info.
 */
package com.bytedance.ttgame.module.bridge.base;

import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

import gsdk.impl.main.DEFAULT.BridgeConstants;
import gsdk.impl.main.DEFAULT.BridgeResults;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Exposes the account calls to web pages: logout and updatePassInfo change the session state.
 */
public class AccountBridgeModule {
    private final static String TAG = "gsdk_webview_service";

    @BridgeMethod(value = BridgeConstants.AppBridgeMethods.LOGOUT, sync = "SYNC")
    public b logout() {
        Timber.tag(TAG).d("logout");
        // The config service is looked up on every call, not cached.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).resetUserInfo();
        return BridgeResults.createDefaultSuccess();
    }

    /**
     * Every param of the page's call is kept as the pass info.
     */
    @BridgeMethod(value = BridgeConstants.AppBridgeMethods.UPDATE_PASS_INFO, sync = "SYNC")
    public b updatePassInfo(@BridgeParam(BridgeConstants.ALL_PARAMS_KEY) JSONObject params) {
        // params.opt returns values as stored, so nested JSONObject or JSONArray values stay as
        // org.json objects inside the map.
        HashMap<String, Object> passInfo = new HashMap<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            passInfo.put(key, params.opt(key));
        }
        // Only the key set is logged, not the values.
        Timber.tag(TAG).d("updatePassInfo " + passInfo.keySet());
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setPassInfoFromWebview(passInfo);
        return BridgeResults.createDefaultSuccess();
    }
}
