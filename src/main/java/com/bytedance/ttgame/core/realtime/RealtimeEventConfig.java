/*
 * Holds reporting constants and picks the report endpoint from DomainConfigStore, using the
 * sandbox key when the SdkConfig asks for sandbox.
 */
package com.bytedance.ttgame.core.realtime;

import com.bytedance.ttgame.core.SdkConfig;

import gsdk.impl.core.DEFAULT.DomainConfigStore;

public final class RealtimeEventConfig {

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final int BATCH_LIMIT = 50;
    /**
     * Five days in milliseconds: 5 × 24 × 60 × 60 × 1000 = 432,000,000.
     */
    public static final long CACHE_TTL_MS = 5L * 24 * 60 * 60 * 1000;

    private static final String REALTIME_EVENT_REPORT_URL = "realtime_event_report_url";
    private static final String REALTIME_EVENT_REPORT_URL_SANDBOX = "realtime_event_report_url_sandbox";

    private RealtimeEventConfig() {
    }

    public static String getEndpoint(SdkConfig config) {
        // A null config counts as non-sandbox, so the regular key is used.
        boolean isSandBox = config != null && config.mIsSandBox;
        String key = isSandBox ? REALTIME_EVENT_REPORT_URL_SANDBOX : REALTIME_EVENT_REPORT_URL;
        return DomainConfigStore.getConfigValue(key);
    }
}
