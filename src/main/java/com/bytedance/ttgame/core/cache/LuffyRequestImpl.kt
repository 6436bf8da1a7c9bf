package com.bytedance.ttgame.core.cache

import com.bytedance.ttgame.library.luffy.LuffyRequest
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

/**
 * The remote settings request of one mode, sent to the SDK server with the extra params given.
 */
class LuffyRequestImpl(private val mode: SettingsMode, private val extraParams: HashMap<String, String>) : LuffyRequest {

    override fun getUrl(): String = ChannelConstants.GSDK_SERVER_URL + "gsdk/settings/"

    override fun getParams(): Map<String, String> = HashMap(extraParams).apply { put("mode", mode.value) }
}
