/* Stand-in for TTNet's net-depend interface (not the real library): what the app hands TTNet (context, config, storage, event hooks). */
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface e {
    Context getContext();

    boolean isCronetPluginInstalled();

    boolean isPrivateApiAccessEnabled();

    void mobOnEvent(Context context, String category, String tag, JSONObject params);

    void onNetConfigUpdate(JSONObject config, boolean hasUpdated);

    void onColdStartFinish();

    void onAppConfigUpdated(Context context, JSONObject jsonObject);

    void onShareCookieConfigUpdated(String cookieHost);

    String executeGet(int gzip, String url);

    void monitorLogSend(String url, JSONObject jsonObject);

    int checkHttpRequestException(Throwable throwable, String[] urls);

    String getHostSuffix();

    String[] getConfigServers();

    Map<String, String> getHostReverseMap();

    String getApiIHostPrefix();

    int getAppId();

    String getProviderString(Context context, String key, String defaultValue);

    int getProviderInt(Context context, String key, int defaultValue);

    void saveMapToProvider(Context context, Map<String, ?> datas);

    String getCdnHostSuffix();

    ArrayList<String> getCookieFlushPathList();

    String getShareCookieMainDomain();

    Map<String, String> getTTNetServiceDomainMap();
}
