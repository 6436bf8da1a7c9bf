/*
 * Wraps the AppsFlyer SDK for the game SDK's ad-attribution module. init reads af_dev_key and
 * af_use_new from the raw config, sets debug logging, hands over a usable Android ID, reports the
 * init from the main process and registers a conversion listener. That listener forwards results
 * to the deep-link callback and data listener stored later by their setters. setConsent picks GDPR
 * or non-GDPR consent from the locale's country. Unless af_use_new is "2", it also starts
 * tracking. After that it stores the AppsFlyer UID, refreshes app log headers and sends the
 * Firebase token to AppsFlyer. Each overridden method first records its entry with the module
 * monitor.
 */
package com.bytedance.ttgame.module.appsflyer;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConsent;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.common.utility.o;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import gsdk.impl.adattribution.appsflyer.AppsFlyerReporter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppsFlyerService implements IAppsFlyerService {
    public final static String TAG = "gsdk_appsflyer_service";

    /**
     * Each overridden method calls onApiEnter with module, interface, class, method name,
     * parameter types and return type before doing its work.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Read by the conversion listener when a callback arrives, so setting it after init still
     * takes effect; while null, deep-link data is only logged.
     */
    private AppsFlyerDeepLinkCallback appsFlyerDeepLinkCallback = null;
    /**
     * Also read at callback time; while null, conversion results are only reported and logged.
     */
    private AppsFlyerDataListener appsFlyerDataListener = null;

    /**
     * True when af_use_new is "2"; then setConsent applies consent without starting, and
     * startAppsflyer has to start tracking.
     */
    private boolean isUseNew = false;


    /**
     * Only checked by startAppsflyer, which logs an error when it is false but still starts.
     */
    private boolean isInitialized = false;


    /**
     * rawConfig is dereferenced without a null check, so sdkConfig must carry a parsed config.
     */
    public void init(Context context, SdkConfig sdkConfig) {
        //初始化AppsFlyer


        Log.d(TAG, "AppsFlyer init, af_def_key=" + (TextUtils.isEmpty(sdkConfig.rawConfig.optString("af_dev_key")) ? "" : "***"));
        AppsFlyerReporter.logger.d(TAG, "AppsFlyer isUseNew=" + sdkConfig.rawConfig.optString("af_use_new"));
        // optString yields an empty string for a missing key, so only an explicit "2" selects
        // manual start; any other value keeps the automatic start in setConsent.
        if (sdkConfig.rawConfig.optString("af_use_new").equalsIgnoreCase("2")) {
            isUseNew = true;
            Log.e(TAG, "appsflyer 需要手动调用start初始化");
        }
        //通过透传设置debug开关
        AppsFlyerLib.getInstance().setDebugLog(ModuleManager.INSTANCE.getService(IMainInternalService.class).isDebug());

        // Runs before the AppsFlyer init call so the Android ID settings are already in place when
        // the SDK initializes.
        setAndroidID(context);

        // The init report is sent only from the main process, so other processes running this init
        // do not send it.
        if (ProcessUtils.isInMainProcess(context)) {
            Log.d(TAG, "仅在主线程上报初始化AFlog");
            // 初始化上报
            AppsFlyerReporter.sendAppsFlyerInit(context, ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
        }

        // These callbacks run later from the AppsFlyer SDK, using the context captured here and
        // the listener fields as they are at that moment.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // 成功后上报AppsFlyer返回值
                AppsFlyerReporter.sendAppsFlyerInfo(context, conversionData);
                if (appsFlyerDataListener != null) {
                    Log.d(TAG, "[GSDK]-AF-Service onConversionDataSuccess Send Listener");
                    appsFlyerDataListener.onConversionDataSuccess(conversionData);
                }

                // Logs every conversion attribute; values come straight from the map and may be
                // null.
                for (String attrName : conversionData.keySet()) {
                    Log.d(TAG, "onConversionDataSuccess: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                // 失败后上报AppsFlyer返回错误
                AppsFlyerReporter.sendAppsFlyerInfoFail(context, errorMessage);
                if (appsFlyerDataListener != null) {
                    appsFlyerDataListener.onConversionDataFail(errorMessage);
                }
                Log.v(TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(TAG, "onAppOpenAttribution: " + attrName + " = " + attributionData.get(attrName));
                }
                // Only link and deep_link_value are forwarded; a missing key puts null into the
                // map, which HashMap accepts.
                Map<String, String> data = new HashMap<>();
                try {
                    data.put("link", attributionData.get("link"));
                    data.put("deep_link_value", attributionData.get("deep_link_value"));
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage());
                }

                if (appsFlyerDeepLinkCallback != null) {
                    Log.d(TAG, "[GSDK]-AF-Service onAppsFlyerDeepLinking Send Listener");
                    appsFlyerDeepLinkCallback.onAppsFlyerDeepLinking(data);
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.e(TAG, "error onAttributionFailure : " + errorMessage);
                if (appsFlyerDataListener != null) {
                    appsFlyerDataListener.onAttributionFailure(errorMessage);
                }
            }
        };

        //初始化AFConfig
        AppsFlyerLib.getInstance().init(sdkConfig.rawConfig.optString("af_dev_key"), conversionDataListener, context.getApplicationContext());

        // Set only after the SDK init call returns, so an exception above leaves it false.
        isInitialized = true;
    }

    //Android ID 有效时交给 AppsFlyer 采集
    private void setAndroidID(Context context) {
        String androidId = AppsFlyerReporter.getAndroidId(context);

        // Empty ids and the two zero forms checked here count as unusable, and AppsFlyer's Android
        // ID settings are then left untouched.
        if (o.isEmpty(androidId) || androidId.equals("0") || androidId.equals("0000000000000000")) {
            return;
        }

        AppsFlyerReporter.logger.d(TAG, androidId);
        // Collection is switched on only together with handing over the id.
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setAndroidIdData(androidId);
    }

    @Override
    public void setConsent(Context context, boolean isConsentForDataUsage, boolean isConsentForAdsPersonalization) {
        moduleApiMonitor.onApiEnter(
                "adattribution:impl:appsflyer",
                "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",
                "com.bytedance.ttgame.module.appsflyer.AppsFlyerService",
                "setConsent",
                new String[]{"android.content.Context", "boolean", "boolean"},
                "void"
        );
        // EU country codes get a GDPR consent carrying both user flags; all other countries get a
        // non-GDPR consent that ignores them.
        boolean isEUCountry = isEUCountry(context);
        AppsFlyerConsent afConsent;
        if (isEUCountry) {
            afConsent = AppsFlyerConsent.forGDPRUser(isConsentForDataUsage, isConsentForAdsPersonalization);
            AppsFlyerReporter.logger.d(TAG, "setConsent: forGDPRUser");
            Log.i(TAG, "setConsent: forGDPRUse");
        } else {
            afConsent = AppsFlyerConsent.forNonGDPRUser();
            AppsFlyerReporter.logger.d(TAG, "setConsent: forNonGDPRUser");
            Log.i(TAG, "setConsent: forNonGDPRUser");
        }

        // Consent is applied only if data usage is allowed or the country is outside the EU; e.g.
        // an EU user with isConsentForDataUsage false skips this block, yet the UID, header and
        // Firebase steps below still run.
        if (isConsentForDataUsage || !isEUCountry) {
            AppsFlyerLib.getInstance().setConsentData(afConsent);
            //设置完成后启动AppsFlyer
            Log.e(TAG, "isUseNew = " + isUseNew);
            if (!isUseNew) {
                // The start report is sent right before start, matching the order in
                // startAppsflyer.
                AppsFlyerReporter.sendAppsFlyerStart(context, ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
                AppsFlyerLib.getInstance().start(context);
            }
        }

        // Reads the UID and stores it in the config service before the header refresh that
        // follows.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setAppsFlyerUID(AppsFlyerLib.getInstance().getAppsFlyerUID(context));
        //复写 applog header
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();

        // The application context is passed because the Firebase completion listener keeps it
        // after this method returns.
        getFirebaseToken(context.getApplicationContext());
    }

    @Override
    public void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback afDeeplinkDataCallback) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer",
                "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",
                "com.bytedance.ttgame.module.appsflyer.AppsFlyerService",
                "setAFDeepLinkDataCallback",
                new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback"},
                "void");
        // Replaces any earlier callback; passing null stops deep-link forwarding.
        appsFlyerDeepLinkCallback = afDeeplinkDataCallback;

        Log.d(TAG, "[GSDK]-AF setAFDeepLinkDataCallback");
    }

    @Override
    public void setAFDataCallback(AppsFlyerDataListener appsFlyerDataListener) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer",
                "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",
                "com.bytedance.ttgame.module.appsflyer.AppsFlyerService",
                "setAFDataCallback",
                new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener"},
                "void");
        // Replaces any earlier listener; passing null stops forwarding conversion and attribution
        // results.
        this.appsFlyerDataListener = appsFlyerDataListener;
        Log.d(TAG, "[GSDK]-AF setAFConversionDataCallback");
    }


    /**
     * On Android 13 and later, uses the first app-specific locale when that list is non-empty;
     * otherwise it uses Locale.getDefault(). It then compares the country code case-insensitively
     * with EU_COUNTRIES. E.g. fr-FR gives "FR" and returns true, while a language-only locale such
     * as "en" has an empty country and returns false.
     */
    public boolean isEUCountry(Context context) {
        // 获取当前设备的地区设置
        Locale currentLocale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses the module manager's app context, not the context passed in.
            LocaleManager localeManager = ModuleManager.INSTANCE.getAppContext().getSystemService(LocaleManager.class);
            LocaleList list = localeManager.getApplicationLocales();
            //取应用设置的第一个地区，未设置时沿用默认地区
            if (!list.isEmpty()) {
                currentLocale = list.get(0);
            }
        }

        // 获取国家代码
        String country = currentLocale.getCountry();
        AppsFlyerReporter.logger.d(TAG, "isEUCountry_getCountry: " + country);
        // 判断国家代码是否在对应的地区组中
        for (String eu_country : EU_COUNTRIES) {
            if (eu_country.equalsIgnoreCase(country)) {

                return true;
            }
        }
        return false;
    }

    /**
     * The 27 EU member-state codes in ISO 3166 two-letter form, scanned linearly by isEUCountry.
     */
    private final String[] EU_COUNTRIES = {
            "AT",  // 奥地利
            "BE",  // 比利时
            "BG",  // 保加利亚
            "HR",  // 克罗地亚
            "CY",  // 塞浦路斯
            "CZ",  // 捷克
            "DK",  // 丹麦
            "EE",  // 爱沙尼亚
            "FI",  // 芬兰
            "FR",  // 法国
            "DE",  // 德国
            "GR",  // 希腊
            "HU",  // 匈牙利
            "IE",  // 爱尔兰
            "IT",  // 意大利
            "LV",  // 拉脱维亚
            "LT",  // 立陶宛
            "LU",  // 卢森堡
            "MT",  // 马耳他
            "NL",  // 荷兰
            "PL",  // 波兰
            "PT",  // 葡萄牙
            "RO",  // 罗马尼亚
            "SK",  // 斯洛伐克
            "SI",  // 斯洛文尼亚
            "ES",  // 西班牙
            "SE"   // 瑞典
    };


    @Override
    public String getAppsFlyerUID(Context context) {
        moduleApiMonitor.onApiEnter(
                "adattribution:impl:appsflyer",
                "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",
                "com.bytedance.ttgame.module.appsflyer.AppsFlyerService",
                "getAppsFlyerUID",
                new String[]{"android.content.Context"},
                "java.lang.String"
        );
        // Reads the UID from the AppsFlyer singleton on each call instead of the copy stored in
        // the config service.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }

    @InternalApi
    @Override
    public void updateServerUninstallToken(Context context, String refreshedToken) {
        moduleApiMonitor.onApiEnter(
                "adattribution:impl:appsflyer",
                "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",
                "com.bytedance.ttgame.module.appsflyer.AppsFlyerService",
                "updateServerUninstallToken",
                new String[]{"android.content.Context", "java.lang.String"},
                "void"
        );
        AppsFlyerReporter.logger.v(TAG, "updateServerUninstallToken=" + refreshedToken);
        // Same call that getFirebaseToken makes, so callers can push a refreshed token themselves.
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, refreshedToken);
    }


    /**
     * 自定义用户id
     */
    @Override
    public void setCustomId(String id) {
        moduleApiMonitor.onApiEnter(
                "adattribution:impl:appsflyer",
                "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",
                "com.bytedance.ttgame.module.appsflyer.AppsFlyerService",
                "setCustomId",
                new String[]{"java.lang.String"},
                "void"
        );
        // Null or empty ids are only logged and never reach AppsFlyer, so any customer id set
        // earlier stays as it was.
        if (TextUtils.isEmpty(id)) {
            Log.e(TAG, "customid = null");
        } else {
            AppsFlyerLib.getInstance().setCustomerUserId(id);
            Log.i(TAG, "customid = " + id);
        }
    }

    @Override
    public void startAppsflyer(Activity activity) {
        moduleApiMonitor.onApiEnter(
                "adattribution:impl:appsflyer",
                "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",
                "com.bytedance.ttgame.module.appsflyer.AppsFlyerService",
                "startAppsflyer",
                new String[]{"android.app.Activity"},
                "void"
        );
        Log.i(TAG, " call startAppsflyer");

        // Does not return here: start still runs before init, with only an error logged.
        if (!isInitialized) {

            Log.e(TAG, "appsflyer 还没有初始化 ，请先初始化");
        }
        // The start report is sent before start, the same order setConsent uses.
        AppsFlyerReporter.sendAppsFlyerStart(activity, ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
        AppsFlyerLib.getInstance().start(activity);
    }


    /**
     * 获取 Firebase Token 并上报给 AppsFlyer
     */
    private void getFirebaseToken(Context context) {
        // Initializes the default Firebase app first so FirebaseMessaging.getInstance has an app
        // to use.
        FirebaseApp.initializeApp(context);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed fetch is only logged, and nothing retries it.
                if (!task.isSuccessful()) {
                    AppsFlyerReporter.logger.v(TAG, "Fetching FCM registration token failed +" + task.getException());
                    return;
                }

                // Get new FCM registration token
                if (task.getResult() != null) {
                    // A non-null token goes to AppsFlyer with the application context captured
                    // from setConsent.
                    String token = task.getResult();
                    AppsFlyerReporter.logger.v(TAG, "token=" + token);
                    AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
                }
            }
        });
    }
}
