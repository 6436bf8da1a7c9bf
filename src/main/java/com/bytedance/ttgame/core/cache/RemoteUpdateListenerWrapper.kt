package com.bytedance.ttgame.core.cache

import com.bytedance.ttgame.library.luffy.RemoteUpdateListener
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener

/**
 * Passes the store's remote update on to the SDK listener; a null listener is told nothing.
 */
class RemoteUpdateListenerWrapper(private val listener: IRemoteConfigListener?) : RemoteUpdateListener {

    override fun onUpdate(key: String, value: Any?) {
        listener?.onUpdate(key, value)
    }
}
