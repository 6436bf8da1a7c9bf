/*
 * Runs the age check with UI. It shows a loading dialog, passes at once when a stored pass exists,
 * and otherwise asks AgeGateStatusHelper for a judgement whose window type picks the dialog to
 * show. Each dialog is first tried through AgeGateDialogLauncher; when the launcher reports
 * onFailed or onDegrade, a native dialog is shown instead. The native dialogs check the user's
 * answer against limitAge, store the outcome through updateAgeGateStatus and report it to the
 * IAgeGateCallback. Retry paths loop back: the network dialog reruns checkAgeGateStatus, and the
 * not-satisfy dialog reopens the same input dialog. The loading dialog is one shared instance with
 * a weak activity reference, changed only inside tasks posted to the main looper.
 */
package gsdk.impl.compliance.agegate

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback
import com.bytedance.ttgame.module.compliance.impl.agegate.R
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener
import com.bytedance.ttgame.module.rn.api.model.UnityMessage
import com.bytedance.ttgame.sdk.module.ui.LoadingDialog
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.jvm.JvmStatic

object AgeGateWithUiManager {

    private const val TAG = "AgeGateWithUIManager"

    /**
     * The single loading dialog shared by every call on this object; dismissLoadingDialog resets
     * it to null, so the next show builds a new one.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Activity the current loading dialog was built for, held weakly so a closed activity is not
     * kept alive; showLoadingDialog compares it by identity to detect that the caller's activity
     * changed.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * All loading-dialog show and dismiss work is posted here, so it runs on the main thread in
     * posting order; a show posted before a dismiss always runs first.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Exposed as a static method so Java callers can reach it without the object instance.
     */
    @JvmStatic
    fun showAgeGateWithUi(activity: Activity?, callback: IAgeGateCallback?) {
        // The loading indicator is requested only for a live activity; showLoadingDialogDelayed
        // also rejects destroyed ones.
        if (activity != null && !activity.isFinishing) {
            showLoadingDialogDelayed(activity)
        }
        AgeGateLogger.info(TAG, "ageGateWithUI -> activity:$activity, callback:$callback")
        // A stored pass skips the judgement request entirely and reports success without showing
        // any dialog.
        if (AgeGateStatusHelper.getAgeGateStatus(true, AgeGateStatusHelper.getStatusKey().toString())) {
            AgeGateLogger.info(TAG, "ageGateWithUI -> current age gate status is true, so do nothing")
            if (activity != null && !activity.isFinishing) {
                // This dismiss is posted after the show posted above, so it removes the indicator
                // rather than racing ahead of it.
                dismissLoadingDialogDelayed(activity)
            }
            callback?.onResult(true)
            return
        }
        // No stored pass, so the status has to be judged; the loading dialog stays up until the
        // judgement returns.
        checkAgeGateStatus(activity, callback)
    }

