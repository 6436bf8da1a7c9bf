/*
 * Answers a synchronous webview bridge call named getAppInfo with a JSON object of device, locale,
 * app, SDK, account and screen details. The constructor registers getAppInfoCommand with the
 * webview service under command id 1. The bridge method checks the caller's privilege, then asks
 * the webview service to run command 1 with a safeDomain flag. The command builds the map through
 * the protected getAppInfo. Failures inside the command come back as a map with an error_msg key,
 * which the bridge method turns into an error result.
 */
package com.bytedance.ttgame.module.bridge.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.SyncCommand;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.ss.android.deviceregister.DeviceRegisterManager;

import gsdk.impl.main.DEFAULT.BridgeResults;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class WebMainBridgeModule {
    /**
     * Public and static; the user id and user type are added to the result only while this holds a
     * non-null value.
     */
    public static BsdkUserInfoContext bsdkUserInfoContext;
    private final static String TAG = "gsdk_webview_service";
    private IGLogService gWebViewLog;

    public WebMainBridgeModule() {
        IWebViewService iWebViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
        if (iWebViewService != null) {
            // Id 1 is the same command id that getAppInfo passes to handleWebSyncAction.
            iWebViewService.registerCommand(1, getAppInfoCommand);
        }
        gWebViewLog = ModuleManager.INSTANCE.getService(IGLogService.class);
    }

    @BridgeMethod(
            value = "getAppInfo",
            privilege = "public",
            sync = "SYNC"
    )

    public b getAppInfo(@BridgeContext d bridgeContext) {
        // The service is looked up again on each call, so a missing webview module gives an error
        // result rather than a failure.
        IWebViewService iWebViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
        gWebViewLog.d(TAG, "getAppInfo");
        if (iWebViewService == null) {
            return BridgeResults.createError("module webview is not exist");
        }
        // Privilege is checked before any data is gathered; a failed check returns at once with
        // the no-privilege result.
        boolean isSafeIdentification = iWebViewService.isSafeIdentification(bridgeContext);
        if (!isSafeIdentification) {
            return BridgeResults.createNoPrivilege("noPrivilege");
        }
        Map appInfoData = new HashMap();
        Map params = new HashMap();
        // At this point the flag is always true, because the false case has already returned.
        params.put("safeDomain", isSafeIdentification);
        try {
            appInfoData = iWebViewService.handleWebSyncAction(bridgeContext.getActivity(), 1, "getAppInfo", params);
            if (appInfoData != null && !appInfoData.isEmpty()) {
                // The command reports its own exceptions through this key, so its presence means
                // the map holds no app info.
                if (appInfoData.get("error_msg") != null) {
                    return BridgeResults.createError((String) appInfoData.get("error_msg"));
                }

                // Only the keys are logged, the values include the access token
                Timber.tag(TAG).d("0 " + appInfoData.keySet().toString());
                return BridgeResults.createSuccessWithData(new JSONObject(appInfoData));
            }
            // A null or empty map from the webview service still counts as success, with an empty
            // data object.
            return BridgeResults.createSuccessWithData(new JSONObject());
        } catch (Exception error) {
            error.printStackTrace();
            return BridgeResults.createError("get app info error");
        }
    }

    private final Command getAppInfoCommand = new SyncCommand() {
        @Override
        public Map execute(Context context, Map map) {
            try {
                // Unboxing a missing or non-boolean value throws, which the catch below turns into
                // an error map.
                boolean safeDomain = (boolean) map.get("safeDomain");
                Map appInfo = getAppInfo(safeDomain, context);
                // Only the keys are logged, the values include the access token
                Timber.tag(TAG).d(appInfo.keySet().toString());
                return appInfo;
            } catch (Exception e) {
                Timber.tag(TAG).d(e.toString());
                Map errorMap = new HashMap();
                errorMap.put("error_msg", e.toString());
                return errorMap;
            }
        }

        @Override
        public String name() {
            return "getAppInfo";
        }
    };

    protected Map getAppInfo(boolean isSafeDomain,Context context) throws Exception {
        Map<String, Object> appInfo = new HashMap<>();
        try {
            String osVersion = Build.VERSION.RELEASE;
            // Long release strings are cut to their first 10 characters; a 14-character release
            // keeps only 10.
            if (osVersion != null && osVersion.length() > 10) {
                osVersion = osVersion.substring(0, 10);
            }
            appInfo.put("os_version", osVersion);

            // Joins language and country, so a default locale of en_US gives "en-US", and
            // "app_region" gets "US".
            String language = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
            appInfo.put("sdk_language", language);
            appInfo.put("app_region", Locale.getDefault().getCountry());
            appInfo.put("device_type", Build.MODEL);
            if (context != null) {
                String channel =
                        ModuleManager.INSTANCE.getService(ICoreInternalService.class)
                                .getPangoLinkChannel(context);
                if (TextUtils.isEmpty(channel)) {
                    // Channel fallback when the link channel is empty: with no SDK config it is
                    // "bsdk", otherwise channel_data, or channel if channel_data is null.
                    channel = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig() == null ? "bsdk" :
                            ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().channel_data == null ?
                                    ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().channel :
                                    ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().channel_data;
                }
                appInfo.put("channel", channel);
            }
        } catch (Exception error) {

        }

        // From here on, nothing is caught until the webview block, so an exception propagates to
        // the command, which returns it as error_msg.
        appInfo.put("platform", "0");
        appInfo.put("install_id", DeviceRegisterManager.getInstallId());
        // Holds the current time in milliseconds as a string, so each call gets a new value.
        appInfo.put("req_id", String.valueOf(System.currentTimeMillis()));
        appInfo.put("open_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId());
        appInfo.put("openudid", DeviceRegisterManager.getOpenUdid());
        appInfo.put("version_name", AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(ICoreInternalService.class).getAppContext()));
        appInfo.put("language", Locale.getDefault().getLanguage());
        appInfo.put("device_id", DeviceRegisterManager.getDeviceId());
        appInfo.put("iid", DeviceRegisterManager.getInstallId());
        appInfo.put("device_platform", "android");
        appInfo.put(
                "access_token",
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken()
        );
        // The flavor decides which SDK version getter fills "gsdk_version"; the key is the same
        // either way.
        if (FlavorUtilKt.isI18nFlavor()) {
            appInfo.put("gsdk_version", 
             ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion());
        }else{
            appInfo.put(
             "gsdk_version",
             ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion()
            );
        }

        // "channel_op" and "aid" are added only when an SDK config exists.
        if (ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig() != null) {
            appInfo.put("channel_op",
                    ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().getChannelOp());
            appInfo.put("aid", ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().appId);
        }
        if (bsdkUserInfoContext != null) {
            appInfo.put("userid_b", bsdkUserInfoContext.getUserId());
            appInfo.put("user_type", bsdkUserInfoContext.getUserType());
        }


        // Kept in its own try so a webview failure drops only the screen keys; if the first put
        // succeeds and the second fails, only "status_bar_height" is present.
        try {
            IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
            appInfo.put("status_bar_height", String.valueOf(webViewService.getConcaveHeight()));
            appInfo.put("is_concave_screen", String.valueOf(webViewService.isConcaveDevice()));
        } catch (Exception e) {
            Timber.tag(TAG).d("use webview api error:" + e);
        }

        return appInfo;
    }

}
