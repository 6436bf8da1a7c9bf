/*
 * Stand-in for the applog library's server url set (not the real one): the urls of the event log,
 * the realtime log, device register, alert check, log settings, their fallbacks and the profile
 * server. This stand-in posts to the server url AppLog.init is given, so these go unused.
 */
package com.ss.android.common.applog;

public class UrlConfig {
    public UrlConfig(String[] appLogUrls, String[] realtimeAppLogUrls, String[] deviceRegisterUrls,
                     String[] appAlertCheckUrls, String logSettingsUrl, String[] appLogFallbackUrls,
                     String logSettingsFallbackUrl, String profileUrl) {
    }
}
