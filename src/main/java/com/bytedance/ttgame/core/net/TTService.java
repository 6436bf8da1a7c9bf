/*
 * Stores the Application and, only when no network dependency is registered yet, sets up the
 * network stack once. It marks the main process, installs DefaultNetDepend, sets the debug
 * environment and, if the core data enables it, registers adapters and sets an AppConfig flag that
 * depends on the API level. getTTContext returns the stored Application and throws until init has
 * run.
 */
package com.bytedance.ttgame.core.net;

import android.app.Application;
import android.os.Build;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.main.internal.net.CronetDependAdapter;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.config.AppConfig;
import com.bytedance.ttnet.debug.b;

import gsdk.impl.core.DEFAULT.DefaultNetDepend;

public class TTService {

    private static Application mApplication;

    public static void init(Application application) {
        if (application == null) {
            throw new RuntimeException("parameters of application should not be null ");
        }
        mApplication = application;
        boolean initTag = false;

        // If getTTNetDepend throws, the stack is treated as not set up and setup goes ahead; if a
        // dependency already exists, init only records the Application.
        try {
            initTag = TTNetInit.getTTNetDepend() != null;
        } catch (Throwable ignored) {
        }
        if (!initTag) {
            if (ProcessUtils.isInMainProcess(mApplication)) {
                TTNetInit.setProcessFlag(1);
            }
            TTNetInit.setTTNetDepend(new DefaultNetDepend());
            if (SdkCoreData.getInstance().isEnableCronet()) {
                CronetDependAdapter.registerAdapters();
            }

            TTNetInit.setEnv(TTNetInit.a_2.DEBUG);
            b.b(application.getApplicationContext(), true);

            if (SdkCoreData.getInstance().isEnableCronet()) {
                // Devices below API 21 get one AppConfig option and newer devices the other; this
                // runs only when the core data enables it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    AppConfig.a(application).c(true);
                } else {
                    AppConfig.a(application).d(true);
                }
            }
        }
    }

    public static Application getTTContext() {
        throwIfNotInitialized();
        return mApplication;
    }


    private static void throwIfNotInitialized() {
        if (mApplication == null) {
            throw new RuntimeException("had you called init\uff08\uff09");
        }
    }

}
