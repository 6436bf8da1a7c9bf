/*
 * Exposes the age-gate service to bridge callers on one tunnel: each annotated method is reached
 * by its callName, fetches IAgeGateService through Rocket and turns the service's answer into
 * bridge output. Answers leave by two routes. The UI age gate pushes an "ageGateResult" event on
 * mTunnel, while judgeAgeGate and checkSensitiveFeatureAccess reply through the GBridgeContext
 * passed in with the call. queryAgeGateStatus is declared sync and returns its boolean directly,
 * and modifyAgeGateStatus sends nothing back. The tunnel is fixed at construction and shared by
 * getBridgeTunnel, registerEvent and sendEvent.
 */
package com.bytedance.ttgame.module.compliance.bridge.agegate;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckRequest;
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckResult;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;

public class AgeGateModule implements BaseModule {
    /**
     * Event name shared by registerEvent and sendEvent, so both refer to the same event on
     * mTunnel.
     */
    private static final String AGE_GATE_RESULT = "ageGateResult";
    /**
     * Read on each ageGate call rather than once, so the age gate is shown on whichever activity
     * is current at call time.
     */
    private final IApplicationProvider mApplication;
    private final String mTunnel;

    public AgeGateModule(String tunnel, IApplicationProvider mApplication) {
        this.mTunnel = tunnel;
        this.mApplication = mApplication;
    }

    @Override
    public String getBridgeTunnel() {
        // The same tunnel that ageGate registers and sends its result event on.
        return this.mTunnel;
    }

