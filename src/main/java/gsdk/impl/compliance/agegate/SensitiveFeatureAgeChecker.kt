/*
 * Decides whether a sensitive feature may be used for a scene key by comparing the user's age with
 * a minimum age looked up by scene and country in a JSON rule fetched from the cloud service.
 * checkAgeGate runs a chain of early exits: window type, empty scene key, unresolved country,
 * cached pass, missing or unmatched rule, and missing birthday. If it gets through all of them,
 * requestServerTimestamp asks the server for the current time, and ServerTimestampCallback then
 * calls finalizeAgeCheck to compute the age against that time. Every outcome goes through
 * notifySuccess or notifyFailure, which report an event before invoking the callback. A passed
 * check is cached per scene and country so that later calls skip the network. Birthdays are cached
 * in seconds under one key that saveBirthday writes.
 */
package gsdk.impl.compliance.agegate

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckRequest
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckResult
import com.bytedance.ttgame.module.compliance.impl.agegate.R
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object SensitiveFeatureAgeChecker {

    internal const val TAG = "SensitiveFeatureAgeCheck"
    private const val AGE_RULE_KEY = "sensitive_feature_age_rule"
    private const val AGE_CHECK_CACHE_SHARED_PREFERENCE = "gsdk_cache_repo"
    private const val AGE_GATE_CACHE_BIRTHDAY = "ttgame_sensitive_age_birthday"
    private const val AGE_GATE_CACHE_PASS_PREFIX = "ttgame_sensitive_age_pass_"
    /**
     * Sentinel for "no birthday". It is the default when reading the cache and is rejected by
     * saveBirthday, so a stored Long.MIN_VALUE can't be told apart from no value.
     */
    private const val AGE_GATE_UNSET_BIRTHDAY_INPUT = Long.MIN_VALUE

    /**
     * Built on first use and then shared. The !! throws if the retrofit service is absent;
     * checkAgeGate's catch turns that into -470999.
     */
    private val retrofitLazy = lazy {
        ModuleManager.getService(IRetrofitService::class.java)!!
            .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
    }

    /**
     * Looked up again on every access. When the service is missing, reads fall back to their
     * defaults and writes are skipped without error.
     */
    private val cacheService: ICacheService? get() = ModuleManager.getService(ICacheService::class.java)

    private val retrofit: IRetrofit get() = retrofitLazy.value

    /**
     * A null request behaves like an empty scene key. Each early exit reports through the callback
     * and returns. Only the network path reports later, from ServerTimestampCallback.
     */
    @JvmStatic
    fun checkAgeGate(
        request: SensitiveFeatureAgeCheckRequest?,
        callback: IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>?,
    ) {
        try {
            val sceneKey = request?.sceneKey?.trim().orEmpty()
            // Resolved before any check, so the store-region, location and locale lookups run even
            // when the window type skips the check.
            val countryCode = resolveCountryCode()

            AgeGateEventReporter.sendAgeGateSensitiveFunctionStart(sceneKey)
            AgeCheckLog.info(TAG, "start, sceneKey:%s", sceneKey)

            val windowType = AgeGateStatusHelper.getCurrentWindowType()
            // Only window type 1 runs the age check. Any other value succeeds at once with allowed
            // = true and never touches the cache.
            if (windowType != 1) {
                AgeCheckLog.info(TAG, "skip age check, currentWindowType:%d", windowType)
                notifySuccess(callback, sceneKey, false, buildSuccessResult())
                return
            }

            // Tested after the window type, so an empty scene key still succeeds when the window
            // type isn't 1.
            if (sceneKey.isEmpty()) {
                AgeCheckLog.warn(TAG, "invalid param, sceneKey is empty")
                notifyFailure(callback, sceneKey, false, buildResult(-470004))
                return
            }

            AgeCheckLog.info(TAG, "resolved countryCode:%s", countryCode)
            if (countryCode.isEmpty()) {
                AgeCheckLog.warn(TAG, "countryCode is empty")
                notifyFailure(callback, sceneKey, false, buildResult(-470002))
                return
            }

            // A stored pass for this scene and country skips the rule fetch, the birthday lookup
            // and the server request. It is reported with fromCache = true.
            if (hasPassCache(sceneKey, countryCode)) {
                AgeCheckLog.info(TAG, "hit pass cache, sceneKey:%s, countryCode:%s", sceneKey, countryCode)
                notifySuccess(callback, sceneKey, true, buildSuccessResult())
                return
            }

            val ageRuleValue = ModuleManager.getService(ICloudService::class.java)
                ?.fetchValue(AGE_RULE_KEY)
            // The fetched value is accepted only as a String. Any other type, or a missing cloud
            // service, counts as a missing rule.
            val ageRuleJson = ageRuleValue as? String
            AgeCheckLog.info(TAG, "fetched rule, isEmpty:%s", ageRuleJson.isNullOrBlank())
            if (ageRuleJson.isNullOrBlank()) {
                AgeCheckLog.warn(TAG, "rule is empty")
                notifyFailure(callback, sceneKey, false, buildResult(-470001))
                return
            }

            // Example: the rule {"sensitive_feature_age_rule": {"chat": {"US": 13}}} with scene
            // "chat" and country "US" gives sceneConfigured = true and requiredMinAge = 13.
            val match = matchRequiredMinAge(ageRuleJson, sceneKey, countryCode)
            if (!match.sceneConfigured) {
                AgeCheckLog.warn(TAG, "scene not configured, sceneKey:%s", sceneKey)
                notifyFailure(callback, sceneKey, false, buildResult(-470001))
                return
            }

            val requiredMinAge = match.requiredMinAge
            // Null here means the scene exists but this country is absent or its age isn't
            // positive. Such regions are allowed without asking for a birthday.
            if (requiredMinAge == null) {
                AgeCheckLog.info(
                    TAG,
                    "region not configured, allow by default, sceneKey:%s, countryCode:%s",
                    sceneKey,
                    countryCode,
                )
                notifySuccess(callback, sceneKey, false, buildSuccessResult())
                return
            }

            AgeCheckLog.info(
                TAG,
                "matched rule, sceneKey:%s, countryCode:%s, requiredMinAge:%d",
                sceneKey,
                countryCode,
                requiredMinAge,
            )

            // A null or empty birthDate falls back to the cached birthday. A non-empty birthDate
            // that isn't a whole number yields null without consulting the cache.
            val ageInput = resolveBirthdaySource(request?.birthDate)
            val birthdayTimestamp = ageInput.value
            AgeCheckLog.info(
                TAG,
                "resolved age input, fromCache:%s, hasInput:%s",
                ageInput.fromCache,
                birthdayTimestamp != null,
            )
            if (birthdayTimestamp == null) {
                AgeCheckLog.warn(TAG, "age input is empty, fromCache:%s", ageInput.fromCache)
                notifyFailure(callback, sceneKey, ageInput.fromCache, buildResult(-470003))
                return
            }

            requestServerTimestamp(
                sceneKey = sceneKey,
                countryCode = countryCode,
                requiredMinAge = requiredMinAge,
                birthdayTimestamp = birthdayTimestamp,
                fromCache = ageInput.fromCache,
                callback = callback,
            )
        } catch (t: Throwable) {
            // The scene key is recomputed because the one in the try block is out of scope.
            // fromCache is reported as false no matter how far the check got.
            AgeCheckLog.error(TAG, "failed: " + t.message)
            val sceneKey = request?.sceneKey?.trim().orEmpty()
            notifyFailure(callback, sceneKey, false, buildResult(-470999))
        }
    }

    /**
     * Stores a birthday in seconds for later checks that pass no birthDate. No range check happens
     * here; an overflowing or future value is caught only later, in finalizeAgeCheck, as -470003.
     */
    @JvmStatic
    fun saveBirthday(birthdayTimestamp: Long) {
        try {
            if (birthdayTimestamp == AGE_GATE_UNSET_BIRTHDAY_INPUT) {
                AgeCheckLog.warn(TAG, "saveSensitiveAgeInputFromAgeGate ignored unset input")
                return
            }
            cacheService?.putLong(
                AGE_CHECK_CACHE_SHARED_PREFERENCE,
                AGE_GATE_CACHE_BIRTHDAY,
                birthdayTimestamp,
            )
            AgeCheckLog.info(TAG, "saveSensitiveAgeInputFromAgeGate success")
        } catch (t: Throwable) {
            AgeCheckLog.error(TAG, "saveSensitiveAgeInputFromAgeGate failed: " + t.message)
        }
    }

    private fun requestServerTimestamp(
        sceneKey: String,
        countryCode: String,
        requiredMinAge: Int,
        birthdayTimestamp: Long,
        fromCache: Boolean,
        callback: IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>?,
    ) {
        // A new API proxy is created on each call from the shared retrofit instance. The response
        // is handled by a callback that carries this request's values.
        val api = retrofit.create(AgeRuleApi::class.java)
        api.getServerTimestamp().enqueue(
            ServerTimestampCallback(
                callback = callback,
                sceneKey = sceneKey,
                fromCache = fromCache,
                countryCode = countryCode,
                requiredMinAge = requiredMinAge,
                birthdayTimestamp = birthdayTimestamp,
            ),
        )
    }

    /**
     * Returns an empty string when the service, the context or the resource lookup is unavailable
     * or throws. Callers can therefore use it as a fallback message without null checks.
     */
    internal fun getNetworkErrorMessage(): String {
        return try {
            ModuleManager.getService(IMainInternalService::class.java)
                ?.appContext
                ?.getString(R.string.gsdk_account_network_error)
                .orEmpty()
        } catch (t: Throwable) {
            AgeCheckLog.warn(TAG, "safeGetNetworkErrorMessage failed: " + t.message)
            ""
        }
    }

    /**
     * Both timestamps are in seconds. ServerTimestampCallback has already rejected a non-positive
     * or overflowing server time, but the birthday gets its first range check here.
     */
    internal fun finalizeAgeCheck(
        sceneKey: String,
        countryCode: String,
        requiredMinAge: Int,
        birthdayTimestamp: Long,
        fromCache: Boolean,
        currentTimestamp: Long,
        callback: IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>?,
    ) {
        try {
            // Calendar.getInstance uses the device's default time zone, so the calendar date of
            // each timestamp depends on that zone.
            val birthday = toCalendar(birthdayTimestamp)
            val today = toCalendar(currentTimestamp)
            if (birthday == null) {
                AgeCheckLog.warn(
                    TAG,
                    "age input overflow, fromCache:%s, birthdayTimestamp(sec):%d",
                    fromCache,
                    birthdayTimestamp,
                )
                notifyFailure(callback, sceneKey, fromCache, buildResult(-470003))
                return
            }
            if (today == null) {
                AgeCheckLog.warn(TAG, "server time overflow, currentTimestamp(sec):%d", currentTimestamp)
                notifyFailure(callback, sceneKey, fromCache, buildResult(-470005))
                return
            }
            // A birthday on a later calendar date than today is rejected. A birthday earlier on
            // the same day passes, because only year, month and day are compared.
            if (compareDates(birthday, today) > 0) {
                AgeCheckLog.warn(
                    TAG,
                    "age input invalid, fromCache:%s, currentTimestamp(sec):%d",
                    fromCache,
                    currentTimestamp,
                )
                notifyFailure(callback, sceneKey, fromCache, buildResult(-470003))
                return
            }

            // Example: born June 15 of year Y and checked on June 14 of year Y+13. The year
            // difference is 13, but today falls before the birthday, so the age is 12; with
            // requiredMinAge 13 the check is not allowed.
            val age = computeAge(birthday, today)
            // A denied check is still reported through notifySuccess, with allowed = false. Only
            // allowed results are written to the pass cache.
            val allowed = age >= requiredMinAge
            // Computed only for the log line below; computeAge derives its own copy.
            val effectiveBirthday = adjustBirthdayForYear(birthday, today.get(Calendar.YEAR))
            AgeCheckLog.info(
                TAG,
                "final decision, sceneKey:%s, countryCode:%s, currentDate:%04d-%02d-%02d, effectiveBirthday:%04d-%02d-%02d, age:%d, requiredMinAge:%d, allowed:%s",
                sceneKey,
                countryCode,
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH),
                effectiveBirthday.get(Calendar.YEAR),
                effectiveBirthday.get(Calendar.MONTH) + 1,
                effectiveBirthday.get(Calendar.DAY_OF_MONTH),
                age,
                requiredMinAge,
                allowed,
            )

            if (allowed) {
                savePassCache(sceneKey, countryCode)
            }

            notifySuccess(callback, sceneKey, fromCache, buildSuccessResult(allowed))
        } catch (t: Throwable) {
            AgeCheckLog.error(TAG, "finalizeAgeCheck failed: " + t.message)
            notifyFailure(callback, sceneKey, fromCache, buildResult(-470999))
        }
    }

    /**
     * Prefers the configured store region, then the location service's country code, then the
     * device locale's country, and uppercases whichever it uses. The result can still be empty,
     * which checkAgeGate reports as -470002.
     */
    internal fun resolveCountryCode(): String {
        ModuleManager.getService(IGameSdkConfigService::class.java)
            ?.storeRegion
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
            val normalized = it.uppercase()
            AgeCheckLog.info(TAG, "resolveCountryCode use storeRegion:%s -> %s", it, normalized)
            // This return exits resolveCountryCode itself, because let is inline.
            return normalized
        }

        val locationCountryCode = ModuleManager.getService(IMainInternalService::class.java)
            ?.appContext
            ?.let { context ->
                ModuleManager.getService(ILocationCommonService::class.java)
                    ?.getLocationInfo(context)
                    ?.countryCode
                    ?.trim()
            }
            .orEmpty()

        return if (locationCountryCode.isNotEmpty()) {
            val normalized = locationCountryCode.uppercase()
            AgeCheckLog.info(
                TAG,
                "resolveCountryCode use locationCountryCode:%s -> %s",
                locationCountryCode,
                normalized,
            )
            normalized
        } else {
            // Unlike the other two sources, the locale country isn't trimmed and may be empty.
            val normalized = Locale.getDefault().country.orEmpty().uppercase()
            AgeCheckLog.info(TAG, "resolveCountryCode fallback localeCountry:%s", normalized)
            normalized
        }
    }

    private fun matchRequiredMinAge(
        ageRuleJson: String,
        sceneKey: String,
        countryCode: String,
    ): RuleMatchResult {
        return try {
            val root = JSONObject(ageRuleJson)
            // The rule may be wrapped under the rule key or be the scene mapping itself. If the
            // wrapper key exists but its value isn't an object, the scene counts as not
            // configured.
            val ruleRoot = if (root.has(AGE_RULE_KEY)) {
                root.optJSONObject(AGE_RULE_KEY)
            } else {
                root
            } ?: return RuleMatchResult(sceneConfigured = false, requiredMinAge = null)

            val sceneRule = ruleRoot.optJSONObject(sceneKey)
            if (sceneRule == null) {
                AgeCheckLog.info(TAG, "matchRequiredMinAge scene not found, sceneKey:%s", sceneKey)
                return RuleMatchResult(sceneConfigured = false, requiredMinAge = null)
            }

            // Presence is tested with has. A country key whose value is null, zero, negative or
            // non-numeric therefore still counts as found; optInt then gives -1 or a value that
            // isn't positive, so requiredMinAge ends up null and the check allows by default.
            if (!sceneRule.has(countryCode)) {
                AgeCheckLog.info(
                    TAG,
                    "matchRequiredMinAge country not found, sceneKey:%s, countryCode:%s",
                    sceneKey,
                    countryCode,
                )
                return RuleMatchResult(sceneConfigured = true, requiredMinAge = null)
            }

            val requiredMinAge = sceneRule.optInt(countryCode, -1).takeIf { it > 0 }
            AgeCheckLog.info(
                TAG,
                "matchRequiredMinAge matched, sceneKey:%s, countryCode:%s, requiredMinAge:%d",
                sceneKey,
                countryCode,
                requiredMinAge ?: -1,
            )
            RuleMatchResult(sceneConfigured = true, requiredMinAge = requiredMinAge)
        } catch (e: JSONException) {
            AgeCheckLog.warn(TAG, "matchRequiredMinAge parse rule json failed: " + e.message)
            RuleMatchResult(sceneConfigured = false, requiredMinAge = null)
        }
    }

    /**
     * fromCache is true whenever birthDate is null or empty, even when nothing is cached.
     */
    private fun resolveBirthdaySource(birthDate: String?): BirthdaySource {
        if (birthDate.isNullOrEmpty()) {
            return BirthdaySource(value = getCachedBirthday(), fromCache = true)
        }
        return parseBirthday(birthDate)
            ?.let { BirthdaySource(value = it, fromCache = false) }
            ?: BirthdaySource(value = null, fromCache = false)
    }

    private fun getCachedBirthday(): Long? {
        val cached = cacheService?.getLong(
            AGE_CHECK_CACHE_SHARED_PREFERENCE,
            AGE_GATE_CACHE_BIRTHDAY,
            AGE_GATE_UNSET_BIRTHDAY_INPUT,
        ) ?: AGE_GATE_UNSET_BIRTHDAY_INPUT
        // A stored Long.MIN_VALUE reads as unset.
        return cached.takeIf { it != AGE_GATE_UNSET_BIRTHDAY_INPUT }
    }

    /**
     * Only a plain integer count of seconds is accepted. A formatted date string returns null.
     */
    private fun parseBirthday(birthDate: String): Long? {
        return birthDate.toLongOrNull()
    }

    /**
     * Null when converting seconds to milliseconds would overflow. Otherwise returns a Calendar at
     * that instant in the default zone.
     */
    private fun toCalendar(timestamp: Long): Calendar? {
        return toMillis(timestamp)?.let {
            Calendar.getInstance().apply { timeInMillis = it }
        }
    }

    // Converts seconds to milliseconds, or null if the result would overflow.
    internal fun toMillis(timestamp: Long): Long? {
        return when {
            // Comparing against the bounds divided by 1000 avoids the overflowing multiplication.
            // Long.MAX_VALUE / 1000 is the largest seconds value accepted.
            timestamp > Long.MAX_VALUE / 1000L -> null
            timestamp < Long.MIN_VALUE / 1000L -> null
            else -> timestamp * 1000L
        }
    }

    /**
     * Positive when the birthday's date falls after today's. Callers use only the sign.
     */
    private fun compareDates(birthday: Calendar, today: Calendar): Int {
        val yearDiff = birthday.get(Calendar.YEAR) - today.get(Calendar.YEAR)
        if (yearDiff != 0) {
            return yearDiff
        }
        val monthDiff = birthday.get(Calendar.MONTH) - today.get(Calendar.MONTH)
        if (monthDiff != 0) {
            return monthDiff
        }
        return birthday.get(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Counts whole years by calendar date: the year difference, minus one when today's month and
     * day come before the birthday moved into this year. Example: born Feb 29 and checked on Feb
     * 28 of a non-leap year; the effective birthday is Feb 28, so the birthday counts as reached
     * that day.
     */
    internal fun computeAge(birthday: Calendar, today: Calendar): Int {
        val yearDiff = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        val effectiveBirthday = adjustBirthdayForYear(birthday, today.get(Calendar.YEAR))
        val beforeBirthdayThisYear = compareMonthDay(today, effectiveBirthday) < 0
        return if (beforeBirthdayThisYear) yearDiff - 1 else yearDiff
    }

    // A Feb 29 birthday falls on Feb 28 in non-leap years.
    private fun adjustBirthdayForYear(birthday: Calendar, year: Int): Calendar {
        val month = birthday.get(Calendar.MONTH)
        val day = birthday.get(Calendar.DAY_OF_MONTH)
        // The leap-year test uses the target year, not the birth year.
        val adjustedDay = if (month == Calendar.FEBRUARY && day == 29 && !isLeapYear(year)) {
            28
        } else {
            day
        }

        return Calendar.getInstance().apply {
            // clear() resets the time and other fields, so the result holds only the date;
            // otherwise the current time of day would remain.
            clear()
            set(year, month, adjustedDay)
        }
    }

    /**
     * Ignores the year. It is called only after adjustBirthdayForYear has moved the birthday into
     * today's year.
     */
    private fun compareMonthDay(left: Calendar, right: Calendar): Int {
        val monthDiff = left.get(Calendar.MONTH) - right.get(Calendar.MONTH)
        if (monthDiff != 0) {
            return monthDiff
        }
        return left.get(Calendar.DAY_OF_MONTH) - right.get(Calendar.DAY_OF_MONTH)
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 2000 is a leap year, 1900 is not.
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
    }

    /**
     * A missing cache service reads as no pass.
     */
    private fun hasPassCache(sceneKey: String, countryCode: String): Boolean {
        return cacheService?.getBoolean(
            AGE_CHECK_CACHE_SHARED_PREFERENCE,
            passCacheKey(sceneKey, countryCode),
            false,
        ) == true
    }

    private fun savePassCache(sceneKey: String, countryCode: String) {
        cacheService?.putBoolean(
            AGE_CHECK_CACHE_SHARED_PREFERENCE,
            passCacheKey(sceneKey, countryCode),
            true,
        )
        AgeCheckLog.info(TAG, "setPassCache success, sceneKey:%s, countryCode:%s", sceneKey, countryCode)
    }

    /**
     * Example: scene "chat" and country "US" give ttgame_sensitive_age_pass_chat_US.
     */
    private fun passCacheKey(sceneKey: String, countryCode: String): String {
        return AGE_GATE_CACHE_PASS_PREFIX + sceneKey + "_" + countryCode
    }

    private fun getErrorMessage(code: Int): String {
        // Codes not listed here, such as -470005 and -470999, fall back to the generic
        // service-error string. The string is empty when no app context is available.
        val resId = when (code) {
            -470004 -> R.string.agegate_error_param_invalid
            -470002 -> R.string.agegate_error_region_unknown
            -470001 -> R.string.agegate_error_rule_not_configured
            -470003 -> R.string.agegate_error_age_unknown
            else -> R.string.agegate_error_service_error
        }
        return ModuleManager.getService(IMainInternalService::class.java)
            ?.appContext
            ?.getString(resId)
            .orEmpty()
    }

    /**
     * The default message is looked up from the code at call time; a message passed by the caller
     * replaces it. allowed is always false.
     */
    internal fun buildResult(
        code: Int,
        message: String = getErrorMessage(code),
        subCode: Int = 0,
        detail: String = "",
    ): SensitiveFeatureAgeCheckResult {
        return SensitiveFeatureAgeCheckResult(
            allowed = false,
            gsdkError = GSDKError(code, message, subCode, detail),
        )
    }

    /**
     * With allowed = false this still carries error code 0 and reaches onSuccess.
     */
    private fun buildSuccessResult(allowed: Boolean = true): SensitiveFeatureAgeCheckResult {
        return SensitiveFeatureAgeCheckResult(allowed = allowed, gsdkError = GSDKError(0, "success"))
    }

    private fun notifySuccess(
        callback: IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>?,
        sceneKey: String,
        fromCache: Boolean,
        result: SensitiveFeatureAgeCheckResult,
    ) {
        // The event is sent before the callback, so it is reported even when the callback is null.
        AgeGateEventReporter.sendAgeGateSensitiveFunctionResult(
            sceneKey = sceneKey,
            fromCache = fromCache,
            allowed = result.allowed,
            gsdkError = result.gsdkError,
        )
        callback?.onSuccess(result)
    }

    /**
     * Mirrors notifySuccess, but hands the result to onFailed.
     */
    internal fun notifyFailure(
        callback: IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>?,
        sceneKey: String,
        fromCache: Boolean,
        result: SensitiveFeatureAgeCheckResult,
    ) {
        AgeGateEventReporter.sendAgeGateSensitiveFunctionResult(
            sceneKey = sceneKey,
            fromCache = fromCache,
            allowed = result.allowed,
            gsdkError = result.gsdkError,
        )
        callback?.onFailed(result)
    }

    /**
     * A null value means no usable birthday. fromCache records which source was consulted, not
     * whether it held a value.
     */
    internal data class BirthdaySource(
        val value: Long?,
        val fromCache: Boolean,
    )

    /**
     * sceneConfigured false leads to -470001. true with a null age means the check allows by
     * default.
     */
    internal data class RuleMatchResult(
        val sceneConfigured: Boolean,
        val requiredMinAge: Int?,
    )

}
