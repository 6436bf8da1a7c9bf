/*
 * Supplies the Cronet network stack with app data through one shared singleton, which
 * registerAdapters sets on both CronetDependManager and CronetAppProviderManager. Identity getters
 * read install, device and user IDs from the tea agent held by BaseAppLogContextHolder, and app
 * id, channel and versions from the SDK config and package info. The adapter also gives a
 * region-specific default domain config, a host bypass list and native library loading. Monitor
 * events go to the core service's monitorCommonLog, and connection-type callbacks are kept in one
 * field for getNetEffectiveConnectionType.
 */
package com.bytedance.ttgame.main.internal.net;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.net.TTService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.I18nUtils;
import com.bytedance.ttnet.cronet.a_2;

import gsdk.impl.core.DEFAULT.LogUrlManager;

import java.util.HashMap;

import org.chromium.CronetAppProviderManager;
import org.chromium.CronetDependManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CronetDependAdapter extends a_2 {

  private static final String TAG = "CronetDependAdapter";
  /**
   * Looked up once when the class loads and may be null, so every logging site below falls back to
   * android.util.Log.
   */
  private static final IGLogService logger =
      ModuleManager.INSTANCE.getService(IGLogService.class);

  /**
   * Holds the last value from onEffectiveConnectionTypeChanged, and stays 0 until the first
   * callback arrives.
   */
  private int effectiveConnectionType = 0;

  private CronetDependAdapter() {
  }

  /**
   * The one object handed to both managers; the constructor is private, so registerAdapters always
   * registers this same object.
   */
  public static CronetDependAdapter instance = new CronetDependAdapter();

  public static void registerAdapters() {
    // Any Throwable from either manager, including linkage errors, is only logged as a warning and
    // not rethrown. If the first setAdapter fails, the second is skipped.
    try {
      CronetDependManager.inst().setAdapter(instance);
      CronetAppProviderManager.inst().setAdapter(instance);
    } catch (Throwable e) {
      if (logger != null) {
        logger.w(TAG, "load CronetDependManager exception: " + e);
      } else {
        Log.w(TAG, "load CronetDependManager exception: " + e);
      }
    }
  }

  @Override
  public void sendAppMonitorEvent(String monitorJson, String logType) {
    try {
      if (logger != null) {
        logger.d(TAG,
            "Get monitor json = " + monitorJson + " logType = " + logType);
      } else {
        Log.d(TAG,
            "Get monitor json = " + monitorJson + " logType = " + logType);
      }

      // monitorJson must be a JSON object string. A parse failure, or a missing core service,
      // lands in the catch below and the event is dropped after the stack trace is printed.
      ModuleManager.INSTANCE.getService(ICoreInternalService.class)
          .monitorCommonLog(logType, new JSONObject(monitorJson));
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public String getBypassBOEJSON() {
    // Builds {"bypass_boe_host_list":[...]} with five fixed hosts first, then each non-empty
    // device-register URL in order; with no register URLs the list has exactly five entries.
    JSONObject bypassJSON = new JSONObject();
    JSONArray hostArray = new JSONArray();
    try {
      hostArray.put("pay-test.example");
      hostArray.put("203.0.113.1");
      hostArray.put("ws-test-a.example");
      hostArray.put("cloud-test.example");
      hostArray.put("frontier-test.example");
      for (String logUrl : LogUrlManager.INSTANCE.getDeviceRegisterUrls()) {
        if (!TextUtils.isEmpty(logUrl)) {
          hostArray.put(logUrl);
        }
      }
      bypassJSON.put("bypass_boe_host_list", hostArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return bypassJSON.toString();
  }

  @Override
  public boolean loggerDebug() {
    // Debug is on when the core service reports debug or the config's appId equals either fixed
    // value. With no core service it stays false, and with no config only isDebug counts.
    boolean debug = false;
    ICoreInternalService icore = ModuleManager.INSTANCE.getService(
        ICoreInternalService.class);
    if (icore != null) {
      String appid = icore.getSdkConfig() != null ? icore.getSdkConfig().appId : null;
      if (icore.isDebug() || "1782".equals(appid) || "1878".equals(appid)) {
        debug = true;
      }
    }
    return debug;
  }

  @Override
  public String getIId() {
    return BaseAppLogContextHolder.getInstance()
        .fetchTeaAgent().getInstallId();
  }

  @Override
  public String getDeviceId() {
    return BaseAppLogContextHolder.getInstance()
        .fetchTeaAgent().getServerDeviceId();
  }

  @Override
  public String getUserId() {
    return BaseAppLogContextHolder.getInstance()
        .fetchTeaAgent().getUserId();
  }

  @Override
  public String getAppId() {
    // Only a null SDK config is handled, giving an empty string; the core service itself is
    // expected to be registered.
    if (ModuleManager.INSTANCE.getService(ICoreInternalService.class)
        .getSdkConfig() == null) {
      return "";
    }
    return ModuleManager.INSTANCE.getService(ICoreInternalService.class)
        .getSdkConfig().appId;
  }

  @Override
  public String getAppName() {
    return AppInfoUtil
        .getAppName(TTService.getTTContext());
  }

  @Override
  public String getChannel() {
    return ApplogUtils.getChannel(TTService.getTTContext(),
        ModuleManager.INSTANCE.getService(ICoreInternalService.class)
            .getSdkConfig());
  }

  @Override
  public String getVersionCode() {
    return String.valueOf(AppInfoUtil
        .getAppVersionCode(TTService.getTTContext()));
  }

  @Override
  public String getVersionName() {
    return AppInfoUtil
        .getAppVersionName(TTService.getTTContext());
  }

  @Override
  public String getUpdateVersionCode() {
    if (ModuleManager.INSTANCE.getService(
        ICoreInternalService.class).getSdkConfig() == null) {
      return "";
    }
    // Uses the config's updateVersionCode unless it is 0, in which case the manifest version code
    // is used: with updateVersionCode 0 and a package versionCode of 120, the result is "120".
    return String.valueOf(ModuleManager.INSTANCE.getService(
        ICoreInternalService.class).getSdkConfig()
        .updateVersionCode == 0 ? AppInfoUtil
        .getAppVersionCode(TTService.getTTContext())
        : ModuleManager.INSTANCE.getService(
            ICoreInternalService.class).getSdkConfig()
            .updateVersionCode);
  }

  @Override
  public String getManifestVersionCode() {
    return String.valueOf(AppInfoUtil
        .getAppVersionCode(TTService.getTTContext()));
  }

  @Override
  public String getOpenUdid() {
    HashMap<String, String> ssids = new HashMap<String, String>();
    // getSSIDs fills the map, which is then indexed by the key from fetchAppLogOpenUdid; a missing
    // or empty entry gives "" instead of null.
    BaseAppLogContextHolder.getInstance()
        .fetchTeaAgent().getSSIDs(ssids);
    String openUdid = ssids.get(BaseAppLogContextHolder.getInstance()
        .fetchTeaAgent().fetchAppLogOpenUdid());
    if (TextUtils.isEmpty(openUdid)) {
      return "";
    }
    return openUdid;
  }

  @Override
  public String getSdkAppId() {
    // The same fixed value that loggerDebug accepts as a debug appId.
    return String.valueOf(1782);
  }

  @Override
  public String getSdkVersion() {
    return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class)
        .getGlobalSdkVersion();
  }

  @Override
  public String getGetDomainDefaultJSON() {
    // The two JSON literals below differ only in the shared cookie host list, the QUIC hint and
    // keepalive hosts, and the QUIC host's DNS address. Retry, timeout, DNS and socket pool
    // settings are identical in both.
    boolean isAmerica = I18nUtils.isAmerica();
    if (isAmerica) {
      return "{\n" +
          "    \"data\":{\n" +
          "        \"chromium_open\":1,\n" +
          "        \"ttnet_url_dispatcher_enabled\":1,\n" +
          "        \"ttnet_http_dns_enabled\":1,\n" +
          "        \"ttnet_http_dns_google\":0,\n" +
          "        \"ttnet_http_dns_prefer\":1,\n" +
          "        \"ttnet_http_dns_timeout\":2,\n" +
          "        \"ttnet_local_dns_time_out\":2,\n" +
          "        \"ttnet_tt_http_dns\":1,\n" +
          "        \"ttnet_tt_http_dns_domain\":\"203.0.113.2\",\n" +
          "        \"ttnet_http_dns_bypass_str_domains\":[\n" +
          "            \"203.0.113.2\"\n" +
          "        ],\n" +
          "        \"request_retry_forbide_host_list\":\"203.0.113.2\",\n" +
          "        \"ttnet_request_retry_delay_interval_ms\":500,\n" +
          "        \"ttnet_request_retry_error_list\":[\n" +
          "            -21,\n" +
          "            -106,\n" +
          "            -109,\n" +
          "            -7,\n" +
          "            -126\n" +
          "        ],\n" +
          "        \"ttnet_request_retry_max_attempts\":5,\n" +
          "        \n" +
          "        \"share_cookie_host_list\":\".va-service" +
          ".example,.platform.example\",\n" +
          "        \"ttnet_quic_enabled\":1,\n" +
          "        \"ttnet_quic_hint\":{\n" +
          "            \"quic-va.platform.example\":443\n" +
          "        },\n" +
          "        \"ttnet_quic_internal_param\":{\n" +
          "            \"congestion_control_type\":2,\n" +
          "            \"max_server_configs_stored\":10,\n" +
          "            \"max_time_before_0rtt_crypto_handshake_seconds\":2,\n" +
          "            \"ping_keepalive_hosts\":[\n" +
          "                \"quic-va.platform.example\"\n" +
          "            ],\n" +
          "            \"ping_keepalive_interval\":25,\n" +
          "            \"quic_version\":\"Q043\"\n" +
          "        },\n" +
          "        \n" +
          "        \"ttnet_http_dns_addr\":{\n" +
          "            \"quic-va.platform" +
          ".example\":\"203.0.113.3\",\n" +
          "            \"api-sg.platform" +
          ".example\":\"203.0.113.4,203.0.113.5,203.0.113." +
          "6,203.0.113.7\",\n" +
          "            \"pay-sg.platform" +
          ".example\":\"203.0.113.8,203.0.113.9\"\n" +
          "        },\n" +
          "        \n" +
          "        \"ttnet_socket_pool_param\":{\n" +
          "            \"unused_idle_socket_timeout\":60,\n" +
          "            \"used_idle_socket_timeout\":90\n" +
          "        }\n" +
          "    },\n" +
          "    \"message\":\"success\"\n" +
          "}";
    } else {
      return "{\n" +
          "    \"data\":{\n" +
          "        \"chromium_open\":1,\n" +
          "        \"ttnet_url_dispatcher_enabled\":1,\n" +
          "        \"ttnet_http_dns_enabled\":1,\n" +
          "        \"ttnet_http_dns_google\":0,\n" +
          "        \"ttnet_http_dns_prefer\":1,\n" +
          "        \"ttnet_http_dns_timeout\":2,\n" +
          "        \"ttnet_local_dns_time_out\":2,\n" +
          "        \"ttnet_tt_http_dns\":1,\n" +
          "        \"ttnet_tt_http_dns_domain\":\"203.0.113.2\",\n" +
          "        \"ttnet_http_dns_bypass_str_domains\":[\n" +
          "            \"203.0.113.2\"\n" +
          "        ],\n" +
          "        \"request_retry_forbide_host_list\":\"203.0.113.2\",\n" +
          "        \"ttnet_request_retry_delay_interval_ms\":500,\n" +
          "        \"ttnet_request_retry_error_list\":[\n" +
          "            -21,\n" +
          "            -106,\n" +
          "            -109,\n" +
          "            -7,\n" +
          "            -126\n" +
          "        ],\n" +
          "        \"ttnet_request_retry_max_attempts\":5,\n" +
          "        \n" +
          "        \"share_cookie_host_list\":\".sg-service" +
          ".example,.platform.example\",\n" +
          "        \n" +
          "        \"ttnet_quic_enabled\":1,\n" +
          "        \"ttnet_quic_hint\":{\n" +
          "            \"payment-quic" +
          ".sg-service.example\":443,\n" +
          "            \"quic-sg" +
          ".platform.example\":443\n" +
          "        },\n" +
          "        \"ttnet_quic_internal_param\":{\n" +
          "            \"congestion_control_type\":2,\n" +
          "            \"max_server_configs_stored\":10,\n" +
          "            " +
          "\"max_time_before_0rtt_crypto_handshake_seconds" +
          "\":2,\n" +
          "            \"ping_keepalive_hosts\":[\n" +
          "                \"payment-quic" +
          ".sg-service.example\",\n" +
          "                \"quic-sg" +
          ".platform.example\"\n" +
          "            ],\n" +
          "            \"ping_keepalive_interval\":25,\n" +
          "            \"quic_version\":\"Q043\"\n" +
          "        },\n" +
          "        \n" +
          "        \"ttnet_http_dns_addr\":{\n" +
          "            \"quic-sg" +
          ".platform.example\":\"203" +
          ".0.113.10\",\n" +
          "            \"api-sg.platform" +
          ".example\":\"203.0.113.4,203.0.113.5,203.0.113." +
          "6,203.0.113.7\",\n" +
          "            \"pay-sg.platform" +
          ".example\":\"203.0.113.8,203.0.113.9\"\n" +
          "        },\n" +
          "        \n" +
          "        \"ttnet_socket_pool_param\":{\n" +
          "            \"unused_idle_socket_timeout\":60,\n" +
          "            \"used_idle_socket_timeout\":90\n" +
          "        }\n" +
          "    },\n" +
          "    \"message\":\"success\"\n" +
          "}";

    }
  }

  /**
   * 检测sscronet是否可用
   *
   * @return true 加载成功
   */
  public static boolean isSscronetAvailable() {
    // Loading is the availability test, so a true result also leaves sscronet and its companion
    // libraries loaded. Any Throwable, such as a link error, gives false.
    try {
      loadNativeLibrary("sscronet");
      return true;
    } catch (Throwable e) {
      if (logger != null) {
        logger.w(TAG, "check sscronet available failed: " + e);
      } else {
        Log.w(TAG, "check sscronet available failed", e);
      }
      return false;
    }
  }

  @Override
  public void doLoadLibrary(String name) {
    // Routes Cronet's own load requests through the same loader chain that isSscronetAvailable
    // uses.
    loadNativeLibrary(name);
  }

  private static void loadNativeLibrary(String name) {
    ICoreInternalService iCoreInternalService =
        ModuleManager.INSTANCE.getService(ICoreInternalService.class);
    // The core service's ILibLoader is preferred. loadLibraryForModule with the application
    // context is used only when the service or its loader is absent.
    ILibLoader loader = null;
    if (iCoreInternalService != null) {
      loader = iCoreInternalService.getLibraryLoader();
    }
    if (loader != null) {
      // For "sscronet", ttcrypto and then ttboringssl are loaded before it; the same order is kept
      // in the fallback branch.
      if ("sscronet".equals(name)) {
        loader.loadLibrary("ttcrypto");
        loader.loadLibrary("ttboringssl");
      }
      loader.loadLibrary(name);
    } else {
      if ("sscronet".equals(name)) {
        com.bytedance.librarian.b.loadLibraryForModule("ttcrypto",
            ModuleManager.INSTANCE.getAppContext());
        com.bytedance.librarian.b.loadLibraryForModule("ttboringssl",
            ModuleManager.INSTANCE.getAppContext());
      }
      com.bytedance.librarian.b.loadLibraryForModule(name,
          ModuleManager.INSTANCE.getAppContext());
    }
  }

  @Override
  public boolean needCustomLoadLibrary() {
    // Always true, paired with the doLoadLibrary override above.
    return true;
  }

  @Override
  public void onEffectiveConnectionTypeChanged(int type) {
    // Overwrites the previous value; there is no history or listener notification.
    effectiveConnectionType = type;
  }

  public int getNetEffectiveConnectionType() {
    return effectiveConnectionType;
  }
}
