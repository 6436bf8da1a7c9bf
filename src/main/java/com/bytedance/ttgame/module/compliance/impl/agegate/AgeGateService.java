/*
 * Implements IAgeGateService by handing each call to the age-gate helpers: AgeGateStatusHelper for
 * stored status and display settings, AgeGateWithUiManager for the UI flow,
 * SensitiveFeatureAgeChecker for per-feature checks. Each public method first reports entry to
 * moduleApiMonitor with module id, interface name, implementation name, method name, parameter
 * type names and return type, then delegates. judgeAgeGate is the only method that reshapes
 * results, wrapping the helper's raw judge values into AgeGateResult objects. The monitor is
 * public so a wrapping proxy can report through the same instance.
 */
package com.bytedance.ttgame.module.compliance.impl.agegate;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckRequest;
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckResult;

import gsdk.impl.compliance.agegate.AgeGateJudgeCallback;
import gsdk.impl.compliance.agegate.AgeGateStatusHelper;
import gsdk.impl.compliance.agegate.AgeGateWithUiManager;
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker;

public class AgeGateService implements IAgeGateService {

    /**
     * Public and final so Proxy__AgeGateService reports through this same monitor; each method's
     * descriptor strings must match its own signature, e.g. new String[]{} with "boolean" for a
     * no-argument boolean method.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public boolean queryAgeGateStatus() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "queryAgeGateStatus", new String[]{}, "boolean");
        // Uses the same false and null argument pattern as the one-argument modifyAgeGateStatus.
        return AgeGateStatusHelper.getAgeGateStatus(false, null);
    }

    @Override
    public void modifyAgeGateStatus(boolean isShowAgegate) {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "modifyAgeGateStatus", new String[]{"boolean"}, "void");
        // Same as the three-argument overload called with showUi false and reason null.
        AgeGateStatusHelper.updateAgeGateStatus(isShowAgegate, false, null);
    }

    @Override
    public void modifyAgeGateStatus(boolean isShowAgegate, boolean showUi, String reason) {
        // The parameter-type array distinguishes this overload from the one-argument version in
        // the monitor's records.
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "modifyAgeGateStatus", new String[]{"boolean", "boolean", "java.lang.String"}, "void");
        AgeGateStatusHelper.updateAgeGateStatus(isShowAgegate, showUi, reason);
    }

    @Override
    public void judgeAgeGate(final IAgeGateResultCallback<AgeGateResult> callback) {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "judgeAgeGate", new String[]{"com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback"}, "void");
        // callback must be non-null, since both branches call it without a check.
        AgeGateStatusHelper.judgeAgeGateStatus(false, new AgeGateJudgeCallback() {

            @Override
            public void onJudgeSuccess(long birthYear, int currentAge, int ageAccess, boolean status) {
                // Success always carries GSDKError(0, "success") together with the judged values.
                AgeGateResult data = new AgeGateResult(new GSDKError(0, "success"), birthYear, currentAge, ageAccess, status);
                callback.onSuccess(data);
            }

            @Override
            public void onJudgeFailed(GSDKError error) {
                // Failure keeps the helper's error and zeroes the rest: birthYear 0L, currentAge
                // 0, ageAccess 0, status false.
                AgeGateResult data = new AgeGateResult(error, 0L, 0, 0, false);
                callback.onFailed(data);
            }
        });
    }

    @Override
    public void ageGate(Activity activity, final IAgeGateCallback callback) {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "ageGate", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback"}, "void");
        // Activity and callback pass through unchanged; AgeGateWithUiManager decides when and how
        // IAgeGateCallback is called.
        AgeGateWithUiManager.showAgeGateWithUi(activity, callback);
    }

    @Override
    public boolean getShouldShowAgeConfirmInfo() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getShouldShowAgeConfirmInfo", new String[]{}, "boolean");
        // The four getters from here down each return a helper value unchanged, with no caching in
        // this class.
        return AgeGateStatusHelper.shouldShowAgeConfirmInfo();
    }

    @Override
    public int getAgeLimitWithDefaultStrategy() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getAgeLimitWithDefaultStrategy", new String[]{}, "int");
        return AgeGateStatusHelper.getAgeLimit();
    }

    @Override
    public boolean getCheckboxDefaultStatus() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getCheckboxDefaultStatus", new String[]{}, "boolean");
        return AgeGateStatusHelper.getCheckboxDefault();
    }

    @Override
    public int getWindowTypeWithDefaultStrategy() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "getWindowTypeWithDefaultStrategy", new String[]{}, "int");
        return AgeGateStatusHelper.getCurrentWindowType();
    }

    @Override
    public void checkSensitiveFeatureAccess(SensitiveFeatureAgeCheckRequest request, IAgeGateResultCallback<SensitiveFeatureAgeCheckResult> callback) {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService", "checkSensitiveFeatureAccess", new String[]{"com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckRequest", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback"}, "void");
        // The callback is forwarded unchanged, so SensitiveFeatureAgeChecker alone decides whether
        // onSuccess or onFailed fires and with what data.
        SensitiveFeatureAgeChecker.checkAgeGate(request, callback);
    }

}
