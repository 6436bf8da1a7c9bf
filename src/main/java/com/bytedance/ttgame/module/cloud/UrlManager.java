/*
 * Holds a constant for the live user agreement URL.
 */
package com.bytedance.ttgame.module.cloud;

public class UrlManager {
    public static final String LIVE_USER_AGREEMENT_URL = "";
}
