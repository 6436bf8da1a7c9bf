/*
 * Stand-in for TTNet's TTNetInit (not the real library). It keeps the net depend and the api and monitor hooks
 * the app hands in; the TTNet interceptor (ttnet.retrofit.b) calls the hooks on each request. No
 * Cronet kernel and no native library is loaded: requests go through okhttp (ttnet.retrofit.c).
 */
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.e;
import com.bytedance.ttnet.http.b;

public class TTNetInit {

    /** The environment TTNet runs in. */
    public enum a_2 {
        DEBUG,
        RELEASE
    }

    private static volatile com.bytedance.ttnet.e sTTNetDepend;
    private static volatile e.b<b> sApiProcessHook;
    private static volatile e.c<b> sMonitorProcessHook;

    public static com.bytedance.ttnet.e getTTNetDepend() {
        return sTTNetDepend;
    }

    public static void setTTNetDepend(com.bytedance.ttnet.e depend) {
        sTTNetDepend = depend;
    }

    /** One process flag and environment serve every request here; there is nothing to switch. */
    public static void setProcessFlag(int flag) {
    }

    public static void setEnv(a_2 env) {
    }

    public static void tryInitTTNet(Context context, Application application, e.b<b> apiProcessHook,
                                    e.c<b> monitorProcessHook, Object commandListener, boolean isMainProcess) {
        sApiProcessHook = apiProcessHook;
        sMonitorProcessHook = monitorProcessHook;
    }

    public static e.b<b> getApiProcessHook() {
        return sApiProcessHook;
    }

    public static e.c<b> getMonitorProcessHook() {
        return sMonitorProcessHook;
    }

    /** TTNet refreshes its server config on resume; without the config servers there is nothing to do. */
    public static void OnAppActiviyResume() {
    }

    /** Cronet's depend is asked for nothing without the Cronet kernel. */
    public static void setCronetDepend(com.bytedance.ttnet.cronet.a_2 depend) {
    }

    /** There is no Cronet kernel in this build; requests go through okhttp. */
    public static void forceInitCronetKernel() {
        throw new IllegalStateException("no Cronet kernel in this build, requests go through okhttp");
    }
}
