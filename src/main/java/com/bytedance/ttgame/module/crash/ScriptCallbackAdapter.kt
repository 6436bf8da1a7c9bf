/*
 * Builds the JSON string Npth requests at crash time from the SDK script callback's crash reason,
 * name and stack.
 */
package com.bytedance.ttgame.module.crash

import android.text.TextUtils

import com.bytedance.crash.IScriptCallback
import com.bytedance.ttgame.module.crash.api.ICrashService
import com.google.gson.Gson

class ScriptCallbackAdapter(private val callback: ICrashService.IScriptCallback) : IScriptCallback {
    override fun getScriptStackWhenCrash(): String {
        var crashReason = callback.getCrashReason()
        var crashName = callback.getCrashName()
        var crashStack = callback.getCrashStack()
        // Null or empty values become "", so all three keys are always present.
        crashReason = if (TextUtils.isEmpty(crashReason)) "" else crashReason
        crashName = if (TextUtils.isEmpty(crashName)) "" else crashName
        crashStack = if (TextUtils.isEmpty(crashStack)) "" else crashStack
        // The stack goes under "crash_data". For example, reason null, name "E" and stack "s"
        // serialize to {"crash_reason":"","crash_name":"E","crash_data":"s"}.
        val map = mapOf(
            "crash_reason" to crashReason,
            "crash_name" to crashName,
            "crash_data" to crashStack
        )
        return Gson().toJson(map)
    }
}
