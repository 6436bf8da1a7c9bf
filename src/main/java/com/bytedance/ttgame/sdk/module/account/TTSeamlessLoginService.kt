/*
 * Implements the seamless-login service. Each method records its call on a ModuleApiMonitor, then
 * either reads a config flag or hands the call to the SeamlessLoginDelegate singleton. Only
 * isSeamlessLoginEnabled returns a value directly. Listing accounts, logging in, linking and
 * unlinking return nothing and report their outcome through the IAccountCallback passed in.
 * Nullable activity, info and callback arguments are forwarded without checks, so the delegate
 * decides how nulls are handled.
 */
package com.bytedance.ttgame.sdk.module.account

import android.app.Activity

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants

import gsdk.impl.account.toutiao.SeamlessLoginDelegate

class TTSeamlessLoginService : ITTSeamlessLoginService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun isSeamlessLoginEnabled(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService",
            "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService",
            "isSeamlessLoginEnabled", arrayOf(),
            "boolean"
        )
        // The answer comes from AccountConstants.AuthConfig and not from the delegate, so this
        // check never touches SeamlessLoginDelegate.
        return AccountConstants.AuthConfig.isSeamlessLoginEnabled
    }

    override fun getSeamlessLoginAccounts(
        activity: Activity?,
        callback: IAccountCallback<SeamlessLoginResult>?
    ) {
        // The reported parameter types name IAccountCallback without its type argument, and the
        // methods below do the same.
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService",
            "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService",
            "getSeamlessLoginAccounts", arrayOf("android.app.Activity",
            "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        // The activity and callback are passed on as given. The account list reaches the caller as
        // a SeamlessLoginResult through the callback, not as a return value.
        SeamlessLoginDelegate.instance.getSeamlessLoginAccounts(activity, callback)
    }

    override fun seamlessLogin(
        loginInfo: SeamlessLoginInfo?,
        callback: IAccountCallback<TTUserInfoResult>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService",
            "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService",
            "seamlessLogin", arrayOf("com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo",
            "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        // Unlike the other delegate calls, login takes no activity. The chosen account comes in
        // through loginInfo, and the logged-in user reaches the caller as a TTUserInfoResult.
        SeamlessLoginDelegate.instance.seamlessLogin(loginInfo, callback)
    }

    override fun linkSeamlessAccount(activity: Activity?, callback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService",
            "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService",
            "linkSeamlessAccount", arrayOf("android.app.Activity",
            "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        // Link and unlink both report through a callback typed on GSDKError, so their callers get
        // an error object and no account data.
        SeamlessLoginDelegate.instance.linkSeamlessAccount(activity, callback)
    }

    override fun unlinkSeamlessAccount(
        activity: Activity?,
        unlinkInfo: SeamlessUnlinkInfo?, callback: IAccountCallback<GSDKError>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService",
            "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService",
            "unlinkSeamlessAccount", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo",
            "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        // The activity, the SeamlessUnlinkInfo and the callback are passed in the same order as
        // this method receives them.
        SeamlessLoginDelegate.instance.unlinkSeamlessAccount(activity, unlinkInfo, callback)
    }
}
