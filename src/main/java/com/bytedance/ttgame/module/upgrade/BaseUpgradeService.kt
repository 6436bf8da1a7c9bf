/*
 * Runs an app-update check through one of two checkers, stores what an available update returned,
 * and hands it to the host callback and then to a custom UI or a built-in dialog. The older path
 * starts from tryForceUpgrade and the newer from tryForceUpgradeV2. Each reads channel and app id
 * from the main service's SDK config. An available update saves its data and sets a flag that the
 * later start and cancel methods rely on, so those expect a successful check first. Subclasses
 * supply the actual jump and may fill the locale and no-upgrade hooks.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.Context

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse
import com.bytedance.ttgame.rocketapi.IRocketApi

import gsdk.impl.upgrade.DEFAULT.UpgradeCheckEvent
import gsdk.impl.upgrade.DEFAULT.UpgradeDialogButton
import gsdk.impl.upgrade.DEFAULT.AppInfoUtils
import gsdk.impl.upgrade.DEFAULT.ForceUpdateChecker
import gsdk.impl.upgrade.DEFAULT.ForceUpdateListener
import gsdk.impl.upgrade.DEFAULT.UpgradeDialogHelper
import gsdk.impl.upgrade.DEFAULT.UpgradeListener
import gsdk.impl.upgrade.DEFAULT.UpgradeManager
import gsdk.impl.upgrade.DEFAULT.UpgradeReporter
import gsdk.impl.upgrade.DEFAULT.UpgradeResponseV2
import gsdk.impl.upgrade.DEFAULT.UpgradeTracker
import gsdk.impl.upgrade.DEFAULT.UpgradeV2Checker

import timber.log.Timber

abstract class BaseUpgradeService : IUpgradeService {

    /**
     * Set from the SDK config's channel op when the older check starts; startForceUpgrade copies
     * it into checkResponse.channelId before the jump.
     */
    internal var channel: String? = null
    /**
     * Gets onUpgradeSuccess for an available update and onUpgradeFailed for both no-update and
     * error outcomes; after onRelease those results go nowhere.
     */
    protected var mCallBack: IUpgradeCallBack? = null
    /**
     * When set, it replaces the built-in dialog after a check and is handed to the subclass jump
     * by the start methods.
     */
    protected var mICustomDialogUI: ICustomDialogUI? = null
    /**
     * Set once the matching checker reports an update and never cleared here; cancelUpgrade picks
     * its cancel path from these flags, and runs both if both checks succeeded on this instance.
     */
    protected var useUpgradeV1 = false
    protected var useUpgradeV2 = false
    /**
     * Assigned only in the older checker's onUpgradeAvailable; as a lateinit, reading it before
     * that throws UninitializedPropertyAccessException.
     */
    protected lateinit var checkResponse: UpgradeCheckResponse.Data
    /**
     * Null until a newer check finds an update; startForceUpgradeV2 reuses it when present instead
     * of checking again.
     */
    protected var checkResponseV2: UpgradeResponseV2.Data? = null

    override fun setUpgradeCallBack(mCallBack: IUpgradeCallBack?) {
        Timber.i("UpgradeService, setUpgradeCallBack, callback = $mCallBack")
        this.mCallBack = mCallBack
    }

    override fun setCustomDialog(mICustomDialogUI: ICustomDialogUI?) {
        this.mICustomDialogUI = mICustomDialogUI
    }

    override fun isHykbUpdateInstalled(activity: Activity?): Boolean {
        return false
    }

    override fun tryForceUpgrade(ctx: Activity) {
        Timber.i("UpgradeService, start tryForceUpgrade")
        startGsdkUpgrade(ctx)
    }

    override fun tryForceUpgradeV2(ctx: Activity) {
        Timber.i("UpgradeService, start tryForceUpgradeV2")
        startGsdkUpgradeV2(ctx)
    }

    private fun startGsdkUpgradeV2(ctx: Activity) {
        // Runs the subclass locale hook before any dialog can be built from this check.
        changeLanguage(ctx)

        // The !! makes a missing main service throw NullPointerException here rather than skip the
        // check.
        val mainService =
            ModuleManager.getService(IMainInternalService::class.java)!!
        val sdkConfig = mainService.getSdkConfig()

        UpgradeV2Checker().apply {
            setUpgradeListener(object : UpgradeListener {
                override fun onUpgradeAvailable(data: UpgradeResponseV2.Data) {
                    // Stored before the callback and dialog so the confirm handler and later
                    // startForceUpgradeV2 or cancel calls can read it.
                    checkResponseV2 = data

                    useUpgradeV2 = true
                    Timber.i("UpgradeService, tryForceUpgradeV2 success")

                    // Unlike the older path, the channel comes from the SDK config, the
                    // force-update type argument is fixed at 1 and the last flag at false;
                    // forceUpdate of 1 maps to true, any other value to false.
                    val callbackData = UpgradeCheckResult(
                        sdkConfig.getChannelOp(),
                        data.url,
                        data.backupUrl,
                        data.urlType,
                        data.text,
                        data.forceUpdate == 1,
                        1,
                        data.versionInfo.version,
                        data.minVersion,
                        data.maxVersion,
                        false
                    )
                    // The callback hears of the update before any dialog appears; a custom UI,
                    // when set, fully replaces the built-in dialog.
                    mCallBack?.onUpgradeSuccess(callbackData)

                    if (mICustomDialogUI != null) {
                        mICustomDialogUI?.customDialog(callbackData)
                    } else {
                        showDefaultDialogV2(ctx, data)
                    }
                }

                override fun onNoUpgrade() {
                    // Both no-update and error run the notForceUpgrade hook with the application
                    // context before reporting failure.
                    notForceUpgrade(ctx.application)
                    Timber.i("UpgradeService, tryForceUpgradeV2 not need upgrade")
                    mCallBack?.onUpgradeFailed(
                        GSDKError(
                            -380002, "not need upgrade"
                        )
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String?, privacySignStatus: Int) {
                    notForceUpgrade(ctx.application)
                    val netState =
                        ModuleManager.getService(IRocketApi::class.java)!!.getCurrentNetState(ctx)
                    // When the network state is -1 or 0 the checker's code is replaced by -2 in
                    // the reported error and the log; otherwise errorCode passes through. For
                    // example, errorCode 7 with state 0 reports -2, while state 1 reports 7.
                    if (netState == -1 || netState == 0) {
                        mCallBack?.onUpgradeFailed(
                            GSDKError(
                                -380003,
                                "upgrade request error",
                                -2,
                                errorMsg
                            )
                        )
                        Timber.e("UpgradeService, tryForceUpgradeV2 error, errorCode: -2, errorMsg: $errorMsg")
                    } else {
                        mCallBack?.onUpgradeFailed(
                            GSDKError(
                                -380003,
                                "upgrade request error",
                                errorCode,
                                errorMsg
                            )
                        )
                        Timber.e("UpgradeService, tryForceUpgradeV2 error, errorCode: $errorCode, errorMsg: $errorMsg")
                    }
                }
            })

            val versionCode: Int = AppInfoUtils.getVersionCode(ctx)
            val abiVersionCode: Int = AppInfoUtils.getVersionCode(ctx)
            val versionName: String = AppInfoUtils.getVersionName(ctx)
            val abiVersionName: String = AppInfoUtils.getVersionName(ctx)
            // The listener is registered above, before this call starts the check.
            checkUpgrade(
                ctx,
                sdkConfig.getChannelOp(),
                sdkConfig.appId,
                versionCode,
                abiVersionCode,
                versionName,
                abiVersionName,
                "",
                ""
            )
        }
    }

    private fun startGsdkUpgrade(ctx: Activity) {
        changeLanguage(ctx)

        val mainService =
            ModuleManager.getService(IMainInternalService::class.java)!!
        val sdkConfig = mainService.getSdkConfig()

        // Saved for startForceUpgrade, which writes it back into the stored response's channelId.
        channel = sdkConfig.getChannelOp()
        val versionName = AppInfoUtils.getVersionName(ctx)

        ForceUpdateChecker().apply {
            setForceUpdateListener(object : ForceUpdateListener {
                override fun onUpgradeAvailable(data: UpgradeCheckResponse.Data) {
                    // Saved before the flag and dialog so the confirm handler, startForceUpgrade
                    // and cancelUpgradeV1 can read it.
                    checkResponse = data

                    useUpgradeV1 = true
                    // Every field comes from the response; forceUpdate and antiHijacking each
                    // become true only when equal to 1.
                    val callbackData = UpgradeCheckResult(
                        data.channelId,
                        data.url,
                        data.bakUrl,
                        data.urlType,
                        data.text,
                        data.forceUpdate == 1,
                        data.forceUpdateType,
                        data.version,
                        data.minVersion,
                        data.maxVersion,
                        data.antiHijacking == 1
                    )

                    Timber.i("UpgradeService, tryForceUpgrade success")
                    mCallBack?.onUpgradeSuccess(callbackData)

                    if (mICustomDialogUI != null) {
                        mICustomDialogUI?.customDialog(callbackData)
                    } else {
                        showDefaultDialog(ctx, data)
                    }
                }

                override fun onNoUpgrade() {
                    notForceUpgrade(ctx.application)
                    Timber.i("UpgradeService, tryForceUpgrade not need upgrade")
                    mCallBack?.onUpgradeFailed(
                        GSDKError(
                            -380002, "not need upgrade"
                        )
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String, privacySignStatus: Int) {
                    notForceUpgrade(ctx.application)
                    // Unlike the newer path, the error code is passed through without a
                    // network-state check.
                    Timber.e("UpgradeService, tryForceUpgrade error, errorCode: $errorCode, errorMsg: $errorMsg")

                    mCallBack?.onUpgradeFailed(
                        GSDKError(
                            -380003,
                            "upgrade request error",
                            errorCode,
                            errorMsg
                        )
                    )
                }
            })

            // Only the version name is sent on this path, with channel and app id.
            checkForceUpdate(sdkConfig.getChannelOp(), sdkConfig.appId, versionName)
        }
    }

    protected fun showDefaultDialogV2(ctx: Activity, result: UpgradeResponseV2.Data) {
        // A finishing activity gets neither a dialog nor a jump.
        if (ctx.isFinishing) {
            return
        }
        val alreadyShowDialog = result.alreadyShowDialog
        // When the response says a dialog was already shown, the jump starts at once without the
        // built-in dialog.
        if (alreadyShowDialog) {
            startUpgradeV2(ctx, result)
        } else {
            UpgradeDialogHelper.showUpgradeDialogV2(ctx, result) { button, extra ->
                when (button) {
                    UpgradeDialogButton.CONFIRM -> {
                        startUpgradeV2(ctx, result)
                        // Reads the stored field rather than result; when reached from
                        // onUpgradeAvailable both hold the same data. A non-cancel click is
                        // tracked only for updates that are not forced.
                        val checkResponseV2 = checkResponseV2
                        if (checkResponseV2 != null && checkResponseV2.forceUpdate != 1) {
                            UpgradeTracker.trackDialogClick(false)
                        }
                    }

                    UpgradeDialogButton.CANCEL -> {
                        cancelUpgrade()
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * Same button handling as the newer dialog but without the already-shown shortcut, and the
     * forced check reads result directly.
     */
    protected fun showDefaultDialog(ctx: Activity, result: UpgradeCheckResponse.Data) {
        if (ctx.isFinishing) {
            return
        }

        UpgradeDialogHelper.showUpgradeDialog(ctx, result) { button, extra ->
            when (button) {
                UpgradeDialogButton.CONFIRM -> {
                    startUpgrade(ctx, result)
                    if (result.forceUpdate != 1) {
                        UpgradeTracker.trackDialogClick(false)
                    }
                }

                UpgradeDialogButton.CANCEL -> {
                    cancelUpgrade()
                }

                else -> {}
            }
        }
    }

    override fun startForceUpgrade(ctx: Activity) {
        UpgradeReporter.reportStartUpgrade()
        // The stored response is changed in place before the subclass jump, so its channelId now
        // holds the saved channel. Precondition: a successful older check, since checkResponse is
        // lateinit.
        checkResponse.channelId = channel
        Timber.i("UpgradeService, startForceUpgrade")
        startUpgrade(ctx, checkResponse, mICustomDialogUI)

        // Updates that are not forced record a non-cancel click; forced ones record nothing.
        if (checkResponse.forceUpdate != 1) {
            UpgradeTracker.trackDialogClick(false)
        }
    }

    override fun startForceUpgradeV2(ctx: Activity) {
        UpgradeReporter.reportStartUpgrade()
        Timber.i("UpgradeService, startForceUpgradeV2")
        // Cached data starts the jump immediately; otherwise a fresh check runs and the jump
        // starts only from its onUpgradeAvailable.
        if (checkResponseV2 != null) {
            startUpgradeV2(ctx, checkResponseV2!!, mICustomDialogUI)
        } else {
            val versionCode: Int = AppInfoUtils.getVersionCode(ctx)
            val abiVersionCode: Int = AppInfoUtils.getVersionCode(ctx)
            val versionName: String = AppInfoUtils.getVersionName(ctx)
            val abiVersionName: String = AppInfoUtils.getVersionName(ctx)
            val mainService =
                ModuleManager.getService(IMainInternalService::class.java)!!
            val sdkConfig = mainService.getSdkConfig()
            // Uptime gives the elapsed time for the tracked event: a start at 10000 and a result
            // at 10350 record a duration of 350.
            val startTime = android.os.SystemClock.uptimeMillis()
            // One event gathers fields from whichever listener method fires and then goes to
            // trackCheckResult.
            val event = UpgradeCheckEvent()

            UpgradeTracker.trackCheckStart(versionName)
            // Unlike tryForceUpgradeV2, this check goes straight through UpgradeManager, shows no
            // dialog, calls no host callback and runs no notForceUpgrade hook; outcomes are only
            // reported and tracked.
            UpgradeManager.getInstance()
                .checkAppUpdate(
                    sdkConfig.getChannelOp(),
                    sdkConfig.appId,
                    versionCode,
                    abiVersionCode,
                    versionName,
                    abiVersionName,
                    "",
                    "",
                    object : UpgradeListener {
                        override fun onUpgradeAvailable(data: UpgradeResponseV2.Data) {
                            checkResponseV2 = data
                            startUpgradeV2(ctx, checkResponseV2!!, mICustomDialogUI)

                            // 升级数据返回
                            event.setUrl(data.url)
                            event.setSuccess(1)
                            event.setHasUpdate(1)
                            event.setDuration((android.os.SystemClock.uptimeMillis() - startTime).toInt())
                            event.setMaxVersion(data.maxVersion)
                            event.setMinVersion(data.minVersion)
                            event.setUpgradeType(data.upgradeType)
                            event.setForceUpdate(data.forceUpdate)
                            UpgradeTracker.trackCheckResult(event)
                        }

                        override fun onNoUpgrade() {
                            // 无更新
                            UpgradeReporter.reportNoUpdate()
                            event.setSuccess(1)
                            event.setDuration((android.os.SystemClock.uptimeMillis() - startTime).toInt())
                            event.setHasUpdate(0)
                            UpgradeTracker.trackCheckResult(event)
                        }

                        override fun onError(
                            errorCode: Int,
                            errorMsg: String,
                            privacySignStatus: Int
                        ) {
                            // 升级异常
                            UpgradeReporter.reportCheckError(errorCode, errorMsg)
                            event.setSuccess(0)
                            event.setDuration((android.os.SystemClock.uptimeMillis() - startTime).toInt())
                            event.setErrorCode(errorCode)
                            event.setErrorMsg(errorMsg)
                            event.setPrivacySignStatus(privacySignStatus)
                            event.setHasUpdate(0)
                            UpgradeTracker.trackCheckResult(event)
                        }
                    })
        }

        // Runs after either branch and reads whatever is stored at this moment; if the fresh check
        // has not yet stored data, it is null and no click is tracked.
        val checkResponseV2 = checkResponseV2
        if (checkResponseV2 != null && checkResponseV2.forceUpdate != 1) {
            UpgradeTracker.trackDialogClick(false)
        }
    }

    override fun cancelUpgrade() {
        // With neither flag set, cancelling does nothing.
        if (useUpgradeV1) {
            cancelUpgradeV1()
        }
        if (useUpgradeV2) {
            cancelUpgradeV2()
        }
    }

    private fun cancelUpgradeV1() {
        Timber.i("UpgradeService, cancelUpgrade")
        UpgradeReporter.reportCancelUpgrade()

        // Only reached once useUpgradeV1 is set, which happens after checkResponse is assigned, so
        // this lateinit read finds a value.
        if (checkResponse.forceUpdate != 1) {
            UpgradeTracker.trackDialogClick(true)
        }
    }

    private fun cancelUpgradeV2() {
        Timber.i("UpgradeService, cancelUpgradeV2")
        UpgradeReporter.reportCancelUpgrade()
        val checkResponseV2 = checkResponseV2
        if (checkResponseV2 != null && checkResponseV2.forceUpdate != 1) {
            UpgradeTracker.trackDialogClick(true)
        }
    }

    /**
     * Empty hook run on the no-update and error outcomes of both try methods, with the application
     * context.
     */
    open fun notForceUpgrade(context: Context) {
    }

    /**
     * Empty hook run first in both try methods.
     */
    open fun changeLanguage(ctx: Activity) {
    }

    /**
     * Called from the dialog confirm with no UI argument and from startForceUpgrade with the
     * custom UI, which may be null.
     */
    abstract fun startUpgrade(
        ctx: Activity,
        data: UpgradeCheckResponse.Data,
        ui: ICustomDialogUI? = null
    )

    /**
     * Called from the built-in dialog (confirm or already-shown) and from startForceUpgradeV2 with
     * cached or freshly fetched data.
     */
    abstract fun startUpgradeV2(
        ctx: Activity,
        data: UpgradeResponseV2.Data,
        ui: ICustomDialogUI? = null
    )

    /**
     * Only the callback is cleared; stored responses, flags and the custom dialog stay as they
     * are.
     */
    fun onRelease() {
        mCallBack = null
    }
}
