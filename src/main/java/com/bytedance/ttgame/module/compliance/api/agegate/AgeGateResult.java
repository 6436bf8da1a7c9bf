package com.bytedance.ttgame.module.compliance.api.agegate;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of judgeAgeGate: the birth year and age from the stored birthday, the age limit
 * (ageAccess) of the user's region, and whether the age gate is passed.
 */
public class AgeGateResult {
    public GSDKError gsdkError;
    public long birthYear;
    public int currentAge;
    public int ageAccess;
    public boolean status;

    public AgeGateResult(GSDKError gsdkError, long birthYear, int currentAge, int ageAccess, boolean status) {
        this.gsdkError = gsdkError;
        this.birthYear = birthYear;
        this.currentAge = currentAge;
        this.ageAccess = ageAccess;
        this.status = status;
    }
}
