/*
 * Reports the sensitive-feature age check. The start event is passed on to AgeGateTracker. The
 * result event is built here as JSON and sent through IMainInternalService.sendLog. Any exception
 * during building or sending is caught and logged.
 */
package gsdk.impl.compliance.agegate

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/**
 * Events of the sensitive-feature age check. A failure to send is only logged.
 */
object AgeGateEventReporter {

    private const val TAG = "AgeGateEventReporter"

    fun sendAgeGateSensitiveFunctionStart(sceneKey: String) {
        // Only the scene key is forwarded.
        AgeGateTracker.sendAgeGateSensitiveFunctionStart(sceneKey)
    }

    /**
     * from_cache and is_allowed go out as 1/0; the error fields only when there is an error.
     */
    fun sendAgeGateSensitiveFunctionResult(sceneKey: String, fromCache: Boolean, allowed: Boolean, gsdkError: GSDKError?) {
        try {
            val params = JSONObject()
            params.put("scene", sceneKey)
            // Example: fromCache=true and allowed=false give from_cache 1 and is_allowed 0.
            params.put("from_cache", if (fromCache) 1 else 0)
            params.put("is_allowed", if (allowed) 1 else 0)
            // With a null error the event carries only scene, from_cache and is_allowed.
            if (gsdkError != null) {
                params.put("error_g_code", gsdkError.code)
                params.put("error_g_msg", gsdkError.message)
                params.put("error_code", gsdkError.extraErrorCode)
                params.put("error_msg", gsdkError.extraErrorMessage)
                params.put("error_extra", gsdkError.additionalInfo)
            }
            // If the main service is not registered, the event is skipped without an error.
            ModuleManager.getService(IMainInternalService::class.java)?.sendLog("age_gate_sensitive_function_result", params)
        } catch (e: Exception) {
            // The log line has an empty message and carries only the exception.
            AgeCheckLog.error(TAG, "", e)
        }
    }
}
