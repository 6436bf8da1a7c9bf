package com.bytedance.ttgame.core.utils;

/**
 * Hardware and advertising identifiers of the device.
 */
public class CommonHardwareUtils {
    /**
     * The Google advertising id. Google Play services are not part of this build, so there is none
     * and "" is returned.
     */
    public static String getGoogleAid() {
        return "";
    }
}
