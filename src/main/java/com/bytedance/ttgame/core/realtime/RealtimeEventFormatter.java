/*
 * Turns an event name, a JSON string of business parameters, a time in seconds and a device ID
 * into the JSON object uploaded for a realtime event. build assembles a fresh object in three
 * parts: first a _header of device, app, locale and network fields with a nested custom object,
 * then the top-level event fields, then every non-reserved business parameter. restoreSnapshot
 * reuses a payload built earlier and refreshes only the fields that depend on the device ID. Each
 * service and context lookup is null-checked, so a missing one leaves its field empty or zero.
 */
package com.bytedance.ttgame.core.realtime;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.applog.ITeaAgent;
import com.bytedance.ttgame.core.utils.CommonHardwareUtils;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.language.LanguageManager;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, and each call reads current device and SDK values afresh, so two builds of the
 * same event can differ if those values change in between.
 */
public class RealtimeEventFormatter {

    /**
     * Throws JSONException when paramsJson is non-empty but not valid JSON, while a null or empty
     * paramsJson means no parameters. did may be empty, as when caching before a device ID exists:
     * header device_id is then empty, user_unique_id relies on the unique ID alone, and the event
     * UUID gets no prefix.
     */
    public JSONObject build(String event,
                            String paramsJson,
                            long eventTimeSeconds,
                            String did) throws JSONException {
        JSONObject businessParams = TextUtils.isEmpty(paramsJson)
                ? new JSONObject()
                : new JSONObject(paramsJson);

        // Fetched once here and shared by getOaid and getDownloadSource.
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        // Only sdk_version and sdk_version_v2 are read from this map, in buildHeader.
        Map<String, String> commonParams = getAppLogCommonParams();
        JSONObject root = new JSONObject();
        root.put("_header", buildHeader(did, commonParams));
        root.put("event", event);
        root.put("time", eventTimeSeconds);
        root.put("user_unique_id", getUserUniqueId(did));
        root.put("app_id", getAppId());
        root.put("gsdk_event_uuid", getGsdkEventUuid(businessParams, did));
        root.put("oaid", getOaid(coreService));
        IGameSdkConfigService sdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // 1 when the config service reports a non-empty unique ID, otherwise 0, including when the
        // service is absent.
        root.put("user_is_login", sdkConfigService != null && !TextUtils.isEmpty(sdkConfigService.getUniqueId()) ? 1 : 0);
        root.put("session_id", "");
        root.put("launch_type", ApplogUtils.getLaunchType());
        root.put("g_download_source", getDownloadSource(coreService));
        // Copied last, but reserved keys are skipped, so business parameters can add fields and
        // never replace any of the eleven set above.
        copyBusinessParams(businessParams, root);
        return root;
    }

