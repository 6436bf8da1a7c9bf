/*
 * Sets up the sync client once per process. init maps the SyncConfig environment to a host and an
 * sdk aid, and builds an f.a_2 config whose common params and websocket transport come from
 * anonymous callbacks. That config is passed to v.init. The websocket callbacks forward to the
 * WsChannelManager singleton, so connection checks, sends and status listeners all go through that
 * manager's channel. start passes the device and user ids to v.start, but until init has completed
 * it does nothing and returns false.
 */
package com.bytedance.ttgame.gsdksync;

import android.content.Context;
import android.util.Log;

import com.bytedance.common.wschannel.model.i;
import com.bytedance.sync.f;
import com.bytedance.sync.interfaze.p;
import com.bytedance.sync.interfaze.q;
import com.bytedance.sync.v;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SyncBootstrap {
    private static final String LOG_TAG = "ByteSync-" + "sync";
    /**
     * Set only after v.init returns, so if init throws a later call can run it again. Once init
     * has succeeded, repeat calls return at once.
     */
    private static boolean initialized = false;

    public static void init(Context context, GsdkSyncManager.SyncConfig config) {
        if (initialized) {
            return;
        }
        Log.d(LOG_TAG, "init");

        // An environment matching no branch, including null, leaves host empty and sdkAid 0.
        // Sandbox environments reuse the online host and aid of their region. The two BOE
        // environments share one aid but use different hosts.
        String host = "";
        int sdkAid = 0;
        int version = 1;
        GsdkSyncManager.SyncEnvironment environment = config.environment;
        if (environment == GsdkSyncManager.SyncEnvironment.ONLINE_CN) {
            host = SyncUrls.cnHost;
            sdkAid = 20269;
        } else if (environment == GsdkSyncManager.SyncEnvironment.ONLINE_I18N_SG) {
            host = SyncUrls.sgHost;
            sdkAid = 20171;
        } else if (environment == GsdkSyncManager.SyncEnvironment.ONLINE_I18N_VA) {
            host = SyncUrls.vaHost;
            sdkAid = 20054;
        } else if (environment == GsdkSyncManager.SyncEnvironment.SANDBOX_CN) {
            host = SyncUrls.cnHost;
            sdkAid = 20269;
        } else if (environment == GsdkSyncManager.SyncEnvironment.SANDBOX_I18N) {
            host = SyncUrls.sgHost;
            sdkAid = 20171;
        } else if (environment == GsdkSyncManager.SyncEnvironment.BOE_CN) {
            host = SyncUrls.cnHost;
            sdkAid = 20237;
        } else if (environment == GsdkSyncManager.SyncEnvironment.BOE_I18N) {
            host = SyncUrls.boeI18nHost;
            sdkAid = 20237;
        }

        f.a_2 builder = new f.a_2("YOUR_APP_ID", version, sdkAid)
                .isDebug(false)
                .switchToV2(true)
                .host(host)
                .commonParam(new com.bytedance.sync.i() {
                    @Override
                    public Map<String, String> getCommonParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("device_platform", "android");
                        String channel;
                        // Only the three online environments report the configured channel; all
                        // others report local_test.
                        if ((environment == GsdkSyncManager.SyncEnvironment.ONLINE_CN)
                                || (environment == GsdkSyncManager.SyncEnvironment.ONLINE_I18N_SG)
                                || (environment == GsdkSyncManager.SyncEnvironment.ONLINE_I18N_VA)) {
                            channel = config.channel;
                        } else {
                            channel = "local_test";
                        }

                        params.put("channel", channel);
                        // Language and country are joined by an underscore, e.g. en_US; an empty
                        // country leaves a trailing underscore, as in en_.
                        params.put("sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
                        params.put("did", config.deviceId);
                        params.put("game_aid", config.gameAid);
                        params.put("version_code", config.versionCode);
                        return params;
                    }
                });
        builder.wsService(new p() {

            @Override
            public boolean isConnect() {
                // The manager is queried twice, once for the log line and once for the result.
                // Before WsChannelManager.start has created a channel, the result is false.
                Log.d(LOG_TAG, "isConnect " + WsChannelManager.getInstance().isConnected());
                return WsChannelManager.getInstance().isConnected();
            }

            @Override
            public void send(i message) {
                Log.d(LOG_TAG, "send " + message.toString());
                // When the manager has no channel yet, the message is dropped and onSendResult
                // never fires.
                WsChannelManager.getInstance().sendMessage(message, new com.bytedance.common.wschannel.i() {
                    @Override
                    public void onSendResult(i wsSendMsg, boolean success) {
                        Log.d(LOG_TAG, "onSendResult result = " + success + ", " + wsSendMsg.toString());
                    }
                });
            }

            @Override
            public void registerOnWsStatusChangedListener(q sendProxy) {
                Log.d(LOG_TAG, "registerOnWsStatusChangedListener");
                // The listener is appended to the manager's connect-listener list and is notified
                // on every connect event until release clears that list.
                WsChannelManager.getInstance().addConnectListener(sendProxy);
            }
        });
        v.init(context, builder.build());
        initialized = true;
    }

    /**
     * Returns true after calling v.start; before init has completed, it returns false without
     * calling it.
     */
    public static boolean start(String did, String uid) {
        if (initialized) {
            v.start(did, uid);
            return true;
        }
        return false;
    }
}
