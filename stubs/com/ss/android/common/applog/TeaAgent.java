/*
 * Stand-in for the applog library's TeaAgent facade (not the real one): hands on to AppLog and the
 * device-register stand-in.
 */
package com.ss.android.common.applog;

import com.ss.android.deviceregister.DeviceRegisterManager;

import java.util.Map;

public class TeaAgent {
    public static String getServerDeviceId() {
        return AppLog.getServerDeviceId();
    }

    public static String getInstallId() {
        return AppLog.getInstallId();
    }

    /** The device's ids by name: device_id, install_id, openudid, user_id. */
    public static void getSSIDs(Map<String, String> map) {
        if (map == null) {
            return;
        }
        map.put("device_id", AppLog.getServerDeviceId());
        map.put("install_id", AppLog.getInstallId());
        map.put("openudid", DeviceRegisterManager.getOpenUdid());
        map.put("user_id", AppLog.getUserId());
    }

    public static void tryWaitDeviceInit() {
        AppLog.tryWaitDeviceInit();
    }
}
