/*
 * Connects the game SDK's crash-service interface to the Npth crash library. Every overridden
 * entry point first records the call through moduleApiMonitor, then passes tags, attach data,
 * script callbacks or upload callbacks on to Npth. init does its work only once. It picks upload
 * URLs from a cached domain switch, attaches emulator info and the init time, turns on ANR
 * monitoring and starts Npth. It then registers the SDK id, version and app tags, and adds a
 * component-version map on a background executor. The five-argument reportCrash builds a
 * game-crash payload on Npth's default handler and uploads it directly. init and addCustomParams
 * share npthAttachUserData, so both write into one map.
 */
package com.bytedance.ttgame.module.crash

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.bytedance.crash.CrashInfoCallback
import com.bytedance.crash.CrashType
import com.bytedance.crash.Global
import com.bytedance.crash.Npth
import com.bytedance.crash.NpthBus
import com.bytedance.crash.dumper.MemoryInfo
import com.bytedance.crash.entity.Header
import com.bytedance.crash.entity.b
import com.bytedance.crash.monitor.f
import com.bytedance.crash.monitor.h
import com.bytedance.crash.runtime.n
import com.bytedance.crash.upload.CrashUploadHandler
import com.bytedance.crash.upload.e
import com.bytedance.crash.upload.g_2
import com.bytedance.crash.util.y
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.Component
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.main.module.log.api.ILogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.crash.api.ICrashService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

import gsdk.impl.crash.DEFAULT.ActivityLifecycleCallbackImpl
import gsdk.impl.crash.DEFAULT.CrashUploadUrls
import gsdk.impl.crash.DEFAULT.AttachUserDataHolder
import gsdk.impl.crash.DEFAULT.CommonParamsImpl

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import timber.log.Timber

class CrashService : ICrashService {
    /**
     * Each overridden method calls onApiEnter before doing any work. The call passes the module
     * id, interface name, class name, method name, parameter type names and return type.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    companion object {
        // Lives in the companion, so it is shared by every CrashService instance. It defaults to
        // true, and init overwrites it from the cache before handing it to each CrashUploadUrls
        // getter.
        private var mUseGPMDomain: Boolean = true
        private const val SETTINGS_ID = "monitor_domain_switch"
        const val TAG = "CrashService"
        const val SCENE_TAG_KEY = "scene"
    }
    /**
     * Serves both as the cache key read in init and as the key written into the attach data.
     */
    private val IS_EMULATOR = "is_emulator"
    /**
     * Both init and addCustomParams write into this holder's userData, and the same holder object
     * is passed to Npth.addAttachUserData each time.
     */
    private var npthAttachUserData = AttachUserDataHolder()
    /**
     * Guards init so that its body runs for only one caller.
     */
    private val initialized = AtomicBoolean(false)

