package com.bytedance.ttgame.module.compliance.impl.agegate.entity

import com.google.gson.annotations.SerializedName

/**
 * Age gate rule of the user's country: {code, message, data:{window_type, age_limit,
 * cooling_period (seconds), checkbox_default, show_age_confirm_info, try_again, timestamp (server
 * time, seconds)}}. Code 0 is success.
 */
class AgeGateJudgeResponse {
    var code: Int = 0
    var message: String? = null
    var data: Data? = null

    fun isSuccess(): Boolean = code == 0

    class Data {
        @SerializedName("window_type")
        var windowType: Int = -1
        @SerializedName("age_limit")
        var ageLimit: Int = 0
        @SerializedName("cooling_period")
        var coolingPeriod: Long = 0
        @SerializedName("checkbox_default")
        var checkboxDefault: Boolean = false
        @SerializedName("show_age_confirm_info")
        var showAgeConfirmInfo: Boolean = false
        @SerializedName("try_again")
        var tryAgain: Boolean = false
        var timestamp: Long = 0
    }
}
