/*
 * Adds monitoring in front of a GameSdkConfigService. Each interface call first sends a fixed
 * description of its own signature to the wrapped service's monitor: module tag, interface name,
 * implementation name, method name, parameter type names and return type name. It then passes the
 * arguments on unchanged and returns the wrapped result unchanged. The wrapper keeps no values of
 * its own; all state lives in the one service it creates when constructed. The monitor is reached
 * through that same object, so the service's moduleApiMonitor field must be usable as soon as the
 * service exists, even before init runs.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import android.content.Context;

import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

import java.util.HashMap;
/**
 * Wraps one GameSdkConfigService and reports every IGameSdkConfigService call to its moduleApiMonitor before delegating.
 */
public class Proxy__GameSdkConfigService implements IGameSdkConfigService {
  /**
   * Created eagerly, one per wrapper instance, so two wrappers would hold two separate sets of
   * values; only this initializer assigns it in the class.
   */
  private GameSdkConfigService proxy = new GameSdkConfigService();

  /**
   * Returns the wrapped GameSdkConfigService itself, so calls made through it skip the monitor report.
   */
  public IGameSdkConfigService getProxy() {
    // The object returned is the same one the wrapper writes to, so values set through either path
    // are visible through the other.
    return proxy;
  }

  /**
   * Forwards init to the wrapped service, but only after the monitor has been reached on it.
   */
  @Override
  public void init(Context context) {
    // This runs before proxy.init, so the monitor field has to be non-null on a freshly
    // constructed service; if it were null, this line would throw a NullPointerException and init
    // would never run.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "init", new String[] {"android.content.Context"}, "void");
    // The context goes through unchanged; a null context is handled, or rejected, by the wrapped
    // init, not here.
    proxy.init(context);
  }

  @Override
  public boolean isIsSwitchLogout() {
    // The method name is a literal copy of the Java name, doubled "Is" included, so renaming the
    // method leaves the reported string stale until it is edited by hand.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isIsSwitchLogout", new String[] {}, "boolean");
    return proxy.isIsSwitchLogout();
  }

  @Override
  public void setIsSwitchLogout(boolean isSwitchLogout) {
    // Primitive parameters are reported by their bare names such as "boolean", while reference
    // types use fully qualified names such as "java.lang.String".
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsSwitchLogout", new String[] {"boolean"}, "void");
    proxy.setIsSwitchLogout(isSwitchLogout);
  }

  @Override
  public boolean isIsExitLogout() {
    // Reports happen on every call, so code that polls this getter in a loop produces one monitor
    // entry per read.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isIsExitLogout", new String[] {}, "boolean");
    return proxy.isIsExitLogout();
  }

  @Override
  public void setIsExitLogout(boolean isExitLogout) {
    // The flag value itself is not part of the report; only the signature strings reach the
    // monitor.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsExitLogout", new String[] {"boolean"}, "void");
    proxy.setIsExitLogout(isExitLogout);
  }

  @Override
  public boolean isLogoff() {
    // The getter here is isLogoff while the setter is setIsLogoff; each reported name follows its
    // own Java spelling exactly.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isLogoff", new String[] {}, "boolean");
    return proxy.isLogoff();
  }

  @Override
  public void setIsLogoff(boolean isLogoff) {
    // Report first, then store. If the wrapped setter throws, the monitor has still been told the
    // call was entered.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsLogoff", new String[] {"boolean"}, "void");
    proxy.setIsLogoff(isLogoff);
  }

  @Override
  public boolean setUniqueId(String uniqueId) {
    // This is the only setter in this wrapper that returns a value; the boolean from the wrapped
    // service is handed back untouched and reported as return type "boolean".
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setUniqueId", new String[] {"java.lang.String"}, "boolean");
    return proxy.setUniqueId(uniqueId);
  }

  @Override
  public String getUniqueId() {
    // Getters pass a new empty String[] to the monitor each time, because they take no parameters.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getUniqueId", new String[] {}, "java.lang.String");
    return proxy.getUniqueId();
  }

  @Override
  public String getAccessToken() {
    // The monitor never receives argument or return values, so the token itself stays out of the
    // report.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAccessToken", new String[] {}, "java.lang.String");
    return proxy.getAccessToken();
  }

