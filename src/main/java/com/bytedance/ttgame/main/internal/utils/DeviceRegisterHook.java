/*
 * Keeps one process-wide volatile switch, written through updateHookConfig so every thread sees
 * the latest value.
 */
package com.bytedance.ttgame.main.internal.utils;

public class DeviceRegisterHook {

    private static final String TAG = "DeviceRegisterHook";

    public static void updateHookConfig(boolean isEnableHookMethod) {
        DeviceRegisterHook.sIsEnableHookMethod = isEnableHookMethod;
    }

    private static volatile boolean sIsEnableHookMethod;
}
