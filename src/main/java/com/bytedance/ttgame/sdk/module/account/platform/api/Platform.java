package com.bytedance.ttgame.sdk.module.account.platform.api;

/**
 * Sign-in platforms with the id and the art their login button uses; each platform's service fills
 * them in its init.
 */
public enum Platform {
    Line;

    private String platformId;
    private int iconId;
    private int backgroundIconId;
    private int textColorId;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setBackgroundIconId(int backgroundIconId) {
        this.backgroundIconId = backgroundIconId;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }
}