  @Override
  public void setAccessToken(String accessToken) {
    // The token string goes through as given; empty or null values are not filtered at this layer.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAccessToken", new String[] {"java.lang.String"}, "void");
    proxy.setAccessToken(accessToken);
  }

  @Override
  public String getStoreRegion() {
    // The reported return type is the fully qualified "java.lang.String", not the simple name
    // String.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getStoreRegion", new String[] {}, "java.lang.String");
    return proxy.getStoreRegion();
  }

  @Override
  public void setStoreRegion(String storeRegion) {
    // Region text is stored by the wrapped service without any checking or normalising here.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setStoreRegion", new String[] {"java.lang.String"}, "void");
    proxy.setStoreRegion(storeRegion);
  }

  @Override
  public String getTtToken() {
    // One report, then a direct read from the wrapped service; nothing is cached in the wrapper.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getTtToken", new String[] {}, "java.lang.String");
    return proxy.getTtToken();
  }

  @Override
  public void setTtToken(String ttToken) {
    // Order matters only for the monitor: the report precedes the write, so a monitor that fails
    // would stop the write.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setTtToken", new String[] {"java.lang.String"}, "void");
    proxy.setTtToken(ttToken);
  }

  @Override
  public void setAdid(String adidId) {
    // Only parameter types are reported, so the parameter name adidId never appears in the monitor
    // data.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAdid", new String[] {"java.lang.String"}, "void");
    proxy.setAdid(adidId);
  }

  @Override
  public String getAdid() {
    // Returns whatever the wrapped service last stored; before any setAdid the value depends
    // entirely on that service's defaults.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAdid", new String[] {}, "java.lang.String");
    return proxy.getAdid();
  }

  @Override
  public void setAppsFlyerUID(String appsFlyerID) {
    // The method name string keeps the exact "UID" casing of the Java method.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAppsFlyerUID", new String[] {"java.lang.String"}, "void");
    proxy.setAppsFlyerUID(appsFlyerID);
  }

  @Override
  public String getAppsFlyerUID() {
    // Read path mirrors the setter above: same interface and implementation strings, different
    // method name and signature.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAppsFlyerUID", new String[] {}, "java.lang.String");
    return proxy.getAppsFlyerUID();
  }

  @Override
  public String getsUniqueIdLast() {
    // Reported as "getsUniqueIdLast" with the lowercase "s" prefix exactly as the Java name is
    // written.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getsUniqueIdLast", new String[] {}, "java.lang.String");
    return proxy.getsUniqueIdLast();
  }

  @Override
  public long getsUserId() {
    // A long result is reported with return type "long" and returned without boxing.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getsUserId", new String[] {}, "long");
    return proxy.getsUserId();
  }

  @Override
  public void setsUserId(long userId) {
    // No range check happens here; zero or negative ids reach the wrapped setter as they are.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setsUserId", new String[] {"long"}, "void");
    proxy.setsUserId(userId);
  }

  @Override
  public String getLoginWay() {
    // Login way is carried as free text; the wrapper does not restrict it to any set of values.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginWay", new String[] {}, "java.lang.String");
    return proxy.getLoginWay();
  }

  @Override
  public void setLoginWay(String loginWay) {
    // Passes the string reference on; a null argument is the wrapped service's concern.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginWay", new String[] {"java.lang.String"}, "void");
    proxy.setLoginWay(loginWay);
  }

  @Override
  public String getUserCreateTime() {
    // Creation time is kept as a String, so this layer does no parsing or number conversion on it.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getUserCreateTime", new String[] {}, "java.lang.String");
    return proxy.getUserCreateTime();
  }

  @Override
  public void setUserCreateTime(String userCreateTime) {
    // Whatever text the caller gives, for example a numeric string, is stored as that text.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setUserCreateTime", new String[] {"java.lang.String"}, "void");
    proxy.setUserCreateTime(userCreateTime);
  }

  @Override
  public boolean getsIsVerify() {
    // This boolean getter uses a "gets" prefix instead of "is"; the report records that name
    // verbatim.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getsIsVerify", new String[] {}, "boolean");
    return proxy.getsIsVerify();
  }

  @Override
  public void setsIsVerify(boolean sIsVerify) {
    // Both the setter and its report use the parameter type "boolean"; the value is not inspected.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setsIsVerify", new String[] {"boolean"}, "void");
    proxy.setsIsVerify(sIsVerify);
  }

