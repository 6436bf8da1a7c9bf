package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * Base URLs of the game's servers. The start sets them from the config file.
 */
public class ChannelConstants {
    public static String GSDK_SERVER_URL = "";
    public static String BSDK_SERVER_URL = "";
}
