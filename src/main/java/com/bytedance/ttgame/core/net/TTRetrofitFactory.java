/*
 * Builds Retrofit instances that share one Gson converter, a LiveData call adapter, an optional
 * RxJava2 adapter and a fixed chain of request interceptors. init stores the package name, app
 * version and isBoe settings in static fields that createCompatibleRetrofit reads at build time.
 * init should therefore run before the first build, and later changes affect only later builds.
 * The RxJava2 adapter, language interceptor and debug interceptor are located by reflection, and
 * whichever of them cannot be loaded or created is silently left out.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.frameworks.baselib.network.http.retrofit.c;
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.a_2;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttnet.retrofit.b;
import com.bytedance.ttnet.utils.d;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Method;

public final class TTRetrofitFactory {

    private static String packageName;
    private static String appVersion;
    private static boolean isBoe;
    private static String boeHeader;
    private static final Gson sGson;

    private static Class rxJava2CallAdapterFactoryClass = null;
    private static Method rxJava2CallAdapterFactoryCreateMtd = null;

    static {
        sGson = new GsonBuilder().create();
        d.a(new RegionHeaderInterceptor());
        // The RxJava2 factory is resolved by class name so this class works whether or not that
        // adapter is on the classpath; on any failure both fields stay null and the adapter is
        // never added.
        try {
            rxJava2CallAdapterFactoryClass = Class.forName("com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory");
            rxJava2CallAdapterFactoryCreateMtd = rxJava2CallAdapterFactoryClass.getDeclaredMethod("create");
        } catch (Exception e) {
        }
    }

    public static void init(String packageName, String appVersion, boolean isBoe, String boeHeader) {
        TTRetrofitFactory.packageName = packageName;
        TTRetrofitFactory.appVersion = appVersion;
        TTRetrofitFactory.isBoe = isBoe;
        TTRetrofitFactory.boeHeader = boeHeader;
    }

    public static Retrofit createCompatibleRetrofit(String endpoint) {

        Retrofit.Builder builder = new Retrofit.Builder();

        // Retrofit consults call adapter factories in the order they were added, so the LiveData
        // adapter is tried before RxJava2.
        builder.addConverterFactory(a_2.a(sGson))
                .addCallAdapterFactory(TTLiveDataAdapterFactory.create());

        if (rxJava2CallAdapterFactoryCreateMtd != null) {
            try {
                // create is a static method, so the target argument passed to invoke is ignored.
                builder.addCallAdapterFactory((CallAdapter.Factory) rxJava2CallAdapterFactoryCreateMtd.invoke(rxJava2CallAdapterFactoryClass, new Object[]{}));
            } catch (Exception e) {
            }
        }
        builder.httpExecutor(new c())
                .setEndpoint(endpoint)
                .addInterceptor(new b())
                .addInterceptor(new UserAgentInterceptor(packageName, appVersion));

        // The BoeHeaderInterceptor is added only when init set isBoe to true, and it receives the
        // header value stored by init.
        if (isBoe) {
            builder.addInterceptor(new BoeHeaderInterceptor(boeHeader));
        }

        builder.addInterceptor(new DeviceRegisterRequestTimeoutInterceptor());
        builder.addInterceptor(new CronetForbiddenInterceptor());
        try {
            // The language interceptor is built through its no-argument constructor; if the class
            // is absent or cannot be created, no interceptor is added for it.
            Class languageInterceptorClass = Class.forName("gsdk.impl.core.DEFAULT.LanguageInterceptor");
            Interceptor interceptor = (Interceptor) languageInterceptorClass.newInstance();
            builder.addInterceptor(interceptor);
        } catch (Exception e) {
        }
        Interceptor interceptor;
        // The debug interceptor comes from the debug service registered in ModuleManager. A
        // missing class or method, a null service or a failed invoke lands in the catch and leaves
        // interceptor null, so nothing is added.
        try {
            Class debugServiceInterface = Class.forName("com.bytedance.ttgame.module.debug.api.IDebugService");
            Class debugServiceClass = Class.forName("com.bytedance.ttgame.module.debug.impl.DebugService");
            Method method = debugServiceClass.getDeclaredMethod("getDebugSdkInterceptor");
            Object debugService = ModuleManager.INSTANCE.getService(debugServiceInterface);
            interceptor = (Interceptor) method.invoke(debugService);
        } catch (Exception e) {
            interceptor = null;
        }
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        // The supplier builds a new client instance each time Retrofit asks for one.
        builder.client(() -> new com.bytedance.ttnet.retrofit.c());
        return builder.build();
    }
}