  @Override
  public int getAgeType() {
    // The int age type comes straight from the wrapped service; its meaning is defined there, not
    // here.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getAgeType", new String[] {}, "int");
    return proxy.getAgeType();
  }

  @Override
  public void setAgeType(int ageType) {
    // Any int, including negative values, is forwarded without validation.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setAgeType", new String[] {"int"}, "void");
    proxy.setAgeType(ageType);
  }

  @Override
  public void setGMPatchVersion(String gmPatchVersion) {
    // The patch version string is stored as given; no format is enforced at this layer.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setGMPatchVersion", new String[] {"java.lang.String"}, "void");
    proxy.setGMPatchVersion(gmPatchVersion);
  }

  @Override
  public String getGMPatchVersion() {
    // Reports, then returns the stored patch version text unchanged.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getGMPatchVersion", new String[] {}, "java.lang.String");
    return proxy.getGMPatchVersion();
  }

  @Override
  public String getLoginId() {
    // Returns the id that the wrapped service produced during its last setLoginId call, or its
    // initial value if that setter never ran.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginId", new String[] {}, "java.lang.String");
    return proxy.getLoginId();
  }

  @Override
  public void setLoginId() {
    // This setter takes no argument, so its report carries an empty parameter list and the new
    // value is produced inside the wrapped service.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginId", new String[] {}, "void");
    proxy.setLoginId();
  }

  @Override
  public String getLoginEventSeq() {
    // Read side of the argument-free setter below; the sequence value is whatever the wrapped
    // service last generated.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginEventSeq", new String[] {}, "java.lang.String");
    return proxy.getLoginEventSeq();
  }

  @Override
  public void setLoginEventSeq() {
    // Like setLoginId, the caller cannot choose the value; the wrapped service decides it.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginEventSeq", new String[] {}, "void");
    proxy.setLoginEventSeq();
  }

  @Override
  public int getUiFlag() {
    // The int flag is returned as the wrapped service holds it; no bits are masked or combined
    // here.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getUiFlag", new String[] {}, "int");
    return proxy.getUiFlag();
  }

  @Override
  public void setUiFlag(int uiFlag) {
    // Any int value passes straight through to the wrapped setter.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setUiFlag", new String[] {"int"}, "void");
    proxy.setUiFlag(uiFlag);
  }

  @Override
  public boolean isIsCreateVisitor() {
    // A plain boolean read, reported once per call.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isIsCreateVisitor", new String[] {}, "boolean");
    return proxy.isIsCreateVisitor();
  }

  @Override
  public void setIsCreateVisitor(boolean isCreateVisitor) {
    // The wrapper adds no locking, so any thread-safety for this flag has to come from the wrapped
    // service.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsCreateVisitor", new String[] {"boolean"}, "void");
    proxy.setIsCreateVisitor(isCreateVisitor);
  }

  @Override
  public void setLoginType(String loginType) {
    // Login type is free text at this layer and is forwarded without checks.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginType", new String[] {"java.lang.String"}, "void");
    proxy.setLoginType(loginType);
  }

  @Override
  public String getLoginType() {
    // Returns the wrapped service's current login type string.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginType", new String[] {}, "java.lang.String");
    return proxy.getLoginType();
  }

  @Override
  public long getStartSendLoginCallTime() {
    // The long timestamp is passed back without unit conversion; its unit is set by whoever stores
    // it.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getStartSendLoginCallTime", new String[] {}, "long");
    return proxy.getStartSendLoginCallTime();
  }

  @Override
  public void setStartSendLoginCallTime(long startSendLoginCallTime) {
    // The value is forwarded as given, so callers must use the same unit as readers of
    // getStartSendLoginCallTime.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setStartSendLoginCallTime", new String[] {"long"}, "void");
    proxy.setStartSendLoginCallTime(startSendLoginCallTime);
  }

  @Override
  public long getFirstLoginShowTime() {
    // Same plain forwarding as the other long getters, reported with return type "long".
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getFirstLoginShowTime", new String[] {}, "long");
    return proxy.getFirstLoginShowTime();
  }

  @Override
  public void setFirstLoginShowTime(long firstLoginShowTime) {
    // No check that this time is later or earlier than any other stored time.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setFirstLoginShowTime", new String[] {"long"}, "void");
    proxy.setFirstLoginShowTime(firstLoginShowTime);
  }

