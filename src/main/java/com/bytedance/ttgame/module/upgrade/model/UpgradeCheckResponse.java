package com.bytedance.ttgame.module.upgrade.model;

/**
 * Server answer of the V1 check (gsdk/forceupdate/valid). code 0 is success; no data means no
 * upgrade.
 */
public class UpgradeCheckResponse {

    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String channelId;
        public String url;
        public String bakUrl;
        public int urlType;
        public String text;
        /** 1 when the upgrade is forced. */
        public int forceUpdate;
        public int forceUpdateType;
        public String version;
        public String minVersion;
        public String maxVersion;
        /** 1 when anti-hijacking is on. */
        public int antiHijacking;
    }
}
