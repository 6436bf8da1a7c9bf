/*
 * Connects the game SDK's monitoring to a common monitor service found through ModuleManager, then
 * passes metric, log and event calls on to it. initMonitor runs once. It builds a header JSON,
 * starts the APM layer with a block-CPU flag and an optional native library loader, reads a domain
 * switch from the cache service, and hands the final configure-and-start step to a background
 * executor. The sdkConfig and mUseGPMDomain values set there are read later by configAndStartAPM
 * on that executor thread. The public monitor methods log their arguments through a beforeMonitor
 * overload and then delegate; only monitorCommonLog and monitorEvent drop calls made before isInit
 * is set.
 */
package com.bytedance.ttgame.core.monitor

import android.content.Context
import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import gsdk.impl.core.DEFAULT.GpmDomainConfig
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object MonitorManager {
    const val TAG = "MonitorManager"
    /**
     * Starts as true and is replaced in initMonitor by the cached monitor_domain_switch value; it
     * then decides which host each GpmDomainConfig getter returns.
     */
    private var mUseGPMDomain = true
    private const val SETTINGS_ID = "monitor_domain_switch"
    
    /**
     * Assigned in initMonitor before the background task that reads its channel is queued.
     */
    private lateinit var sdkConfig: SdkConfig

    /**
     * Set only at the end of initMonitor, after the background start is queued, so it becomes true
     * even if that task has not run yet or no executor was found.
     */
    private var isInit = false

    /**
     * After the first call, later calls return at once, and their arguments, including a different
     * sdkConfig, are ignored.
     */
    fun initMonitor(context: Context, isI18n: Boolean, sdkConfig: SdkConfig) {
        if (isInit) {
            return
        }
        Timber.tag("gsdk_init").d("initMonitor isInit: $isInit")

        this.sdkConfig = sdkConfig
        val headInfo = JSONObject()
        // A JSONException from put leaves headInfo with only the keys added before the failure,
        // and initialization carries on.
        try {

            headInfo.put("git_sha", "7542c30")
            headInfo.put("git_branch", "release_2024.3.12.0")
            headInfo.put(
                    "sdkVersion",
                    ModuleManager.getService(IGameSdkConfigService::class.java)!!.sdkVersion
            )
            headInfo.put(
                    "gm_patch_version",
                    ModuleManager.getService(IGameSdkConfigService::class.java)!!.gmPatchVersion
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var cacheService = ModuleManager.getService(ICacheService::class.java)
        // A missing cache service, gsdk_middleware object or key all give true. initApmMonitor
        // receives the negation, so a block_cpu of false passes true.
        val enable = cacheService?.optJsonObject("gsdk_middleware")?.optBoolean("block_cpu", true) ?: true

        val coreService = ModuleManager.getService(ICoreInternalService::class.java)
        val libLoader = coreService?.libraryLoader
        ModuleManager.getService(ICommonMonitorService::class.java)?.initApmMonitor(context,
                !enable,
                if (libLoader != null) {
                    ICommonMonitorService.LibraryLoader { abi ->
                        Timber.tag("gsdk_init").d("initMonitor loadLibrary: $abi")
                        libLoader.loadLibrary(abi)
                    }
                } else {
                    null
                }
        )

        Timber.tag("gsdk_init").d("initMonitor headInfo: $headInfo")

        cacheService = ModuleManager.getService(ICacheService::class.java)
        // Read here on the calling thread, so the value is fixed before configAndStartAPM runs;
        // any missing service or key keeps true.
        mUseGPMDomain = cacheService?.optBoolean(SETTINGS_ID, true)?:true

        // A zero updateVersionCode falls back to the installed app's version code, while a value
        // such as 1203 is used as is.
        val versionCode = if (sdkConfig.updateVersionCode == 0) {
            AppInfoUtil.getAppVersionCode(context)
        } else {
            sdkConfig.updateVersionCode
        }

        // If the core service or the executor is missing, APM is never configured and started, yet
        // isInit still turns true below.
        ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(0)?.execute {
            Timber.tag("gsdk_init").d("initMonitor configAndStartAPM")
            configAndStartAPM(context, versionCode, headInfo, isI18n)
        }

        isInit = true
    }

    // Prefers gpmId, then gameId, then appId.
    private fun optAppId(): Int {
        // Reads the config from ICoreInternalService rather than the stored sdkConfig field. The
        // chosen id must parse as a decimal Int or parseInt throws NumberFormatException; for
        // example, an empty gpmId and a gameId of "42" return 42.
        val sdkConfig = ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig
        if (!TextUtils.isEmpty(sdkConfig.gpmId)) {
            return Integer.parseInt(sdkConfig.gpmId)
        } else if (!TextUtils.isEmpty(sdkConfig.gameId)) {
            return Integer.parseInt(sdkConfig.gameId)
        } else {
            return Integer.parseInt(sdkConfig.appId)
        }
    }

    /**
     * Runs on the executor thread. All three detection flags default to false when the cache, the
     * gsdk_middleware object or the key is missing, unlike block_cpu in initMonitor.
     */
    private fun configAndStartAPM(context: Context, version: Int, headInfo: JSONObject, isI18n: Boolean) {
        // 配置和启动apm监控
        val cacheService: ICacheService? = ModuleManager.getService(ICacheService::class.java)

        var uid: Long = 0;
        try {
            // A null service or uniqueId gives 0; a value that is not a decimal long is logged and
            // uid stays 0.
            uid = ModuleManager.getService(IGameSdkConfigService::class.java)?.uniqueId?.toLong()?:0
        } catch (e: NumberFormatException) {
            Timber.e("monitor get uid error: " + e.message)
        }
        val blockDetectV = cacheService?.optJsonObject("gsdk_middleware")?.optBoolean("block_detect", false) ?: false
        val seriousBlockDetectV = cacheService?.optJsonObject("gsdk_middleware")?.optBoolean("serious_block_detect", false) ?: false

        val batteryDetectV = cacheService?.optJsonObject("gsdk_middleware")?.optBoolean("battery_detect", false) ?: false

        // Every host comes from the same mUseGPMDomain choice, so the monitor, log and event
        // endpoints switch together.
        ModuleManager.getService(ICommonMonitorService::class.java)?.startApmMonitor(
                context,
                optAppId(),
                version.toString(),
                sdkConfig.channel,
                headInfo,
                blockDetectV,
                seriousBlockDetectV,
                batteryDetectV,
                uid,
                GpmDomainConfig.getMonitorHost(mUseGPMDomain),
                GpmDomainConfig.getLogHost(mUseGPMDomain),
                GpmDomainConfig.getEventHost(mUseGPMDomain)
        )
    }

    /**
     * Unlike monitorCommonLog, this neither checks isInit nor logs its arguments.
     */
    fun sendLog(logType: String?, ext: JSONObject) {
        ModuleManager.getService(ICommonMonitorService::class.java)?.apmMonitorCommonLog(logType, ext);
    }

    fun monitorSLA(sendDuration: Long, sendTime: Long, sendUrl: String?, sendIp: String?,
                   traceCode: String?, status: Int, extJson: JSONObject) {

        // Only logs; the Long types of sendDuration and sendTime select the first beforeMonitor
        // overload.
        beforeMonitor("monitorSLA", sendDuration, sendTime, sendUrl,
                sendIp, traceCode, status, extJson)

        ModuleManager.getService(ICommonMonitorService::class.java)?.apmMonitorSLA(sendDuration, sendTime, sendUrl,
                sendIp, traceCode, status, extJson)
    }

    fun monitorApiError(duration: Long, sendTime: Long, sendUrl: String?, sendIp: String?,
                        traceCode: String?, status: Int, extJson: JSONObject?) {
        beforeMonitor("monitorApiError", duration, sendTime, sendUrl,
                sendIp, traceCode, status, extJson)
        ModuleManager.getService(ICommonMonitorService::class.java)?.apmMonitorApiError(duration, sendTime, sendUrl,
                sendIp, traceCode, status, extJson)
    }

    fun monitorDirectOnTimer(type: String?, key: String?, value: Float) {
        // Uses the String-typed overload: type, key and value fill its matching slots and the rest
        // are null or 0.
        beforeMonitor("monitorDirectOnTimer", type,
                key, null, value,
                null, 0, null, null)
        ModuleManager.getService(ICommonMonitorService::class.java)?.apmMonitorDirectOnTimer(type, key, value);
    }

    fun monitorCommonLog(logType: String?, logExtr: JSONObject?) {
        // Calls made before initMonitor completes are dropped silently, not queued.
        if (!isInit) {
            return
        }
        beforeMonitor("monitorCommonLog", logType,
                null, null, 0f,
                null, 0, null, logExtr)
        ModuleManager.getService(ICommonMonitorService::class.java)?.apmMonitorCommonLog(logType, logExtr)
    }

    fun monitorStatusRate(serviceName: String?, status: Int, logExtr: JSONObject?) {
        beforeMonitor("monitorStatusRate", null,
                serviceName, null, 0f,
                null, status, null, logExtr)
        ModuleManager.getService(ICommonMonitorService::class.java)?.apmMonitorStatusRate(serviceName, status, logExtr)
    }

    fun monitorDuration(serviceName: String?, duration: JSONObject?, logExtr: JSONObject?) {
        beforeMonitor("monitorDuration", null,
                serviceName, null, 0f,
                null, 0, duration, logExtr)
        ModuleManager.getService(ICommonMonitorService::class.java)?.monitorDuration(serviceName, duration, logExtr)
    }

    fun monitorStatusAndDuration(serviceName: String?, status: Int, duration: JSONObject, logExtr: JSONObject) {
        beforeMonitor("monitorStatusAndDuration", null,
                serviceName, null, 0f,
                null, status, duration, logExtr)
        ModuleManager.getService(ICommonMonitorService::class.java)?.monitorStatusAndDuration(serviceName, status, duration, logExtr)
    }

    fun monitorEvent(serviceName: String?, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {
        // Checks isInit like monitorCommonLog but skips the beforeMonitor log line.
        if (!isInit) {
            return
        }
        ModuleManager.getService(ICommonMonitorService::class.java)?.
                apmMonitorEvent(serviceName, category, metric, extraLog)
    }

    /**
     * Both overloads only write one info log line under TAG and change no state; null arguments
     * print as "null".
     */
    private fun beforeMonitor(method: String, sendDuration: Long?, sendTime: Long?,
                              sendUrl: String?, sendIp: String?, traceCode: String?,
                              status: Int?, extJson: JSONObject?) {
        Logger.i(TAG, "method=" + method + ",sendDuratio=" + sendDuration + ",sendTime=" + sendTime
                        + ",sendUrl=" + sendUrl + ",sendIp=" + sendIp + ",traceCode=" + traceCode
                        + ",status=" + status + ",extJson=" + extJson);
    }

    private fun beforeMonitor(method: String, type: String?, key: String?, value0: String?, value: Float?,
                              traceCode: String?, status: Int?,
                              duration: JSONObject?, logExtr: JSONObject?) {
        Logger.i(TAG, "method=" + method + ",type=" + type + ",key=" + key
                + ",value0=" + value0 + ",value=" + value + ",traceCode=" + traceCode
                + ",status=" + status + ",duration=" + duration + ",logJson=" + logExtr);
    }
}
