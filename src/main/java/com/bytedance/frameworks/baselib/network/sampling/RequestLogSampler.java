/*
 * Decides, per request, whether an API log is sampled and may be collected, and keeps the outcome
 * for later reads. The enabled log targets come from the SlaSamplingConfig singleton at
 * construction, and sample builds a fresh result only when SLARDAR is among them. That result
 * comes from a fixed chain of checks: the upstream trace flag, whether any config is loaded, the
 * sdk_aid header, the per-aid setting and finally that setting's rule.
 */
package com.bytedance.frameworks.baselib.network.sampling;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;

import java.util.EnumSet;
import java.util.List;

public class RequestLogSampler {
    private static final String TAG = "TTUrlRequestLogSampler";

    private static final String SAMPLED_FLAG = "01";
    private static final String HEADER_SDK_AID = "sdk_aid";
    private static final String HEADER_TRACEPARENT = "traceparent";
    /**
     * Holds the singleton's own set object, so later setSlardarEnabled calls are seen by this
     * sampler too.
     */
    private EnumSet<SlaSamplingConfig.LogTarget> enabledTargets = EnumSet.noneOf(SlaSamplingConfig.LogTarget.class);

    /**
     * Replaced by sample when SLARDAR is enabled, otherwise changed in place.
     */
    private SlaSamplingConfig.SamplingResult result = new SlaSamplingConfig.SamplingResult();

    public RequestLogSampler() {
        enabledTargets = SlaSamplingConfig.getInstance().getEnabledTargets();
    }

    public SlaSamplingConfig.SamplingResult getResult() {
        return result;
    }

    private boolean isSlardarEnabled() {
        return enabledTargets.contains(SlaSamplingConfig.LogTarget.SLARDAR);
    }

    /**
     * Looks only at the first traceparent header; a value ending in 01 counts as sampled upstream,
     * one ending in 00 does not.
     */
    private static boolean hasSampledFlag(Request request) {
        // 高效解析, 只检查traceparent是否上游采样
        List<Header> headers = request.headers(HEADER_TRACEPARENT);
        if(headers != null && !headers.isEmpty()) {
            String headerVal = headers.get(0).getValue();
            if(headerVal != null && !headerVal.isEmpty() && headerVal.endsWith(SAMPLED_FLAG)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 0 when the header is absent, the parsed value when it is a non-negative integer, and
     * -1 otherwise; for example 12 gives 12, while abc or -3 give -1.
     */
    private static int parseSdkAid(Request request) {
        List<Header> headers = request.headers(HEADER_SDK_AID);
        if (headers != null && !headers.isEmpty()) {
            int aid = -1;
            try {
                aid = Integer.parseInt(headers.get(0).getValue());
            } catch (Exception e){
                // Do nothing
            }
            return aid >= 0 ? aid : -1;
        }

        // 0表示没有设置sdk_aid请求头(对应默认aid配置)
        return 0;
    }

    /**
     * With SLARDAR off, the previous result object is kept, its code changes to Disabled and it is
     * no longer sampled or collected. duration is refreshed in both cases.
     */
    public void sample(Request request) {
        // Reset first so that a disabled target leaves a Disabled outcome rather than the previous
        // request's.
        result.resultCode = SlaSamplingConfig.ResultCode.ResultSlaDisabled;
        result.sampled = false;
        result.allowCollection = false;
        if (isSlardarEnabled()) {
            result = buildResult(request);
        }
        result.duration = SlaSamplingConfig.getInstance().getSamplingDuration();
    }

    /**
     * Each early return carries its own result code, and an upstream-sampled request wins before
     * any config is consulted.
     */
    private SlaSamplingConfig.SamplingResult buildResult(Request request) {
        SlaSamplingConfig.SamplingResult result = new SlaSamplingConfig.SamplingResult();
        result.logType = SlaSamplingConfig.LogType.SlaApiLog;

        // 从请求中构建该次请求采样结果
        if (request == null) {
            result.resultCode = SlaSamplingConfig.ResultCode.ResultSlaInvalidRequest;
            return result;
        }

        if (hasSampledFlag(request)) {
            result.sampled = true;
            result.allowCollection = true;
            result.resultCode = SlaSamplingConfig.ResultCode.ResultSlaMoveLineFeature;
            return result;
        }

        if (SlaSamplingConfig.getInstance().isConfigEmpty()) {
            result.resultCode = SlaSamplingConfig.ResultCode.ResultSlaNoSetting;
            result.fetchStatus = SlaSamplingConfig.getInstance().getFetchStatus();
            return result;
        }

        // A negative aid means the header was present but unusable; an absent header maps to aid
        // 0, the default setting.
        int aid = parseSdkAid(request);
        if (aid < 0) {
            result.resultCode = SlaSamplingConfig.ResultCode.ResultSlaInvalidSdkAidHeader;
            return result;
        }

        SlaSamplingConfig.SamplingSetting setting = SlaSamplingConfig.getInstance().getConfig(aid);
        if (setting == null) {
            result.resultCode = SlaSamplingConfig.ResultCode.ResultSlaNoAvailableSetting;
            return result;
        }

        SlaSamplingConfig.SamplingRule rule = setting.getRule();
        if (rule == null) {
            result.resultCode = SlaSamplingConfig.ResultCode.ResultSlaNoAvailableRule;
            return result;
        }


        // 匹配采样规则
        SlaSamplingConfig.SamplingResult samplingResult = rule.evaluate(request);
        // The rule builds its own result object, so the log type set above has to be copied onto
        // it.
        samplingResult.logType = result.logType;
        return samplingResult;
    }
}
