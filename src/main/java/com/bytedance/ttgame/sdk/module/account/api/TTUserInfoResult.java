package com.bytedance.ttgame.sdk.module.account.api;

/**
 * Result of a seamless login.
 */
public class TTUserInfoResult {
}
