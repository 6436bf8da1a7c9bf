/*
 * Holds a fixed lookup table from service interface names to the names of the classes that
 * implement them. Both sides are stored as fully qualified strings, not Class objects, so nothing
 * here loads or creates any listed class. The static initializer fills the table once, when the
 * class is first initialized, and callers read it through the public serviceMap field. Each key
 * maps to an array of implementation names: every entry lists exactly one, except the third-party
 * authorization interface, which lists four. Loading, choosing among and creating the named
 * classes is left to callers.
 */
package com.bytedance.ttgame.library.module_manager.servicemap;

import java.util.HashMap;
import java.util.Map;

/**
 * Static holder only: the table is reached through the class itself, never through an instance.
 */
public class __GSDKServiceMap__ {
    /**
     * Private and empty, so no instance can be made from outside; all state is static.
     */
    private __GSDKServiceMap__() {}
    /**
     * Keys are interface names as strings, so a lookup matches only when the caller passes the
     * same fully qualified spelling; a bare simple name such as "ICDKeyService" returns null. The
     * final modifier fixes the reference, not the contents. HashMap keeps no insertion order, so
     * iterating entrySet does not follow the order of the put calls below. All keys below are
     * distinct, so no put here overwrites an earlier one.
     */
    public final static Map<String, String[]> serviceMap = new HashMap<>();
    static {
      // Runs inside the static initializer, which the JVM executes once before any thread can read
      // serviceMap through this class, so readers see the filled table without extra locking.
      // Simple case: get on this key yields a one-element array whose only item names
      // Proxy__CDKeyService.
      serviceMap.put("com.bytedance.ttgame.module.cdkey.api.ICDKeyService",new String[]{"com.bytedance.ttgame.module.cdkey.Proxy__CDKeyService"})   ;
      // The only key with several implementations: its array holds four names. The array keeps the
      // order written here, unlike the map itself, so a caller that takes the first name or walks
      // them in turn depends on this sequence. Reordering or removing a name changes which
      // implementation comes first.
      serviceMap.put("com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",new String[]{"com.bytedance.ttgame.sdk.module.account.platform.google_play.Proxy__GooglePlayAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.Proxy__GoogleAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.line.Proxy__LineAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.facebook.Proxy__FacebookAuthorizeService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService",new String[]{"com.bytedance.ttgame.module.netdiagnose.Proxy__NetDiagnoseService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService",new String[]{"com.bytedance.ttgame.module.monitor.impl.commonmonitor.Proxy__CommonMonitorService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",new String[]{"com.bytedance.ttgame.module.compliance.impl.agegate.Proxy__AgeGateService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.crash.api.ICrashService",new String[]{"com.bytedance.ttgame.module.crash.Proxy__CrashService"})   ;
      serviceMap.put("com.bytedance.ttgame.sdk.module.account.api.ITTAccountService",new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__TTAccountService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.compliance.api.cookie.ICookieService",new String[]{"com.bytedance.ttgame.module.compliance.impl.cookie.Proxy__CookieService"})   ;
      serviceMap.put("com.bytedance.ttgame.rocketapi.account.ITanwanService",new String[]{"com.bytedance.ttgame.module.account.Proxy__TanwanService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.abtest.api.IABTestService",new String[]{"com.bytedance.ttgame.module.abtest.impl.Proxy__ABTestService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer",new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__AppLogTransferService"})   ;
      serviceMap.put("com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService",new String[]{"com.bytedance.ttgame.module.seamless.Proxy__SeamlessLoginService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.net.INetworkCommonParam",new String[]{"com.bytedance.ttgame.main.internal.net.Proxy__NetworkCommonParam"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.IMainInternalService",new String[]{"com.bytedance.ttgame.main.internal.Proxy__MainInternalService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.rn.api.IRNEngineService",new String[]{"com.bytedance.ttgame.module.rn.Proxy__RNEngineService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.webview.api.IWebViewService",new String[]{"com.bytedance.ttgame.module.webview.Proxy__WebViewService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.applog.IAppLogService",new String[]{"com.bytedance.ttgame.core.applog.Proxy__ApplogService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.database.api.ILuffySettingsService",new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__LuffySettingsService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService",new String[]{"com.bytedance.ttgame.channel.cloudgame.Proxy__TTCloudGameService"})   ;
      // Keys need not follow the leading-I naming of the others; TTHttpApi is stored exactly as
      // spelled and must be looked up that way.
      serviceMap.put("com.bytedance.ttgame.main.internal.net.TTHttpApi",new String[]{"com.bytedance.ttgame.core.net.Proxy__TTHttpApiImpl"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.net.IRetrofitService",new String[]{"com.bytedance.ttgame.core.net.Proxy__RetrofitService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService",new String[]{"com.bytedance.ttgame.module.compliance.impl.protocol.Proxy__ProtocolService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService",new String[]{"com.bytedance.ttgame.sdk.module.account.utils.Proxy__TTAccountErrorHandleService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.rating.api.IRatingService",new String[]{"com.bytedance.ttgame.module.rating.Proxy__RatingService"})   ;
      serviceMap.put("com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService",new String[]{"com.bytedance.ttgame.module.usercenter.Proxy__UserCenterService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.gpm.api.IGPMService",new String[]{"com.bytedance.ttgame.module.gpm.Proxy__GPMService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer",new String[]{"com.bytedance.ttgame.module.account.Proxy__AccountAppLogTransfer"})   ;
      serviceMap.put("com.bytedance.ttgame.main.module.log.api.ILogService",new String[]{"com.bytedance.ttgame.module.log.impl.Proxy__LogService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService",new String[]{"com.bytedance.ttgame.core.realtime.Proxy__RealtimeEventService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.pay.api.IPayService",new String[]{"com.bytedance.ttgame.module.pay.Proxy__PayService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService",new String[]{"com.bytedance.ttgame.module.appsflyer.Proxy__AppsFlyerService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.cache.ICacheService",new String[]{"com.bytedance.ttgame.core.cache.Proxy__CacheService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.upgrade.api.IUpgradeService",new String[]{"com.bytedance.ttgame.module.upgrade.Proxy__UpgradeService"})   ;
      // Similar keys such as IAccountErrorHandleService here and ITTAccountErrorHandleService
      // above are separate entries in different packages. Using the wrong one returns the other
      // interface's implementation, or null if the package is wrong.
      serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountErrorHandleService",new String[]{"com.bytedance.ttgame.module.account.channel.toutiao.Proxy__AccountErrorHandleService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.log.IGLogService",new String[]{"com.bytedance.ttgame.core.log.Proxy__GLogService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.loccom.api.ILocationCommonService",new String[]{"com.bytedance.ttgame.module.loccom.impl.Proxy__LocationCommonService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.firebase.api.IFirebaseService",new String[]{"com.bytedance.ttgame.module.firebase.Proxy__FirebaseService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.gameprotect.api.ISecureService",new String[]{"com.bytedance.ttgame.module.gameprotect.impl.Proxy__SecureService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.notice.api.INoticeService",new String[]{"com.bytedance.ttgame.module.notice.Proxy__NoticeService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.rn.api.IGumihoEngineService",new String[]{"com.bytedance.ttgame.module.rn.Proxy__GumihoEngineService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService",new String[]{"com.bytedance.ttgame.core.lifecycle.Proxy__LifecycleService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.event.IEventService",new String[]{"com.bytedance.ttgame.core.event.Proxy__EventService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayService",new String[]{"com.bytedance.ttgame.channel.cloudgame.Proxy__TTCloudGamePayService"})   ;
      // The interface sits in one package and its implementation in another, and only these
      // strings tie them together. If either class is renamed or moved without editing this
      // string, the stored name no longer resolves when a caller tries to load it.
      serviceMap.put("com.bytedance.ttgame.rocketapi.account.IAccountService",new String[]{"com.bytedance.ttgame.module.account.Proxy__AccountService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.cloud.api.ICloudService",new String[]{"com.bytedance.ttgame.module.cloud.Proxy__CloudService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.database.api.IFusionUserInfoService",new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__FusionUserInfoService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.database.api.IDatabaseService",new String[]{"com.bytedance.ttgame.module.database.Proxy__DatabaseService"})   ;
      serviceMap.put("com.bytedance.ttgame.rocketapi.account.IZlongService",new String[]{"com.bytedance.ttgame.module.account.Proxy__ZlongService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.database.api.IUserInfoService",new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__UserInfoService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.godzilla.api.IGodzillaService",new String[]{"com.bytedance.ttgame.module.godzilla.impl.Proxy__GodzillaService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService",new String[]{"com.bytedance.ttgame.core.sdkmonitor.Proxy__SdkMonitorLogService"})   ;
      serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketMiniApi",new String[]{"com.bytedance.ttgame.channel.Proxy__RocketMiniChannel"})   ;
      serviceMap.put("com.bytedance.ttgame.module.dynamic.api.IDynamicService",new String[]{"com.bytedance.ttgame.module.dynamic.Proxy__DynamicService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.INetService",new String[]{"com.bytedance.ttgame.core.net.Proxy__NetService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.gameinfo.api.IGameInfoService",new String[]{"com.bytedance.ttgame.module.gameinfo.Proxy__GameInfoService"})   ;
      // Lives in the same package as the authorization key but maps to a single name, so its array
      // length is 1, not 4.
      serviceMap.put("com.bytedance.ttgame.sdk.module.account.platform.api.IThirdSeamlessService",new String[]{"com.bytedance.ttgame.sdk.module.account.platform.google_play.Proxy__GooglePlaySeamlessService"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.IGameSdkConfigService",new String[]{"com.bytedance.ttgame.core.gamesdkconfig.Proxy__GameSdkConfigService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.compliance.api.realname.IRealNameService",new String[]{"com.bytedance.ttgame.module.compliance.impl.realname.Proxy__RealNameService"})   ;
      serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketApi",new String[]{"com.bytedance.ttgame.channel.Proxy__Channel"})   ;
      serviceMap.put("com.bytedance.ttgame.module.fileupload.api.IFileUploadService",new String[]{"com.bytedance.ttgame.module.fileupload.impl.Proxy__FileUploadService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.monitor.api.ttnet.ITTNetService",new String[]{"com.bytedance.ttgame.module.monitor.impl.ttnet.Proxy__TTNetService"})   ;
      serviceMap.put("com.bytedance.ttgame.module.account.passport.IBdTuringService",new String[]{"com.bytedance.ttgame.sdk.module.account.turing.Proxy__BdTruingImpl"})   ;
      serviceMap.put("com.bytedance.ttgame.main.internal.ICoreInternalService",new String[]{"com.bytedance.ttgame.core.coreservice.Proxy__CoreInternalService"})   ;
      serviceMap.put("com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService",new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__TTSeamlessLoginService"})   ;
      // Last entry. Adding a service means adding another put with the interface's full name and
      // an array of its implementation names. Reusing an existing key would silently replace that
      // entry's array, because HashMap.put overwrites.
      serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi",new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__TTAccountInternalService"})   ;
    }
}
