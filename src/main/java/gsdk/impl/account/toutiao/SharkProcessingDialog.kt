/*
 * Shows a verification dialog from the bdturing package when the server answers a login with a
 * shark code, and passes the result to a SharkCallback. showSharkProcessingDialog reads the
 * region, app id, channel, device id and install id from IMainInternalService. It puts these into
 * a config builder together with the host URLs from buildHostConfig and an event lambda that
 * forwards to sendLog. It then initializes the instance, sets a challenge code mapped from the
 * server code and opens the dialog. A null callback makes the call return at once; a null activity
 * reports failure -1.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object SharkProcessingDialog {

    private const val LOG_TAG = "gsdk_account_shark_processing"

    /**
     * Builds three JSON objects, each with the same URL under both the va and sg keys, and passes
     * them to the returned object's constructor in the order vca, captcha, verification. A
     * JSONException is only printed, which leaves that object partly filled.
     */
    @JvmStatic
    fun buildHostConfig(): com.bytedance.bdturing.net.models.a_2 {
        val urlVca = JSONObject().apply {
            try {
                put("va", "https://vcs-sg.service.example/")
                put("sg", "https://vcs-sg.service.example/")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val urlCaptcha = JSONObject().apply {
            try {
                put(
                    "va",
                    "https://static.captcha.example/captcha/2.34.12/1.0.0.5/index.html"
                )
                put(
                    "sg",
                    "https://static.captcha.example/captcha/2.34.12/1.0.0.5/index.html"
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val urlVerification = JSONObject().apply {
            try {
                put("va", "https://verification-sg.service.example/")
                put("sg", "https://verification-sg.service.example/")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return com.bytedance.bdturing.net.models.a_2(urlVca, urlCaptcha, urlVerification)
    }

    @JvmStatic
    fun showSharkProcessingDialog(
        activity: Activity?,
        serverSharkCode: Int,
        callback: SharkCallback?
    ) {

        LoginLogger.d(
            LOG_TAG,
            "showSharkProcessingDialog -> activity: $activity, serverSharkCode: $serverSharkCode, callback: $callback"
        )

        // With no callback there is nowhere to send the result, so no dialog is shown.
        if (callback == null) {
            return
        }

        // This failure is reported before any service lookup, with no JSON.
        if (activity == null) {
            callback.onFail2(-1, null, callback)
            return
        }

        // A missing service or config defaults to 10, which toRegionType maps to REGION_SINGAPOER.
        val regionType: com.bytedance.bdturing.c.b = toRegionType(
            ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sdkConfig?.serverRegion ?: 10
        )

        val appId =
            ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sdkConfig?.appId ?: ""
        val appName = AppInfoUtil.getAppName(
            ModuleManager.getService<IMainInternalService>(
                IMainInternalService::class.java
            )?.appContext
        )
        val appVersion = "" + AppInfoUtil.getAppVersionCode(ModuleManager.appContext)
        val language = Locale.getDefault().language
        // Channel, device id and install id stay null when the service is missing, and are passed
        // to the builder as null.
        val channel: String? =
            ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sdkConfig?.channel
        val deviceId = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.deviceId
        val installId = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.installId

        // The activity lambda always returns the activity passed to this method, and the event
        // client sends each library event to sendLog.
        val verifyConfig: com.bytedance.bdturing.c = com.bytedance.bdturing.c.a_2()
            .regionType(regionType)
            .appId(appId)
            .appName(appName)
            .appVersion(appVersion)
            .language(language)
            .channel(channel)
            .deviceId(deviceId)
            .installId(installId)
            .a(TwiceVerifyHandler())
            .a(buildHostConfig())
            .a { getActivity(activity) }
            .eventClient { type: String?, params: JSONObject ->
                sendLog(
                    type,
                    params
                )
            }
            .build(
                ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                    ?.appContext
            )
        com.bytedance.bdturing.ttnet.c.b()
        val bdInstance = com.bytedance.bdturing.a_2.getInstance().init(verifyConfig)

        // The challenge code is set only when the instance exposes a config. For example, -30001
        // becomes 1105, and any code not listed becomes -1.
        bdInstance.config?.let {
            val challengeCode = toChallengeCode(serverSharkCode)
            LoginLogger.d(LOG_TAG, "showSharkProcessingDialog -> challengeCode: $challengeCode")
            it.setChallengeCode(challengeCode)
        }

        // Failure passes the code and JSON to onFail2, with the callback itself as the third
        // argument. Success drops the code and JSON and calls onSuccess2.
        bdInstance.showVerifyDialog(activity, 2, object : com.bytedance.bdturing.b {
            override fun onFail(code: Int, json: JSONObject?) {
                LoginLogger.d(
                    LOG_TAG,
                    "showSharkProcessingDialog -> showVerifyDialog -> onFail -> code: $code, json: ${json?.toString()}"
                )
                callback.onFail2(code, json, callback)
            }

            override fun onSuccess(code: Int, json: JSONObject?) {
                LoginLogger.d(
                    LOG_TAG,
                    "showSharkProcessingDialog -> showVerifyDialog -> onSuccess -> code: $code, json: ${json?.toString()}"
                )
                callback.onSuccess2()
            }
        })
    }

    /**
     * The event is dropped if the main internal service is not registered.
     */
    private fun sendLog(type: String?, params: JSONObject) {
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sendLog(
            type,
            params
        )
    }


    /**
     * Any value other than 0, 10 or 20 falls back to Singapore. For example, 30 gives
     * REGION_SINGAPOER.
     */
    private fun toRegionType(serverRegion: Int): com.bytedance.bdturing.c.b {
        return when(serverRegion) {
            0 -> com.bytedance.bdturing.c.b.REGION_CN  // 0 国内区
            10 -> com.bytedance.bdturing.c.b.REGION_SINGAPOER // 10 新加坡区
            20 -> com.bytedance.bdturing.c.b.REGION_USA_EAST //20 美国东区
            else -> com.bytedance.bdturing.c.b.REGION_SINGAPOER
        }
    }

    /**
     * This is used only by the builder lambda above, and returns its argument unchanged.
     */
    private fun getActivity(activity: Activity): Activity {
        return activity
    }

    // Maps the server's shark code to the verification challenge code
    private fun toChallengeCode(serverSharkCode: Int): Int {
        // Only two server codes map to a real challenge. For example, -30002 yields 1104, while 0
        // yields -1.
        return when(serverSharkCode) {
            -30002 -> 1104
            -30001 -> 1105
            else -> -1
        }
    }

    /**
     * Both failure paths in showSharkProcessingDialog pass the callback itself as onFail2's third
     * argument.
     */
    interface SharkCallback {
        fun onSuccess2()
        fun onFail2(code: Int, json: JSONObject?, callback: SharkCallback?)
    }

    fun isSharkErrorCode(errorCode: Int): Boolean {
        return errorCode == 4 || errorCode == 2 || errorCode == 5 || errorCode == 3 || errorCode == 1000 || errorCode == 998
    }
}
