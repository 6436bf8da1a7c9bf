/*
 * Declares the service contract that the bridge module looks up through ServiceManager: it takes
 * the deep-link and conversion-data listeners, starts the SDK with an Activity, returns a UID, and
 * passes on a token, consent flags and a custom id.
 */
package com.bytedance.ttgame.module.appsflyer.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * An API of Appsflyer Module.
 */
public interface IAppsFlyerService extends IModuleApi {

    void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback appsFlyerDeepLinkCallback);

    void setAFDataCallback(AppsFlyerDataListener appsFlyerDataListener);

    void startAppsflyer(Activity activity);

    String getAppsFlyerUID(Context context);

    void updateServerUninstallToken(Context context, String token);

    void setConsent(Context context, boolean isConsentForDataUsage, boolean isConsentForAdsPersonalization);

    void setCustomId(String customId);
}
