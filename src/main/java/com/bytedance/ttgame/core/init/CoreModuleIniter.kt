/*
 * Starts the SDK from a JSON config. One entry point reads the bundled asset, and the other does
 * all the work from a JSONObject it is given. It converts the config into SdkConfig and puts that
 * config and the application into shared singletons. It then starts the services found through
 * ModuleManager in a fixed order and registers bridge modules last. A private listener flushes
 * pending realtime events when device registration reports in, and a private provider tracks the
 * most recently created or resumed activity for the bridges.
 */
package com.bytedance.ttgame.core.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.monitor.MonitorManager
import com.bytedance.ttgame.core.net.TTRetrofitFactory
import com.bytedance.ttgame.framework.gbridge.GBridgeManager
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService
import com.bytedance.ttgame.main.internal.init.SdkAppContext
import com.bytedance.ttgame.main.internal.language.LanguageManager
import com.bytedance.ttgame.module.crash.CrashService
import com.bytedance.ttgame.module.crash.Proxy__CrashService
import com.bytedance.ttgame.module.crash.api.ICrashService
import com.bytedance.ttgame.module.main.bridge.MonitorModule
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi
import com.bytedance.ttgame.module.appsflyer.AppsFlyerService
import com.bytedance.ttgame.module.appsflyer.Proxy__AppsFlyerService
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService
import com.bytedance.ttgame.module.appsflyer.bridge.AppsFlyerModule
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.bridge.agegate.AgeGateModule
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import com.ss.android.agilelogger.ALogConfig
import com.ss.android.common.applog.AppLog
import com.ss.android.deviceregister.DeviceRegisterManager
import gsdk.impl.core.DEFAULT.DomainConfigStore
import gsdk.impl.core.DEFAULT.TTNetInitializer
import gsdk.impl.main.DEFAULT.WebBridgeRegistrar
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference

/**
 * The start: the host calls init once with its Application. It loads the config, runs the module
 * inits and registers the Unity bridge modules on [UNITY_TUNNEL] and the web bridges.
 */
object CoreModuleIniter {
    const val CONFIG_FILE = "gsdk_config.json"
    const val UNITY_TUNNEL = "unity"

    /** Reads the config file from the app's assets. */
    @JvmStatic
    fun init(application: Application) {
        // use closes the reader even if reading fails. A missing asset or malformed JSON throws
        // out of init, since nothing here catches it.
        val text = application.assets.open(CONFIG_FILE).bufferedReader().use { it.readText() }
        init(application, JSONObject(text))
    }

