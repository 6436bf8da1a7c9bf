/*
 * All state is static, so the class acts as one process-wide record shared by every caller. init
 * must run with a non-null context before any value can persist: until then sp is null,
 * setUniqueId stores only in memory and returns false, and setLoginEventSeq counts without
 * writing. init also replaces the in-memory unique ids and sequence with the stored ones, so
 * values set before it are lost. resetUserInfo clears the user fields and, through setUniqueId,
 * the stored id as well.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

/**
 * Session state behind GameSdkConfigService. The unique id (and the last non-empty one) and the
 * login event sequence are kept in SharedPreferences once init has run, so they outlive a restart;
 * the rest lives for the process.
 */
public class GameSdkConfig {

    /**
     * The file and keys of the SharedPreferences store; renaming any of them leaves values saved
     * under the old names unread.
     */
    private static final String SP_NAME = "gsdk_game_sdk_config";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_UNIQUE_ID_LAST = "unique_id_last";
    private static final String KEY_LOGIN_EVENT_SEQ = "login_event_seq";

    /**
     * Public mutable fields, read and written directly; they are never stored and resetUserInfo
     * leaves them untouched.
     */
    public static String boeHeader;
    public static String roleId;
    public static String serverID;
    public static String roleName;

    /**
     * Null until init gets a non-null context; every persisting method checks it first.
     */
    private static SharedPreferences sp;

