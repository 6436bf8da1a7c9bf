/*
 * Stores each experiment value as a string under its key in the cache service and reads it back
 * with a null default, which is how an unknown key yields null. The cache service is looked up
 * from ModuleManager on every call, not kept in a field.
 */
package com.bytedance.ttgame.module.abtest.impl;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.abtest.api.IABTestService;

/**
 * Keeps the experiments and their values in the cache service's repo, so they last across restarts.
 */
public class ABTestService implements IABTestService {

    /**
     * The repo both methods share; changing it leaves values already stored under the old name
     * unread.
     */
    private static final String REPO = "gsdk_abtest_repo";

    /**
     * Public so Proxy__ABTestService can log through the same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void registerExperiment(String key, String desc, String owner, String value) {
        moduleApiMonitor.onApiEnter("abtest:impl:abtest", "com.bytedance.ttgame.module.abtest.api.IABTestService",
                "com.bytedance.ttgame.module.abtest.impl.ABTestService", "registerExperiment",
                new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        ModuleManager.INSTANCE.getService(ICacheService.class).putString(REPO, key, value);
    }

    @Override
    public String getExperimentValue(String key) {
        moduleApiMonitor.onApiEnter("abtest:impl:abtest", "com.bytedance.ttgame.module.abtest.api.IABTestService",
                "com.bytedance.ttgame.module.abtest.impl.ABTestService", "getExperimentValue",
                new String[]{"java.lang.String"}, "java.lang.String");
        return ModuleManager.INSTANCE.getService(ICacheService.class).getString(REPO, key, null);
    }
}
