/* Stand-in for TTNet's Cronet depend / app provider adapter base (not the real library): what Cronet would ask the app. No Cronet kernel is loaded here, so nothing asks. */
package com.bytedance.ttnet.cronet;

public abstract class a_2 {
    public abstract void sendAppMonitorEvent(String monitorJson, String logType);

    public abstract String getBypassBOEJSON();

    public abstract boolean loggerDebug();

    public abstract String getIId();

    public abstract String getDeviceId();

    public abstract String getUserId();

    public abstract String getAppId();

    public abstract String getAppName();

    public abstract String getChannel();

    public abstract String getVersionCode();

    public abstract String getVersionName();

    public abstract String getUpdateVersionCode();

    public abstract String getManifestVersionCode();

    public abstract String getOpenUdid();

    public abstract String getSdkAppId();

    public abstract String getSdkVersion();

    public abstract String getGetDomainDefaultJSON();

    public abstract void doLoadLibrary(String name);

    public abstract boolean needCustomLoadLibrary();

    public abstract void onEffectiveConnectionTypeChanged(int type);
}
