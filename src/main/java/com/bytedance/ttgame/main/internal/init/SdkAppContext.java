/*
 * Gives the AppLog library the app identity it needs through AppContext, using the Android context
 * and an SdkConfig. Version name and code come from the installed package through AppInfoUtil. App
 * name, aid and channel come from the config. Both channel getters check, in order, the channel in
 * the APK, channel_data, subChannel and channel. getChannel ends with "GooglePlay" and
 * getTweakedChannel ends with null. The feedback key, device id and A/B getters return fixed empty
 * values.
 */
package com.bytedance.ttgame.main.internal.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.reader_apk.ChannelReader;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.StringUtil;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.NumberUtils;
import com.ss.android.common.AppContext;

public class SdkAppContext implements AppContext {
    private final Context mContext;

    /**
     * Config fields are read on every call rather than copied, so later changes to the same
     * SdkConfig object show up here.
     */
    private SdkConfig sdkConfig;

    public SdkAppContext(Context context, SdkConfig sdkConfig) {
        this.mContext = context;
        this.sdkConfig = sdkConfig;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getStringAppName() {
        return AppInfoUtil.getAppName(mContext);
    }

    @Override
    public String getAppName() {
        return sdkConfig.appName;
    }

    @Override
    public String getVersion() {
        return AppInfoUtil.getAppVersionName(mContext);
    }

    @Override
    public String getChannel() {
        // The first non-empty source wins: with no APK channel, an empty channel_data and
        // subChannel "beta", the result is "beta".
        String channel = ChannelReader.getChannel(mContext);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        if (!TextUtils.isEmpty(sdkConfig.channel_data)) {
            return sdkConfig.channel_data;
        }

        if (!TextUtils.isEmpty(sdkConfig.subChannel)) {
            return sdkConfig.subChannel;
        }

        // A null or empty config channel gives "GooglePlay".
        return StringUtil.isNullOrEmpty(sdkConfig.channel) ? "GooglePlay" : sdkConfig.channel;
    }

    @Override
    public int getVersionCode() {
        return AppInfoUtil.getAppVersionCode(mContext);
    }

    @Override
    public int getUpdateVersionCode() {
        // A config value of 0 falls back to the package version code, so 0 with package code 120
        // gives 120, while 7 stays 7.
        return sdkConfig.updateVersionCode == 0 ? AppInfoUtil.getAppVersionCode(mContext) : sdkConfig.updateVersionCode;
    }

    @Override
    public String getFeedbackAppKey() {
        return null;
    }

    @Override
    public int getAid() {
        // Passes appId with a default of 1807 to NumberUtils.getInteger.
        return NumberUtils.getInteger(sdkConfig.appId, 1807);
    }

    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public String getAbVersion() {
        return null;
    }

    @Override
    public String getDeviceId() {
        // Returns an empty string for the device id.
        return "";
    }

    @Override
    public String getTweakedChannel() {
        String channel = ChannelReader.getChannel(mContext);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        if (!TextUtils.isEmpty(sdkConfig.channel_data)) {
            return sdkConfig.channel_data;
        }

        if (!TextUtils.isEmpty(sdkConfig.subChannel)) {
            return sdkConfig.subChannel;
        }

        // The same order as getChannel, except that it ends with null where getChannel gives
        // "GooglePlay".
        return StringUtil.isNullOrEmpty(sdkConfig.channel) ? null : sdkConfig.channel;
    }

    @Override
    public int getManifestVersionCode() {
        return AppInfoUtil.getAppVersionCode(mContext);
    }

    @Override
    public String getManifestVersion() {
        return AppInfoUtil.getAppVersionName(mContext);
    }
}
