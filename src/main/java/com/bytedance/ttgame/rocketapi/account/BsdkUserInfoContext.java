package com.bytedance.ttgame.rocketapi.account;

/**
 * The signed-in user that web pages are told about.
 */
public interface BsdkUserInfoContext {

    String getUserId();

    int getUserType();
}
