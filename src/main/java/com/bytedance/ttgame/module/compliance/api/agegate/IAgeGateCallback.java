package com.bytedance.ttgame.module.compliance.api.agegate;

/**
 * Result of the age gate with UI: true when the user passed.
 */
public interface IAgeGateCallback {

    void onResult(boolean isSuccess);
}
