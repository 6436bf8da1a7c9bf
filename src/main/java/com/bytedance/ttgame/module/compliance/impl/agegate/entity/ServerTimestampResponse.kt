package com.bytedance.ttgame.module.compliance.impl.agegate.entity

/**
 * Server time answer: {code, message, data:{timestamp}}, timestamp in seconds. Code 0 is success.
 */
class ServerTimestampResponse {
    var code: Int = 0
    var message: String? = null
    var data: Data? = null

    fun isSuccess(): Boolean = code == 0

    class Data {
        var timestamp: Long? = null
    }
}
