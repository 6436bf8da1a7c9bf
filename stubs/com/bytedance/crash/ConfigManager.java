/*
 * Stand-in for the crash library's config manager (not the real library): the Java crash and ALog
 * upload URLs and the debug switch. This replacement catches no launch or native crash, so those
 * two URLs are taken and not kept.
 */
package com.bytedance.crash;

public class ConfigManager {
    private volatile String javaCrashUploadUrl;
    private volatile String alogUploadUrl;
    private volatile boolean debugMode;

    public void setJavaCrashUploadUrl(String url) {
        javaCrashUploadUrl = url;
    }

    public void setLaunchCrashUrl(String url) {
    }

    public void setNativeCrashUrl(String url) {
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

    public String getAlogUploadUrl() {
        return alogUploadUrl;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
