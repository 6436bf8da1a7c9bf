/*
 * Sits in front of one NetService. A call through this wrapper produces two reports on the same
 * monitor: onProxyApiEnter here, then onApiEnter inside NetService. A call made on the object from
 * getProxy() produces only the second.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.ttgame.main.internal.INetService;

import java.util.Map;

/**
 * Wraps one NetService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__NetService implements INetService {

    private NetService proxy = new NetService();

    /**
     * Returns the inner NetService itself, not a copy, so callers holding it skip the proxy
     * report.
     */
    public INetService getProxy(){ return proxy; }

    @Override
    public String addCommonParams(String url, boolean isApi, Map<String, String> params) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "addCommonParams", new String[]{"java.lang.String", "boolean", "java.util.Map"}, "java.lang.String");
        return proxy.addCommonParams(url, isApi, params);
    }

    /**
     * level and params are forwarded untouched, and the map returned is the new one NetService
     * builds.
     */
    @Override
    public Map<String, String> addCommonParamsWithlevel(String url, boolean isApi, int level, Map<String, String> params) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "addCommonParamsWithlevel", new String[]{"java.lang.String", "boolean", "int", "java.util.Map"}, "java.util.Map");
        return proxy.addCommonParamsWithlevel(url, isApi, level, params);
    }

    @Override
    public int getNetEffectiveConnectionType() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "getNetEffectiveConnectionType", new String[]{}, "int");
        return proxy.getNetEffectiveConnectionType();
    }
}
