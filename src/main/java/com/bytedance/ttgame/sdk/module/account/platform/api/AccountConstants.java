package com.bytedance.ttgame.sdk.module.account.platform.api;

/**
 * Account constants.
 */
public class AccountConstants {

    /**
     * Sign-in settings of the game from the config file (AuthServiceManager fills them): seamless
     * login switch and the LINE ids.
     */
    public static class AuthConfig {
        public static boolean isSeamlessLoginEnabled;
        public static String linePlatFormId;
        public static String sLineChannelId;
    }
}
