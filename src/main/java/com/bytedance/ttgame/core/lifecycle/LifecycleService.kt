/*
 * Registers activity lifecycle callbacks on the Application behind the module manager's current
 * app context. Before that, it reports the call to its own moduleApiMonitor through onApiEnter.
 */
package com.bytedance.ttgame.core.lifecycle

import android.app.Application
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

class LifecycleService : ILifecycleService {
    /**
     * Exposed as a plain Java field so Proxy__LifecycleService can report to this same monitor.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * If ModuleManager.appContext is null, the null-checking calls skip registration and the
     * callbacks are dropped without error.
     */
    override fun registerActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "registerActivityLifecycleCallbacks", arrayOf("android.app.Application\$ActivityLifecycleCallbacks"), "void")
        (ModuleManager.appContext?.applicationContext as Application?)?.registerActivityLifecycleCallbacks(callbacks)
    }
}
