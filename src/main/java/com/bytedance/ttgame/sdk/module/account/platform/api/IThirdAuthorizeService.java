/*
 * A sign-in platform must implement init, sendAuth and isParamsConfigured. The defaults of every
 * other call return null or false, or do nothing.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.HashMap;
import java.util.Map;

/**
 * A third-party sign-in platform. Every platform has init, sendAuth and isParamsConfigured; the
 * other calls are defaults that a platform without them keeps.
 */
public interface IThirdAuthorizeService extends IModuleApi {

    void init(Context context);

    /**
     * Receives the activity, a config map and the AuthorizeCallback, and returns an
     * ActivityResultHandler chosen by the platform.
     */
    ActivityResultHandler sendAuth(Activity activity, Map<String, Object> config, AuthorizeCallback authorizeCallback);

    boolean isParamsConfigured();

    /**
     * Callers must handle null here, and from the getData, getThirdExtraInfo and getUserInfo
     * defaults as well.
     */
    default Map getAuthExtraParams() {
        return null;
    }

    default void setAuthExtraParams(HashMap params) {
    }

    default Bundle getData() {
        return null;
    }

    /**
     * The default never calls the callback, so a caller waiting on it gets no answer unless the
     * platform overrides this.
     */
    default void getLoggedInUserFriends(boolean hasNext, ICallback callback) {
    }

    default Map getThirdExtraInfo() {
        return null;
    }

    /**
     * The callback overload of getThirdExtraInfo does nothing by default, and its callback is
     * never invoked; the map overload above returns null.
     */
    default void getThirdExtraInfo(ICallback callback) {
    }

    default HashMap getUserInfo() {
        return null;
    }

    /**
     * A platform that keeps this default is reported as not installed, and isSupportQuickLogin
     * likewise defaults to false.
     */
    default boolean isAppInstalledAndSupportAuthorization(Activity activity) {
        return false;
    }

    default boolean isPassportPlatform() {
        return false;
    }

    default boolean isSupportQuickLogin(Activity activity) {
        return false;
    }

    default void onDestroy() {
    }

    /**
     * The default sends nothing and never calls sendCallback.
     */
    default void sendCode(String desc, ICallback sendCallback) {
    }
}