    /**
     * Returns null instead of throwing when payloadJson, or a non-empty paramsJson, is not valid
     * JSON, so the caller can fall back to build. Only header device_id, user_unique_id and
     * gsdk_event_uuid are rewritten. Every other field keeps the value captured when the snapshot
     * was built, such as the event time and network type of the original report.
     */
    public JSONObject restoreSnapshot(String payloadJson,
                                      String paramsJson,
                                      String did) {
        try {
            JSONObject root = new JSONObject(payloadJson);
            JSONObject businessParams = TextUtils.isEmpty(paramsJson)
                    ? new JSONObject()
                    : new JSONObject(paramsJson);
            // A snapshot without a header object gets an empty one, so device_id still has a place
            // to go.
            JSONObject header = root.optJSONObject("_header");
            if (header == null) {
                header = new JSONObject();
                root.put("_header", header);
            }
            header.put("device_id", safe(did));
            root.put("user_unique_id", getUserUniqueId(did));
            // Unless the stored params carry their own gsdk_event_uuid, a new UUID is generated
            // here, prefixed with did, and the one inside the snapshot is discarded.
            root.put("gsdk_event_uuid", getGsdkEventUuid(businessParams, did));
            return root;
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Fields from optional sources default to empty strings: width and height are empty without a
     * context, and resolution is filled only when both are non-empty.
     */
    private JSONObject buildHeader(String did, Map<String, String> commonParams) throws JSONException {
        JSONObject header = new JSONObject();
        Context context = ModuleManager.INSTANCE.getAppContext();
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        SdkConfig sdkConfig = coreService != null ? coreService.getSdkConfig() : null;
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : null;
        String width = metrics != null ? String.valueOf(metrics.widthPixels) : "";
        String height = metrics != null ? String.valueOf(metrics.heightPixels) : "";

        header.put("device_id", safe(did));
        header.put("os_name", "Android");
        header.put("app_name", sdkConfig != null ? sdkConfig.appName : "");
        header.put("app_package", context != null ? context.getPackageName() : "");
        header.put("app_version", context != null ? AppInfoUtil.getAppVersionName(context) : "");
        header.put("app_version_minor", context != null ? AppInfoUtil.getAppVersionName(context) : "");
        header.put("os_version", Build.VERSION.RELEASE);
        header.put("device_model", Build.MODEL);
        header.put("device_brand", Build.BRAND);
        header.put("app_channel", context != null && sdkConfig != null ? ApplogUtils.getChannel(context, sdkConfig) : "");
        header.put("access", context != null ? NetworkUtils.getNetworkAccessType(context) : "");
        header.put("height", height);
        header.put("width", width);
        header.put("platform", "Android");
        // Raw offset in seconds, ignoring daylight saving, e.g. UTC+05:30 is 19800000 ms / 1000 =
        // "19800".
        header.put("tz_offset", String.valueOf(TimeZone.getDefault().getRawOffset() / 1000));
        header.put("tz_name", TimeZone.getDefault().getID());
        header.put("language", safe(Locale.getDefault().getLanguage()));
        header.put("region", safe(Locale.getDefault().getCountry()));
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        // Read from the gsdk_cache_repo cache, and empty when the cache service is absent.
        header.put("client_ip", cacheService != null ? cacheService.getString("gsdk_cache_repo", "client_ip", "") : "");
        header.put("update_version_code", safe(getUpdateVersionCode(context, sdkConfig)));
        // e.g. width 1080 and height 2400 give "1080x2400".
        header.put("resolution", !TextUtils.isEmpty(width) && !TextUtils.isEmpty(height) ? width + "x" + height : "");
        header.put("caller", "");
        header.put("carrier", "");
        header.put("app_language", LanguageManager.getCurrentLanguage());
        header.put("app_region", safe(ApplogUtils.getCountry()));
        // Each falls back to an empty string when the common params lack the key or hold an empty
        // value.
        putHeader(header, commonParams, "sdk_version");
        putHeader(header, commonParams, "sdk_version_v2");
        header.put("custom", buildCustomHeaders(context, sdkConfig));
        return header;
    }

    private void putHeader(JSONObject header, Map<String, String> commonParams, String key) throws JSONException {
        header.put(key, getHeaderValue(commonParams, key, ""));
    }

    /**
     * Returns the map's value for key unless the map is null, the key is empty or the value is
     * empty; in those cases defaultValue is returned with null turned into an empty string.
     */
    private String getHeaderValue(Map<String, String> commonParams, String key, String defaultValue) {
        if (commonParams == null || TextUtils.isEmpty(key)) {
            return safe(defaultValue);
        }
        String value = commonParams.get(key);
        return TextUtils.isEmpty(value) ? safe(defaultValue) : value;
    }

    /**
     * Asks the tea agent to fill a fresh map. A missing agent or any exception leaves the map
     * empty instead of failing the build.
     */
    private Map<String, String> getAppLogCommonParams() {
        HashMap<String, String> commonParams = new HashMap<>();
        try {
            ITeaAgent teaAgent = BaseAppLogContextHolder.getInstance().fetchTeaAgent();
            if (teaAgent != null) {
                teaAgent.putCommonParams(commonParams, false);
            }
        } catch (Exception ignored) {
        }
        return commonParams;
    }

    /**
     * Some values repeat header fields under other names: channel matches app_channel, raw_access
     * and ac both repeat the network access type, and sdk_open_id and unique_id come from the same
     * getter.
     */
    private JSONObject buildCustomHeaders(Context context, SdkConfig sdkConfig) throws JSONException {
        JSONObject custom = new JSONObject();
        IGameSdkConfigService sdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);

        custom.put("channel_op", sdkConfig != null ? sdkConfig.getChannelOp() : "");
        custom.put("channel", context != null && sdkConfig != null ? ApplogUtils.getChannel(context, sdkConfig) : "");
        custom.put("device_platform", "Android");
        custom.put("real_package_name", context != null ? context.getPackageName() : "");
        // Numeric 0 without a context, unlike the string fields around it.
        custom.put("version_code", context != null ? AppInfoUtil.getAppVersionCode(context) : 0);
        custom.put("raw_access", context != null ? NetworkUtils.getNetworkAccessType(context) : "");
        custom.put("ac", context != null ? NetworkUtils.getNetworkAccessType(context) : "");
        custom.put("web_id", "");
        custom.put("ban_odin", 1);
        custom.put("device_type", Build.MODEL);
        custom.put("access_token", sdkConfigService != null ? safe(sdkConfigService.getAccessToken()) : "");
        custom.put("aid", sdkConfig != null ? safe(sdkConfig.appId) : "");
        custom.put("login_way", sdkConfigService != null ? safe(sdkConfigService.getLoginWay()) : "");
        custom.put("sdk_open_id", sdkConfigService != null ? safe(sdkConfigService.getsUniqueIdLast()) : "");
        custom.put("google_aid", CommonHardwareUtils.getGoogleAid());
        // Whole hours including daylight saving, and integer division truncates toward zero:
        // UTC+05:30 gives 19800000 / 1000 / 3600 = 5, while UTC-03:30 gives -3.
        custom.put("timezone", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 3600);
        custom.put("country", safe(ApplogUtils.getCountry()));
        custom.put("province", safe(ApplogUtils.getProvince()));
        custom.put("city", safe(ApplogUtils.getCity()));
        custom.put("new_country", safe(ApplogUtils.getNewCountry()));
        custom.put("new_province", safe(ApplogUtils.getNewProvince()));
        custom.put("new_city", safe(ApplogUtils.getNewCity()));
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        custom.put("game_id", coreService != null ? safe(coreService.getGameId()) : "");
        custom.put("unique_id", sdkConfigService != null ? safe(sdkConfigService.getsUniqueIdLast()) : "");
        custom.put("environment", safe(ApplogUtils.getEnvironment()));
        custom.put("gm_patch_version", sdkConfigService != null ? safe(sdkConfigService.getGMPatchVersion()) : "");
        // The version source depends on the build flavor: the CN flavor reports getSdkVersion, and
        // other flavors report getGlobalSdkVersion.
        custom.put("gsdk_version",
                sdkConfigService != null
                        ? safe(FlavorUtilKt.isCnFlavor() ? sdkConfigService.getSdkVersion() : sdkConfigService.getGlobalSdkVersion())
                        : "");
        custom.put("appsflyer_id", sdkConfigService != null ? safe(sdkConfigService.getAppsFlyerUID()) : "");
        custom.put("store_region_device", safe(ApplogUtils.getStoreRegionDevice(context)));
        custom.put("store_region_user", sdkConfigService != null ? safe(sdkConfigService.getStoreRegion()) : "");
        custom.put("adjust_id", sdkConfigService != null ? safe(sdkConfigService.getAdid()) : "");
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        String emulatorType = cacheService != null ? cacheService.getString("gsdk_cache_repo", "emulator_type", "") : "";
        // Defaults to "-1" without a cache service, and safeParseInt turns unparsable text into -1
        // too, so absence and bad text look the same.
        String isEmulator = cacheService != null ? cacheService.getString("gsdk_cache_repo", "is_emulator", "-1") : "-1";
        custom.put("emulator_type", safe(emulatorType));
        custom.put("is_emulator", safeParseInt(isEmulator, -1));
        return custom;
    }

    private String getOaid(ICoreInternalService coreService) {
        // Prefers the core service's own context. Without the service no OAID is read at all and
        // the result is empty.
        Context context = coreService != null ? coreService.getAppContext() : ModuleManager.INSTANCE.getAppContext();
        return coreService != null && context != null ? safe(coreService.getOaid(context)) : "";
    }

    private String getDownloadSource(ICoreInternalService coreService) {
        SdkConfig sdkConfig = coreService != null ? coreService.getSdkConfig() : null;
        return sdkConfig != null && !TextUtils.isEmpty(sdkConfig.downloadSource) ? sdkConfig.downloadSource : "";
    }

    /**
     * Prefers the config service's last unique ID, then did, and an empty string when did is null.
     */
    private String getUserUniqueId(String did) {
        IGameSdkConfigService sdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        String uniqueId = sdkConfigService != null ? sdkConfigService.getsUniqueIdLast() : null;
        return TextUtils.isEmpty(uniqueId) ? safe(did) : uniqueId;
    }

    private String getAppId() {
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        SdkConfig sdkConfig = coreService != null ? coreService.getSdkConfig() : null;
        return sdkConfig != null && !TextUtils.isEmpty(sdkConfig.appId) ? sdkConfig.appId : "";
    }

    /**
     * A non-empty gsdk_event_uuid in the business params wins, so a given params string keeps the
     * same ID on every build. Otherwise a random UUID is made on each call, prefixed with did when
     * did is non-empty: did "123" gives "123" followed directly by the 36-character UUID.
     */
    private String getGsdkEventUuid(JSONObject businessParams, String did) {
        String paramsUuid = businessParams.optString("gsdk_event_uuid", "");
        if (!TextUtils.isEmpty(paramsUuid)) {
            return paramsUuid;
        }

        String uuid = UUID.randomUUID().toString();
        return !TextUtils.isEmpty(did) ? did + uuid : uuid;
    }

    private void copyBusinessParams(JSONObject businessParams, JSONObject root) throws JSONException {
        Iterator<String> keys = businessParams.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (isReservedKey(key)) {
                continue;
            }
            root.put(key, businessParams.opt(key));
        }
    }

