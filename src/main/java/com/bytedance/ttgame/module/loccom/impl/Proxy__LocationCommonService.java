/*
 * Forwards location lookups to one LocationCommonService that it owns. Each call through the proxy
 * is logged twice: onProxyApiEnter here, then onApiEnter inside the wrapped method.
 */
package com.bytedance.ttgame.module.loccom.impl;

import android.content.Context;

import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.LocationInfo;

/**
 * Wraps one LocationCommonService. Each method first logs onProxyApiEnter through the wrapped
 * instance's monitor, then calls it.
 */
public class Proxy__LocationCommonService implements ILocationCommonService {

    private LocationCommonService proxy = new LocationCommonService();

    /**
     * Calls made on the returned instance skip the proxy record and log only onApiEnter.
     */
    public ILocationCommonService getProxy(){ return proxy; }

    @Override
    public LocationInfo getLocationInfo(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("loccom:impl", "com.bytedance.ttgame.module.loccom.api.ILocationCommonService", "com.bytedance.ttgame.module.loccom.impl.LocationCommonService", "getLocationInfo", new String[]{"android.content.Context"}, "com.bytedance.ttgame.module.loccom.api.LocationInfo");
        return proxy.getLocationInfo(context);
    }
}