    /**
     * bridgeContext is not used to reply; the outcome arrives later as an event. code and message
     * are fixed at 0 and "success", so only "result" carries the outcome, e.g. isSuccess false
     * gives code 0, message "success", result false.
     */
    @GBridgeMethod(callName = "ageGateInterface")
    public void ageGate(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "ageGate");
        // The event is registered before the service call, so it already exists when onResult
        // sends it.
        GBridgeManager.registerEvent(this.mTunnel, AGE_GATE_RESULT);
        Activity activity = this.mApplication.getCurrentActivity();
        Rocket.getInstance().getComponent(IAgeGateService.class).ageGate(activity, new IAgeGateCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                SdkLog.i("SdkInteraction", "ageGate onResult:" + isSuccess);
                JSONObject dataJson = new JSONObject();
                BaseModule.add(dataJson, "code", 0);
                BaseModule.add(dataJson, "message", "success");
                BaseModule.add(dataJson, "result", isSuccess);
                // The outer instance's tunnel is named explicitly because this runs inside the
                // anonymous callback.
                GBridgeManager.sendEvent(AgeGateModule.this.mTunnel, AGE_GATE_RESULT, dataJson);
            }
        });
    }

    /**
     * Replies through bridgeContext, so the context is final for use inside the anonymous
     * callback. A failure always gets a reply, but a success whose data is null only logs, so in
     * that case the bridge caller receives no callback.
     */
    @GBridgeMethod(callName = "complianceJudgeAgeGateInterface")
    public void judgeAgeGate(@GBridgeParam final GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "complianceJudgeAgeGate");

        Rocket.getInstance().getComponent(IAgeGateService.class).judgeAgeGate(new IAgeGateResultCallback<AgeGateResult>() {
            @Override
            public void onSuccess(AgeGateResult data) {
                if (data != null) {
                    // The AgeGateResult is first reshaped by transformAgeGateResult and then
                    // serialized by JsonMapper.
                    JSONObject jsonResult = JsonMapper.toJson(GMAgeGateResultKt.transformAgeGateResult(data));
                    bridgeContext.callBackResult(jsonResult);
                    return;
                }
                SdkLog.i("SdkInteraction", "judge age gate success, AgeGateResult == null");
            }

            @Override
            public void onFailed(AgeGateResult data) {
                JSONObject jsonObject;

                // Failure data goes through the same mapping as success data, so the caller tells
                // them apart only by the mapped fields.
                if (data != null) {
                    jsonObject = JsonMapper.toJson(GMAgeGateResultKt.transformAgeGateResult(data));
                } else {
                    // With no data, a hand-built object with code -475999 and a message naming the
                    // null result still answers the caller.
                    jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", -475999);
                    BaseModule.add(jsonObject, "message", "AgeGateResult == null");
                }
                bridgeContext.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Fire-and-forget: there is no GBridgeContext parameter and no reply, so the caller cannot
     * learn whether the change took effect.
     */
    @GBridgeMethod(callName = "modifyAgeGateStatusInterface")
    public void modifyAgeGateStatus(@GBridgeParam("status") boolean status) {
        SdkLog.i("SdkInteraction", "modifyAgeGateStatus status:" + status);

        Rocket.getInstance().getComponent(IAgeGateService.class).modifyAgeGateStatus(status);
    }

    /**
     * Declared sync, so the bridge hands the returned boolean straight back instead of waiting for
     * a callback.
     */
    @GBridgeMethod(callName = "queryAgeGateStatusInterface", sync = true)
    public boolean queryAgeGateStatus() {
        SdkLog.i("SdkInteraction", "queryAgeGateStatus");

        boolean status = Rocket.getInstance().getComponent(IAgeGateService.class).queryAgeGateStatus();
        SdkLog.i("SdkInteraction", "queryAgeGateStatus status:" + status);
        return status;
    }

    /**
     * Both outcomes reply through bridgeContext with the same set of keys; they differ only in the
     * default code and message chosen when the result carries no GSDKError.
     */
    @GBridgeMethod(callName = "checkSensitiveFeatureAccessInterface")
    public void checkSensitiveFeatureAccess(@GBridgeParam final GBridgeContext bridgeContext,
                                            @GBridgeParam("sceneKey") String sceneKey,
                                            @GBridgeParam("birthDate") String birthDate) {
        SdkLog.i("SdkInteraction", "checkSensitiveFeatureAccess sceneKey:" + sceneKey);

        // sceneKey and birthDate are passed on as received; any validation happens in the service.
        SensitiveFeatureAgeCheckRequest request = new SensitiveFeatureAgeCheckRequest(sceneKey, birthDate);
        Rocket.getInstance().getComponent(IAgeGateService.class)
                .checkSensitiveFeatureAccess(request, new IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>() {
                    @Override
                    public void onSuccess(SensitiveFeatureAgeCheckResult data) {
                        JSONObject result = buildSensitiveFeatureJson(data, true);
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFailed(SensitiveFeatureAgeCheckResult data) {
                        JSONObject result = buildSensitiveFeatureJson(data, false);
                        bridgeContext.callBackResult(result);
                    }
                });
    }

    // Without a GSDKError the code and message follow the callback that delivered the result.
    private JSONObject buildSensitiveFeatureJson(SensitiveFeatureAgeCheckResult data, boolean defaultSuccess) {
        JSONObject result = new JSONObject();
        // A null result still yields every key, with allowed false and code -475999, even when it
        // arrives through onSuccess.
        if (data == null) {
            BaseModule.add(result, "code", -475999);
            BaseModule.add(result, "message", "SensitiveFeatureAgeCheckResult == null");
            BaseModule.add(result, "extraErrorCode", 0);
            BaseModule.add(result, "extraErrorMessage", "");
            BaseModule.add(result, "additionalInfo", "");
            BaseModule.add(result, "allowed", false);
            return result;
        }

        // When an error is present its fields win over defaultSuccess, e.g. onSuccess with an
        // error whose code is 5 reports code 5, not 0.
        GSDKError error = data.getGsdkError();
        if (error == null) {
            // Example: onFailed with a result that has no error and getAllowed() true gives code
            // -475999, message "fail", allowed true.
            BaseModule.add(result, "code", defaultSuccess ? 0 : -475999);
            BaseModule.add(result, "message", defaultSuccess ? "success" : "fail");
            BaseModule.add(result, "extraErrorCode", 0);
            BaseModule.add(result, "extraErrorMessage", "");
            BaseModule.add(result, "additionalInfo", "");
        } else {
            BaseModule.add(result, "code", error.getCode());
            BaseModule.add(result, "message", error.getMessage());
            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
        }
        // allowed comes from the result in both branches, independent of code, so callers should
        // read it separately.
        BaseModule.add(result, "allowed", data.getAllowed());
        return result;
    }

}
