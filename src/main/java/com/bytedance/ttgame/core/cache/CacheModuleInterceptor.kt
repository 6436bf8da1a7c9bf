package com.bytedance.ttgame.core.cache

import com.bytedance.ttgame.core.realtime.PendingRealtimeEvent
import com.bytedance.ttgame.library.luffy.db.DbInterceptor

/**
 * Hands the database the entities the core module keeps: the realtime events waiting for a device id.
 */
class CacheModuleInterceptor : DbInterceptor {

    override fun getEntities(): List<Class<*>> = listOf(PendingRealtimeEvent::class.java)
}
