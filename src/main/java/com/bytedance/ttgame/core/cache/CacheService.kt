/*
 * Implements ICacheService by building a configuration in init and forwarding every other call to
 * the object returned by c.getInstance(), under the same method name and with the same arguments.
 * init passes the context and configuration to c.getInstance().init and then registers a
 * CacheModuleInterceptor through e.a. Every method first reports itself to moduleApiMonitor with a
 * fixed module id, the interface and class names, its own name, its parameter type names and its
 * return type name, in Java terms. Most methods take an explicit repo; the opt* methods and the
 * one-argument contains take only a key.
 */
package com.bytedance.ttgame.core.cache

import android.content.Context
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.library.luffy.b
import com.bytedance.ttgame.library.luffy.c
import com.bytedance.ttgame.library.luffy.db.e
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import org.json.JSONArray
import org.json.JSONObject

class CacheService : ICacheService {
    /**
     * The context may be null; it is passed as-is both to ProcessUtils.isInMainProcess and to
     * c.getInstance().init.
     */
    override fun init(context: Context?) {
        // The reported signature uses Java names: one "android.content.Context" parameter and a
        // "void" return, matching Kotlin's Unit.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "init", arrayOf("android.content.Context"), "void")
        // Each init call builds a fresh configuration through the builder chain; the settings are
        // applied in the order written and build() produces the object handed to init below.
        val config = b.a_2()
                // 1: background scheduler
                .executor(SchedulerService.getInstance().getExecutor(1))
                .mainProcess(ProcessUtils.isInMainProcess(context))
                .mainStorage(com.bytedance.ttgame.library.luffy.extensions.b())
                .secondaryStorage(listOf(com.bytedance.ttgame.library.luffy.extensions.c()))
                .request(listOf(LuffyRequestImpl(SettingsMode.SDK, HashMap()), LuffyRequestImpl(SettingsMode.APP, HashMap())))
                .build()
        // Initialization runs with the context and the just-built configuration before the
        // interceptor is registered on the next line.
        c.getInstance().init(context, config)
        e.a(CacheModuleInterceptor())
    }

