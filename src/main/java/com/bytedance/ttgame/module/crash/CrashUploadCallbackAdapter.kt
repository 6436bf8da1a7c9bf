/*
 * Adapts Npth's upload-complete hook to the SDK's ICrashUploadCallback, passing the crash type
 * name and a JSON string.
 */
package com.bytedance.ttgame.module.crash

import com.bytedance.crash.CrashType
import com.bytedance.crash.upload.CrashUploadHandler
import com.bytedance.ttgame.module.crash.api.ICrashService

import org.json.JSONException
import org.json.JSONObject

class CrashUploadCallbackAdapter(private val callback: ICrashService.ICrashUploadCallback) : CrashUploadHandler()  {
    override fun afterUploadOne(crashType: CrashType?, originalData: CrashInfo?) {
        var dataJson = ""
        try {
            // dataJson stays "" when originalData is null. Otherwise it holds the text of the
            // JSONObject built here.
            if (originalData != null) {
                val data = JSONObject()
                dataJson = data.toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A null crash type is passed on as a null name.
        callback.afterUploadOne(if(crashType ==null) null else crashType.name, dataJson)
    }

}
