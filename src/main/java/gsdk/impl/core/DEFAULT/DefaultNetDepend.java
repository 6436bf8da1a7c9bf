/*
 * Gives the networking library SDK-specific context, hosts, storage and logging hooks by
 * implementing its dependency interface. I18nUtils.isAmerica() decides the region-dependent
 * answers: the host suffix, the shared-cookie domain and the order of the config servers.
 * Analytics and monitor callbacks are forwarded to services fetched from ModuleManager on each
 * call. Key/value storage uses the private "gsdk" SharedPreferences file, so getProviderString and
 * getProviderInt read back what saveMapToProvider wrote. Several hooks are empty or return a
 * constant or null.
 */
package gsdk.impl.core.DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.net.TTHttpApiImpl;
import com.bytedance.ttgame.core.net.TTService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.utils.I18nUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class DefaultNetDepend implements com.bytedance.ttnet.e {

    private static final String TAG = "TTDefaultNetDepend";

    @Override
    public Context getContext() {
        return TTService.getTTContext();
    }

    @Override
    public boolean isCronetPluginInstalled() {
        // Cronet use follows the SDK core data flag, not a check of whether a plugin is present.
        return SdkCoreData.getInstance().isEnableCronet();
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return true;
    }

    @Override
    public void mobOnEvent(Context context, String category, String tag, JSONObject params) {
        // A null params object is replaced by an empty JSONObject, so the category is still
        // logged; context and tag are not used.
        if(params == null ){
            ModuleManager.INSTANCE.getService(ICoreInternalService.class).sendLog(category,new JSONObject());
            return;
        }
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).sendLog(category,params);
    }

    @Override
    public void onNetConfigUpdate(JSONObject config, boolean hasUpdated) {
        BaseAppLogContextHolder
                .getInstance()
                .fetchTeaAgent()
                .onNetConfigUpdate(config,hasUpdated);
    }

    @Override
    public void onColdStartFinish() {

    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject jsonObject) {
        // The same payload is reported twice under the fixed key api_all: once to the core service
        // and once to the SDK monitor service.
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).monitorCommonLog("api_all",jsonObject);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("api_all",jsonObject);
    }

    @Override
    public void onShareCookieConfigUpdated(String cookieHost) {
        // Parses a comma-separated host list. Empty entries are dropped, and one leading dot is
        // stripped unless the entry is only ".". Example: ".a.com,,b.com" becomes [a.com, b.com].
        // Nothing is registered when cookieHost is null or empty.
        List<String> cookieHostList = new ArrayList<>();

        if (!TextUtils.isEmpty(cookieHost)) {
            String[] cookieHostArr = cookieHost.split(",");

            if (cookieHostArr.length > 0) {
                for (String host : cookieHostArr) {
                    if (!TextUtils.isEmpty(host)) {
                        if (host.length() > 1 && host.startsWith(".")) {
                            host = host.substring(1);
                        }

                        cookieHostList.add(host);
                    }
                }
            }

            // Registration happens whenever cookieHost is non-empty, even if every entry was
            // empty. For example, "," splits into no elements and registers an empty list.
            com.ss.android.token.d.addConfigHost(cookieHostList);
            Timber.tag(TAG).d("cookieHostList: " + cookieHostList.toString());
        }
    }

    @Override
    public String executeGet(int gzip, String url) {
        // A new retrofit client on the SDK server URL is created on every call. The gzip argument
        // is unused, and url goes straight to the GET helper.
        IRetrofitService service = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        IRetrofit retrofit = service.createNewRetrofit(ChannelConstants.BSDK_SERVER_URL);
        return TTHttpApiImpl.Companion.getInstance().get(retrofit, true, url, null, null, null);
    }

    @Override
    public void monitorLogSend(String url, JSONObject jsonObject) {
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).monitorCommonLog(url,jsonObject);
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, String[] urls) {
        // Returns 0 for every throwable and url array.
        return 0;
    }

    @Override
    public String getHostSuffix() {
        // getShareCookieMainDomain uses the same region test and the same two values, so changing
        // one without the other makes them disagree.
        if (I18nUtils.isAmerica()) {
            return ".vasnssdk.com";
        } else {
            return ".sgsnssdk.com";
        }
    }

    @Override
    public String[] getConfigServers() {
        // Both branches list the same four hosts as two pairs; the region only decides which pair
        // comes first.
        if (I18nUtils.isAmerica()) {
            return new String[]{"tnc16-useast1a.isnssdk.com", "tnc16-useast1a.byteoversea.com", "tnc16-alisg.isnssdk.com", "tnc16-alisg.byteoversea.com"};
        } else {
            return new String[]{"tnc16-alisg.isnssdk.com", "tnc16-alisg.byteoversea.com", "tnc16-useast1a.isnssdk.com", "tnc16-useast1a.byteoversea.com"};
        }
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        return null;
    }

    @Override
    public String getApiIHostPrefix() {
        return "ib";
    }

    @Override
    public int getAppId() {
            // appId is a String in SdkConfig and is parsed as a decimal int. A non-numeric value
            // makes Integer.parseInt throw NumberFormatException, which is not caught here. -1 is
            // returned only when there is no config.
            SdkConfig config =
                    ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
        if (config != null) {
            return Integer.parseInt(config.appId);
        } else {
            return -1;
        }
    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        // Reads the same private "gsdk" preferences that saveMapToProvider writes.
        return context.getSharedPreferences("gsdk", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("gsdk", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> datas) {
        try {
            // Each Integer, Long, Float, Boolean or String value goes to the matching typed put.
            // Values of any other type, such as Double or null, are skipped. Keys are cast to
            // String.
            SharedPreferences sp = context.getSharedPreferences("gsdk", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (datas != null) {
                Iterator<?> iterator = datas.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        editor.putInt((String) entry.getKey(), (int) value);
                    } else if (value instanceof Long) {
                        editor.putLong((String) entry.getKey(), (long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat((String) entry.getKey(), (float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean((String) entry.getKey(), (boolean) value);
                    } else if (value instanceof String) {
                        editor.putString((String) entry.getKey(), (String) value);
                    }
                }
                // commit writes synchronously and runs only for a non-null map. Any throwable
                // before this point, such as a non-String key, is swallowed and leaves all of the
                // map's entries unsaved.
                editor.commit();
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public String getCdnHostSuffix() {
        return null;
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return null;
    }

    @Override
    public String getShareCookieMainDomain() {
        if (I18nUtils.isAmerica()) {
            return ".vasnssdk.com";
        } else {
            return ".sgsnssdk.com";
        }
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        // A new map with fixed entries for the httpdns, netlog and boe keys is built on each call.
        Map<String, String> domainMap = new HashMap<>();
        domainMap.put("httpdns", "34.102.215.99");
        domainMap.put("netlog", "ttnet-sg.byteoversea.com");
        domainMap.put("boe", ".boe-gateway.byted.org");
        return domainMap;
    }
}
