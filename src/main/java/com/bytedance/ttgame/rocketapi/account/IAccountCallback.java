package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Answer of an account call of result type T; the calls in this build only fail.
 */
public interface IAccountCallback<T> {

    void onFailed(GSDKError error);
}
