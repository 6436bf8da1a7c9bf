/*
 * Fronts one RetrofitService behind IRetrofitService and reports each call before delegating.
 * Inside RetrofitService, createAccountGsdkRetrofit calls its own createNewRetrofit. So an account
 * retrofit requested here logs onProxyApiEnter once, but onApiEnter twice, for
 * createAccountGsdkRetrofit and for createNewRetrofit.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;

/**
 * Wraps one RetrofitService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__RetrofitService implements IRetrofitService {

    private RetrofitService proxy = new RetrofitService();

    /**
     * Hands out the inner RetrofitService. Calls on it skip onProxyApiEnter.
     */
    public IRetrofitService getProxy(){ return proxy; }

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createNewRetrofit", new String[]{"java.lang.String"}, "com.bytedance.ttgame.main.internal.net.IRetrofit");
        return proxy.createNewRetrofit(baseUrl);
    }

    @Override
    public IRetrofit createAccountGsdkRetrofit() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createAccountGsdkRetrofit", new String[]{}, "com.bytedance.ttgame.main.internal.net.IRetrofit");
        return proxy.createAccountGsdkRetrofit();
    }

    /**
     * Returns the inner service's answer unchanged. It is worked out fresh from the domain config
     * on each call.
     */
    @Override
    public boolean useAccountPrivatizationHost() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "useAccountPrivatizationHost", new String[]{}, "boolean");
        return proxy.useAccountPrivatizationHost();
    }
}
