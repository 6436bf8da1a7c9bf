package com.bytedance.ttgame.module.appsflyer.api;

import java.util.Map;

/**
 * Gets the deep link of an app-open attribution: only "link" and "deep_link_value".
 */
public interface AppsFlyerDeepLinkCallback {

    void onAppsFlyerDeepLinking(Map<String, String> data);
}
