package com.bytedance.ttgame.module.account.toutiao.account.api;

/**
 * The signed-in TT user, kept by TTUserInfoManager.
 */
public class TTUserInfo {
}
