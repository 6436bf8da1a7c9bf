package gsdk.impl.core.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService

/**
 * Monitor URLs on the domain the config names: "gpm_monitor_host" (GPM domain) or "monitor_host",
 * chosen by the monitor_domain_switch setting the callers pass in.
 */
object GpmDomainConfig {

    private fun host(useGPMDomain: Boolean): String {
        val config = ModuleManager.getService(ICoreInternalService::class.java)?.sdkConfig?.rawConfig
        val host = config?.optString(if (useGPMDomain) "gpm_monitor_host" else "monitor_host") ?: ""
        return if (host.endsWith("/")) host else "$host/"
    }

    /** Ends with "/"; the log collect and crash paths go after it. */
    fun getBaseUrl(useGPMDomain: Boolean): String = host(useGPMDomain) + "monitor/collect/"

    /** The APM settings (config fetch) URL. */
    fun getMonitorHost(useGPMDomain: Boolean): String = host(useGPMDomain) + "monitor/appmonitor/v2/settings"

    /** The APM report URL. */
    fun getLogHost(useGPMDomain: Boolean): String = getBaseUrl(useGPMDomain)

    /** The APM exception and file upload URL. */
    fun getEventHost(useGPMDomain: Boolean): String = getBaseUrl(useGPMDomain) + "c/exception"
}
