package com.bytedance.ttgame.core.applog;

import com.bytedance.ttgame.main.internal.init.ApplogHelper;

/**
 * Holds the ITeaAgent the SDK reaches the applog library through. ApplogHelper is the fuller of
 * the two adapters (it also reads the channel written into the APK).
 */
public class BaseAppLogContextHolder {
    private static final BaseAppLogContextHolder INSTANCE = new BaseAppLogContextHolder();

    private final ITeaAgent teaAgent = new ApplogHelper();

    public static BaseAppLogContextHolder getInstance() {
        return INSTANCE;
    }

    public ITeaAgent fetchTeaAgent() {
        return teaAgent;
    }
}