    /**
     * 判定普通防沉迷状态
     */
    fun checkAgeGateStatus(activity: Activity?, callback: IAgeGateCallback?) {
        // Exactly one of onSuccess or onFail is expected per judgement; both first dismiss the
        // loading dialog.
        AgeGateStatusHelper.judgeAgeGateStatus(true, object : AgeGateJudgeCallback {
            override fun onSuccess(
                currentTimestamp: Long,
                windowType: Int,
                limitAge: Int,
                isInCoolingPeriod: Boolean
            ) {
                AgeGateLogger.info(
                    TAG,
                    "ageGateWithUI -> onSuccess, currentTimestamp:$currentTimestamp, windowType:$windowType, limitAge:$limitAge, isInCoolingPeriod:$isInCoolingPeriod"
                )
                // The indicator is removed before any age-gate dialog opens or the callback fires,
                // in every branch of onSuccess.
                if (activity != null && !activity.isFinishing) {
                    dismissLoadingDialogDelayed(activity)
                }
                // The cooling period takes precedence over windowType. The fallback shows the
                // not-satisfy dialog with canRetry left false and no retry target, and quitFlag
                // true marks the quit as coming from this path.
                if (isInCoolingPeriod) {
                    AgeGateLogger.info(TAG, "ageGateWithUI -> current is in cooling period")
                    AgeGateDialogLauncher.launch(
                        activity,
                        AgeGateWindowType.NotSatisfy,
                        callback,
                        object : IDynamicListener {
                            // onFailed and onDegrade both fall back to the same native dialog; the
                            // other listener events are ignored.
                            override fun onFailed(errorMsg: String?) {
                                showNotSatisfyAgeGateDialog(
                                    activity,
                                    limitAge,
                                    windowType.toString(),
                                    callback,
                                    quitFlag = true
                                )
                            }

                            override fun onDegrade(params: HashMap<String, Any>?) {
                                showNotSatisfyAgeGateDialog(
                                    activity,
                                    limitAge,
                                    windowType.toString(),
                                    callback,
                                    quitFlag = true
                                )
                            }

                            override fun onPageCreated() {
                            }

                            override fun onMessage(message: UnityMessage?) {

                            }

                            override fun onError(error: GSDKError?) {

                            }

                            override fun onWindowCreated(type: String?) {
                            }

                        },
                        limitAge
                    )
                    return
                }
                // Mapping of windowType: -1 and any unknown value pass at once, 1 opens date
                // select, 2 opens age confirm, 3 opens year select, and 4 to 6 pass without a
                // dialog. Only the dialog types store a status.
                when (windowType) {
                    // 未配置弹窗类型，直接通过
                    -1 -> {
                        AgeGateLogger.info(TAG, "ageGateWithUI -> window type is not configured")
                        callback?.onResult(true)
                    }

                    // The date, age-confirm and year branches also hand isTryAgainEnable to the
                    // launcher so the launched page gets the same retry setting as the native
                    // fallback.
                    1 -> {
                        AgeGateTracker.sendAgeGateEnterInfoPopShow(true, "1")
                        AgeGateDialogLauncher.launch(
                            activity,
                            AgeGateWindowType.DateSelect,
                            callback,
                            object : IDynamicListener {
                                override fun onFailed(errorMsg: String?) {
                                    showDateSelectDialog(activity, currentTimestamp, limitAge, callback)
                                }

                                override fun onDegrade(params: HashMap<String, Any>?) {
                                    showDateSelectDialog(activity, currentTimestamp, limitAge, callback)
                                }

                                override fun onPageCreated() {
                                }

                                override fun onMessage(message: UnityMessage?) {
                                }

                                override fun onError(error: GSDKError?) {
                                }

                                override fun onWindowCreated(type: String?) {
                                }
                            },
                            limitAge,
                            AgeGateStatusHelper.isTryAgainEnable()
                        )
                    }

                    2 -> {
                        AgeGateTracker.sendAgeGateEnterInfoPopShow(true, "2")
                        AgeGateDialogLauncher.launch(
                            activity,
                            AgeGateWindowType.AgeConfirm,
                            callback,
                            object : IDynamicListener {
                                override fun onFailed(errorMsg: String?) {
                                    showAgeConfirmDialog(activity, currentTimestamp, limitAge, callback)
                                }

                                override fun onDegrade(params: HashMap<String, Any>?) {
                                    showAgeConfirmDialog(activity, currentTimestamp, limitAge, callback)
                                }

                                override fun onPageCreated() {
                                }

                                override fun onMessage(message: UnityMessage?) {
                                }

                                override fun onError(error: GSDKError?) {
                                }

                                override fun onWindowCreated(type: String?) {
                                }
                            },
                            limitAge,
                            AgeGateStatusHelper.isTryAgainEnable()
                        )
                    }

                    3 -> {
                        AgeGateTracker.sendAgeGateEnterInfoPopShow(true, "3")
                        AgeGateDialogLauncher.launch(
                            activity,
                            AgeGateWindowType.YearSelect,
                            callback,
                            object : IDynamicListener {
                                override fun onFailed(errorMsg: String?) {
                                    showYearSelectDialog(activity, currentTimestamp, limitAge, callback)
                                }

                                override fun onDegrade(params: HashMap<String, Any>?) {
                                    showYearSelectDialog(activity, currentTimestamp, limitAge, callback)
                                }

                                override fun onPageCreated() {
                                }

                                override fun onMessage(message: UnityMessage?) {
                                }

                                override fun onError(error: GSDKError?) {
                                }

                                override fun onWindowCreated(type: String?) {
                                }
                            },
                            limitAge,
                            AgeGateStatusHelper.isTryAgainEnable()
                        )
                    }

                    // Types 4, 5 and 6 report a pop show, then pass straight through
                    // processCheckBoxType without showing a dialog or storing a status.
                    4 -> {
                        AgeGateTracker.sendAgeGateEnterInfoPopShow(true, "4")
                        processCheckBoxType(callback)
                    }

                    5 -> {
                        AgeGateTracker.sendAgeGateEnterInfoPopShow(true, "5")
                        processCheckBoxType(callback)
                    }

                    6 -> {
                        AgeGateTracker.sendAgeGateEnterInfoPopShow(true, "6")
                        processCheckBoxType(callback)
                    }

                    else -> {
                        AgeGateLogger.info(
                            TAG,
                            "ageGateWithUI -> window type is not match any type dialog, windowType:$windowType"
                        )
                        callback?.onResult(true)
                    }
                }
            }

            // A failed judgement opens the network dialog. The native fallback's retry reruns
            // checkAgeGateStatus, which does not show the loading dialog again.
            override fun onFail(e: GSDKError?) {
                if (activity != null && !activity.isFinishing) {
                    dismissLoadingDialogDelayed(activity)
                }
                AgeGateLogger.info(
                    TAG,
                    "ageGateWithUI -> onFail, code:${e?.code}, message:${e?.message}, extraErrorCode:${e?.extraErrorCode}, extraErrorMessage:${e?.extraErrorMessage}"
                )
                AgeGateDialogLauncher.launch(
                    activity,
                    AgeGateWindowType.Network,
                    callback,
                    object : IDynamicListener {
                        override fun onFailed(errorMsg: String?) {
                            showNetworkErrorDialog(activity, callback)
                        }

                        override fun onDegrade(params: HashMap<String, Any>?) {
                            showNetworkErrorDialog(activity, callback)
                        }

                        override fun onPageCreated() {
                        }

                        override fun onMessage(message: UnityMessage?) {
                        }

                        override fun onError(error: GSDKError?) {
                        }

                        override fun onWindowCreated(type: String?) {
                        }
                    }
                )
            }

        })
    }

