/*
 * Runs a blocking GET through a retrofit service created on each call and reduces the outcome to
 * the response body text or null. The monitor field records each entry before the request starts.
 * The companion object creates one shared instance on first use.
 */
package com.bytedance.ttgame.core.net

import com.bytedance.retrofit2.client.Header
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.TTHttpApi
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

/**
 * TTHttpApi over TTHttpRetrofitApi. A failed or non-2xx request gives null.
 */
class TTHttpApiImpl : TTHttpApi {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun get(retrofit: IRetrofit, addCommonParams: Boolean, url: String, queryMap: Map<String, String>?,
                     headers: List<Header>?, extraInfo: Any?): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.TTHttpApi",
                "com.bytedance.ttgame.core.net.TTHttpApiImpl", "get",
                arrayOf("com.bytedance.ttgame.main.internal.net.IRetrofit", "boolean", "java.lang.String",
                        "java.util.Map", "java.util.List", "java.lang.Object"), "java.lang.String")
        return try {
            // execute runs synchronously on the calling thread; null maps and lists become empty
            // ones before the call.
            val response = retrofit.create(TTHttpRetrofitApi::class.java)
                    .doGet(addCommonParams, url, queryMap ?: emptyMap(), headers ?: emptyList(), extraInfo)
                    .execute()
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            // Network and conversion errors end up here as well, so callers cannot tell them apart
            // from a non-2xx status.
            null
        }
    }

    companion object {
        private val sInstance by lazy { TTHttpApiImpl() }

        fun getInstance(): TTHttpApiImpl = sInstance
    }
}
