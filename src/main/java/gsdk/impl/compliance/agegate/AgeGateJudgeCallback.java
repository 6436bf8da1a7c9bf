package gsdk.impl.compliance.agegate;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Answer of AgeGateStatusHelper.judgeAgeGateStatus. Every judge calls both forms, and a caller
 * overrides the one it needs: onJudgeSuccess / onJudgeFailed carry the user's age (birth year and
 * age from the stored birthday, the age limit, the stored status), onSuccess / onFail what the UI
 * needs (server time in seconds, window type, age limit, cooling period).
 */
public interface AgeGateJudgeCallback {

    default void onJudgeSuccess(long birthYear, int currentAge, int ageAccess, boolean status) {
    }

    default void onJudgeFailed(GSDKError error) {
    }

    default void onSuccess(long currentTimestamp, int windowType, int limitAge, boolean isInCoolingPeriod) {
    }

    default void onFail(GSDKError error) {
    }
}