    private static boolean isSwitchLogout;
    private static boolean isExitLogout;
    private static boolean isLogOff;
    private static boolean isLogining;
    private static boolean isCreateVisitor;
    private static String uniqueId;
    private static String uniqueIdLast;
    private static String accessToken;
    private static String storeRegion;
    /**
     * ttToken, googleGiftId and loginPage start as an empty string, and their setters turn null
     * into one, so their getters do not return null.
     */
    private static String ttToken = "";
    private static String adid;
    private static String appsFlyerUID;
    private static long sUserId;
    private static String loginWay;
    private static String loginType;
    private static String userCreateTime;
    private static boolean sIsVerify;
    private static int ageType;
    private static String gmPatchVersion;
    private static String loginId;
    private static long loginEventSeq;
    private static int uiFlag;
    private static long startSendLoginCallTime;
    private static long firstLoginShowTime;
    private static String googleGiftId = "";
    private static HashMap<String, Object> passInfo;
    private static String loginPage = "";

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // A missing stored id comes back as null, and a missing sequence as 0.
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        uniqueId = sp.getString(KEY_UNIQUE_ID, null);
        uniqueIdLast = sp.getString(KEY_UNIQUE_ID_LAST, null);
        loginEventSeq = sp.getLong(KEY_LOGIN_EVENT_SEQ, 0);
    }

    public static boolean isIsSwitchLogout() {
        return isSwitchLogout;
    }

    public static void setIsSwitchLogout(boolean value) {
        isSwitchLogout = value;
    }

    public static boolean isIsExitLogout() {
        return isExitLogout;
    }

    public static void setIsExitLogout(boolean value) {
        isExitLogout = value;
    }

    public static boolean isIsLogOff() {
        return isLogOff;
    }

    public static void setIsLogOff(boolean value) {
        isLogOff = value;
    }

    /**
     * Keeps the id (a non-empty one also as the last id); false when it could not be stored.
     */
    public static boolean setUniqueId(String value) {
        uniqueId = value;
        // An empty or null id leaves the last id as it was: after setUniqueId("a") and then
        // setUniqueId(null), the current id is null and the last is "a".
        if (value != null && !value.isEmpty()) {
            uniqueIdLast = value;
        }
        if (sp == null) {
            return false;
        }
        // commit writes both keys together and blocks until done, so the boolean tells the caller
        // whether the write succeeded; a null uniqueId is written as null, which SharedPreferences
        // treats as removing that key.
        return sp.edit().putString(KEY_UNIQUE_ID, uniqueId).putString(KEY_UNIQUE_ID_LAST, uniqueIdLast).commit();
    }

    public static String getUniqueId() {
        return uniqueId;
    }

    public static String getsUniqueIdLast() {
        return uniqueIdLast;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String value) {
        accessToken = value;
    }

    public static String getStoreRegion() {
        return storeRegion;
    }

    public static void setStoreRegion(String value) {
        storeRegion = value;
    }

    public static String getTtToken() {
        return ttToken;
    }

    public static void setTtToken(String value) {
        ttToken = value == null ? "" : value;
    }

    public static String getAdid() {
        return adid;
    }

    public static void setAdid(String value) {
        adid = value;
    }

    public static String getAppsFlyerUID() {
        return appsFlyerUID;
    }

    public static void setAppsFlyerUID(String value) {
        appsFlyerUID = value;
    }

    public static long getsUserId() {
        return sUserId;
    }

    public static void setsUserId(long value) {
        sUserId = value;
    }

    public static String getLoginWay() {
        return loginWay;
    }

    public static void setLoginWay(String value) {
        loginWay = value;
    }

    public static String getLoginType() {
        return loginType;
    }

    public static void setLoginType(String value) {
        loginType = value;
    }

    public static String getUserCreateTime() {
        return userCreateTime;
    }

    public static void setUserCreateTime(String value) {
        userCreateTime = value;
    }

    public static boolean getsIsVerify() {
        return sIsVerify;
    }

    public static void setsIsVerify(boolean value) {
        sIsVerify = value;
    }

    public static int getAgeType() {
        return ageType;
    }

    public static void setAgeType(int value) {
        ageType = value;
    }

    public static String getGMPatchVersion() {
        return gmPatchVersion;
    }

    public static void setGMPatchVersion(String value) {
        gmPatchVersion = value;
    }

    public static String getLoginId() {
        return loginId;
    }

    /** A new id for the login that starts now. */
    public static void setLoginId() {
        // A fresh random UUID on every call; nothing in this class clears it, resetUserInfo
        // included.
        loginId = UUID.randomUUID().toString();
    }

    public static String getLoginEventSeq() {
        // Returns the counter as decimal text, for example "5" after a stored 4 and one call to
        // setLoginEventSeq.
        return String.valueOf(loginEventSeq);
    }

    /** Moves the login event sequence on by one. */
    public static void setLoginEventSeq() {
        // The in-memory count rises even without sp; apply then writes it in the background, so
        // the newest step may not yet be on disk when the method returns.
        loginEventSeq++;
        if (sp != null) {
            sp.edit().putLong(KEY_LOGIN_EVENT_SEQ, loginEventSeq).apply();
        }
    }

    public static int getUiFlag() {
        return uiFlag;
    }

    public static void setUiFlag(int value) {
        uiFlag = value;
    }

    public static boolean isIsCreateVisitor() {
        return isCreateVisitor;
    }

    public static void setIsCreateVisitor(boolean value) {
        isCreateVisitor = value;
    }

    public static long getStartSendLoginCallTime() {
        return startSendLoginCallTime;
    }

    public static void setStartSendLoginCallTime(long value) {
        startSendLoginCallTime = value;
    }

    public static long getFirstLoginShowTime() {
        return firstLoginShowTime;
    }

    public static void setFirstLoginShowTime(long value) {
        firstLoginShowTime = value;
    }

    public static boolean isLogining() {
        return isLogining;
    }

    public static void setIsLogining(boolean value) {
        isLogining = value;
    }

    /** Forgets the signed-in user; the last unique id stays. */
    public static void resetUserInfo() {
        // Goes through setUniqueId so the stored id is cleared too, while the last id is kept; its
        // boolean result is not read here.
        setUniqueId(null);
        accessToken = null;
        ttToken = "";
        sUserId = 0;
        loginWay = null;
        loginType = null;
        userCreateTime = null;
        sIsVerify = false;
        ageType = 0;
        // Role fields, login flags, loginId and the event sequence keep their values.
        passInfo = null;
    }

    public static String getGoogleGiftId() {
        return googleGiftId;
    }

    public static void setGoogleGiftId(String value) {
        googleGiftId = value == null ? "" : value;
    }

    public static HashMap<String, Object> getPassInfo() {
        return passInfo;
    }

    public static void setPassInfo(HashMap<String, Object> value) {
        passInfo = value;
    }

    public static String getLoginPage() {
        return loginPage;
    }

    public static void setLoginPage(String value) {
        loginPage = value == null ? "" : value;
    }
}
