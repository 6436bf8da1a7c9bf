/*
 * Exposes the session's mutable state as getter and setter pairs that modules reach through
 * ModuleManager, as MainInternalService does when it builds the applog header. A few members break
 * the pairing: getsUniqueIdLast, getSdkVersion and getGlobalSdkVersion have no setter, setUniqueId
 * returns a boolean, and setLoginId and setLoginEventSeq take no argument.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.HashMap;

/**
 * Session state of the SDK: login flags, identity of the user and role, attribution ids, and the
 * SDK version from the suite in assets/gsdk.json.
 */
public interface IGameSdkConfigService extends IModuleApi {

    void init(Context context);

    boolean isIsSwitchLogout();

    void setIsSwitchLogout(boolean isSwitchLogout);

    boolean isIsExitLogout();

    void setIsExitLogout(boolean isExitLogout);

    boolean isLogoff();

    void setIsLogoff(boolean isLogoff);

    boolean setUniqueId(String uniqueId);

    String getUniqueId();

    String getAccessToken();

    void setAccessToken(String accessToken);

    String getStoreRegion();

    void setStoreRegion(String storeRegion);

    String getTtToken();

    void setTtToken(String ttToken);

    void setAdid(String adidId);

    String getAdid();

    /**
     * The AppsFlyer id, like the store region, is copied into the applog custom header by
     * MainInternalService.appLogUpdateCustomHeaders, so a new value reaches that header only when
     * the header is rebuilt.
     */
    void setAppsFlyerUID(String appsFlyerID);

    String getAppsFlyerUID();

    String getsUniqueIdLast();

    long getsUserId();

    void setsUserId(long userId);

    String getLoginWay();

    void setLoginWay(String loginWay);

    String getUserCreateTime();

    void setUserCreateTime(String userCreateTime);

    boolean getsIsVerify();

    void setsIsVerify(boolean sIsVerify);

    int getAgeType();

    void setAgeType(int ageType);

    void setGMPatchVersion(String gmPatchVersion);

    String getGMPatchVersion();

    String getLoginId();

    /**
     * Takes no argument, so the login id read back by getLoginId is produced by the
     * implementation, not passed in; setLoginEventSeq follows the same pattern.
     */
    void setLoginId();

    String getLoginEventSeq();

    void setLoginEventSeq();

    int getUiFlag();

    void setUiFlag(int uiFlag);

    boolean isIsCreateVisitor();

    void setIsCreateVisitor(boolean isCreateVisitor);

    void setLoginType(String loginType);

    String getLoginType();

    long getStartSendLoginCallTime();

    void setStartSendLoginCallTime(long startSendLoginCallTime);

    long getFirstLoginShowTime();

    void setFirstLoginShowTime(long firstLoginShowTime);

    boolean isLogining();

    void setIsLogining(boolean isLogining);

    void resetUserInfo();

    String getGoogleGiftId();

    void setGoogleGiftId(String googleGiftId);

    String getSdkVersion();

    /**
     * This is the value MainInternalService writes under gsdk_version in the applog custom header.
     */
    String getGlobalSdkVersion();

    void setBoeHeader(String boeHeader);

    String getBoeHeader();

    String getRoleId();

    String getServerId();

    void setRoleId(String roleId);

    void setServerId(String serverId);

    String getRoleName();

    void setRoleName(String roleName);

    void setPassInfoFromWebview(HashMap<String, Object> map);

    HashMap<String, Object> getPassInfoFromWebview();

    void setLoginPage(String loginPage);

    String getLoginPage();
}
