/*
 * Converts two account models, ExtraData and GameUserInfo, into a fresh GMUserInfo using its
 * chained setters. Both transform overloads return null for null input. The ExtraData overload
 * fills every field GMUserInfo has, passing sdkOpenId, userId, conflictUserId and loginTime
 * through String.valueOf to get text. The GameUserInfo overload copies a smaller subset, and the
 * remaining fields keep GMUserInfo's defaults.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.module.account.bridge.model.GMUserInfo;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.GameUserInfo;

public class GMUserInfoMapper {

    private GMUserInfoMapper() {
    }

    static public GMUserInfo transform(ExtraData data) {
        if (data == null) {
            return null;
        }

        GMUserInfo info = new GMUserInfo();
        // Every setter returns the same instance, so this chain fills one object. setConnectInfos
        // and setPassInfo build GMUserInfo's own nested objects instead of keeping the source
        // ones.
        info.setGuest(data.isGuest())
                .setUserType(data.getUserType())
                .setVerified(data.isVerified())
                .setSdkOpenId(String.valueOf(data.getSdkOpenId()))
                .setUserId(String.valueOf(data.getUserId()))
                .setChannel(data.getChannel())
                .setChannelId(data.getChannelId())
                .setConnectInfos(data.getI18nBindData())
                .setConflictUserId(String.valueOf(data.getConflictUserId()))
                .setConflictNickname(data.getConflictNickname())
                .setConflictConnectCnt(data.getConflictConnectCnt())
                .setAccountCode(data.getAccountCode())
                .setCancelLogoff(data.isCancelLogoff())
                .setLoginTime(String.valueOf(data.getLoginTime()))
                .setNickName(data.getNickname())
                .setEncryptedNickname(data.getEncryptedNickname())
                .setAvatarUrl(data.getAvatarUrl())
                .setEternalAvatar(data.getEternalAvatar())
                .setDeleteAccountStatus(data.getDeleteAccountStatus())
                .setRegister(data.isRegister())
                .setPassInfo(data.getPassInfo())
                .setThirdLogoff(data.isThirdLogoff());

        return info;
    }

    static public GMUserInfo transform(GameUserInfo info) {
        if (info == null) {
            return null;
        }

        GMUserInfo gmUserInfo = new GMUserInfo();
        // sdkOpenId, nicknames, avatars, conflict nickname and count, logoff and register flags
        // and pass info are not set here, so they stay null, zero or false.
        gmUserInfo.setGuest(info.isGuest)
                .setUserType(info.userType)
                .setVerified(info.isVerified)
                .setUserId(info.userId)
                .setChannel(info.channel)
                .setChannelId(info.channelId)
                .setConnectInfos(info.connect_infos)
                .setConflictUserId(info.conflictUserId)
                .setAccountCode(info.accountCode)
                .setLoginTime(String.valueOf(info.loginTime));
        return gmUserInfo;
    }

}
