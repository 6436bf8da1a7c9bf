/*
 * Stand-in for the bdturing verification library's config and its builder (not the real library): the
 * builder takes the settings a real verification would use; this stand-in verifies nothing, so it keeps
 * only the challenge code.
 */
package com.bytedance.bdturing;

import android.content.Context;

public class c {

    public enum b {
        REGION_CN,
        REGION_SINGAPOER,
        REGION_USA_EAST
    }

    private int challengeCode;

    public void setChallengeCode(int challengeCode) {
        this.challengeCode = challengeCode;
    }

    public int getChallengeCode() {
        return challengeCode;
    }

    public static class a_2 {

        public a_2 regionType(b regionType) {
            return this;
        }

        public a_2 appId(String appId) {
            return this;
        }

        public a_2 appName(String appName) {
            return this;
        }

        public a_2 appVersion(String appVersion) {
            return this;
        }

        public a_2 language(String language) {
            return this;
        }

        public a_2 channel(String channel) {
            return this;
        }

        public a_2 deviceId(String deviceId) {
            return this;
        }

        public a_2 installId(String installId) {
            return this;
        }

        public a_2 a(d depend) {
            return this;
        }

        public a_2 a(com.bytedance.bdturing.net.models.a_2 hostConfig) {
            return this;
        }

        public a_2 a(l activityProvider) {
            return this;
        }

        public a_2 eventClient(e eventClient) {
            return this;
        }

        public c build(Context context) {
            return new c();
        }
    }
}
