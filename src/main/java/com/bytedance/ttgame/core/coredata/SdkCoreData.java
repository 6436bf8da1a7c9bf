package com.bytedance.ttgame.core.coredata;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * Process-wide data of the core: the config the start loaded, and its switches. Cronet (the native
 * network kernel) is not packaged in this build, so requests go through the Java stack.
 */
public class SdkCoreData {
    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private volatile SdkConfig sdkConfig;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public boolean isEnableCronet() {
        return false;
    }
}
