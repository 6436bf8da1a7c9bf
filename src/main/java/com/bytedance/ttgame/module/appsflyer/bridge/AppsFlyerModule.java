/*
 * Relays deep-link and conversion-data results from the IAppsFlyerService listeners to the game
 * side as GBridge events on a tunnel, and exposes three bridge calls that forward to that service.
 * The listeners are static and share static state with the instances: the tunnel, a registered
 * flag and two cached payloads. Results that arrive before any instance exists are held in mData
 * or mConversionData. The constructor sends and clears them once it has stored the tunnel and set
 * the flag. Each event is registered on the tunnel right before it is sent.
 */
package com.bytedance.ttgame.module.appsflyer.bridge;

import android.util.Log;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class AppsFlyerModule implements BaseModule {
    /**
     * Static and set to true by every constructor, with nothing in this class setting it back; the
     * listeners check it to decide between sending at once and caching.
     */
    private static boolean isAppsFlyerModuleRegisted = false;
    /**
     * Static so the static listeners can reach it; each new instance overwrites it, so events go
     * to the tunnel of the most recently built module.
     */
    private static String mTunnel;
    private IApplicationProvider app;
    private static final String TAG = "AppsflyerModule";
    public static final String REQUEST_APPSFLYER_DATA_RESULT = "requestAppsFlyerDataResult";
    public static final String REQUEST_APPSFLYER_DATA_ERROR = "requestAppsFlyerDataError";
    public static final String REQUEST_APPSFLYER_CONVERSION_DATA_RESULT = "requestAppsFlyerConversionDataResult";
    public static final String START_APPSFLYER_SDK = "startAppsFlyerSDK";
    public static final String GetAppsFlyerUID = "getAppsFlyerUID";
    public static final String SETCUSTOMID = "setCustomId";

    /**
     * The tunnel and flag are set before the listeners are registered and before the cache is
     * flushed, so any event sent from here on has a tunnel to use.
     */
    public AppsFlyerModule(String tunnel, IApplicationProvider app) {
        mTunnel = tunnel;
        this.app = app;
        isAppsFlyerModuleRegisted = true;
        setAFDeepLinkDataCallback();
        setAFDataCallback();
        if (mData != null) {
            Timber.tag(TAG).v(REQUEST_APPSFLYER_DATA_RESULT);
            JSONObject jsonObject = new JSONObject();
            BaseModule.add(jsonObject, "data", mData);
            GBridgeManager.registerEvent(mTunnel, REQUEST_APPSFLYER_DATA_RESULT);
            GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_DATA_RESULT, jsonObject);
            // Clearing the cache makes the pending payload go out once, even if another instance
            // is built later.
            mData = null;
        }
        if (mConversionData != null) {
            Timber.tag(TAG).v(REQUEST_APPSFLYER_CONVERSION_DATA_RESULT);
            JSONObject jsonObject = new JSONObject();
            // The cached conversion payload is only the sub-object, so this flushed event carries
            // "data" but no "code" or "message", unlike the live path.
            BaseModule.add(jsonObject, "data", mConversionData);
            GBridgeManager.registerEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT);
            GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT, jsonObject);
            mConversionData = null;
        }

    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Holds the latest deep-link payload seen before registration; a second early callback
     * replaces the first instead of queueing it.
     */
    private static JSONObject mData;
    private static JSONObject mConversionData;

    /**
     * Each call hands the service a new listener; the constructor calls this on every
     * instantiation.
     */
    public static void setAFDeepLinkDataCallback() {
        Log.i(TAG, "regsiter appsflyer deeplink event callback");
        ServiceManager.get().getService(IAppsFlyerService.class).setAFDeepLinkDataCallback(new AppsFlyerDeepLinkCallback() {
            @Override
            public void onAppsFlyerDeepLinking(Map<String,String> map) {
                Log.d(TAG, "[GSDK-AFBridge-onAppsFlyerDeepLinking]");
                Timber.tag(TAG).v("map=" + map);
                final JSONObject jsonObject = new JSONObject();
                final JSONObject subJsonObject = new JSONObject();
                // A null map still produces an event whose "data" is an empty object.
                if (map != null) {
                    // Only the "link" and "deep_link_value" entries are forwarded; any other keys
                    // in the map are dropped.
                    BaseModule.add(subJsonObject, "link", map.get("link"));
                    BaseModule.add(subJsonObject, "deep_link_value", map.get("deep_link_value"));
                }

                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).v(REQUEST_APPSFLYER_DATA_RESULT);
                    BaseModule.add(jsonObject, "data", subJsonObject);
                    Log.d(TAG, "[GSDK-AFBridge-onAppsFlyerDeepLinking Send]");
                    GBridgeManager.registerEvent(mTunnel, REQUEST_APPSFLYER_DATA_RESULT);
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_DATA_RESULT, jsonObject);
                } else {
                    mData = subJsonObject;
                }
            }
        });
    }

    public static void setAFDataCallback() {
        Log.i(TAG, "regsiter appsflyer conversion-data event callback");
        ServiceManager.get().getService(IAppsFlyerService.class).setAFDataCallback(new AppsFlyerDataListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                Log.d(TAG, "[GSDK-AFBridge-onConversionDataSuccess]");
                Timber.tag(TAG).v("onConversionDataSuccess, map=" + map);
                final JSONObject jsonObject = new JSONObject();
                final JSONObject subJsonObject = new JSONObject();
                if (map != null) {
                    Set<String> set = map.keySet();
                    // Every entry of the conversion map is copied as is, so the payload mirrors
                    // whatever keys the service delivered.
                    for (String key : set) {
                        BaseModule.add(subJsonObject, key, map.get(key));
                    }
                }
                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).v(REQUEST_APPSFLYER_CONVERSION_DATA_RESULT);
                    BaseModule.add(jsonObject, "data", subJsonObject);
                    // Code 0 marks success here, while both failure callbacks send -1 with the
                    // error text as the message.
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "success");
                    Log.d(TAG, "[GSDK-AFBridge-onConversionDataSuccess Send]");
                    GBridgeManager.registerEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT);
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT, jsonObject);
                }else{
                    mConversionData = subJsonObject;
                }

            }

            @Override
            public void onConversionDataFail(String errMsg) {
                // Failures are not cached: one that arrives before any module is built produces no
                // event.
                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).e("onConversionDataFail, errMsg: " + errMsg);
                    final JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", -1);
                    BaseModule.add(jsonObject, "message", errMsg);
                    GBridgeManager.registerEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT);
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_CONVERSION_DATA_RESULT, jsonObject);
                }

            }

            @Override
            public void onAttributionFailure(String errMsg) {
                if (isAppsFlyerModuleRegisted) {
                    Timber.tag(TAG).e("onAttributionFailure, errMsg: " + errMsg);
                    final JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", -1);
                    BaseModule.add(jsonObject, "message", errMsg);
                    // Attribution failures go out under the separate error event name, not the
                    // conversion result event.
                    GBridgeManager.registerEvent(mTunnel, REQUEST_APPSFLYER_DATA_ERROR);
                    GBridgeManager.sendEvent(mTunnel, REQUEST_APPSFLYER_DATA_ERROR, jsonObject);
                }

            }
        });
    }

    /**
     * Declared sync, so the UID is returned directly to the bridge caller instead of being
     * delivered as an event.
     */
    @GBridgeMethod(callName = GetAppsFlyerUID, sync = true)
    public String getAppsFlyerUID() {
        // Uses the application context from the provider passed to the constructor.
        return ServiceManager.get().getService(IAppsFlyerService.class).getAppsFlyerUID(app.getApplication());
    }

    @GBridgeMethod(callName = SETCUSTOMID)
    public void setCustomId(@GBridgeParam("customId") String customId) {
        IAppsFlyerService service = ServiceManager.get().getService(IAppsFlyerService.class);
        service.setCustomId(customId);
    }

    @GBridgeMethod(callName = START_APPSFLYER_SDK)
    public void startAfSdk() {
        IAppsFlyerService service = ServiceManager.get().getService(IAppsFlyerService.class);
        // Starts the SDK with whatever activity the provider reports as current at the time of the
        // call.
        service.startAppsflyer(app.getCurrentActivity());
    }
}
