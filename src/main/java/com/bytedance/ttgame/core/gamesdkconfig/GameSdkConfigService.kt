/*
 * Exposes the shared SDK configuration through IGameSdkConfigService as a thin pass-through to
 * GameSdkConfig, which holds every stored value. Each overridden method first reports its own call
 * to moduleApiMonitor and only then reads or writes GameSdkConfig. The report carries a fixed
 * component tag, the interface and class names, the method name, the Java parameter type names and
 * the Java return type name. This class keeps no state apart from the monitor, so any two
 * instances read and change the same values. getSdkVersion is the one method with logic of its
 * own: it prefers the suite version from ModuleManager, falls back to the core component's DEFAULT
 * implementation version, and yields an empty string when neither is available.
 */
package com.bytedance.ttgame.core.gamesdkconfig

import android.content.Context

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

import java.util.HashMap

import timber.log.Timber

/**
 * The interface is implemented purely by forwarding. Adding an interface member here means writing
 * a monitor call with matching signature strings, followed by a forward to GameSdkConfig.
 */
class GameSdkConfigService : IGameSdkConfigService {

    /**
     * JvmField lets Java callers reach the monitor as a plain public field instead of through a
     * getter. Each service instance creates its own monitor, and every method below uses it before
     * delegating.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun init(context: Context?) {
        // The metadata strings are hand-written literals that describe the Java signature.
        // Parameters appear as fully qualified class names or primitive keywords, and Unit appears
        // as void. Nothing derives them, so renaming a method or changing its parameters means
        // editing these strings too.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "init",
                arrayOf("android.content.Context"), "void")
        // Returning the delegate call from a Unit function compiles only because
        // GameSdkConfig.init yields Unit. The same holds for every setter below written as return
        // GameSdkConfig.setX(...). The nullable context is passed through without a check.
        return GameSdkConfig.init(context);
    }

    override fun isIsSwitchLogout(): Boolean {
        // The monitor call comes before the read, so the call is recorded even if the delegate
        // throws. An empty String array marks a method that takes no parameters.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isIsSwitchLogout", arrayOf<String>(),
                "boolean")
        return GameSdkConfig.isIsSwitchLogout()
    }

    override fun setIsSwitchLogout(isSwitchLogout: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsSwitchLogout",
                arrayOf("boolean"), "void")
        // The flag goes straight to GameSdkConfig, so a later isIsSwitchLogout call on any
        // instance returns this value unless something else changes it in between.
        return GameSdkConfig.setIsSwitchLogout(isSwitchLogout);
    }

    override fun isIsExitLogout(): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isIsExitLogout", arrayOf<String>(),
                "boolean")
        return GameSdkConfig.isIsExitLogout()
    }

    override fun setIsExitLogout(isExitLogout: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsExitLogout",
                arrayOf("boolean"), "void")
        return GameSdkConfig.setIsExitLogout(isExitLogout);
    }

    override fun isLogoff(): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isLogoff", arrayOf<String>(), "boolean")
        // The interface spells this isLogoff, while the stored flag is read through isIsLogOff.
        // The monitor records the interface method name, not the delegate's.
        return GameSdkConfig.isIsLogOff()
    }

    override fun setIsLogoff(isLogoff: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsLogoff", arrayOf("boolean"),
                "void")
        // This forwards to setIsLogOff, which has the same casing difference as the getter above.
        return GameSdkConfig.setIsLogOff(isLogoff);
    }

    override fun setUniqueId(uniqueId: String?): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setUniqueId",
                arrayOf("java.lang.String"), "boolean")
        // Unlike the other setters, this one returns the delegate's Boolean unchanged. Whatever
        // acceptance rule GameSdkConfig.setUniqueId applies therefore reaches the caller directly,
        // and the monitor is told boolean to match.
        return GameSdkConfig.setUniqueId(uniqueId);
    }

    override fun getUniqueId(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getUniqueId", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getUniqueId()
    }

    override fun getAccessToken(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAccessToken", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getAccessToken()
    }

    override fun setAccessToken(accessToken: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAccessToken",
                arrayOf("java.lang.String"), "void")
        // The token is passed through as given, null included. Any validation happens inside
        // GameSdkConfig.
        return GameSdkConfig.setAccessToken(accessToken);
    }

    override fun getStoreRegion(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getStoreRegion", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getStoreRegion()
    }

    override fun setStoreRegion(storeRegion: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setStoreRegion",
                arrayOf("java.lang.String"), "void")
        return GameSdkConfig.setStoreRegion(storeRegion)
    }

    override fun getTtToken(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getTtToken", arrayOf<String>(),
                "java.lang.String")
        // The Kotlin return type here is non-null String even though setTtToken accepts null, so
        // callers of this interface need no null handling for it.
        return GameSdkConfig.getTtToken()
    }

    override fun setTtToken(ttToken: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setTtToken",
                arrayOf("java.lang.String"), "void")
        return GameSdkConfig.setTtToken(ttToken);
    }

    override fun setAdid(adidId: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAdid",
                arrayOf("java.lang.String"), "void")
        // The parameter is named adidId but is forwarded unchanged to setAdid.
        return GameSdkConfig.setAdid(adidId);
    }

    override fun getAdid(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAdid", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getAdid()
    }

    override fun setAppsFlyerUID(appsFlyerID: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAppsFlyerUID",
                arrayOf("java.lang.String"), "void")
        // The interface calls the argument appsFlyerID and the delegate calls it UID; the value is
        // forwarded unchanged.
        return GameSdkConfig.setAppsFlyerUID(appsFlyerID);
    }

    override fun getAppsFlyerUID(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAppsFlyerUID", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getAppsFlyerUID()
    }

    override fun getsUniqueIdLast(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getsUniqueIdLast", arrayOf<String>(),
                "java.lang.String")
        // This class has no matching setter, so the value can change only inside GameSdkConfig
        // itself.
        return GameSdkConfig.getsUniqueIdLast()
    }

    override fun getsUserId(): Long {
        // Long maps to the primitive keyword long in the monitor metadata, not java.lang.Long.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getsUserId", arrayOf<String>(), "long")
        return GameSdkConfig.getsUserId()
    }

    override fun setsUserId(userId: Long) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setsUserId", arrayOf("long"),
                "void")
        return GameSdkConfig.setsUserId(userId);
    }

    override fun getLoginWay(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginWay", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getLoginWay()
    }

    override fun setLoginWay(loginWay: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginWay",
                arrayOf("java.lang.String"), "void")
        // The value is stored separately from loginType further down; this class does not keep the
        // two in step.
        return GameSdkConfig.setLoginWay(loginWay);
    }

    override fun getUserCreateTime(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getUserCreateTime", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getUserCreateTime()
    }

    override fun setUserCreateTime(userCreateTime: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setUserCreateTime",
                arrayOf("java.lang.String"), "void")
        // The creation time is stored as a String, so any parsing or formatting is left to whoever
        // reads it.
        return GameSdkConfig.setUserCreateTime(userCreateTime);
    }

    override fun getsIsVerify(): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getsIsVerify", arrayOf<String>(),
                "boolean")
        // The boolean metadata string matches the primitive Boolean return, in line with the
        // is-prefixed getters above.
        return GameSdkConfig.getsIsVerify()
    }

    override fun setsIsVerify(sIsVerify: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setsIsVerify", arrayOf("boolean"),
                "void")
        return GameSdkConfig.setsIsVerify(sIsVerify);
    }

    override fun getAgeType(): Int {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAgeType", arrayOf<String>(), "int")
        // Int maps to the primitive keyword int in the metadata.
        return GameSdkConfig.getAgeType()
    }

    override fun setAgeType(ageType: Int) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAgeType", arrayOf("int"),
                "void")
        return GameSdkConfig.setAgeType(ageType);
    }

    override fun setGMPatchVersion(gmPatchVersion: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setGMPatchVersion",
                arrayOf("java.lang.String"), "void")
        // The patch version string is forwarded unchanged, with null allowed.
        return GameSdkConfig.setGMPatchVersion(gmPatchVersion);
    }

    override fun getGMPatchVersion(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getGMPatchVersion", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getGMPatchVersion()
    }

    override fun getLoginId(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginId", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getLoginId()
    }

    override fun setLoginId() {
        // setLoginId takes no argument, so the stored value is chosen inside
        // GameSdkConfig.setLoginId. This wrapper only records the call.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginId", arrayOf<String>(), "void")
        return GameSdkConfig.setLoginId();
    }

    override fun getLoginEventSeq(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginEventSeq", arrayOf<String>(),
                "java.lang.String")
        // The return type is non-null String, unlike getLoginId above, which may return null.
        return GameSdkConfig.getLoginEventSeq()
    }

    override fun setLoginEventSeq() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginEventSeq", arrayOf<String>(),
                "void")
        // Like setLoginId, this takes no argument; any value it stores is produced by
        // GameSdkConfig.setLoginEventSeq.
        return GameSdkConfig.setLoginEventSeq();
    }

    override fun getUiFlag(): Int {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getUiFlag", arrayOf<String>(), "int")
        return GameSdkConfig.getUiFlag()
    }

    override fun setUiFlag(uiFlag: Int) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setUiFlag", arrayOf("int"),
                "void")
        // This setter omits the semicolon the earlier ones carry, but the return of a Unit call
        // behaves the same way.
        return GameSdkConfig.setUiFlag(uiFlag)
    }

    override fun isIsCreateVisitor(): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isIsCreateVisitor", arrayOf<String>(),
                "boolean")
        return GameSdkConfig.isIsCreateVisitor()
    }

    override fun setIsCreateVisitor(isCreateVisitor: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsCreateVisitor",
                arrayOf("boolean"), "void")
        // The visitor flag pairs with isIsCreateVisitor above, and both go through GameSdkConfig.
        return GameSdkConfig.setIsCreateVisitor(isCreateVisitor)
    }

    override fun setLoginType(loginType: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginType",
                arrayOf("java.lang.String"), "void")
        // The value is kept apart from loginWay; setting one does not touch the other here.
        return GameSdkConfig.setLoginType(loginType)
    }

    override fun getLoginType(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginType", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.getLoginType()
    }

    override fun getStartSendLoginCallTime(): Long {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getStartSendLoginCallTime",
                arrayOf<String>(), "long")
        // The timestamp is a Long with no unit conversion in this method; whatever GameSdkConfig
        // stored is returned as is.
        return GameSdkConfig.getStartSendLoginCallTime()
    }

    override fun setStartSendLoginCallTime(startSendLoginCallTime: Long) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setStartSendLoginCallTime",
                arrayOf("long"), "void")
        return GameSdkConfig.setStartSendLoginCallTime(startSendLoginCallTime)
    }

    override fun getFirstLoginShowTime(): Long {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getFirstLoginShowTime", arrayOf<String>(),
                "long")
        return GameSdkConfig.getFirstLoginShowTime()
    }

    override fun setFirstLoginShowTime(firstLoginShowTime: Long) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setFirstLoginShowTime",
                arrayOf("long"), "void")
        // The Long is forwarded unchanged, so a zero or negative value is stored just as given.
        return GameSdkConfig.setFirstLoginShowTime(firstLoginShowTime)
    }

    override fun isLogining(): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isLogining", arrayOf<String>(), "boolean")
        return GameSdkConfig.isLogining()
    }

    override fun setIsLogining(isLogining: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsLogining",
                arrayOf("boolean"), "void")
        // The flag is written through GameSdkConfig, so every instance reports the same isLogining
        // value afterwards.
        return GameSdkConfig.setIsLogining(isLogining)
    }

    override fun resetUserInfo() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "resetUserInfo", arrayOf<String>(), "void")
        // Which fields are cleared is decided entirely by GameSdkConfig.resetUserInfo. Role,
        // server and boe header values written through property syntax below live on the same
        // object.
        return GameSdkConfig.resetUserInfo()
    }

    override fun getGoogleGiftId(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getGoogleGiftId", arrayOf<String>(),
                "java.lang.String")
        // The return type is non-null String, while setGoogleGiftId accepts null.
        return GameSdkConfig.getGoogleGiftId();
    }

    override fun setGoogleGiftId(googleGiftId: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setGoogleGiftId",
                arrayOf("java.lang.String"), "void")
        return GameSdkConfig.setGoogleGiftId(googleGiftId)
    }

    override fun getSdkVersion(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getSdkVersion", arrayOf<String>(),
                "java.lang.String")
        // The suite family from ModuleManager is the preferred source. It is a var because the
        // fallback below may replace it.
        var suiteFamily = ModuleManager.getGSDKSuite().suiteFamily
        // Only an empty suite value triggers the fallback. A non-empty one is returned as is,
        // without touching the component registry.
        if (suiteFamily.isEmpty()) {
            // Fall back to the version of the core component's default implementation
            Timber.tag("GSDK").w("Fail to fetch sdk version from ModuleManager suite info.")
            // The component key core and the implementation key DEFAULT match the
            // core:impl:DEFAULT tag sent to the monitor in every method.
            val core = ModuleManager.getComponent("core")
            if (core != null) {
                // impls may be null or may lack a DEFAULT entry; either case leaves impl null.
                val impl = core.impls?.get("DEFAULT")
                // A missing implementation or a null version both collapse to an empty string. For
                // example, empty suite info plus a core component whose impls map has no DEFAULT
                // entry returns an empty string.
                suiteFamily = impl?.version ?: ""
            } else {
                // With no core component registered, the result is also an empty string rather
                // than null.
                suiteFamily = ""
            }

        }
        // Traced examples: a non-empty suite value is returned directly, while an empty one
        // combined with a DEFAULT version present returns that version.
        return suiteFamily;
    }

    override fun getGlobalSdkVersion(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getGlobalSdkVersion", arrayOf<String>(),
                "java.lang.String")
        // Calling getSdkVersion through this object makes the monitor record two entries per call,
        // first getGlobalSdkVersion and then getSdkVersion. Both methods return the same string.
        return getSdkVersion();
    }

    override fun setBoeHeader(boeHeader: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setBoeHeader",
                arrayOf("java.lang.String"), "void")
        // This writes the boeHeader property by property syntax instead of calling a named setter,
        // as do the role, server and name methods below.
        GameSdkConfig.boeHeader = boeHeader;
    }

    override fun getBoeHeader(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getBoeHeader", arrayOf<String>(),
                "java.lang.String")
        return GameSdkConfig.boeHeader;
    }

    override fun getRoleId(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getRoleId", arrayOf<String>(),
                "java.lang.String")
        // This reads the roleId property directly. Nothing here checks that a server id was set
        // alongside it.
        return GameSdkConfig.roleId
    }

    override fun getServerId(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getServerId", arrayOf<String>(),
                "java.lang.String")
        // The interface says ServerId but the stored property is serverID; setServerId writes the
        // same property.
        return GameSdkConfig.serverID
    }

    override fun setRoleId(roleId: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setRoleId",
                arrayOf("java.lang.String"), "void")
        // The role id is assigned directly, with null allowed. It is read back by getRoleId on any
        // instance.
        GameSdkConfig.roleId = roleId
    }

    override fun setServerId(serverId: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setServerId",
                arrayOf("java.lang.String"), "void")
        // This writes the serverID property, which is the same one getServerId reads.
        GameSdkConfig.serverID = serverId
    }

    override fun getRoleName(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getRoleName", arrayOf<String>(),
                "java.lang.String")
        // This reads roleName directly, with null allowed.
        return GameSdkConfig.roleName
    }

    override fun setRoleName(roleName: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setRoleName",
                arrayOf("java.lang.String"), "void")
        // The name is assigned directly, with no trimming or length check in this method.
        GameSdkConfig.roleName = roleName
    }

    override fun setPassInfoFromWebview(map: HashMap<String, Any>?) {
        // The monitor type string is the erased java.util.HashMap, with no key or value types,
        // which matches the JVM signature.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setPassInfoFromWebview",
                arrayOf("java.util.HashMap"), "void")
        // The interface name mentions the webview, but the delegate is setPassInfo. A null map is
        // passed through, and any copying is up to GameSdkConfig.
        GameSdkConfig.setPassInfo(map)
    }

    override fun getPassInfoFromWebview(): HashMap<String, Any>? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getPassInfoFromWebview", arrayOf<String>(),
                "java.util.HashMap")
        // This returns whatever map GameSdkConfig.getPassInfo holds, which may be null.
        return GameSdkConfig.getPassInfo();
    }

    override fun setLoginPage(loginPage: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginPage",
                arrayOf("java.lang.String"), "void")
        // The delegate is called without return, which behaves the same as the return form used
        // above because both yield Unit.
        GameSdkConfig.setLoginPage(loginPage);
    }

    override fun getLoginPage(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
                "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginPage", arrayOf<String>(),
                "java.lang.String")
        // The return type is non-null String, while setLoginPage accepts null. Any default for an
        // unset page comes from GameSdkConfig.getLoginPage.
        return GameSdkConfig.getLoginPage()
    }
}
