/* Stand-in for TTNet's Cronet depend / app provider adapter base (not the real library): what Cronet would ask the app. No Cronet kernel is loaded here, so these are only kept. */
package com.bytedance.ttnet.cronet;

public abstract class a_2 {
    public void sendAppMonitorEvent(String monitorJson, String logType) {
    }

    public String getBypassBOEJSON() {
        return null;
    }

    public boolean loggerDebug() {
        return false;
    }

    public String getIId() {
        return null;
    }

    public String getDeviceId() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getVersionCode() {
        return null;
    }

    public String getVersionName() {
        return null;
    }

    public String getUpdateVersionCode() {
        return null;
    }

    public String getManifestVersionCode() {
        return null;
    }

    public String getOpenUdid() {
        return null;
    }

    public String getSdkAppId() {
        return null;
    }

    public String getSdkVersion() {
        return null;
    }

    public String getGetDomainDefaultJSON() {
        return null;
    }

    public void doLoadLibrary(String name) {
    }

    public boolean needCustomLoadLibrary() {
        return false;
    }

    public void onEffectiveConnectionTypeChanged(int type) {
    }
}
