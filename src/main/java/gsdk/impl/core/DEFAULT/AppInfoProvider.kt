/*
 * Answers app-info queries by reading the package's name and version through AppInfoUtil and the
 * channel, app id and update code from the held SdkConfig. Several fixed values come back empty,
 * null or zero. Set the config through the constructor or setContextAndConfig before calling the
 * config-based getters, because they dereference it with !! and throw when it is null.
 */
package gsdk.impl.core.DEFAULT

import android.content.Context
import android.text.TextUtils
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.StringUtil
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.NumberUtils
import com.ss.android.common.a_2

/**
 * Provides app information (name, version, channel, etc.) to the log subsystem.
 *
 * Implements [a_2] by delegating to [AppInfoUtil]
 * and the previously configured [SdkConfig].
 */
class AppInfoProvider(
    private var context: Context? = null,
    private var sdkConfig: SdkConfig? = null
) : a_2 {

    /**
     * Both fields are replaced together, and every getter reads whatever was stored last.
     */
    fun setContextAndConfig(context: Context?, config: SdkConfig?) {
        this.context = context
        this.sdkConfig = config
    }

    override fun getContext(): Context? = context

    override fun getStringAppName(): String? = AppInfoUtil.getAppName(context)

    override fun getAppName(): String? = sdkConfig!!.appName

    override fun getVersion(): String? = AppInfoUtil.getAppVersionName(context)

    /**
     * A non-empty channel_data wins, then a non-empty channel. When both are empty, or no config
     * is set, the result is "GooglePlay", so this getter never throws.
     */
    override fun getChannel(): String? {
        if (!TextUtils.isEmpty(sdkConfig?.channel_data)) {
            return sdkConfig?.channel_data
        }
        return if (StringUtil.isNullOrEmpty(sdkConfig?.channel)) {
            "GooglePlay"
        } else {
            sdkConfig!!.channel
        }
    }

    /**
     * Uses the same order as getChannel, but returns null instead of a default and throws when no
     * config is set.
     */
    override fun getTweakedChannel(): String? {
        if (!TextUtils.isEmpty(sdkConfig!!.channel_data)) {
            return sdkConfig!!.channel_data
        }
        return if (!StringUtil.isNullOrEmpty(sdkConfig?.channel)) {
            sdkConfig!!.channel
        } else {
            null
        }
    }

    override fun getVersionCode(): Int = AppInfoUtil.getAppVersionCode(context)

    /**
     * Zero counts as unset. For example, updateVersionCode 0 with manifest code 42 returns 42,
     * while 57 returns 57.
     */
    override fun getUpdateVersionCode(): Int {
        return if (sdkConfig!!.updateVersionCode == 0) {
            AppInfoUtil.getAppVersionCode(context)
        } else {
            sdkConfig!!.updateVersionCode
        }
    }

    override fun getManifestVersionCode(): Int = AppInfoUtil.getAppVersionCode(context)

    override fun getManifestVersion(): String? = AppInfoUtil.getAppVersionName(context)

    /**
     * A non-numeric or missing appId falls back to 1807, as resolved by NumberUtils.
     */
    override fun getAid(): Int = NumberUtils.getInteger(sdkConfig!!.appId, 1807)

    override fun getAbClient(): String? = null

    override fun getAbFeature(): String? = null

    override fun getAbFlag(): Long = 0L

    override fun getAbGroup(): String? = null

    override fun getAbVersion(): String? = null

    override fun getDeviceId(): String = ""

    override fun getFeedbackAppKey(): String? = null
}
