/*
 * Declares the age gate module API: showing the age dialog, judging the gate result, reading and
 * changing the gate status, and checking whether a sensitive feature is allowed for the user's
 * age.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

/**
 * description: AgeGate 对外暴露的接口
 */
public interface IAgeGateService extends IModuleApi {

    /**
     * 弹出年龄选择框
     */
    void ageGate(Activity activity, IAgeGateCallback callback);

    /**
     * Delivers the judged outcome as an AgeGateResult through the callback instead of returning
     * it.
     */
    void judgeAgeGate(IAgeGateResultCallback<AgeGateResult> callback);

    /**
     * 查询年龄框的状态
     */
    boolean queryAgeGateStatus();

    /**
     * 修改年龄框的状态
     */
    void modifyAgeGateStatus(boolean status);

    /**
     * The default implementation ignores checkboxDefaultStatus and behavior and forwards only
     * status to the one-argument method.
     */
    @InternalApi
    default void modifyAgeGateStatus(boolean status,boolean checkboxDefaultStatus,String behavior){
        modifyAgeGateStatus(status);
    }

    /**
     * The outcome for the given request arrives through the callback as a
     * SensitiveFeatureAgeCheckResult.
     */
    void checkSensitiveFeatureAccess(SensitiveFeatureAgeCheckRequest sensitiveFeatureAgeCheckRequest,
                                     IAgeGateResultCallback<SensitiveFeatureAgeCheckResult> callback);

    @InternalApi
    int getAgeLimitWithDefaultStrategy();

    @InternalApi
    int getWindowTypeWithDefaultStrategy();

    @InternalApi
    boolean getCheckboxDefaultStatus();

    @InternalApi
    boolean getShouldShowAgeConfirmInfo();

}
