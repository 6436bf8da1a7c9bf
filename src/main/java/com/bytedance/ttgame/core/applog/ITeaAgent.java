package com.bytedance.ttgame.core.applog;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * The applog library as the SDK uses it: device ids, common request params and net config.
 */
public interface ITeaAgent {
    String getServerDeviceId();

    String getInstallId();

    void getSSIDs(Map<String, String> map);

    void tryWaitDeviceInit();

    String addCommonParams(String url, boolean isDomain);

    String getPangoLinkChannel(Context context);

    void onNetConfigUpdate(JSONObject config, boolean isReportUri);

    String getUserId();

    void putCommonParams(Map<String, String> params, boolean isHttps);

    String fetchAppLogOpenUdid();

    String getOaid(Context context);
}
