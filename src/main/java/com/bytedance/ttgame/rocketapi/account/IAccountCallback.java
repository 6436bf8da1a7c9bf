package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Answer of an account call.
 */
public interface IAccountCallback<T> {

    void onSuccess(T result);

    void onFailed(GSDKError error);
}