    override fun update() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "update", arrayOf(), "void")
        // update takes no arguments and forwards the call unchanged.
        c.getInstance().update()
    }

    override fun getAll(repo: String): MutableMap<String, Any>? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getAll", arrayOf("java.lang.String"), "java.util.Map")
        // The map returned by c.getInstance() is returned directly, null included.
        return c.getInstance().getAll(repo)
    }

    override fun getString(repo: String, key: String, defValue: String?): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getString", arrayOf("java.lang.String", "java.lang.String", "java.lang.String"), "java.lang.String")
        // defValue, which may be null, is forwarded together with repo and key; this method adds
        // no handling of a missing key.
        return c.getInstance().getString(repo, key, defValue)
    }

    override fun getInt(repo: String, key: String, defValue: Int): Int? {
        // The reported return type is "java.lang.Integer" because the Kotlin return type Int? maps
        // to the boxed type, while the non-null Int parameter is reported as "int".
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getInt", arrayOf("java.lang.String", "java.lang.String", "int"), "java.lang.Integer")
        return c.getInstance().getInt(repo, key, defValue)
    }

    override fun getLong(repo: String, key: String, defValue: Long): Long? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getLong", arrayOf("java.lang.String", "java.lang.String", "long"), "java.lang.Long")
        // Same pattern as getInt: a non-null Long argument is reported as "long", the nullable
        // Long? result as "java.lang.Long".
        return c.getInstance().getLong(repo, key, defValue)
    }

    override fun getFloat(repo: String, key: String, defValue: Float): Float? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getFloat", arrayOf("java.lang.String", "java.lang.String", "float"), "java.lang.Float")
        // Float arguments and results follow the same primitive-versus-boxed reporting, "float" in
        // and "java.lang.Float" out.
        return c.getInstance().getFloat(repo, key, defValue)
    }

    override fun getBoolean(repo: String, key: String, defValue: Boolean): Boolean? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBoolean", arrayOf("java.lang.String", "java.lang.String", "boolean"), "java.lang.Boolean")
        // getBoolean reports "java.lang.Boolean" for its nullable result, unlike optBoolean
        // further down, whose non-null result is reported as "boolean".
        return c.getInstance().getBoolean(repo, key, defValue)
    }

    override fun getBytes(repo: String, key: String, defValue: ByteArray): ByteArray? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBytes", arrayOf("java.lang.String", "java.lang.String", "byte[]"), "byte[]")
        // Both the array default and the array result are reported as "byte[]", since arrays have
        // no separate boxed form.
        return c.getInstance().getBytes(repo, key, defValue)
    }

    override fun getStringSet(repo: String, key: String, defValues: MutableSet<String>): MutableSet<String>? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getStringSet", arrayOf("java.lang.String", "java.lang.String", "java.util.Set"), "java.util.Set")
        // Sets are reported by their Java interface name "java.util.Set" whatever the Kotlin
        // element type.
        return c.getInstance().getStringSet(repo, key, defValues)
    }

    override fun putString(repo: String, key: String, value: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putString", arrayOf("java.lang.String", "java.lang.String", "java.lang.String"), "void")
        // A null value is accepted and forwarded unchanged.
        c.getInstance().putString(repo, key, value)
    }

    override fun putInt(repo: String, key: String, value: Int) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putInt", arrayOf("java.lang.String", "java.lang.String", "int"), "void")
        // Every put* method returns nothing, so each is reported with a "void" return.
        c.getInstance().putInt(repo, key, value)
    }

    override fun putLong(repo: String, key: String, value: Long) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putLong", arrayOf("java.lang.String", "java.lang.String", "long"), "void")
        c.getInstance().putLong(repo, key, value)
    }

    override fun putFloat(repo: String, key: String, value: Float) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putFloat", arrayOf("java.lang.String", "java.lang.String", "float"), "void")
        c.getInstance().putFloat(repo, key, value)
    }

    override fun putBoolean(repo: String, key: String, value: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBoolean", arrayOf("java.lang.String", "java.lang.String", "boolean"), "void")
        c.getInstance().putBoolean(repo, key, value)
    }

    override fun putBytes(repo: String, key: String, value: ByteArray) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBytes", arrayOf("java.lang.String", "java.lang.String", "byte[]"), "void")
        c.getInstance().putBytes(repo, key, value)
    }

    override fun putStringSet(repo: String, key: String, values: MutableSet<String>?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putStringSet", arrayOf("java.lang.String", "java.lang.String", "java.util.Set"), "void")
        // values may be null, unlike putBytes, whose array must be non-null.
        c.getInstance().putStringSet(repo, key, values)
    }

    override fun remove(repo: String, key: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "remove", arrayOf("java.lang.String", "java.lang.String"), "void")
        // remove needs both repo and key; clear below drops a whole repo.
        c.getInstance().remove(repo, key)
    }

    override fun contains(repo: String, key: String): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", arrayOf("java.lang.String", "java.lang.String"), "boolean")
        // The two-argument contains checks the given repo.
        return c.getInstance().contains(repo, key)
    }

    override fun contains(key: String): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", arrayOf("java.lang.String"), "boolean")
        // The one-argument contains always checks the fixed repo "_gsdk_remote_config_repo", so
        // contains("k") gives the same answer as contains("_gsdk_remote_config_repo", "k").
        return c.getInstance().contains("_gsdk_remote_config_repo", key)
    }

    override fun clear(repo: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "clear", arrayOf("java.lang.String"), "void")
        // clear takes only the repo name and forwards it unchanged.
        c.getInstance().clear(repo)
    }

    override fun optJsonObject(key: String): JSONObject? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonObject", arrayOf("java.lang.String"), "org.json.JSONObject")
        // Unlike the get* methods, the opt* methods take no repo and forward only the key, plus a
        // fallback where there is one.
        return c.getInstance().optJsonObject(key)
    }

    override fun optJsonArray(key: String): JSONArray? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonArray", arrayOf("java.lang.String"), "org.json.JSONArray")
        return c.getInstance().optJsonArray(key)
    }

    override fun optString(key: String, fallback: String): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optString", arrayOf("java.lang.String", "java.lang.String"), "java.lang.String")
        // The fallback is non-null, yet the declared result is String?, so callers still handle
        // null.
        return c.getInstance().optString(key, fallback)
    }

    override fun optBoolean(key: String, fallback: Boolean): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optBoolean", arrayOf("java.lang.String", "boolean"), "boolean")
        // The result is a non-null Boolean, reported as "boolean".
        return c.getInstance().optBoolean(key, fallback)
    }

    override fun optDouble(key: String, fallback: Double): Double {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optDouble", arrayOf("java.lang.String", "double"), "double")
        return c.getInstance().optDouble(key, fallback)
    }

    override fun optInt(key: String, fallback: Int): Int {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optInt", arrayOf("java.lang.String", "int"), "int")
        // optInt, optLong and optDouble return non-null primitives, so their results are reported
        // as "int", "long" and "double".
        return c.getInstance().optInt(key, fallback)
    }

    override fun optLong(key: String, fallback: Long): Long {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optLong", arrayOf("java.lang.String", "long"), "long")
        return c.getInstance().optLong(key, fallback)
    }

    override fun addRemoteUpdateListener(key: String, listener: IRemoteConfigListener?, callbackOnMain: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "addRemoteUpdateListener", arrayOf("java.lang.String", "com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener", "boolean"), "void")
        // The listener, even a null one, is wrapped in a new RemoteUpdateListenerWrapper on each
        // call, so adding the same listener twice hands two distinct wrapper objects to
        // c.getInstance().
        c.getInstance().addRemoteUpdateListener(key, RemoteUpdateListenerWrapper(listener), callbackOnMain)
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
}
