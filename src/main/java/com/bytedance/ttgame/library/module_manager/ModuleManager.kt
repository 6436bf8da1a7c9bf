package com.bytedance.ttgame.library.module_manager

import android.content.Context
import com.bytedance.ttgame.library.module_manager.servicemap.__GSDKServiceMap__
import com.bytedance.ttgame.module.common.ComponentInfo
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out the services of the SDK. An interface is looked up by its name in __GSDKServiceMap__;
 * the first Proxy__ class of its entry that exists is made once and kept, so every caller gets the
 * same instance. No entry, or no class of it present, gives null.
 */
object ModuleManager {

    /** The application context, set by the start before any service is used. */
    var appContext: Context? = null

    private val services = ConcurrentHashMap<Class<*>, Any>()

    private var suite: GSDKSuite? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T? {
        services[clazz]?.let { return it as T }
        val names = __GSDKServiceMap__.serviceMap[clazz.name] ?: return null
        synchronized(this) {
            services[clazz]?.let { return it as T }
            for (name in names) {
                val proxyClass = try {
                    Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    continue
                }
                val instance = proxyClass.getDeclaredConstructor().newInstance()
                services[clazz] = instance
                return instance as T
            }
        }
        return null
    }

    /** The suite and its components, read once from assets/gsdk.json: its dsl components as ComponentInfo. */
    @Synchronized
    fun getGSDKSuite(): GSDKSuite {
        suite?.let { return it }
        val loaded = try {
            val stream = appContext?.assets?.open("gsdk.json")
                    ?: ModuleManager::class.java.classLoader?.getResourceAsStream("assets/gsdk.json")
            stream?.use { JsonParser.parseReader(InputStreamReader(it, Charsets.UTF_8)).asJsonObject }?.let { json ->
                val infos: List<ComponentInfo> = Gson().fromJson(json.getAsJsonObject("dsl").get("components"),
                        object : TypeToken<List<ComponentInfo>>() {}.type)
                GSDKSuite(json.get("suiteFamily").asString, infos.associate {
                    it.nativeName to Component(it.nativeName, it.version, mapOf("DEFAULT" to Component.Impl(it.version)))
                })
            }
        } catch (e: Exception) {
            null
        }
        return (loaded ?: GSDKSuite()).also { suite = it }
    }

    fun getComponent(name: String): Component? = getGSDKSuite().components[name]
}
