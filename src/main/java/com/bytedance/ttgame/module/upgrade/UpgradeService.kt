/*
 * Supplies the upgrade jump for the shared check flow by opening an app store page, with a web
 * fallback for the newer response. Each jump attempt is reported and tracked along with whether it
 * opened.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

import gsdk.impl.upgrade.DEFAULT.UpgradeReporter
import gsdk.impl.upgrade.DEFAULT.UpgradeResponseV2
import gsdk.impl.upgrade.DEFAULT.UpgradeStoreUtils
import gsdk.impl.upgrade.DEFAULT.UpgradeTracker

class UpgradeService : BaseUpgradeService() {

    companion object {
        private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
        private const val GOOGLE_APP_DETAIL_PREFIX = "https://play.google.com/store/apps/details?id="
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * A missing main service skips the locale change instead of throwing.
     */
    override fun changeLanguage(ctx: Activity) {
        ModuleManager.getService(IMainInternalService::class.java)?.changeContextLocale(ctx)
    }

    /**
     * Ignores the response data and UI; the target is always the Play details page for this app,
     * so package a.b gives the prefix followed by a.b.
     */
    override fun startUpgrade(
        ctx: Activity,
        data: UpgradeCheckResponse.Data,
        ui: ICustomDialogUI?
    ) {
        jumpToStore(ctx, GOOGLE_APP_DETAIL_PREFIX + ctx.packageName)
    }

    override fun startUpgradeV2(
        ctx: Activity,
        data: UpgradeResponseV2.Data,
        ui: ICustomDialogUI?
    ) {
        // The backup URL is tried only when the store jump returns false or throws and backupUrl
        // is not empty; a true result ends here.
        if (!jumpToStore(ctx, data.url) && !TextUtils.isEmpty(data.backupUrl)) {
            jumpToH5(ctx, data.backupUrl)
        }
    }

    /**
     * Returns false on an exception so startUpgradeV2 can fall back.
     */
    private fun jumpToStore(activity: Activity, url: String): Boolean {
        return try {
            UpgradeTracker.trackJumpToStore()
            // The jump is reported with what openStoreUrl returned; a thrown exception reports false
            // with the error text.
            val opened = UpgradeStoreUtils.openStoreUrl(activity, url)
            UpgradeReporter.reportJumpToStore(opened)
            opened
        } catch (e: Exception) {
            UpgradeReporter.reportJumpToStore(false, e.toString())
            false
        }
    }

    private fun jumpToH5(activity: Activity, url: String) {
        // 跳转Store失败
        UpgradeTracker.trackStoreJumpResult(false)
        try {
            // 跳转备用链接
            UpgradeTracker.trackJumpToH5()
            // An exception from parsing or starting the view intent is reported as false with its
            // text instead of propagating.
            val uri = Uri.parse(url)
            val jumpResult =
                UpgradeStoreUtils.startActivitySafely(activity, Intent(Intent.ACTION_VIEW, uri))
            UpgradeReporter.reportJumpToH5(jumpResult)
        } catch (e: Exception) {
            // 备用链接跳转失败
            UpgradeReporter.reportJumpToH5(false, e.toString())
        }
    }
}
