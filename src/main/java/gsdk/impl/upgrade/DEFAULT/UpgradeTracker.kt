/*
 * Turns each upgrade step into a named event with a JSONObject of its fields and passes both to
 * IMainInternalService.sendLog. If that service is not found, the event is dropped without any
 * error. Boolean inputs are sent as 1 or 0.
 */
package gsdk.impl.upgrade.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService

import org.json.JSONObject

/**
 * Upgrade events of the check, the dialog and the jumps, sent through IMainInternalService.sendLog.
 */
object UpgradeTracker {

    /** isCancel is true for the cancel button, false for confirm. */
    fun trackDialogClick(isCancel: Boolean) {
        send("gsdk_upgrade_dialog_click", JSONObject().put("is_cancel", if (isCancel) 1 else 0))
    }

    fun trackCheckStart(versionName: String) {
        send("gsdk_upgrade_check_start", JSONObject().put("version_name", versionName))
    }

    /**
     * JSONObject.put with a null value removes the key, so unset string fields such as errorMsg or
     * url are left out of the event, while unset int fields are sent as 0.
     */
    fun trackCheckResult(event: UpgradeCheckEvent) {
        send(
            "gsdk_upgrade_check_result", JSONObject()
                .put("url", event.url)
                .put("success", event.success)
                .put("has_update", event.hasUpdate)
                .put("duration", event.duration)
                .put("max_version", event.maxVersion)
                .put("min_version", event.minVersion)
                .put("upgrade_type", event.upgradeType)
                .put("force_update", event.forceUpdate)
                .put("error_code", event.errorCode)
                .put("error_msg", event.errorMsg)
                .put("privacy_sign_status", event.privacySignStatus)
        )
    }

    fun trackJumpToStore() {
        send("gsdk_upgrade_jump_store", JSONObject())
    }

    fun trackStoreJumpResult(success: Boolean) {
        send("gsdk_upgrade_store_jump_result", JSONObject().put("result", if (success) 1 else 0))
    }

    fun trackJumpToH5() {
        send("gsdk_upgrade_jump_h5", JSONObject())
    }

    fun reportUpgradeTimeout(versionName: String) {
        send("gsdk_upgrade_timeout", JSONObject().put("version_name", versionName))
    }

    private fun send(event: String, params: JSONObject) {
        // The service is looked up on every send, so an event sent before the service is
        // registered is lost rather than queued.
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