    /**
     * 勾选框类型的弹窗，直接回调成功
     */
    private fun processCheckBoxType(callback: IAgeGateCallback?) {
        // Reports success without calling updateAgeGateStatus, so the next entry judges again.
        AgeGateLogger.info(TAG, "processCheckBoxType")
        callback?.onResult(true)
    }

    /**
     * 延迟显示加载指示器
     */
    private fun showLoadingDialogDelayed(activity: Activity?) {
        // The validity check is repeated inside showLoadingDialog because the activity can finish
        // between posting and running.
        if (isActivityInvalid(activity)) {
            return
        }
        mainHandler.post {
            showLoadingDialog(activity)
        }
    }

    /**
     * 显示加载指示器
     */
    private fun showLoadingDialog(activity: Activity?) {
        // If the activity became unusable before the posted task ran, any existing dialog is
        // cleared rather than left on a dead window.
        if (isActivityInvalid(activity)) {
            dismissLoadingDialog()
            return
        }

        val currentActivity = activityRef?.get()
        // An existing dialog is dropped when it belongs to another activity, or when its activity
        // is gone; a cleared weak reference yields null, which counts as invalid. The dialog is
        // never reused across activities.
        if (loadingDialog != null && (currentActivity !== activity || isActivityInvalid(
                currentActivity
            ))
        ) {
            dismissLoadingDialog()
        }

        // Dialog and activity reference are always set together, so activityRef always describes
        // the live dialog.
        if (loadingDialog == null) {
            loadingDialog =
                LoadingDialog(activity, R.style.loading_material_dialog_style)
            activityRef = WeakReference(activity)
        }

        // Skipping onShow while already showing prevents double shows. A failing onShow discards
        // the dialog so the next call starts fresh.
        if (loadingDialog?.isShowing != true) {
            try {
                loadingDialog?.onShow()
            } catch (e: Exception) {
                AgeGateLogger.error(TAG, "showLoadingDialog error:${e.message}")
                dismissLoadingDialog()
            }
        }
    }

