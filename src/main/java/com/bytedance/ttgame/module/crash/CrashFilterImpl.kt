package com.bytedance.ttgame.module.crash

import com.bytedance.crash.ICrashFilter

/**
 * Lets every Java crash through to Npth's report.
 */
class CrashFilterImpl : ICrashFilter {
    override fun onJavaCrashFilter(throwable: Throwable?, thread: Thread?): Boolean {
        return true
    }
}
