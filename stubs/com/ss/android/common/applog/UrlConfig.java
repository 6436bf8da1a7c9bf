/*
 * Stand-in for the applog library's server url set (not the real one): the urls of the event log,
 * the realtime log, device register, alert check, log settings, their fallbacks and the profile
 * server.
 */
package com.ss.android.common.applog;

public class UrlConfig {
    public final String[] appLogUrls;
    public final String[] realtimeAppLogUrls;
    public final String[] deviceRegisterUrls;
    public final String[] appAlertCheckUrls;
    public final String logSettingsUrl;
    public final String[] appLogFallbackUrls;
    public final String logSettingsFallbackUrl;
    public final String profileUrl;

    public UrlConfig(String[] appLogUrls, String[] realtimeAppLogUrls, String[] deviceRegisterUrls,
                     String[] appAlertCheckUrls, String logSettingsUrl, String[] appLogFallbackUrls,
                     String logSettingsFallbackUrl, String profileUrl) {
        this.appLogUrls = appLogUrls;
        this.realtimeAppLogUrls = realtimeAppLogUrls;
        this.deviceRegisterUrls = deviceRegisterUrls;
        this.appAlertCheckUrls = appAlertCheckUrls;
        this.logSettingsUrl = logSettingsUrl;
        this.appLogFallbackUrls = appLogFallbackUrls;
        this.logSettingsFallbackUrl = logSettingsFallbackUrl;
        this.profileUrl = profileUrl;
    }
}
