/*
 * Chooses the user agreement and privacy policy URLs. Domestic builds on channels other than
 * "bsdk" use the channel default string resources unchanged. International builds and the domestic
 * "bsdk" channel use the account default resources, with query parameters appended that describe
 * the game, app, channel, versions and download source.
 */
package com.bytedance.ttgame.module.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;

import java.util.Objects;

/**
 * 用户协议、隐私协议地址
 */
public class ProtocolUrlManager {

    /**
     * 用户协议地址
     */
    public static String userProtocolUrl(android.content.Context context){
        //国内非 bsdk 使用渠道默认地址
        if (!FlavorUtilKt.isI18nFlavor() && !isCnBsdk()) {
            return context.getResources().getString(R.string.gsdk_channel_default_user_pro);
        }
        //国际版or bsdk 使用帐号默认地址
        return buildProtocolUrlWithParams(context.getResources().getString(R.string.gsdk_account_default_user_pro));
    }

    /**
     * 隐私协议地址
     */
    public static String privacyProtocolUrl(android.content.Context context){
        //国内非 bsdk 使用渠道默认地址
        if (!FlavorUtilKt.isI18nFlavor() && !isCnBsdk()) {
            return context.getResources().getString(R.string.gsdk_channel_default_private_pro);
        }
        //国际版or bsdk 使用帐号默认地址
        return buildProtocolUrlWithParams(context.getResources().getString(R.string.gsdk_account_default_private_pro));
    }

    /**
     * Appends the parameters without URL encoding and assumes url has no query yet. For example,
     * "U" with game 1, aid 2, channel "bsdk", app version "1.0", SDK version "3" and no download
     * source gives
     * "U?game_id=1&aid=2&channel_id=bsdk&app_version=1.0&sdk_version=3&g_download_source=".
     */
    private static String buildProtocolUrlWithParams(String url) {
        SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        StringBuffer paramBuffer = new StringBuffer();
        paramBuffer.append(url);
        paramBuffer.append("?game_id=").append(sdkConfig.gameId).append("&");
        paramBuffer.append("aid=").append(sdkConfig.appId).append("&");
        paramBuffer.append("channel_id=").append(sdkConfig.getChannelOp()).append("&");
        paramBuffer.append("app_version=").append(AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext())).append("&");
        paramBuffer.append("sdk_version=").append(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion()).append("&");
        paramBuffer.append("g_download_source=").append(getDownloadSource());
        return paramBuffer.toString();
    }

    /**
     * True only in the domestic flavor when the channel op equals "bsdk" exactly, case-sensitive.
     */
    private static boolean isCnBsdk (){
        if (FlavorUtilKt.isCnFlavor()){
            return "bsdk".equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        }
        return false;
    }
    /**
     * A null or empty source becomes "", so the g_download_source parameter is always present.
     * requireNonNull throws if the core service is not registered.
     */
    private static String getDownloadSource(){
        return TextUtils.isEmpty(Objects.requireNonNull(ModuleManager.INSTANCE.getService(ICoreInternalService.class)).getSdkConfig().downloadSource) ?
                "" : Objects.requireNonNull(ModuleManager.INSTANCE.getService(ICoreInternalService.class)).getSdkConfig().downloadSource;
    }
}
