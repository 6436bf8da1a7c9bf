/*
 * Routes ICloudService calls to one wrapped CloudService, logging a proxy-enter line through that
 * instance's monitor before each call, so every call yields a proxy line and then the service's
 * api line.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

/**
 * Wraps one CloudService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__CloudService implements ICloudService {

    private CloudService proxy = new CloudService();

    public ICloudService getProxy(){ return proxy; }

    @Override
    public void requestCloudInfo(ICallback<RequestCloudData> callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("cloud:impl", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "requestCloudInfo", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // The callback, null included, is passed on untouched; CloudService does the null
        // wrapping.
        proxy.requestCloudInfo(callback);
    }

    @Override
    public Object fetchValue(String key) {
        proxy.moduleApiMonitor.onProxyApiEnter("cloud:impl", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "fetchValue", new String[]{"java.lang.String"}, "java.lang.Object");
        // Blocks as long as the wrapped fetchValue does, up to its five-second wait.
        return proxy.fetchValue(key);
    }
}