    /**
     * Matches exactly the top-level keys build sets. A key added to build must also be added here,
     * or a business parameter of that name would overwrite it during the copy.
     */
    private boolean isReservedKey(String key) {
        return "_header".equals(key)
                || "event".equals(key)
                || "time".equals(key)
                || "user_unique_id".equals(key)
                || "app_id".equals(key)
                || "gsdk_event_uuid".equals(key)
                || "oaid".equals(key)
                || "user_is_login".equals(key)
                || "g_download_source".equals(key)
                || "launch_type".equals(key)
                || "session_id".equals(key);
    }

    /**
     * Returns defaultValue for null, empty or non-integer text, e.g. "1" gives 1, while "yes" or
     * "2.0" give defaultValue.
     */
    private int safeParseInt(String value, int defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

    /**
     * A configured update version code of zero counts as unset and falls through to the app
     * version code. With no context either, the result is empty.
     */
    private String getUpdateVersionCode(Context context, SdkConfig sdkConfig) {
        if (sdkConfig != null && sdkConfig.updateVersionCode != 0) {
            return String.valueOf(sdkConfig.updateVersionCode);
        }

        return context != null ? String.valueOf(AppInfoUtil.getAppVersionCode(context)) : "";
    }

    /**
     * Keeps a key present with an empty string, because putting null into a JSONObject removes the
     * mapping instead.
     */
    private String safe(String value) {
        return value == null ? "" : value;
    }

}
