/*
 * Chooses between two fixed endpoint groups, America and Singapore, by asking I18nUtils on every
 * call. Each group covers log upload, real-time log, device registration, alert check, settings
 * and profile URLs. The chosen group is returned either as a prebuilt UrlConfig or as its bare
 * device-register array, so both views always agree. The object also forwards event-verification
 * settings to EventVerify. It passes the ad-id wait time and prefetch flag to whichever
 * registration path AppLog reports as active. Nothing is cached per region, so a region change is
 * seen on the next call.
 */
package gsdk.impl.core.DEFAULT

import android.content.Context
import com.bytedance.bdinstall.intf.c
import com.bytedance.bdinstall.j
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.EventVerify
import com.ss.android.common.applog.UrlConfig
import com.ss.android.deviceregister.DeviceRegisterManager
import com.ss.android.deviceregister.k

/**
 * Manages log upload and device-registration URLs.
 *
 * Picks the AppLog endpoint URLs for the current region and configures
 * EventVerify and ad-id prefetching for device registration.
 */
object LogUrlManager {

    // URL constants for America/Singapore logs
    private const val logSettingsUrlVa =
        "https://us-log.telemetry.example/service/2/log_settings/"

    private const val logSettingsUrlVaAlt =
        "https://us-log.telemetry.example/service/2/log_settings/"

    private const val vaaliDpProfileUrl =
        "https://us-profile.telemetry.example"

    private const val logSettingsUrlNonTt =
        "https://intl-log.telemetry.example/service/2/log_settings/"

    private const val logSettingsUrlNonTtAlt =
        "https://intl-log.telemetry.example/service/2/log_settings/"

    private const val sgaliDpProfileUrl =
        "https://intl-profile.telemetry.example"

    // Endpoint URL arrays for America/Singapore log groups
    private val appLogUrlsVa = arrayOf(
        "https://us-log.telemetry.example/service/2/app_log/"
    )
    private val rtAppLogUrlsVa = arrayOf(
        "https://us-rtlog.telemetry.example/service/2/app_log/"
    )
    private val appAlertCheckUrlsVa = arrayOf(
        "https://us-log.telemetry.example/service/2/app_alert_check/",
        "https://us-quic.telemetry.example/service/2/app_alert_check/",
        "https://us-backup.telemetry.example/service/2/app_alert_check/"
    )
    private val deviceRegisterUrlsVa = arrayOf(
        "https://us-log.telemetry.example/service/2/device_register/",
        "https://us-quic.telemetry.example/service/2/device_register/",
        "https://us-backup.telemetry.example/service/2/device_register/"
    )
    private val appLogUrlsVaAlt = arrayOf(
        "https://us-log.telemetry.example/service/2/app_log/"
    )

    private val appLogUrlsNonTt = arrayOf(
        "https://intl-log.telemetry.example/service/2/app_log/",
        "https://intl-log-alt.telemetry.example/service/2/app_log/"
    )
    private val rtAppLogUrlsNonTt = arrayOf(
        "https://intl-rtlog.telemetry.example/service/2/app_log/"
    )
    private val appAlertCheckUrlsSg = arrayOf(
        "https://intl-quic.telemetry.example/service/2/app_alert_check/",
        "https://intl-log.telemetry.example/service/2/app_alert_check/",
        "https://intl-backup.telemetry.example/service/2/app_alert_check/"
    )
    private val deviceRegisterUrlsSg = arrayOf(
        "https://intl-quic.telemetry.example/service/2/device_register/",
        "https://intl-log.telemetry.example/service/2/device_register/",
        "https://intl-backup.telemetry.example/service/2/device_register/"
    )
    private val appLogUrlsNonTtAlt = arrayOf(
        "https://intl-log.telemetry.example/service/2/app_log/",
        "https://intl-log-alt.telemetry.example/service/2/app_log/"
    )

    /**
     * Both configs pass their arrays and strings in the same positional order, so matching slots
     * hold the same kind of endpoint. Several slots share a type, so reordering them would still
     * compile.
     */
    private val americaUrlConfig = UrlConfig(
        appLogUrlsVa, rtAppLogUrlsVa, deviceRegisterUrlsVa,
        appAlertCheckUrlsVa, logSettingsUrlVa, appLogUrlsVaAlt,
        logSettingsUrlVaAlt, vaaliDpProfileUrl
    )

    private val sgUrlConfig = UrlConfig(
        appLogUrlsNonTt, rtAppLogUrlsNonTt, deviceRegisterUrlsSg,
        appAlertCheckUrlsSg, logSettingsUrlNonTt, appLogUrlsNonTtAlt,
        logSettingsUrlNonTtAlt, sgaliDpProfileUrl
    )

    /**
     * Both configs are built once when the object loads. This call only picks one: America gives
     * americaUrlConfig, and any other region gives the Singapore set.
     */
    fun getUrlConfig(): UrlConfig {
        return if (I18nUtils.isAmerica()) americaUrlConfig else sgUrlConfig
    }

    /**
     * Uses the same region test as getUrlConfig, so it returns the very array that the chosen
     * config was built with.
     */
    fun getDeviceRegisterUrls(): Array<String> {
        return if (I18nUtils.isAmerica()) deviceRegisterUrlsVa else deviceRegisterUrlsSg
    }

    /**
     * The URL is stored before the enable flag changes, and setEnable receives null as its second
     * argument.
     */
    fun configureEventVerify(enable: Boolean, url: String) {
        EventVerify.inst().setEventVerifyUrl(url)
        EventVerify.inst().setEnable(enable, null)
    }

    fun onStatusCode(statusCode: Int) {
        // No-op
    }

    fun init(context: Context) {
        // No-op
    }

    /**
     * The switch is checked on each call, so exactly one registration path receives the two
     * values. Both branches return the captured arguments unchanged from their callbacks.
     */
    fun registerAdIdConfig(adIdWaitTime: Long, enablePrefetchAdId: Boolean) {
        if (isSwitchToBdtracker()) {
            j.a(object : c {
                override fun a(): Long = adIdWaitTime
                override fun b(): Boolean = enablePrefetchAdId
            })
        } else {
            DeviceRegisterManager.setAdIdConfig(object : k {
                override fun getAdIdWaitTime(): Long = adIdWaitTime
                override fun enablePrefetchAdId(): Boolean = enablePrefetchAdId
            })
        }
    }

    /**
     * Read from AppLog on every call rather than stored here.
     */
    fun isSwitchToBdtracker(): Boolean {
        return AppLog.getSwitchToBdtracker()
    }
}