    /** Starts with a config the host gives, shaped as the config file. */
    @JvmStatic
    fun init(application: Application, config: JSONObject) {
        // Gson fills SdkConfig fields from matching keys; rawConfig keeps the full object, so keys
        // without a field remain reachable.
        val sdkConfig = Gson().fromJson(config.toString(), SdkConfig::class.java)
        sdkConfig.rawConfig = config
        // The config is published before any service is started below.
        SdkCoreData.getInstance().sdkConfig = sdkConfig
        // Set before the first service lookup in this method.
        ModuleManager.appContext = application
        // optString does not throw when a key is absent, so a config without these URLs still gets
        // through this step.
        ChannelConstants.GSDK_SERVER_URL = config.optString("gsdk_server_url")
        ChannelConstants.BSDK_SERVER_URL = config.optString("bsdk_server_url")
        // optJSONObject returns null when "domains" is missing or not an object, and toMap turns
        // null into an empty map.
        DomainConfigStore.setConfigMaps(toMap(config.optJSONObject("domains")), HashMap())
        val provider = ApplicationProvider(application)
        // The bridge modules registered below get this same provider, so they share the activity
        // tracking that starts now.
        GBridgeManager.setApplicationProvider(provider)

        // module inits
        LanguageManager.init(application)
        // ?.apply skips an absent service silently; when the service is present, init runs before
        // update.
        ModuleManager.getService(ICacheService::class.java)?.apply {
            init(application)
            update()
        }
        ModuleManager.getService(IGLogService::class.java)?.init(application, sdkConfig.debug, isI18nFlavor(), Log.DEBUG)
        ModuleManager.getService(IGameSdkConfigService::class.java)?.init(application)
        // kept realtime events go out once the device id is known
        DeviceRegisterManager.addOnDeviceConfigUpdateListener(RealtimeFlushHook)
        // The device listener was added before AppLog starts, so the listener is already in place
        // when AppLog begins.
        AppLog.init(application, SdkAppContext(application, sdkConfig), config.optString("applog_server_url"))
        TTRetrofitFactory.init(application.packageName, AppInfoUtil.getAppVersionName(application), false, null)
        TTNetInitializer.init(application)
        ModuleManager.getService(ITTAccountInternalApi::class.java)?.apply {
            initSpManager(application)
            initAuthService(application)
        }
        ALog.init(ALogConfig(File(application.filesDir, "glog").path))
        MonitorManager.initMonitor(application, isI18nFlavor(), sdkConfig)
        ((ModuleManager.getService(ICrashService::class.java) as Proxy__CrashService).proxy as CrashService).init(application)
        // This lookup is null-safe, unlike the crash and AppsFlyer lines around it. Those cast to
        // proxy types to reach the wrapped implementation, so they throw if the service is missing
        // or registered as another type.
        ModuleManager.getService(ICloudService::class.java)?.requestCloudInfo(null)
        ((ModuleManager.getService(IAppsFlyerService::class.java) as Proxy__AppsFlyerService).proxy as AppsFlyerService).init(application, sdkConfig)

        // bridges
        GBridgeManager.registerModule(MonitorModule(UNITY_TUNNEL))
        // Age-gate and AppsFlyer modules also receive the provider; MonitorModule gets only the
        // tunnel name.
        GBridgeManager.registerModule(AgeGateModule(UNITY_TUNNEL, provider))
        GBridgeManager.registerModule(AppsFlyerModule(UNITY_TUNNEL, provider))
        WebBridgeRegistrar.registerBridges()
    }

    private object RealtimeFlushHook : DeviceRegisterManager.OnDeviceConfigUpdateListener {
        override fun onDeviceRegistrationInfoChanged(did: String?, iid: String?) {
            // The did and iid arguments are ignored; every change triggers the same flush.
            ModuleManager.getService(IRealtimeEventService::class.java)?.flushPendingAfterDidReady()
        }

        override fun onDidLoadLocally(success: Boolean) {
            // A successful local load counts as a change; a failed load does nothing and waits for
            // the registration callback.
            if (success) onDeviceRegistrationInfoChanged(null, null)
        }
    }

    private fun toMap(json: JSONObject?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // Copies top-level keys only. For example, {"a":"x","b":{"c":1}} becomes a→"x" and b→ the
        // nested JSONObject itself.
        json?.keys()?.forEach { key -> map[key] = json.get(key) }
        return map
    }

    /** The host's application and the activity last resumed, for the bridge modules. */
    private class ApplicationProvider(private val app: Application) : IApplicationProvider,
            Application.ActivityLifecycleCallbacks {
        /**
         * Weak, so the tracked activity can still be garbage-collected. It stays null until the
         * first create or resume after registration.
         */
        private var current = WeakReference<Activity>(null)

        init {
            // Activities created before this provider exists are missed until one of them resumes.
            app.registerActivityLifecycleCallbacks(this)
        }

        override fun getApplication(): Application = app

        override fun getCurrentActivity(): Activity? = current.get()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Creation already sets the current activity. If A is resumed and then B is created, B
            // is current before it resumes.
            current = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            // Coming back to an earlier activity makes it current again once it resumes.
            current = WeakReference(activity)
        }

        /**
         * Start, pause, stop, save and destroy leave the current activity unchanged.
         */
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
