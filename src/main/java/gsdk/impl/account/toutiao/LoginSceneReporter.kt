/*
 * Reports login results and login timing for the m_login scene to the GPM monitoring service. Each
 * public method builds a new map holding the login way, adds a UI flag and a region value through
 * addCommonParams, then calls one GPM method. Any exception is caught and logged as a warning, so
 * reporting never throws into the caller. The cost start and cost end calls pass the same event
 * name, scene and empty-string argument.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.gpm.api.IGPMService

object LoginSceneReporter {

    private const val LOG_TAG = "TTGPMLoginSceneReportManager"
    private const val SCENE_NAME = "m_login"

    @JvmStatic
    fun reportLoginSuccess(loginWay: String?) {
        try {
            // A null login way is stored as an empty string, because the map's values must be
            // non-null.
            val map = mutableMapOf<String, Any>(ReportParams.LOGIN_WAY to (loginWay ?: ""))
            addCommonParams(map)
            // If the GPM service is not registered, the safe call skips the report and logs
            // nothing.
            ModuleManager.getService(IGPMService::class.java)
                ?.monitorRateSuccess(LoginStatEvents.STATISTICS_EVENT, SCENE_NAME, map)
        } catch (e: Exception) {
            LoginLogger.w(LOG_TAG, "reportLoginSuccess -> error info: $e")
        }

    }

    @JvmStatic
    fun reportLoginFail(loginWay: String?) {
        try {
            val map = mutableMapOf<String, Any>(ReportParams.LOGIN_WAY to (loginWay ?: ""))
            addCommonParams(map)
            ModuleManager.getService(IGPMService::class.java)
                ?.monitorRateFailed(LoginStatEvents.STATISTICS_EVENT, SCENE_NAME, map)
        } catch (e: Exception) {
            LoginLogger.w(LOG_TAG, "reportLoginFail -> error info: $e")
        }
    }

    @JvmStatic
    fun loginCostStart(loginWay: String?) {
        try {
            val map = mutableMapOf<String, Any>(ReportParams.LOGIN_WAY to (loginWay ?: ""))
            addCommonParams(map)
            // The empty third argument matches the one in loginCostEnd, so both calls carry the
            // same event, scene and key values.
            ModuleManager.getService(IGPMService::class.java)
                ?.monitorCostStart(LoginStatEvents.COST_EVENT, SCENE_NAME, "", map)
        } catch (e: Exception) {
            LoginLogger.w(LOG_TAG, "loginCostStart -> error info: $e")
        }
    }

    @JvmStatic
    fun loginCostEnd(loginWay: String?) {
        try {
            val map = mutableMapOf<String, Any>(ReportParams.LOGIN_WAY to (loginWay ?: ""))
            addCommonParams(map)
            ModuleManager.getService(IGPMService::class.java)
                ?.monitorCostEnd(LoginStatEvents.COST_EVENT, SCENE_NAME, "", map)
        } catch (e: Exception) {
            LoginLogger.w(LOG_TAG, "loginCostEnd -> error info: $e")
        }
    }

    /**
     * Region is 1 for the CN flavor and 0 otherwise. If the config service is missing, the !!
     * throws inside the caller's try block, so the report is skipped and a warning is logged.
     */
    private fun addCommonParams(map: MutableMap<String, Any>?) {
        if (map == null) {
            return
        }
        val gameSdkConfigService: IGameSdkConfigService =
            ModuleManager.getService(IGameSdkConfigService::class.java)!!
        map[ReportParams.UI_FLAG] = gameSdkConfigService.uiFlag
        map[ReportParams.REGION] = if (isCnFlavor) 1 else 0
    }

    /**
     * Statistics events carry success and fail rates; cost events carry start and end timing.
     */
    interface LoginStatEvents {
        companion object {
            const val STATISTICS_EVENT: String = "sn_login_statistics"
            const val COST_EVENT: String = "sn_login_cost"
        }
    }

    /**
     * These are the map keys shared by every report from this object.
     */
    interface ReportParams {
        companion object {
            const val UI_FLAG: String = "ui_flag"
            const val REGION: String = "region"
            const val LOGIN_WAY: String = "login_way"
        }
    }
}
