package gsdk.impl.crash.DEFAULT

import gsdk.impl.core.DEFAULT.GpmDomainConfig

/**
 * Gives the crash upload URLs on the monitor domain of the config (the GPM one when useGPMDomain).
 */
class CrashUploadUrls {
    companion object {
        fun getJavaCrashUploadUrl(useGPMDomain: Boolean): String = GpmDomainConfig.getBaseUrl(useGPMDomain) + "c/crash"

        fun getLaunchCrashUrl(useGPMDomain: Boolean): String = GpmDomainConfig.getBaseUrl(useGPMDomain) + "c/launch_crash"

        fun getNativeCrashUrl(useGPMDomain: Boolean): String = GpmDomainConfig.getBaseUrl(useGPMDomain) + "c/native_crash"

        fun getAlogUploadUrl(useGPMDomain: Boolean): String = GpmDomainConfig.getBaseUrl(useGPMDomain) + "c/logcollect"
    }
}
