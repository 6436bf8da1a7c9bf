/*
 * Exposes the internal account API by recording each call on a ModuleApiMonitor and then
 * forwarding it. User-info reads and writes go to the TTUserInfoManager singleton,
 * shared-preferences setup goes to SpManagerInitializer, and auth setup goes to the
 * AuthServiceManager singleton. The class keeps no state of its own besides the monitor, so user
 * info lives in whatever TTUserInfoManager.getInstance() returns.
 */
package com.bytedance.ttgame.sdk.module.account

import android.content.Context

import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi
import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

import gsdk.impl.account.toutiao.AuthServiceManager
import gsdk.impl.account.toutiao.SpManagerInitializer
import gsdk.impl.account.toutiao.TTUserInfoManager

class TTAccountInternalService : ITTAccountInternalApi {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun setTTUserInfo(ttUserInfo: TTUserInfo?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi",
            "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService",
            "setTTUserInfo", arrayOf("com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo"),
            "void"
        )
        // A null user info is passed through as is, because this method does no checking of its
        // own.
        TTUserInfoManager.getInstance().setTTUserInfo(ttUserInfo)
    }

    override fun getTTUserInfo(): TTUserInfo {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi",
            "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService",
            "getTTUserInfo", arrayOf(),
            "com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo"
        )
        return TTUserInfoManager.getInstance().getTTUserInfo()
    }

    override fun initSpManager(context: Context?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi",
            "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService",
            "initSpManager", arrayOf("android.content.Context"),
            "void"
        )
        // The context may be null and is forwarded unchecked, so SpManagerInitializer decides how
        // a null is handled.
        SpManagerInitializer.initSpManager(context)
    }

    override fun initAuthService(context: Context?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi",
            "com.bytedance.ttgame.sdk.module.account.TTAccountInternalService",
            "initAuthService", arrayOf("android.content.Context"),
            "void"
        )
        // As with initSpManager, the nullable context goes straight to the auth manager singleton.
        AuthServiceManager.getInstance().initAuthService(context)
    }
}
