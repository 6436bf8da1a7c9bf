/*
 * Supplies crash report headers and the device, user and session ids, reading each from services
 * or AppLog at call time instead of caching them. Null strings become "" and a missing user id
 * becomes 0.
 */
package gsdk.impl.crash.DEFAULT

import com.bytedance.crash.ICommonParams
import com.bytedance.crash.NpthBus
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.ss.android.common.applog.AppLog

/**
 * The app's params in the header of each crash report: ids from the SdkConfig, versions, device,
 * user and session.
 */
class CommonParamsImpl : ICommonParams {
    override fun getCommonParams(): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        // If this service or its sdkConfig is absent, aid, channel and update_version_code are
        // left out of the map rather than set to empty values.
        ModuleManager.getService(ICoreInternalService::class.java)?.sdkConfig?.let {
            params["aid"] = it.appId ?: ""
            params["channel"] = it.channel ?: ""
            params["update_version_code"] = it.updateVersionCode
        }
        NpthBus.getApplicationContext()?.let { params["app_version"] = AppInfoUtil.getAppVersionName(it) ?: "" }
        ModuleManager.getService(IGameSdkConfigService::class.java)?.let { params["sdk_version"] = it.sdkVersion ?: "" }
        return params
    }

    override fun getDeviceId(): String = AppLog.getServerDeviceId() ?: ""

    override fun getUserId(): Long =
        ModuleManager.getService(IGameSdkConfigService::class.java)?.uniqueId?.toLongOrNull() ?: 0

    override fun getSessionId(): String = AppLog.getSessionKey() ?: ""
}
