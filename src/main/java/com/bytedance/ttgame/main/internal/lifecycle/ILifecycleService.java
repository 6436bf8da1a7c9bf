package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Application;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Registers activity lifecycle callbacks on the app.
 */
public interface ILifecycleService extends IModuleApi {

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);
}
