/*
 * Handles the server-time response requested by SensitiveFeatureAgeChecker.requestServerTimestamp,
 * and either completes the age check or reports a failure. It carries the scene, country, required
 * age, birthday and fromCache values captured when the request was made, because the checker
 * object holds no per-request state. Only a successful body whose timestamp is positive and fits
 * in milliseconds reaches finalizeAgeCheck. Every other outcome goes to notifyFailure.
 */
package gsdk.impl.compliance.agegate

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckResult
import com.bytedance.ttgame.module.compliance.impl.agegate.entity.ServerTimestampResponse
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker.TAG
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker.buildResult
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker.finalizeAgeCheck
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker.getNetworkErrorMessage
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker.notifyFailure
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker.toMillis

internal class ServerTimestampCallback(
    private val callback: IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>?,
    private val sceneKey: String,
    private val fromCache: Boolean,
    private val countryCode: String,
    private val requiredMinAge: Int,
    private val birthdayTimestamp: Long,
) : Callback<ServerTimestampResponse> {
    override fun onResponse(call: Call<ServerTimestampResponse>, response: SsResponse<ServerTimestampResponse>) {
        try {
            val body = response.body()
            // A null body, or one not marked successful, fails with -470005. The server's code
            // becomes the subCode, or 0 when the body is null.
            if (body == null || !body.isSuccess()) {
                val networkErrorMessage = getNetworkErrorMessage()
                // The server's message is preferred. A null or empty one falls back to the
                // localized network error, which may itself be empty.
                val msg = body?.message.takeUnless { it.isNullOrEmpty() } ?: networkErrorMessage
                AgeCheckLog.info(TAG, "getServerTimestamp fail: $msg")
                val failure = buildResult(
                    code = -470005,
                    message = msg,
                    subCode = body?.code ?: 0,
                    detail = msg,
                )
                notifyFailure(callback, sceneKey, fromCache, failure)
                return
            }

            // A missing data object or timestamp reads as 0 and is rejected below with the same
            // -470005 code.
            val currentTimestamp = body.data?.timestamp ?: 0L
            if (currentTimestamp <= 0L) {
                val networkErrorMessage = getNetworkErrorMessage()
                val msg = body.message.takeUnless { it.isNullOrEmpty() } ?: networkErrorMessage
                AgeCheckLog.info(TAG, "getServerTimestamp invalid data, timestamp:%d, msg:%s", currentTimestamp, msg)
                val failure = buildResult(
                    code = -470005,
                    message = msg,
                    subCode = body.code,
                    detail = msg,
                )
                notifyFailure(callback, sceneKey, fromCache, failure)
                return
            }

            // Rejecting overflow here keeps the server's code and message in the failure.
            // finalizeAgeCheck would also report -470005 for it, but without them.
            if (toMillis(currentTimestamp) == null) {
                val networkErrorMessage = getNetworkErrorMessage()
                val msg = body.message.takeUnless { it.isNullOrEmpty() } ?: networkErrorMessage
                AgeCheckLog.info(TAG, "getServerTimestamp overflow, timestamp:%d, msg:%s", currentTimestamp, msg)
                val failure = buildResult(
                    code = -470005,
                    message = msg,
                    subCode = body.code,
                    detail = msg,
                )
                notifyFailure(callback, sceneKey, fromCache, failure)
                return
            }

            finalizeAgeCheck(
                sceneKey = sceneKey,
                countryCode = countryCode,
                requiredMinAge = requiredMinAge,
                birthdayTimestamp = birthdayTimestamp,
                fromCache = fromCache,
                currentTimestamp = currentTimestamp,
                callback = callback,
            )
        } catch (t: Throwable) {
            AgeCheckLog.error(TAG, "onResponse failed: " + t.message)
            notifyFailure(callback, sceneKey, fromCache, buildResult(-470999))
        }
    }

    /**
     * Transport failures use their own code, -473001, with subCode -3000 and the exception message
     * as detail. This keeps them apart from -470005, which is used for bad responses.
     */
    override fun onFailure(call: Call<ServerTimestampResponse>, t: Throwable) {
        try {
            AgeCheckLog.info(TAG, "getServerTimestamp onFailure: " + t.message)
            val failure = buildResult(
                code = -473001,
                message = getNetworkErrorMessage(),
                subCode = -3000,
                detail = t.message.orEmpty(),
            )
            notifyFailure(callback, sceneKey, fromCache, failure)
        } catch (error: Throwable) {
            AgeCheckLog.error(TAG, "onFailure failed: " + error.message)
            notifyFailure(callback, sceneKey, fromCache, buildResult(-470999))
        }
    }
}
