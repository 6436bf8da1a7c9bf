/*
 * Mutable account snapshot for the account bridge, filled by chaining setters that each return
 * this. Most setters store the value as given. setConnectInfos rebuilds a list of ExtraBindData as
 * new GMConnectInfo entries, and setPassInfo copies a PassInfo into a new GMPassInfo with the pass
 * id turned into text. Getters hand back the stored references directly. No validation or locking
 * is done, so filling and reading from different threads needs outside ordering.
 */
package com.bytedance.ttgame.module.account.bridge.model;

import com.bytedance.ttgame.rocketapi.account.ExtraBindData;
import com.bytedance.ttgame.rocketapi.account.pojo.PassInfo;

import java.util.ArrayList;
import java.util.List;

public class GMUserInfo {

    private String nickName;
    private String encryptedNickname;
    private String avatarUrl;
    private String eternalAvatar;

    private boolean isGuest;              //是否是游客，true则是游客，否则不是游客
    private int userType;
    private boolean isVerified;           //是否实名认证，true则认证过，否则没
    private String userId;
    private String sdkOpenId;
    private String channel;
    private String channelId;
    /**
     * Null when the source list was null or empty, never an empty list; otherwise it holds one
     * entry per source item, in source order.
     */
    private List<GMConnectInfo> connectInfos;

    private String conflictUserId;        //账号绑定冲突时的冲突用户id
    private String conflictNickname;      //账号绑定冲突时的冲突用户昵称
    private int conflictConnectCnt;       //账号绑定冲突时的冲突用户个数
    private String accountCode;
    private boolean cancelLogoff; // 是否正在注销账号
    /**
     * Text form of the login time, because the mapper passes the source value through
     * String.valueOf.
     */
    private String loginTime;

    private int deleteAccountStatus; // 注销账号状态
    private boolean isRegister; // 注册标识

    /**
     * Stays null until setPassInfo gets a non-null PassInfo.
     */
    private GMPassInfo passInfo;

    private boolean thirdLogoff;//三方注销账号

    public String getNickName() {
        return nickName;
    }

    public GMUserInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getEncryptedNickname() {
        return encryptedNickname;
    }

    public GMUserInfo setEncryptedNickname(String encryptedNickname) {
        this.encryptedNickname = encryptedNickname;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public GMUserInfo setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getEternalAvatar() {
        return eternalAvatar;
    }

    public GMUserInfo setEternalAvatar(String eternalAvatar) {
        this.eternalAvatar = eternalAvatar;
        return this;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public GMUserInfo setLoginTime(String loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public GMUserInfo setGuest(boolean guest) {
        isGuest = guest;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public GMUserInfo setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public GMUserInfo setVerified(boolean verified) {
        isVerified = verified;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public GMUserInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public GMUserInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public GMUserInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this object.
     */
    public List<GMConnectInfo> getConnectInfos() {
        return connectInfos;
    }

    /**
     * Takes the source list type but stores converted GMConnectInfo copies, so the getter's
     * element type differs from this parameter's.
     */
    public GMUserInfo setConnectInfos(List<ExtraBindData> connectInfos) {
        // Null and empty both leave the field null, so readers must null-check rather than rely on
        // isEmpty.
        if (connectInfos == null || connectInfos.isEmpty()) {
            this.connectInfos = null;
            return this;
        }

        // A new list on each call replaces earlier entries instead of appending to them.
        this.connectInfos = new ArrayList<>();
        for (int i = 0; i < connectInfos.size(); i++) {
            GMConnectInfo info = new GMConnectInfo();
            // A null element in the source list throws NullPointerException here.
            info.user_type = connectInfos.get(i).user_type;
            // The source userId is stored as puid; the other fields map by matching meaning,
            // switching to snake_case names.
            info.puid = connectInfos.get(i).userId;
            info.avatar_url = connectInfos.get(i).avatar_url;
            info.nickname = connectInfos.get(i).nickname;
            info.eternal_avatar = connectInfos.get(i).eternalAvatar;
            info.encrypted_nickname = connectInfos.get(i).encryptedNickname;
            this.connectInfos.add(info);
        }
        return this;
    }

    public String getConflictUserId() {
        return conflictUserId;
    }

    public GMUserInfo setConflictUserId(String conflictUserId) {
        this.conflictUserId = conflictUserId;
        return this;
    }

    public GMUserInfo setConflictNickname(String conflictNickname) {
        this.conflictNickname = conflictNickname;
        return this;
    }

    public String getConflictNickname() {
        return conflictNickname;
    }

    public int getConflictConnectCnt() {
        return conflictConnectCnt;
    }

    public GMUserInfo setConflictConnectCnt(int conflictConnectCnt) {
        this.conflictConnectCnt = conflictConnectCnt;
        return this;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public GMUserInfo setAccountCode(String accountCode) {
        this.accountCode = accountCode;
        return this;
    }

    public boolean isCancelLogoff() {
        return cancelLogoff;
    }

    public GMUserInfo setCancelLogoff(boolean cancelLogoff) {
        this.cancelLogoff = cancelLogoff;
        return this;
    }

    public int getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public GMUserInfo setDeleteAccountStatus(int deleteAccountStatus) {
        this.deleteAccountStatus = deleteAccountStatus;
        return this;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public GMUserInfo setRegister(boolean isRegister) {
        this.isRegister = isRegister;
        return this;
    }

    public GMUserInfo setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
        return this;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public GMUserInfo setPassInfo(PassInfo passInfo) {
        // A null argument is ignored rather than clearing the field, so a pass info set earlier
        // survives.
        if (null != passInfo) {
            this.passInfo = new GMPassInfo();
            // String concatenation turns passId into text, e.g. a passId of 42 becomes "42".
            this.passInfo.passId = "" + passInfo.passId;
            this.passInfo.email = passInfo.email;
            this.passInfo.logoffStatus = passInfo.logoffStatus;
            this.passInfo.subStatus = passInfo.subStatus;
            this.passInfo.nickname = passInfo.nickname;
            this.passInfo.avatar = passInfo.avatar;
        }
        return this;
    }

    /**
     * Returns the stored object itself, not a copy.
     */
    public GMPassInfo getPassInfo() {
        return passInfo;
    }

    public GMUserInfo setThirdLogoff(boolean thirdLogoff) {
        this.thirdLogoff = thirdLogoff;
        return this;
    }

    public boolean isThirdLogoff() {
        return this.thirdLogoff;
    }


    /**
     * Plain public-field copy of one bound connection, filled by setConnectInfos from an
     * ExtraBindData entry.
     */
    public static class GMConnectInfo {
        public int user_type;
        /**
         * Holds the source entry's userId.
         */
        public long puid;
        public String avatar_url;
        public String nickname;

        public String eternal_avatar;
        public String encrypted_nickname;
    }
}
