/*
 * Implements the app-log transfer interface by recording each call on a ModuleApiMonitor and then
 * handing it to AppLogTransferHelper. Each method first reports its module, interface, class,
 * method name, parameter types and return type, then forwards its arguments unchanged.
 */
package com.bytedance.ttgame.sdk.module.account

import com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

import gsdk.impl.account.toutiao.AppLogTransferHelper

class AppLogTransferService: IAppLogTransfer {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun sendSwitchLoginBegin() {
        // The monitor call comes before the forward, so the entry is recorded even if the helper
        // call throws.
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer",
            "com.bytedance.ttgame.sdk.module.account.AppLogTransferService",
            "sendSwitchLoginBegin", arrayOf(),
            "void"
        )
        AppLogTransferHelper.sendSwitchLoginBegin()
    }

    override fun sendSwitchLoginCheckResult(result: Boolean) {
        moduleApiMonitor.onApiEnter(
            "account:impl:toutiao", "com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer",
            "com.bytedance.ttgame.sdk.module.account.AppLogTransferService",
            "sendSwitchLoginCheckResult", arrayOf("boolean"),
            "void"
        )
        AppLogTransferHelper.sendSwitchLoginCheckResult(result)
    }

}