    /**
     * 延迟关闭加载指示器
     */
    private fun dismissLoadingDialogDelayed(activity: Activity?) {
        // Posting keeps the dismissal behind any show still waiting in the queue.
        mainHandler.post {
            dismissLoadingDialogTask()
        }
    }

    /**
     * 关闭加载指示器
     */
    private fun dismissLoadingDialogTask() {
        dismissLoadingDialog()
    }

    /**
     * The finally block resets the shared state even when onDismiss throws, so a broken dialog is
     * never reused.
     */
    private fun dismissLoadingDialog() {
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.onDismiss()
            }
        } catch (e: Exception) {
            AgeGateLogger.error(TAG, "dismissLoadingDialog error:${e.message}")
        } finally {
            activityRef?.clear()
            loadingDialog = null
            activityRef = null
        }
    }

    /**
     * Null, finishing and destroyed activities all count as invalid; null covers a cleared weak
     * reference.
     */
    private fun isActivityInvalid(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * 展示年份选择判断弹窗
     */
    private fun showYearSelectDialog(
        activity: Activity?,
        currentTimestamp: Long,
        limitAge: Int,
        callback: IAgeGateCallback?
    ) {
        AgeGateLogger.info(TAG, "showYearSelectDialog")
        if (activity == null) {
            return
        }
        // The lambda runs when the user confirms; every branch ends by dismissing the dialog.
        YearSelectDialog.create(activity) { selectedDialog ->
            val selectedYear = (selectedDialog as YearSelectDialog).getSelectedYear()
            AgeGateTracker.sendAgeGateEnterInfoConfirm(true, "3")
            // A year of 0 or less counts as no choice: nothing is stored and the callback is not
            // called, so the caller gets no result from this confirm.
            if (selectedYear > 0) {
                // 有选择的年份，直接判断当年是否已经达到年龄限制
                val calendar = Calendar.getInstance()
                // currentTimestamp is in seconds, and Calendar needs milliseconds.
                calendar.setTimeInMillis(currentTimestamp * 1000)
                val currentYear = calendar.get(Calendar.YEAR)
                // Only years are compared. With currentYear Y and limitAge 18, any year up to Y−18
                // passes, including a user whose birthday in year Y−18 has not yet come this year.
                if (selectedYear <= currentYear - limitAge) {
                    // 达到限制，认为通过了
                    AgeGateLogger.info(
                        TAG,
                        "showYearSelectDialog -> selectedYear:$selectedYear, currentYear:$currentYear, result:true"
                    )
                    AgeGateStatusHelper.updateAgeGateStatus(true, true, "3")
                    callback?.onResult(true)
                } else {
                    AgeGateLogger.info(
                        TAG,
                        "showYearSelectDialog -> selectedYear:$selectedYear, currentYear:$currentYear, result:false"
                    )
                    // 没达到年龄限制，验证未通过
                    val isTryAgainEnable = AgeGateStatusHelper.isTryAgainEnable()
                    // Passing this method as the retry target makes a retry reopen year selection
                    // with a fresh timestamp.
                    showNotSatisfyAgeGateDialog(
                        activity,
                        limitAge,
                        "3",
                        callback,
                        isTryAgainEnable,
                        ::showYearSelectDialog,
                        false
                    )
                    // A failure is stored only when retry is off; with retry on nothing is stored,
                    // so quitting leaves the user to be asked again later.
                    if (!isTryAgainEnable) {
                        AgeGateStatusHelper.updateAgeGateStatus(false, true, "3")
                    }
                }
            } else {
                // 没选择年份，只记录日志
                AgeGateLogger.info(
                    TAG,
                    "showYearSelectDialog -> have not select year, selectedYear:$selectedYear"
                )
            }
            // Dismissed after the decision in all three branches, including the no-selection case.
            selectedDialog.dismiss()
        }.show()
    }

    /**
     * 展示网络异常弹窗
     */
    private fun showNetworkErrorDialog(activity: Activity?, callback: IAgeGateCallback?) {
        AgeGateLogger.info(TAG, "showNetworkErrorDialog")
        if (activity == null) {
            return
        }
        // Retry dismisses this dialog first, then reruns the whole judgement, which can open a new
        // network dialog if it fails again.
        NetworkErrorDialog.create(activity) { networkErrorDialog ->
            AgeGateLogger.info(TAG, "showNetworkErrorDialog -> click retry")
            networkErrorDialog.dismiss()
            checkAgeGateStatus(activity, callback)
        }.show()
    }

    /**
     * 展示是否满足年龄要求判断弹窗
     */
    private fun showAgeConfirmDialog(
        activity: Activity?,
        currentTimestamp: Long,
        limitAge: Int,
        callback: IAgeGateCallback?
    ) {
        AgeGateLogger.info(TAG, "showAgeConfirmDialog, activity:$activity")
        if (activity == null) {
            return
        }
        // The user answers yes or no to meeting limitAge; the dialog is dismissed before the
        // answer is acted on. Unlike the date and year dialogs, no timestamp is involved.
        AgeConfirmDialog.create(activity, limitAge) { ageConfirmDialog, isOverAgeLimit ->
            AgeGateLogger.info(TAG, "showAgeConfirmDialog -> isOverAgeLimit:$isOverAgeLimit")
            ageConfirmDialog.dismiss()
            AgeGateTracker.sendAgeGateEnterInfoConfirm(true, "2")
            if (isOverAgeLimit) {
                // 已满足年龄要求，验证通过，更新防沉迷状态
                AgeGateStatusHelper.updateAgeGateStatus(isOverAgeLimit, true, "2")
                callback?.onResult(true)
            } else {
                // 未满足年龄要求，验证未通过
                val isTryAgainEnable = AgeGateStatusHelper.isTryAgainEnable()
                showNotSatisfyAgeGateDialog(
                    activity,
                    limitAge,
                    "2",
                    callback,
                    isTryAgainEnable,
                    ::showAgeConfirmDialog,
                    false
                )
                // As in the other dialogs, a failure is stored only when retry is off.
                if (!isTryAgainEnable) {
                    // 不能重试时，更新防沉迷状态
                    AgeGateStatusHelper.updateAgeGateStatus(isOverAgeLimit, true, "2")
                }
            }
        }.show()
    }

    /**
     * 展示日期选择判断弹窗
     */
    private fun showDateSelectDialog(
        activity: Activity?,
        currentTimestamp: Long,
        limitAge: Int,
        callback: IAgeGateCallback?
    ) {
        AgeGateLogger.info(TAG, "showDateSelectDialog, activity:$activity")
        if (activity == null) {
            return
        }
        DateSelectDialog.create(activity) { dateSelectDialog ->
            val selectedTimestamp = ((dateSelectDialog as DateSelectDialog).getSelectedTimestamp() / 1000)
            // calcLimitTimestamp works in milliseconds, so currentTimestamp in seconds is scaled
            // up before the call and the result scaled back down.
            val limitedTimestamp = (calcLimitTimestamp(currentTimestamp * 1000, limitAge) / 1000)
            AgeGateTracker.sendAgeGateEnterInfoConfirm(true, "1")
            // A birth date on or before the cutoff passes. With limitAge 18, the cutoff is the
            // same month, day and time of day 18 years before currentTimestamp, and a birth date
            // at exactly that second passes.
            if (selectedTimestamp <= limitedTimestamp) {
                // 已满足年龄要求，验证通过，更新防沉迷状态
                AgeGateLogger.info(
                    TAG,
                    "showDateSelectDialog -> selectedTimestamp:$selectedTimestamp, limitedTimestamp:$limitedTimestamp, result:true"
                )
                AgeGateStatusHelper.updateAgeGateStatus(true, true, "1")
                // 更新生日
                SensitiveFeatureAgeChecker.saveBirthday(selectedTimestamp)
                // 验证通过
                callback?.onResult(true)
            } else {
                // 未满足年龄要求，验证不通过
                AgeGateLogger.info(
                    TAG,
                    "showDateSelectDialog -> selectedTimestamp:$selectedTimestamp, limitedTimestamp:$limitedTimestamp, result:false"
                )
                val isTryAgainEnable = AgeGateStatusHelper.isTryAgainEnable()
                showNotSatisfyAgeGateDialog(
                    activity,
                    limitAge,
                    "1",
                    callback,
                    isTryAgainEnable,
                    ::showDateSelectDialog,
                    false
                )
                if (!isTryAgainEnable) {
                    AgeGateStatusHelper.updateAgeGateStatus(false, true, "1")
                }
            }
            dateSelectDialog.dismiss()
        }.show()
    }

    /**
     * 展示不达年龄要求的防沉迷弹窗
     */
    private fun showNotSatisfyAgeGateDialog(
        activity: Activity?,
        limitAge: Int,
        windowTypeText: String,
        callback: IAgeGateCallback?,
        canRetry: Boolean = false,
        retryDialog: ((Activity?, Long, Int, IAgeGateCallback?) -> Unit)? = null,
        quitFlag: Boolean = false
    ) {
        AgeGateLogger.info(TAG, "showNotSatisfyAgeGateDialog")
        if (activity == null) {
            return
        }
        // canRetry decides which buttons the dialog offers; the lambda receives whether the retry
        // button was the one pressed.
        NotSatisfyAgeGateDialog.create(activity, limitAge, canRetry) { notSatisfyAgeGateDialog, isRetryButton ->
            AgeGateLogger.info(
                TAG,
                "showNotSatisfyAgeGateDialog -> isRetryButton:$isRetryButton"
            )
            if (isRetryButton) {
                AgeGateTracker.sendAgeGateEnterInfoPopShow(true, windowTypeText)
                // Retry clears the cooling flag before reopening, so the next input attempt is not
                // blocked by it. The reopened dialog gets a fresh timestamp from
                // getCurrentTimestamp instead of the one from the first judgement.
                AgeGateStatusHelper.setInCoolingPeriod(false)
                // retryDialog is null on the cooling-period path, so a retry there only logs,
                // tracks and clears the cooling flag.
                retryDialog?.invoke(
                    activity,
                    AgeGateStatusHelper.getCurrentTimestamp(),
                    limitAge,
                    callback
                )
            } else {
                // Quitting reports failure to the caller. The quit event carries "1" when it came
                // from the cooling-period path and "0" otherwise.
                callback?.onResult(false)
                AgeGateTracker.sendAgeGateNotSatisfyDialogQuit(
                    true,
                    windowTypeText,
                    if (quitFlag) "1" else "0"
                )
            }
            notSatisfyAgeGateDialog.dismiss()
        }.show()
        // The show event is sent right after show(), tagged "try_again" or "exit" from canRetry.
        AgeGateTracker.sendAgeGateNotSatisfyDialogShow(
            true,
            windowTypeText,
            if (canRetry) "try_again" else "exit"
        )
    }

    /*********************Utils********************/

    /**
     * 计算适龄日期截至时间（例如18岁，则计算一个18年前的日期）
     */
    private fun calcLimitTimestamp(timestamp: Long, age: Int): Long {
        // The calendar starts at the given millisecond instant, so the hour, minute and second
        // fields survive the year change below.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        // Only year, month and day are reset; the time of day is kept. A default Calendar is
        // lenient, so a leap-day input such as Feb 29 moved into a non-leap year rolls over to Mar
        // 1.
        calendar.set(
            calendar.get(Calendar.YEAR) - age,
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        )
        return calendar.getTimeInMillis()
    }
}
