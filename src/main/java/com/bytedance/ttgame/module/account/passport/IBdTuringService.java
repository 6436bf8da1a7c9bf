package com.bytedance.ttgame.module.account.passport;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.lang.ref.WeakReference;

/**
 * Verification (captcha) for the passport: set-up and the activity its dialog shows on.
 */
public interface IBdTuringService extends IModuleApi {

    void initDBTuring();

    void registerDialogContext(WeakReference<Activity> verifyDialogActivity);

    void unRegisterDialogContext();
}
