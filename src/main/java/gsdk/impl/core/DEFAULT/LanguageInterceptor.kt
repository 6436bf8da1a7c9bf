package gsdk.impl.core.DEFAULT

import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Request
import com.bytedance.retrofit2.intercept.Interceptor
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import java.util.Locale

/**
 * Interceptor that replaces the `language` query parameter in passport API
 * requests with the mapped language code.
 *
 * Mapping rules:
 * - "zh" with no saved language setting: "zh" if the system region is CN, else "zh-Hant"
 * - "zh" with a saved language setting: "zh" if the setting is 2, else "zh-Hant"
 * - "in" (Indonesian short code) → "id"
 *
 * Only applies to URLs whose path contains "passport".
 */
class LanguageInterceptor : Interceptor {

    companion object {
        private const val LANGUAGE_PARAM = "language"
    }

    override fun intercept(chain: Interceptor.Chain?): SsResponse<*>? {
        // A null chain, request or URL returns null without calling proceed.
        if (chain == null) return null

        val originalRequest = chain.request() ?: return null
        val url = originalRequest.url ?: return null

        val uri = Uri.parse(url)
        // The original request is sent unchanged unless one of the rules below matches.
        var interceptedRequest: Request = chain.request()

        // This is a substring match, so "passport" anywhere in the path qualifies.
        val isPassportPath = uri.path?.contains("passport") == true
        if (isPassportPath) {
            val languageParam = uri.getQueryParameter(LANGUAGE_PARAM)
            when {
                "zh" == languageParam -> {
                    // Chinese language: check user preference
                    val coreService = ModuleManager.getService(
                        ICoreInternalService::class.java
                    )
                    // A value of 0 selects the region-based choice. A value of 2 selects "zh", and
                    // any other value selects "zh-Hant".
                    val languageSetting = SpUtil.getSharedPreferences(
                        "language_config", coreService?.appContext, 0
                    )
                    if (languageSetting == 0) {
                        // Auto: decide by region
                        val locale = getLocale(Resources.getSystem().configuration)
                        // Only the country code "CN" gets "zh"; any other country, or a null
                        // locale, gets "zh-Hant".
                        interceptedRequest = if ("CN" == locale?.country) {
                            chain.request().newBuilder()
                                .url(withLanguage(url, "zh"))
                                .build()
                        } else {
                            chain.request().newBuilder()
                                .url(withLanguage(url, "zh-Hant"))
                                .build()
                        }
                    } else {
                        // Explicit language setting
                        interceptedRequest = chain.request().newBuilder()
                            .url(withLanguage(
                                url,
                                if (2 != languageSetting) "zh-Hant" else "zh"
                            ))
                            .build()
                    }
                }
                "in" == uri.getQueryParameter(LANGUAGE_PARAM) -> {
                    // The short code "in" is sent as "id".
                    interceptedRequest = chain.request().newBuilder()
                        .url(withLanguage(url, "id"))
                        .build()
                }
            }
        }
        // Every non-null request is passed on exactly once, whether it was rewritten or not.
        return chain.proceed(interceptedRequest)
    }

    /**
     * Replace the `language` query parameter value in the URL.
     * The regexes `([&]language=[^&]*)` and `([?]language=[^&]*)` match the param
     * preceded by either `&` or `?`.
     */
    private fun withLanguage(url: String, language: String): String {
        // An empty URL is returned unchanged. Each pattern replaces every occurrence, and [^&]*
        // stops at the next "&". For example, "…/passport?language=zh&x=1" becomes
        // "…/passport?language=zh-Hant&x=1".
        var result = url
        if (!TextUtils.isEmpty(url)) {
            result = url.replace(
                Regex("([&]language=[^&]*)"), "&language=$language"
            )
            result = result.replace(
                Regex("([?]language=[^&]*)"), "?language=$language"
            )
        }
        return result
    }

    private fun getLocale(configuration: Configuration): Locale? {
        // On API 24 and above, the first entry of the LocaleList is used; older versions read the
        // single legacy locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales.get(0)
        } else {
            configuration.locale
        }
    }
}
