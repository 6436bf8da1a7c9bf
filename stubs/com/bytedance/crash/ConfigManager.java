/*
 * Stand-in for the crash library's config manager (not the real library): the upload URLs per
 * crash type and the debug switch.
 */
package com.bytedance.crash;

public class ConfigManager {
    private volatile String javaCrashUploadUrl;
    private volatile String launchCrashUrl;
    private volatile String nativeCrashUrl;
    private volatile String alogUploadUrl;
    private volatile boolean debugMode;

    public void setJavaCrashUploadUrl(String url) {
        javaCrashUploadUrl = url;
    }

    public void setLaunchCrashUrl(String url) {
        launchCrashUrl = url;
    }

    public void setNativeCrashUrl(String url) {
        nativeCrashUrl = url;
    }

    public void setAlogUploadUrl(String url) {
        alogUploadUrl = url;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getJavaCrashUploadUrl() {
        return javaCrashUploadUrl;
    }

    public String getLaunchCrashUrl() {
        return launchCrashUrl;
    }

    public String getNativeCrashUrl() {
        return nativeCrashUrl;
    }

    public String getAlogUploadUrl() {
        return alogUploadUrl;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
