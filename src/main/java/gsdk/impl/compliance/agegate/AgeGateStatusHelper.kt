package gsdk.impl.compliance.agegate

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.compliance.impl.agegate.entity.AgeGateJudgeResponse
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.google.gson.Gson
import java.util.Calendar

/**
 * Age gate status and rules. The status is kept per country in the cache service; the rule of
 * the country (window type, age limit, cooling period, ...) comes from the server's judge and is
 * kept too, so the getters answer the last judged rule (window type -1, the rest off, before any
 * judge). uiFlag tells a UI call (true) from an API call (false), as in AgeGateTracker.
 */
object AgeGateStatusHelper {

    private const val TAG = "AgeGateStatusHelper"
    private const val REPO = "gsdk_cache_repo"
    private const val KEY_STATUS_PREFIX = "ttgame_age_gate_status_"
    private const val KEY_RULE = "ttgame_age_gate_rule"
    private const val KEY_FAIL_TIME = "ttgame_age_gate_fail_time"
    // Written by SensitiveFeatureAgeChecker.saveBirthday, in seconds.
    private const val KEY_BIRTHDAY = "ttgame_sensitive_age_birthday"

    private val cacheService: ICacheService? get() = ModuleManager.getService(ICacheService::class.java)

    private var cachedRule: AgeGateJudgeResponse.Data? = null
    private val rule: AgeGateJudgeResponse.Data
        get() {
            if (cachedRule == null) {
                cachedRule = cacheService?.getString(REPO, KEY_RULE, null)
                    ?.let { Gson().fromJson(it, AgeGateJudgeResponse.Data::class.java) }
            }
            return cachedRule ?: AgeGateJudgeResponse.Data()
        }

    /** Server time of the last judge, in seconds. */
    private var serverTimestamp = 0L

    @JvmStatic
    fun getStatusKey(): Any = KEY_STATUS_PREFIX + SensitiveFeatureAgeChecker.resolveCountryCode()

    /**
     * A null key reads the status of the current country.
     */
    @JvmStatic
    fun getAgeGateStatus(uiFlag: Boolean, key: String?): Boolean {
        val status = cacheService?.getBoolean(REPO, key ?: getStatusKey().toString(), false) == true
        AgeGateTracker.sendAgeGateIsPassed(status, uiFlag, rule.windowType.toString())
        return status
    }

    /**
     * A false status answered in the UI starts the cooling period at the judge's server time.
     */
    @JvmStatic
    fun updateAgeGateStatus(status: Boolean, uiFlag: Boolean, windowType: String?) {
        AgeGateLogger.info(TAG, "updateAgeGateStatus status:$status, uiFlag:$uiFlag, windowType:$windowType")
        cacheService?.putBoolean(REPO, getStatusKey().toString(), status)
        if (!status && uiFlag) {
            setInCoolingPeriod(true)
        }
    }

    @JvmStatic
    fun setInCoolingPeriod(inCoolingPeriod: Boolean) {
        cacheService?.putLong(REPO, KEY_FAIL_TIME, if (inCoolingPeriod) serverTimestamp else 0L)
    }

    /**
     * Asks the server for the rule of the user's country, then answers both callback forms (see
     * AgeGateJudgeCallback). A transport failure or a failed answer gives -473001 with the server
     * code (or -3000) as extra code.
     */
    @JvmStatic
    fun judgeAgeGateStatus(uiFlag: Boolean, callback: AgeGateJudgeCallback) {
        AgeGateTracker.sendAgeGateJudgeAll(uiFlag)
        val api = ModuleManager.getService(IRetrofitService::class.java)!!
            .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(AgeRuleApi::class.java)
        api.judgeAgeGate(SensitiveFeatureAgeChecker.resolveCountryCode()).enqueue(object : Callback<AgeGateJudgeResponse> {
            override fun onResponse(call: Call<AgeGateJudgeResponse>, response: SsResponse<AgeGateJudgeResponse>) {
                val body = response.body()
                val data = body?.data
                if (body == null || !body.isSuccess() || data == null) {
                    fail(callback, uiFlag, body?.code ?: response.code(), body?.message ?: "age gate judge failed")
                    return
                }
                cachedRule = data
                cacheService?.putString(REPO, KEY_RULE, Gson().toJson(data))
                serverTimestamp = data.timestamp
                val failTime = cacheService?.getLong(REPO, KEY_FAIL_TIME, 0L) ?: 0L
                val inCoolingPeriod = failTime > 0 && serverTimestamp < failTime + data.coolingPeriod
                AgeGateTracker.sendAgeGateJudgeSuccess(uiFlag)
                AgeGateTracker.sendAgeGateIsInCd(inCoolingPeriod, uiFlag, data.windowType.toString())
                callback.onSuccess(serverTimestamp, data.windowType, data.ageLimit, inCoolingPeriod)
                val birthday = cacheService?.getLong(REPO, KEY_BIRTHDAY, Long.MIN_VALUE) ?: Long.MIN_VALUE
                val birthYear = if (birthday == Long.MIN_VALUE) 0L else calendarOf(birthday).get(Calendar.YEAR).toLong()
                val currentAge = if (birthday == Long.MIN_VALUE) 0 else
                    SensitiveFeatureAgeChecker.computeAge(calendarOf(birthday), calendarOf(serverTimestamp))
                callback.onJudgeSuccess(birthYear, currentAge, data.ageLimit, getAgeGateStatus(uiFlag, null))
            }

            override fun onFailure(call: Call<AgeGateJudgeResponse>, t: Throwable) {
                fail(callback, uiFlag, -3000, t.message.orEmpty())
            }
        })
    }

    private fun fail(callback: AgeGateJudgeCallback, uiFlag: Boolean, code: Int, message: String) {
        AgeGateTracker.sendAgeGateJudgeFail(code, message, uiFlag)
        val error = GSDKError(-473001, message, code, message)
        callback.onFail(error)
        callback.onJudgeFailed(error)
    }

    private fun calendarOf(sec: Long): Calendar = Calendar.getInstance().apply { timeInMillis = sec * 1000 }

    @JvmStatic
    fun getCurrentTimestamp(): Long = serverTimestamp

    @JvmStatic
    fun getCurrentWindowType(): Int = rule.windowType

    @JvmStatic
    fun getAgeLimit(): Int = rule.ageLimit

    @JvmStatic
    fun isTryAgainEnable(): Boolean = rule.tryAgain

    @JvmStatic
    fun getCheckboxDefault(): Boolean = rule.checkboxDefault

    @JvmStatic
    fun shouldShowAgeConfirmInfo(): Boolean = rule.showAgeConfirmInfo
}
