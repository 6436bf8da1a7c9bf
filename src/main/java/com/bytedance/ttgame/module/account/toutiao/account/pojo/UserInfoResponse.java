package com.bytedance.ttgame.module.account.toutiao.account.pojo;

/**
 * Server answer of an account request; on a bind conflict data names the account already bound.
 */
public class UserInfoResponse {

    public String message;
    public Data data;

    public static class Data {
        public String conflictNickname;
        public String conflictUserId;
    }
}