  @Override
  public boolean isLogining() {
    // The in-progress login flag is read directly from the wrapped service on each call.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "isLogining", new String[] {}, "boolean");
    return proxy.isLogining();
  }

  @Override
  public void setIsLogining(boolean isLogining) {
    // Report and write are two separate steps with no lock between them, so parallel callers may
    // interleave.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setIsLogining", new String[] {"boolean"}, "void");
    proxy.setIsLogining(isLogining);
  }

  @Override
  public void resetUserInfo() {
    // A single report covers the whole reset; which fields are cleared is decided entirely by the
    // wrapped service.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "resetUserInfo", new String[] {}, "void");
    proxy.resetUserInfo();
  }

  @Override
  public String getGoogleGiftId() {
    // Gift id text is returned as stored.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getGoogleGiftId", new String[] {}, "java.lang.String");
    return proxy.getGoogleGiftId();
  }

  @Override
  public void setGoogleGiftId(String googleGiftId) {
    // The gift id string is forwarded unchanged.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setGoogleGiftId", new String[] {"java.lang.String"}, "void");
    proxy.setGoogleGiftId(googleGiftId);
  }

  @Override
  public String getSdkVersion() {
    // A read-only value in this interface; the version text comes from the wrapped service.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getSdkVersion", new String[] {}, "java.lang.String");
    return proxy.getSdkVersion();
  }

  @Override
  public String getGlobalSdkVersion() {
    // Also read-only here, with the same report-then-read sequence.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getGlobalSdkVersion", new String[] {}, "java.lang.String");
    return proxy.getGlobalSdkVersion();
  }

  @Override
  public void setBoeHeader(String boeHeader) {
    // The header string is stored as given; it is not parsed or checked at this layer.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setBoeHeader", new String[] {"java.lang.String"}, "void");
    proxy.setBoeHeader(boeHeader);
  }

  @Override
  public String getBoeHeader() {
    // Returns the stored header text, or the wrapped default if it was never set.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getBoeHeader", new String[] {}, "java.lang.String");
    return proxy.getBoeHeader();
  }

  @Override
  public String getRoleId() {
    // Role and server ids are kept as strings, so numeric ids arrive in text form.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getRoleId", new String[] {}, "java.lang.String");
    return proxy.getRoleId();
  }

  @Override
  public String getServerId() {
    // Getters and setters for role and server are independent; setting one does not touch the
    // other.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getServerId", new String[] {}, "java.lang.String");
    return proxy.getServerId();
  }

  @Override
  public void setRoleId(String roleId) {
    // The role id reference passes through without trimming or other checks.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setRoleId", new String[] {"java.lang.String"}, "void");
    proxy.setRoleId(roleId);
  }

  @Override
  public void setServerId(String serverId) {
    // The server id is forwarded as given.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setServerId", new String[] {"java.lang.String"}, "void");
    proxy.setServerId(serverId);
  }

  @Override
  public String getRoleName() {
    // Role name read, reported once per call.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getRoleName", new String[] {}, "java.lang.String");
    return proxy.getRoleName();
  }

  @Override
  public void setRoleName(String roleName) {
    // The name is stored as given; length and content are not checked here.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setRoleName", new String[] {"java.lang.String"}, "void");
    proxy.setRoleName(roleName);
  }

  @Override
  public void setPassInfoFromWebview(HashMap<String, Object> map) {
    // Generic arguments are erased, so the report names the raw type "java.util.HashMap". The
    // wrapper passes the same map reference on without copying it.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setPassInfoFromWebview", new String[] {"java.util.HashMap"}, "void");
    proxy.setPassInfoFromWebview(map);
  }

  @Override
  public HashMap<String, Object> getPassInfoFromWebview() {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getPassInfoFromWebview", new String[] {}, "java.util.HashMap");
    // The map reference comes straight from the wrapped service; this layer adds no defensive
    // copy.
    return proxy.getPassInfoFromWebview();
  }

  @Override
  public void setLoginPage(String loginPage) {
    // The page string is forwarded unchanged.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "setLoginPage", new String[] {"java.lang.String"}, "void");
    proxy.setLoginPage(loginPage);
  }

  @Override
  public String getLoginPage() {
    // Last accessor, following the same pattern: report the signature, then return the wrapped
    // value.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", "getLoginPage", new String[] {}, "java.lang.String");
    return proxy.getLoginPage();
  }
}
