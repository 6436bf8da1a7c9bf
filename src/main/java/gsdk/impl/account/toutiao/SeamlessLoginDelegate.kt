/*
 * Every seamless-login call fails at once through onFailed with GSDKError(-1, "seamless login is
 * not available"). The single instance is created lazily on first access.
 */
package gsdk.impl.account.toutiao

import android.app.Activity

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult

/**
 * Seamless login. No seamless sign-in platform is in this build, so every call answers that it is
 * not available.
 */
class SeamlessLoginDelegate private constructor() {

    companion object {
        /**
         * -1 is the code carried by every failure this class produces.
         */
        const val ERROR_SEAMLESS_UNAVAILABLE = -1
        const val MESSAGE_SEAMLESS_UNAVAILABLE = "seamless login is not available"

        @JvmStatic
        val instance: SeamlessLoginDelegate by lazy { SeamlessLoginDelegate() }
    }

    fun getSeamlessLoginAccounts(activity: Activity?, callback: IAccountCallback<SeamlessLoginResult>?) {
        // With a null callback nothing is reported and nothing is thrown.
        callback?.onFailed(unavailable())
    }

    fun seamlessLogin(loginInfo: SeamlessLoginInfo?, callback: IAccountCallback<TTUserInfoResult>?) {
        callback?.onFailed(unavailable())
    }

    fun linkSeamlessAccount(activity: Activity?, callback: IAccountCallback<GSDKError>?) {
        callback?.onFailed(unavailable())
    }

    fun unlinkSeamlessAccount(activity: Activity?, unlinkInfo: SeamlessUnlinkInfo?, callback: IAccountCallback<GSDKError>?) {
        callback?.onFailed(unavailable())
    }

    /**
     * A new GSDKError is built for each call, so callers never share one error object.
     */
    private fun unavailable() = GSDKError(ERROR_SEAMLESS_UNAVAILABLE, MESSAGE_SEAMLESS_UNAVAILABLE)
}
