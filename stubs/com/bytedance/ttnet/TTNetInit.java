/*
 * Stand-in for TTNet's TTNetInit (not the real library). It keeps the net depend, the api and monitor hooks and the
 * Cronet adapter the app hands in; the TTNet interceptor (ttnet.retrofit.b) calls the hooks on each request. No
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
    private static volatile int sProcessFlag;
    private static volatile a_2 sEnv = a_2.RELEASE;
    private static volatile Context sContext;
    private static volatile e.b<b> sApiProcessHook;
    private static volatile e.c<b> sMonitorProcessHook;
    private static volatile com.bytedance.ttnet.cronet.a_2 sCronetDepend;

    public static com.bytedance.ttnet.e getTTNetDepend() {
        return sTTNetDepend;
    }

    public static void setTTNetDepend(com.bytedance.ttnet.e depend) {
        sTTNetDepend = depend;
    }

    public static void setProcessFlag(int flag) {
        sProcessFlag = flag;
    }

    public static int getProcessFlag() {
        return sProcessFlag;
    }

    public static void setEnv(a_2 env) {
        sEnv = env;
    }

    public static a_2 getEnv() {
        return sEnv;
    }

    public static void tryInitTTNet(Context context, Application application, e.b<b> apiProcessHook,
                                    e.c<b> monitorProcessHook, Object commandListener, boolean isMainProcess) {
        sContext = context != null ? context : application;
        sApiProcessHook = apiProcessHook;
        sMonitorProcessHook = monitorProcessHook;
        if (isMainProcess) {
            sProcessFlag = 1;
        }
    }

    public static Context getContext() {
        return sContext;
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

    public static void setCronetDepend(com.bytedance.ttnet.cronet.a_2 depend) {
        sCronetDepend = depend;
    }

    public static com.bytedance.ttnet.cronet.a_2 getCronetDepend() {
        return sCronetDepend;
    }

    /** There is no Cronet kernel in this build; requests go through okhttp. */
    public static void forceInitCronetKernel() {
        throw new IllegalStateException("no Cronet kernel in this build, requests go through okhttp");
    }
}
