/*
 * Fronts one ABTestService so each call leaves an onProxyApiEnter record and then, inside the
 * wrapped method, an onApiEnter record, in that order.
 */
package com.bytedance.ttgame.module.abtest.impl;

import com.bytedance.ttgame.module.abtest.api.IABTestService;

/**
 * Wraps one ABTestService. Each method first logs onProxyApiEnter through the wrapped instance's
 * monitor, then calls it.
 */
public class Proxy__ABTestService implements IABTestService {

    /**
     * Built with the proxy and assigned nowhere else, so the instance and its monitor stay the
     * same for the proxy's life.
     */
    private ABTestService proxy = new ABTestService();

    /**
     * Calls on the returned instance log only onApiEnter.
     */
    public IABTestService getProxy(){ return proxy; }

    @Override
    public void registerExperiment(String key, String desc, String owner, String value) {
        proxy.moduleApiMonitor.onProxyApiEnter("abtest:impl:abtest", "com.bytedance.ttgame.module.abtest.api.IABTestService", "com.bytedance.ttgame.module.abtest.impl.ABTestService", "registerExperiment", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        proxy.registerExperiment(key, desc, owner, value);
    }

    @Override
    public String getExperimentValue(String key) {
        proxy.moduleApiMonitor.onProxyApiEnter("abtest:impl:abtest", "com.bytedance.ttgame.module.abtest.api.IABTestService", "com.bytedance.ttgame.module.abtest.impl.ABTestService", "getExperimentValue", new String[]{"java.lang.String"}, "java.lang.String");
        return proxy.getExperimentValue(key);
    }

}
