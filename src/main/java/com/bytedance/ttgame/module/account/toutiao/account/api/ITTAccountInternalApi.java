package com.bytedance.ttgame.module.account.toutiao.account.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Internal calls of the Toutiao account module: the current TT user and the account SDK's set-up.
 */
public interface ITTAccountInternalApi extends IModuleApi {

    void setTTUserInfo(TTUserInfo ttUserInfo);

    TTUserInfo getTTUserInfo();

    void initSpManager(Context context);

    void initAuthService(Context context);
}
