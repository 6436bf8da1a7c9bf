package com.bytedance.ttgame.module.compliance.bridge.agegate

import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult

/**
 * The judge result as the bridge replies it: the error flattened next to the age fields.
 */
data class GMAgeGateResult(
    val code: Int,
    val message: String?,
    val extraErrorCode: Int,
    val extraErrorMessage: String?,
    val birthYear: Long,
    val currentAge: Int,
    val ageAccess: Int,
    val status: Boolean
)

fun transformAgeGateResult(result: AgeGateResult): GMAgeGateResult {
    val error = result.gsdkError
    return GMAgeGateResult(
        error?.code ?: 0,
        error?.message,
        error?.extraErrorCode ?: 0,
        error?.extraErrorMessage,
        result.birthYear,
        result.currentAge,
        result.ageAccess,
        result.status
    )
}
