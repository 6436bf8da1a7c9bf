/*
 * Reports whether a feature is allowed (denied by default) plus an optional error.
 */
package com.bytedance.ttgame.module.compliance.api.agegate

import com.bytedance.ttgame.base.GSDKError

data class SensitiveFeatureAgeCheckResult(
        val allowed: Boolean = false,
        val gsdkError: GSDKError? = null
)
