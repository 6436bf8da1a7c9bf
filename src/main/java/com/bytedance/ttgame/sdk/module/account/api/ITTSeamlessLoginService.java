/*
 * Seamless-login contract. Every call except isSeamlessLoginEnabled answers through an
 * IAccountCallback typed by its result: the account list arrives as SeamlessLoginResult, a login
 * as TTUserInfoResult, and link and unlink as GSDKError.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo;

/**
 * Seamless login of the Toutiao account module.
 */
public interface ITTSeamlessLoginService extends IModuleApi {

    /**
     * The only synchronous call; it returns its answer directly instead of through a callback.
     */
    boolean isSeamlessLoginEnabled();

    void getSeamlessLoginAccounts(Activity activity, IAccountCallback<SeamlessLoginResult> callback);

    void seamlessLogin(SeamlessLoginInfo loginInfo, IAccountCallback<TTUserInfoResult> callback);

    void linkSeamlessAccount(Activity activity, IAccountCallback<GSDKError> callback);

    void unlinkSeamlessAccount(Activity activity, SeamlessUnlinkInfo unlinkInfo, IAccountCallback<GSDKError> callback);
}
