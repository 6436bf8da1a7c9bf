/*
 * Owns one websocket channel created by o.a from a config built for the chosen environment, and
 * fans the channel's events out to two listener lists. Connect events go first to the q listeners
 * from addConnectListener, which SyncBootstrap registers, and then to the g_2 listeners. Each
 * received message goes to v.onReceiveWsEvent before the g_2 listeners. Every channel operation
 * does nothing, or reports false, until start has assigned the channel. The static started flag is
 * set only at the end of start, so the channel is built on the first completed call.
 */
package com.bytedance.ttgame.gsdksync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.common.wschannel.app.g_2;
import com.bytedance.common.wschannel.l;
import com.bytedance.common.wschannel.model.i;
import com.bytedance.common.wschannel.o;
import com.bytedance.sync.interfaze.q;
import com.bytedance.sync.v;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WsChannelManager {
    private static final String LOG_TAG = "ByteSync-" + "WsChannel";
    /**
     * Null until start assigns it; each delegating method checks it first.
     */
    private l channel;

    /**
     * Created as a plain ArrayList on the first addConnectListener; release clears it and sets it
     * back to null.
     */
    private List<q> connectListeners;
    /**
     * Copy-on-write, so a listener added during dispatch does not disturb the loop already
     * iterating.
     */
    private List<g_2> msgListeners;
    private static volatile boolean started;

    public static volatile WsChannelManager instance = null;

    public static WsChannelManager getInstance() {
        if (instance == null) {
            synchronized (WsChannelManager.class) {
                if (instance == null) {
                    instance = new WsChannelManager();
                }
            }
        }
        return instance;
    }

    public boolean isStarted() {
        return started;
    }

    public void start(Context context, GsdkSyncManager.SyncConfig config) {
        if (started) {
            return;
        }
        Log.d(LOG_TAG, "wschannel start connect");

        // Each known environment adds exactly one url: sandbox reuses the online url of its
        // region, and BOE has its own per region. An unknown or null environment leaves the list
        // empty.
        List<String> domains = new ArrayList<>();
        GsdkSyncManager.SyncEnvironment environment = config.environment;
        if (environment == GsdkSyncManager.SyncEnvironment.ONLINE_CN) {
            domains.add(SyncUrls.cnWsUrl);
        } else if (environment == GsdkSyncManager.SyncEnvironment.ONLINE_I18N_SG) {
            domains.add(SyncUrls.sgWsUrl);
        } else if (environment == GsdkSyncManager.SyncEnvironment.ONLINE_I18N_VA) {
            domains.add(SyncUrls.vaWsUrl);
        } else if (environment == GsdkSyncManager.SyncEnvironment.SANDBOX_CN) {
            domains.add(SyncUrls.cnWsUrl);
        } else if (environment == GsdkSyncManager.SyncEnvironment.SANDBOX_I18N) {
            domains.add(SyncUrls.sgWsUrl);
        } else if (environment == GsdkSyncManager.SyncEnvironment.BOE_CN) {
            domains.add(SyncUrls.boeCnWsUrl);
        } else if (environment == GsdkSyncManager.SyncEnvironment.BOE_I18N) {
            domains.add(SyncUrls.boeI18nWsUrl);
        }

        // The only runtime values in the channel config are the device id, the install id and this
        // app's version code. The listener passed here is the source of every event fanned out
        // below.
        channel = o.a(
                context,
                com.bytedance.common.wschannel.b.a_2.a(1)
                        .b(config.deviceId)
                        .c(config.installId)
                        .b(171)
                        .a(domains)
                        .a("YOUR_WS_APP_KEY")
                        .c(3347)
                        .d(getVersionCode(context))
                        .a(),
                new g_2() {
                    @Override
                    public void onReceiveConnectEvent(com.bytedance.common.wschannel.event.b status, JSONObject connectJson) {
                        Log.d(LOG_TAG, "onReceiveConnectEvent connectJson " + connectJson.toString());
                        Log.d(LOG_TAG, "onReceiveConnectEvent connected Result " + channel.c());
                        // q listeners receive only the status; the g_2 listeners below also
                        // receive the connect JSON.
                        if (connectListeners != null) {
                            for (q connectListener : connectListeners) {
                                if (connectListener != null) {
                                    connectListener.onReceiveConnectEvent(status);
                                }
                            }
                        }

                        if (msgListeners != null) {
                            for (g_2 listener : msgListeners) {
                                if (listener != null) {
                                    listener.onReceiveConnectEvent(status, connectJson);
                                }
                            }
                        }
                    }

                    @Override
                    public void onReceiveMsg(i msg) {
                        Log.d(LOG_TAG, "onReceiveMsg " + msg.toString());

                        // v.onReceiveWsEvent receives each message before any registered message
                        // listener.
                        v.onReceiveWsEvent(msg);
                        if (msgListeners != null) {
                            for (g_2 listener : msgListeners) {
                                if (listener != null) {
                                    listener.onReceiveMsg(msg);
                                }
                            }
                        }
                    }
                }
        );

        started = true;
    }

    /**
     * Returns 0 when the lookup fails. A missing package prints a stack trace, and any other
     * exception, including from a null context, is swallowed.
     */
    private int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return 0;
    }

    public void stop() {
        Log.d(LOG_TAG, "disconnectWsChannel");
        // Only the channel is touched; both listener lists stay as they are.
        if (channel != null) {
            channel.b();
        }
    }

    public void updateParams(com.bytedance.common.wschannel.b extendParam) {
        // Before start assigns a channel, the parameters are dropped.
        if (channel != null) {
            channel.a(extendParam);
        }
    }

    public boolean isConnected() {
        // False before start; after that, whatever channel.c() reports.
        return channel != null ? channel.c() : false;
    }

    public void sendMessage(i msg, com.bytedance.common.wschannel.i callback) {
        // Before start, the message is dropped and callback is never invoked.
        if (channel != null) {
            channel.a(msg, callback);
        }
    }

    public void addConnectListener(q listener) {
        if (connectListeners == null) {
            connectListeners = new ArrayList<>();
        }
        connectListeners.add(listener);
    }

    /**
     * 对外开放的方法，用于接收所有的ws消息
     */
    public void addMsgListener(g_2 msgListener) {
        // Listeners added here receive both connect events and messages.
        if (msgListeners == null) {
            msgListeners = new CopyOnWriteArrayList<>();
        }
        msgListeners.add(msgListener);
    }

    public void release() {
        // Only connect listeners are dropped; message listeners stay registered across release.
        if (connectListeners != null) {
            connectListeners.clear();
            connectListeners = null;
        }
        stop();
    }
}
