/*
 * Fronts one TTHttpApiImpl for TTHttpApi. It reports get, then passes all six arguments, including
 * the untyped extraInfo, straight through and returns the response string it gets back.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;

import java.util.List;
import java.util.Map;

/**
 * Wraps one TTHttpApiImpl. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__TTHttpApiImpl implements TTHttpApi {

    private TTHttpApiImpl proxy = new TTHttpApiImpl();

    /**
     * Returns the inner TTHttpApiImpl itself. Calls on it skip the onProxyApiEnter report.
     */
    public TTHttpApi getProxy(){ return proxy; }

    @Override
    public String get(IRetrofit retrofit, boolean addCommonParams, String url, Map<String, String> queryMap, List<Header> headers, Object extraInfo) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.TTHttpApi", "com.bytedance.ttgame.core.net.TTHttpApiImpl", "get", new String[]{"com.bytedance.ttgame.main.internal.net.IRetrofit", "boolean", "java.lang.String", "java.util.Map", "java.util.List", "java.lang.Object"}, "java.lang.String");
        return proxy.get(retrofit, addCommonParams, url, queryMap, headers, extraInfo);
    }
}
