package com.bytedance.ttgame.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.IRocketApi;

/**
 * The game-facing API, as far as the SDK's modules call it: the current network state.
 */
public class Channel implements IRocketApi {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * -1 when the state cannot be read, 0 with no connected network, 1 on Wi-Fi, 2 on any other
     * network.
     */
    @Override
    public int getCurrentNetState(Context context) {
        moduleApiMonitor.onApiEnter("channel:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi",
                "com.bytedance.ttgame.channel.Channel", "getCurrentNetState",
                new String[]{"android.content.Context"}, "int");
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (Exception e) {
            return -1;
        }
    }
}