    override fun addCustomParams(extraParams: MutableMap<String, String>) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addCustomParams", arrayOf("java.util.Map"), "void");
        // putAll replaces values under existing keys. A custom param named is_emulator,
        // emulator_type or npthInitTime therefore overwrites the value init stored.
        npthAttachUserData.userData.putAll(extraParams)
        Npth.addAttachUserData(npthAttachUserData, CrashType.ALL)
        Timber.tag(TAG).d("addCustomParams = $extraParams")
    }

    override fun addTags(tagMap: MutableMap<String, String>) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addTags", arrayOf("java.util.Map"), "void");
        Npth.addTags(tagMap)
    }

    override fun addSceneTag(scene: String) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addSceneTag", arrayOf("java.lang.String"), "void");
        // A new SceneTagUserData object is registered on every call.
        Npth.addAttachUserData(SceneTagUserData(scene), CrashType.ALL)
    }

    override fun reportCrash(reason: String?, name: String?, stackTrace: String?) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", arrayOf("java.lang.String", "java.lang.String", "java.lang.String"), "void");
        // Npth.reportGameException takes name before reason, so the arguments are reordered
        // compared with this method's parameters.
        Npth.reportGameException(name, reason, stackTrace)
    }

    override fun setScriptStackCallback(callback: ICrashService.IScriptCallback) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setScriptStackCallback", arrayOf("com.bytedance.ttgame.module.crash.api.ICrashService\$IScriptCallback"), "void");
        // Wraps the callback so that Npth receives the script crash details as one JSON string.
        Npth.setScriptStackCallback(ScriptCallbackAdapter(callback))
    }

    fun init(context: Context) {
        // compareAndSet lets only the first call run the setup. Later calls, even with a different
        // context, return without doing anything.
        if(initialized.compareAndSet(false, true)) {
            // Falls back to true when the cache service is missing or has no value for
            // SETTINGS_ID.
            mUseGPMDomain = ModuleManager.getService(ICacheService::class.java)?.optBoolean(SETTINGS_ID, true) ?: true
            Npth.setCrashFilter(CrashFilterImpl())
            // The four upload URLs and the debug flag are set on the config manager ahead of
            // Npth.init below. Debug is false when the core service is missing.
            Npth.getConfigManager().let {
                it.setJavaCrashUploadUrl(CrashUploadUrls.Companion.getJavaCrashUploadUrl(mUseGPMDomain))
                it.setLaunchCrashUrl(CrashUploadUrls.Companion.getLaunchCrashUrl(mUseGPMDomain))
                it.setNativeCrashUrl(CrashUploadUrls.Companion.getNativeCrashUrl(mUseGPMDomain))
                it.setAlogUploadUrl(CrashUploadUrls.Companion.getAlogUploadUrl(mUseGPMDomain))
                it.setDebugMode(ModuleManager.getService(ICoreInternalService::class.java)?.isDebug ?: false)
            }
            // "-1" and "" are the defaults kept when the cache read fails.
            var isSim = "-1";
            var emulatorType = "";
            try {
                // If the cache service is missing, or a cast of a null result fails, the exception
                // is caught just below and the defaults stay in place.
                val cachedIsSim = ModuleManager.getService(ICacheService::class.java)!!.getString("gsdk_cache_repo", IS_EMULATOR, "-1") as String;
                val cachedEmulatorType = ModuleManager.getService(ICacheService::class.java)!!.getString("gsdk_cache_repo", "emulator_type", "") as String;
                Timber.tag(TAG).i("$IS_EMULATOR: $cachedIsSim emulator_type: $cachedEmulatorType");
                emulatorType = cachedEmulatorType
                isSim = cachedIsSim
            } catch (e: Exception) {
                Timber.tag(TAG).i(e.toString())
            }
            // Only "0" or "1" adds the two emulator keys. With "-1" or any other cached text,
            // neither key is attached.
            if("0" == isSim || "1" == isSim){
                npthAttachUserData.userData[IS_EMULATOR] = isSim
                npthAttachUserData.userData["emulator_type"] = emulatorType
            }
            // Wall-clock milliseconds at setup, stored as a decimal string.
            npthAttachUserData.userData["npthInitTime"] = System.currentTimeMillis().toString()
            Npth.addAttachUserData(npthAttachUserData, CrashType.ALL);
            // Lowers the priority of the thread returned by n.getDefaultHandlerThread(), which is
            // the thread that later runs the five-argument reportCrash work.
            n.getDefaultHandlerThread().priority = Thread.MIN_PRIORITY;
            // True only outside the main process. The value is passed to Global.b before Npth.init
            // and is logged afterwards.
            val isNativeCrashEnable = !ProcessUtils.isInMainProcess(context)


            // The three ANR switches are set before Npth.init runs.
            Npth.setOpenNewAnrMonitor(true);
            Npth.setAnrMonitorOpt(true);
            Npth.setANRCheckEnable(true);
            Global.b(isNativeCrashEnable)
            Npth.init(context, CommonParamsImpl());
            Timber.tag(TAG).d("npth init, native = $isNativeCrashEnable")
            // The default is 2292 with sdkVersion; the i18n flavor uses 2293 with
            // globalSdkVersion. The !! throws if the config service is missing. Because
            // initialized is already true at that point, a later init call will not retry.
            var sdkId: Int = 2292
            var sdkVer: String = ModuleManager.getService(IGameSdkConfigService::class.java)!!.sdkVersion
            if (isI18nFlavor()) {
                sdkId = 2293
                sdkVer =
                    ModuleManager.getService(IGameSdkConfigService::class.java)!!.globalSdkVersion
            }
            Npth.registerSdk(sdkId, sdkVer)

            // When the core service or its config is missing, a null value is passed as the tag
            // value.
            Npth.addTag("app_id", ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.appId)
            Npth.addTag("gpm_id", ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.gpmId)
            Npth.addTag("game_id", ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.gameId)

            // Lifecycle callbacks are registered only when the lifecycle service exists.
            ModuleManager.getService(ILifecycleService::class.java)
                ?.registerActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl())
            ModuleManager.getService(ICoreInternalService::class.java)?.let { internalService ->
                internalService.getExecutor(1)?.let {
                    it.submit {
                        try {
                            // Folds every component that has a non-empty version into a
                            // name-to-version JSON object. For example, components A "1.2" and B
                            // "" give {"A":"1.2"}.
                            val componentSpec = ModuleManager.getGSDKSuite()
                                    .components.values.fold(JSONObject()) { jsonObject: JSONObject, component: Component ->
                                        if (component.version.isNotEmpty()) {
                                            jsonObject.apply { put(component.name, component.version) }
                                        } else jsonObject
                                    }.toString()
                            // An empty object serializes as "{}", which is 2 characters long. A
                            // length over 2 therefore means at least one component was added.
                            if (componentSpec.length > 2) {
                                // The lambda ignores its argument and returns a new single-entry
                                // map on each call.
                                Npth.addAttachUserData({ _ -> hashMapOf("sdkComponents" to componentSpec) }, CrashType.ALL)
                                Timber.tag(TAG).d("update component spec $componentSpec")
                            } else {
                                Timber.tag(TAG).d("no isolate component")
                            }
                        } catch (e: Throwable) {
                            Timber.tag(TAG).w("Exception when fetch componentSpec.", e)
                        }
                    }
                }
            }
        }
    }

    private fun addExternalLogFilePath(logFilePathList: MutableList<String>) {
        // Does nothing when no log service is registered. Otherwise it adds paths from the
        // service's directory list first, then the given paths.
        ModuleManager.getService(ILogService::class.java)?.let { logService ->
            logService.addExternalLogFilePathFromDirList();
            logService.addExternalLogFilePathFromPathList(logFilePathList)
        }
    }

    override fun setCrashUploadCallback(callback: ICrashService.ICrashUploadCallback) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setCrashUploadCallback", arrayOf("com.bytedance.ttgame.module.crash.api.ICrashService\$ICrashUploadCallback"), "void");
        // Npth gets an adapter that turns its upload notification into the SDK callback's crash
        // type name and JSON string.
        CrashUploadHandler.set(CrashUploadCallbackAdapter(callback))
    }

    override fun initAddLocalLog() {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "initAddLocalLog", arrayOf(), "void");
        // Defaults to true when the cache service, the gsdk_middleware object or the
        // alog_crash_all key is missing. Only a stored false skips the registration below.
        val alogCrashAll = ModuleManager.getService(ICacheService::class.java)?.optJsonObject("gsdk_middleware")?.optBoolean("alog_crash_all", true) ?: true
        Log.d(TAG, "------alog_crash_all value : $alogCrashAll")
        if(alogCrashAll) {
            Npth.registerCrashInfoCallback(object : CrashInfoCallback {
                override fun crashFileList(crashType: CrashType?): Array<File> {
                    // The file list is built again for each crash, using the current time in
                    // seconds.
                    val aLogFilePathList = com.ss.android.agilelogger.a_2.getALogFiles(1, System.currentTimeMillis() / 1000)
                    Log.d(TAG, "-------ALogFilePathList: $aLogFilePathList")
                    addExternalLogFilePath(aLogFilePathList)
                    // Each path becomes a File in list order, with no check that the file exists.
                    val logFiles = aLogFilePathList.map { t -> File(t) }.toTypedArray()
                    Log.d(TAG, "-------LogFiles: ${logFiles.toList()}")
                    return logFiles
                }
            }, CrashType.ALL)
        }
    }

    override fun ensureNotReachHere(e: Throwable, message: String) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "ensureNotReachHere", arrayOf("java.lang.Throwable", "java.lang.String"), "void");
    }

    override fun initCrashAndLog(key: Int, model: String, attachUserData: ICrashService.TTWebviewAttachUserData?) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "initCrashAndLog", arrayOf("int", "java.lang.String", "com.bytedance.ttgame.module.crash.api.ICrashService\$TTWebviewAttachUserData"), "void");
    }

    @Deprecated("Deprecated in Java")
    override fun reportCrash(name: String?, reason: String?, stacktrace: String?, filters: Map<String, String>?, customParams: Map<String, String>?) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", arrayOf("java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map"), "void");
        // Returns early only when all three strings are null or empty. If any one has content, the
        // report goes ahead.
        if (TextUtils.isEmpty(stacktrace) &&  TextUtils.isEmpty(name) &&  TextUtils.isEmpty(reason)) {
            Timber.w("report content null")
            return
        }
        // The report is posted, so this method returns before anything is uploaded. filters and
        // customParams are read later on the handler thread.
        n.getDefaultHandler().post {
            try {
                NpthBus.getApplicationContext();
                val crashTime = System.currentTimeMillis()
                // Both values are captured on the handler thread. As a result, crash_thread_name
                // names that thread, not the caller's thread.
                val threadName = Thread.currentThread().name
                // When h.a() gives null, a warning is logged and the posted block exits without
                // uploading. A result of a type other than f throws and is caught at the end.
                val monitor = (h.a() as f?) ?: run {
                    Timber.w("monitor is null")
                    return@post
                }
                val data: b = b()
                data.put("data", stacktrace)
                data.put("crash_type", CrashType.GAME.getName())
                data.put("crash_time", crashTime)
                data.put("crash_name", name)
                data.put("crash_reason", reason)
                data.put("crash_thread_name", threadName)
                data.put("process_name", com.bytedance.crash.util.b.a())
                data.put("app_start_time", Global.g())
                data.put("upload_scene", "direct")

                MemoryInfo.a(data.json)
                val pid = android.os.Process.myPid()
                data.header = Header.a(monitor, crashTime, CrashType.GAME, pid)
                // Filters are added in this order: the monitor's filters first, then the caller's
                // filters.
                val map = monitor.o().c();
                for (entry in map.entries) {
                    data.addFilter(entry.key, entry.value)
                }

                if(filters != null) {
                    for (entry in filters.entries) {
                        data.addFilter(entry.key, entry.value)
                    }
                }

                // Custom entries are added in this order: the caller's customParams first, then
                // the monitor's GAME custom map.
                if (customParams != null) {
                    for (entry in customParams.entries) {
                        data.addCustom(entry.key, entry.value)
                    }
                }
                // The !! throws when the monitor has no GAME custom map. The catch below records
                // this, and no upload happens.
                val custom = monitor.o().b(CrashType.GAME)!!
                for (entry in custom.entries) {
                    data.addCustom(entry.key, entry.value)
                }
                // When the upload call returns false, only an "upload failed!" message is
                // recorded. No retry is attempted here.
                if (!g_2.a(
                        e.a(
                            CrashType.GAME,
                            data.header.b()
                        ), data.json
                    )
                ) {
                    y.i("upload failed!")
                }
            } catch (throwable: Throwable) {
                y.e(throwable)
            }
        }
    }
}
