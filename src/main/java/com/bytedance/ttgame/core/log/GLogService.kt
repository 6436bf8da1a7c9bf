/*
 * Implements the logging service interface. Each public method first reports itself to an API
 * monitor. It then does one of three things: forwards to the interface's default methods through
 * super, calls the GLog instance directly, or reaches other services through ModuleManager.
 * Overloads that take both a message and GLogPathData append the path data to the logged text and
 * then pass it to insertPathInfo. That method stores the data in GLogPathDB under the tag, but
 * only when a cached config flag allows it. The only state the class holds is the monitor; log
 * output, path records and config all live in GLog, GLogPathDB and the cache service.
 */
package com.bytedance.ttgame.core.log

import android.content.Context

import com.bytedance.ttgame.glog.api.GLogConfig
import com.bytedance.ttgame.glog.lib.GLog
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.GLogPathData
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService

class GLogService : IGLogService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * This overload and the others whose body only calls super delegate to the interface's default
     * implementation. Their behavior is defined there, and this class adds only the monitor call
     * in front.
     */
    override fun d(tag: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", arrayOf("java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        super.d(tag, withPathInfo)
    }

    override fun d(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", arrayOf("java.lang.String", "java.lang.String"), "void")
        super.d(tag, msg)
    }

    override fun e(tag: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        super.e(tag, withPathInfo)
    }

    override fun e(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String"), "void")
        super.e(tag, msg)
    }

    /**
     * The throwable goes unchanged to the default implementation, together with tag and msg.
     */
    override fun e(tag: String, msg: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable"), "void")
        super.e(tag, msg, tr)
    }

    override fun e(tag: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.Throwable"), "void")
        super.e(tag, tr)
    }

    override fun i(tag: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", arrayOf("java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        super.i(tag, withPathInfo)
    }

    override fun i(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", arrayOf("java.lang.String", "java.lang.String"), "void")
        super.i(tag, msg)
    }

    override fun v(tag: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", arrayOf("java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        super.v(tag, withPathInfo)
    }

    override fun v(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", arrayOf("java.lang.String", "java.lang.String"), "void")
        super.v(tag, msg)
    }

    override fun w(tag: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        super.w(tag, withPathInfo)
    }

    override fun w(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String"), "void")
        super.w(tag, msg)
    }

    override fun w(tag: String, msg: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable"), "void")
        super.w(tag, msg, tr)
    }

    override fun w(tag: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.Throwable"), "void")
        super.w(tag, tr)
    }

    /**
     * Builds a GLogConfig from all four arguments in one builder chain. logLevel is passed through
     * without a range check, so the values it may take are whatever GLogConfig accepts.
     */
    override fun init(context: Context, isDebug: Boolean, enableI18n: Boolean, logLevel: Int) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "init", arrayOf("android.content.Context", "boolean", "boolean", "int"), "void")
        GLog.newInstance().init(GLogConfig.Builder(context).setDebug(isDebug).setEnableI18n(enableI18n).setLevel(logLevel).build()
        )
    }

    /**
     * Takes no input and forwards fixed arguments to GLog's cloudCollect, so every caller makes
     * the same call.
     */
    override fun cloudCollect() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "cloudCollect", arrayOf<String>(), "void")
        GLog.newInstance().cloudCollect("", 0, 0)
    }


    /**
     * startTime, endTime and scene pass unchanged to the common monitor service, and its result is
     * relayed to callback.
     */
    override fun activeUploadLog(startTime: Long, endTime: Long, scene: String, callback: IGLogUploadCallback) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "activeUploadLog", arrayOf("long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"), "void")
        // The service is looked up on each call rather than kept in a field, so a service
        // registered after this object was created is still found.
        val commonMonitorService = ModuleManager.getService(ICommonMonitorService::class.java)
        // The adapter forwards isSuccess and fileCount exactly as received. If no
        // ICommonMonitorService is registered, the safe call yields null and the elvis branch
        // answers callback at once with false and 0, so the caller still hears back when the
        // service is absent.
        commonMonitorService?.activeUploadLog(startTime, endTime, scene, object : ICommonMonitorService.UploadCallback {
            override fun onCallback(isSuccess: Boolean, fileCount: Int) {
                callback.onCallback(isSuccess, fileCount)
            }
        })
                ?: callback.onCallback(false, 0)
    }

    /**
     * This is the pattern shared by the message-plus-path overloads. An empty msg skips logging
     * but still offers the path data for storage. The tag doubles as the module name under which
     * the path data is stored.
     */
    override fun v(tag: String, msg: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", arrayOf("java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        if (msg.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(msg)
            // StringBuilder.append(Any) uses the object's toString. With msg "login" and path data
            // whose toString is "[step2]", the logged text is "login[step2]"; with null path data
            // only "login" is logged.
            withPathInfo?.let {
                stringBuilder.append(it)
            }
            GLog.newInstance().v(tag, stringBuilder.toString())
        }
        // This runs whether or not anything was logged. With msg "" and non-null path data, only
        // the path record is written, and only if enabled.
        insertPathInfo(tag, withPathInfo)
    }

    /**
     * Same steps as the v overload above, with the combined text sent to GLog's d.
     */
    override fun d(tag: String, msg: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", arrayOf("java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        if (msg.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(msg)
            withPathInfo?.let {
                stringBuilder.append(it)
            }
            GLog.newInstance().d(tag, stringBuilder.toString())
        }
        insertPathInfo(tag, withPathInfo)
    }

    /**
     * Same steps again, with the combined text sent to GLog's i.
     */
    override fun i(tag: String, msg: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", arrayOf("java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        if (msg.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(msg)
            withPathInfo?.let {
                stringBuilder.append(it)
            }
            GLog.newInstance().i(tag, stringBuilder.toString())
        }
        insertPathInfo(tag, withPathInfo)
    }

    override fun w(tag: String, msg: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        if (msg.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(msg)
            withPathInfo?.let {
                stringBuilder.append(it)
            }
            GLog.newInstance().w(tag, stringBuilder.toString())
        }
        insertPathInfo(tag, withPathInfo)
    }

    /**
     * The throwable is logged only inside the non-empty branch. An empty msg therefore drops both
     * the message and the throwable from the log, while the path data is still offered for
     * storage.
     */
    override fun w(tag: String, msg: String, tr: Throwable, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        if (msg.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(msg)
            withPathInfo?.let {
                stringBuilder.append(it)
            }
            GLog.newInstance().w(tag, stringBuilder.toString(), tr)
        }
        insertPathInfo(tag, withPathInfo)
    }

    /**
     * There is no message to combine, so the path data never appears in the logged line; it only
     * goes to insertPathInfo.
     */
    override fun w(tag: String, tr: Throwable, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        GLog.newInstance().w(tag, tr)
        insertPathInfo(tag, withPathInfo)
    }

    override fun e(tag: String, msg: String, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        if (msg.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(msg)
            withPathInfo?.let {
                stringBuilder.append(it)
            }
            GLog.newInstance().e(tag, stringBuilder.toString())
        }
        insertPathInfo(tag, withPathInfo)
    }

    /**
     * Unlike the other message-plus-path overloads, this one has no emptiness check. An empty msg
     * still produces a log line carrying the throwable and any path text.
     */
    override fun e(tag: String, msg: String, tr: Throwable, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        val stringBuilder = StringBuilder()
        stringBuilder.append(msg)
        withPathInfo?.let {
            stringBuilder.append(it)
        }
        GLog.newInstance().e(tag, stringBuilder.toString(), tr)
        insertPathInfo(tag, withPathInfo)
    }

    /**
     * As in the w overload without a message, the path data is stored but never added to the
     * logged line.
     */
    override fun e(tag: String, tr: Throwable, withPathInfo: GLogPathData?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.Throwable", "com.bytedance.ttgame.main.internal.log.GLogPathData"), "void")
        GLog.newInstance().e(tag, tr)
        insertPathInfo(tag, withPathInfo)
    }

    /**
     * priority, tag and msg pass through unchanged; no path data is involved, so nothing is
     * stored.
     */
    override fun header(priority: Int, tag: String, msg: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "header", arrayOf("int", "java.lang.String", "java.lang.String"), "void")
        GLog.newInstance().header(priority, tag, msg)
    }

    /**
     * Reads GLog's logDirPath on each call instead of keeping a copy, so the result reflects
     * whatever GLog reports at that moment.
     */
    override fun getLogDirPath(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "getLogDirPath", arrayOf<String>(), "java.lang.String")
        return GLog.newInstance().logDirPath
    }

    /**
     * Asks GLogPathDB to clear the records kept under moduleName. Unlike insertion, this does not
     * consult the backtrack flag, so clearing still happens after the flag is turned off.
     */
    override fun clearPathInfo(moduleName: String, currentStep: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
                "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "clearPathInfo", arrayOf("java.lang.String", "java.lang.String"), "void")
        GLogPathDB.clear(moduleName)
    }

    // Path info is only stored when backtracking is enabled in the cached middleware config
    private fun insertPathInfo(moduleName: String, pathInfoData: GLogPathData?) {
        // An empty tag or null path data stores nothing. The overloads called with a null
        // GLogPathData therefore only log.
        if (moduleName.isEmpty() || pathInfoData == null) {
            return
        }

        // The flag is read from the cache on every insert, so a change to the cached config takes
        // effect on the next log call with path data.
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        val middleware = cacheService?.optJsonObject("gsdk_middleware")
        val enable = middleware?.optBoolean("gsdk_backtrack_enable", false)
        // enable is a nullable Boolean. A missing cache service, a missing gsdk_middleware object
        // or a missing key each give null or false, and each is treated as disabled.
        if (enable != true) {
            return
        }

        // Reached only with a non-empty module name, non-null path data and the flag explicitly
        // true.
        GLogPathDB.insert(moduleName, pathInfoData)
    }
}
