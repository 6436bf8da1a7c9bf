package gsdk.impl.upgrade.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService

import org.json.JSONObject

import timber.log.Timber

/**
 * Reports each step of an upgrade (start, no update, check error, cancel, store and H5 jumps) to the
 * log and as the event "gsdk_upgrade_report" with its step.
 */
object UpgradeReporter {

    fun reportStartUpgrade() {
        report("start_upgrade", null, null)
    }

    fun reportNoUpdate() {
        report("no_update", null, null)
    }

    fun reportCheckError(errorCode: Int, errorMsg: String?) {
        report("check_error", errorCode, errorMsg)
    }

    fun reportCancelUpgrade() {
        report("cancel_upgrade", null, null)
    }

    fun reportJumpToStore(success: Boolean, errorMsg: String? = null) {
        report("jump_to_store", if (success) 1 else 0, errorMsg)
    }

    fun reportJumpToH5(success: Boolean, errorMsg: String? = null) {
        report("jump_to_h5", if (success) 1 else 0, errorMsg)
    }

    private fun report(step: String, code: Int?, msg: String?) {
        Timber.i("UpgradeReporter, step: $step, code: $code, msg: $msg")
        val params = JSONObject().put("step", step)
        code?.let { params.put("code", it) }
        msg?.let { params.put("msg", it) }
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog("gsdk_upgrade_report", params)
    }
}
