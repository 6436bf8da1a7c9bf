package com.bytedance.ttgame.module.appsflyer.api;

import java.util.Map;

/**
 * Gets the library's conversion data and its failures.
 */
public interface AppsFlyerDataListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAttributionFailure(String errorMessage);
}
