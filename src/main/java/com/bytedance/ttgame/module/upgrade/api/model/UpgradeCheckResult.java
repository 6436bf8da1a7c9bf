/*
 * Immutable snapshot of one upgrade offer; every field is final and set once in the constructor.
 */
package com.bytedance.ttgame.module.upgrade.api.model;

/**
 * An available upgrade as the game sees it, for both the V1 and the V2 check.
 */
public class UpgradeCheckResult {

    public final String channelId;
    public final String url;
    public final String backupUrl;
    public final int urlType;
    public final String text;
    /**
     * Boolean here, whereas UpgradeCheckResponse.Data keeps forceUpdate and antiHijacking as ints
     * where 1 means on.
     */
    public final boolean force;
    public final int forceUpdateType;
    public final String version;
    public final String minVersion;
    public final String maxVersion;
    public final boolean antiHijacking;

    /**
     * Eleven positional parameters, several of them the same type, so callers must keep the exact
     * order: three strings before urlType, and version, minVersion, maxVersion at the end.
     */
    public UpgradeCheckResult(String channelId, String url, String backupUrl, int urlType, String text, boolean force,
                              int forceUpdateType, String version, String minVersion, String maxVersion,
                              boolean antiHijacking) {
        this.channelId = channelId;
        this.url = url;
        this.backupUrl = backupUrl;
        this.urlType = urlType;
        this.text = text;
        this.force = force;
        this.forceUpdateType = forceUpdateType;
        this.version = version;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.antiHijacking = antiHijacking;
    }
}
