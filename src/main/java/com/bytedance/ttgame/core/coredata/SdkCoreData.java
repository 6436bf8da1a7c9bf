package com.bytedance.ttgame.core.coredata;

/**
 * Process-wide switches of the core. Cronet (the native network kernel) is not packaged in this
 * build, so requests go through the Java stack.
 */
public class SdkCoreData {
    private static final SdkCoreData INSTANCE = new SdkCoreData();

    private boolean enableCronet;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public boolean isEnableCronet() {
        return enableCronet;
    }
}
