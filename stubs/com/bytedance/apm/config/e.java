/*
 * Stand-in for the APM library's start config (not the real library): the app's ids, the header
 * params and the config, report and exception URLs given at start. This replacement has no block,
 * battery or cloud-command detectors, so their settings are taken and not kept.
 */
package com.bytedance.apm.config;

import com.bytedance.apm.core.c;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class e {
    public int aid;
    public String deviceId;
    public String appVersion;
    public String updateVersionCode;
    public JSONObject params = new JSONObject();
    public c dynamicParams;
    public List<String> configFetchUrls = Collections.emptyList();
    public List<String> defaultReportUrls = Collections.emptyList();
    public List<String> exceptionLogDefaultReportUrls = Collections.emptyList();
    public String channel;

    public static a_2 builder() {
        return new a_2();
    }

    public static class a_2 {
        private final e config = new e();

        public a_2 aid(int aid) {
            config.aid = aid;
            return this;
        }

        public a_2 widget(Object widget) {
            return this;
        }

        public a_2 deviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public a_2 appVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public a_2 updateVersionCode(String updateVersionCode) {
            config.updateVersionCode = updateVersionCode;
            return this;
        }

        public a_2 blockDetect(boolean blockDetect) {
            return this;
        }

        public a_2 seriousBlockDetect(boolean seriousBlockDetect) {
            return this;
        }

        public a_2 blockThresholdMs(long blockThresholdMs) {
            return this;
        }

        public a_2 useDefaultTTNetImpl(boolean useDefaultTTNetImpl) {
            return this;
        }

        public a_2 batteryDetect(boolean batteryDetect) {
            return this;
        }

        public a_2 params(JSONObject params) {
            config.params = params == null ? new JSONObject() : params;
            return this;
        }

        public a_2 dynamicParams(c dynamicParams) {
            config.dynamicParams = dynamicParams;
            return this;
        }

        public a_2 enableMultiProcessRequestSetting(boolean enable) {
            return this;
        }

        public a_2 configFetchUrl(List<String> urls) {
            config.configFetchUrls = urls;
            return this;
        }

        public a_2 defaultReportUrls(List<String> urls) {
            config.defaultReportUrls = urls;
            return this;
        }

        public a_2 exceptionLogDefaultReportUrls(List<String> urls) {
            config.exceptionLogDefaultReportUrls = urls;
            return this;
        }

        public a_2 channel(String channel) {
            config.channel = channel;
            return this;
        }

        public e build() {
            return config;
        }
    }
}
