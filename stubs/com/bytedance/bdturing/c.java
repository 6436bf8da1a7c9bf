/*
 * Stand-in for the bdturing verification library's config and its builder (not the real library).
 */
package com.bytedance.bdturing;

import android.content.Context;

public class c {

    public enum b {
        REGION_CN,
        REGION_SINGAPOER,
        REGION_USA_EAST
    }

    private final a_2 values;
    private int challengeCode;

    c(a_2 values) {
        this.values = values;
    }

    public void setChallengeCode(int challengeCode) {
        this.challengeCode = challengeCode;
    }

    public int getChallengeCode() {
        return challengeCode;
    }

    public static class a_2 {
        b regionType;
        String appId;
        String appName;
        String appVersion;
        String language;
        String channel;
        String deviceId;
        String installId;
        d depend;
        com.bytedance.bdturing.net.models.a_2 hostConfig;
        l activityProvider;
        e eventClient;
        Context context;

        public a_2 regionType(b regionType) {
            this.regionType = regionType;
            return this;
        }

        public a_2 appId(String appId) {
            this.appId = appId;
            return this;
        }

        public a_2 appName(String appName) {
            this.appName = appName;
            return this;
        }

        public a_2 appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public a_2 language(String language) {
            this.language = language;
            return this;
        }

        public a_2 channel(String channel) {
            this.channel = channel;
            return this;
        }

        public a_2 deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public a_2 installId(String installId) {
            this.installId = installId;
            return this;
        }

        public a_2 a(d depend) {
            this.depend = depend;
            return this;
        }

        public a_2 a(com.bytedance.bdturing.net.models.a_2 hostConfig) {
            this.hostConfig = hostConfig;
            return this;
        }

        public a_2 a(l activityProvider) {
            this.activityProvider = activityProvider;
            return this;
        }

        public a_2 eventClient(e eventClient) {
            this.eventClient = eventClient;
            return this;
        }

        public c build(Context context) {
            this.context = context;
            return new c(this);
        }
    }
}
