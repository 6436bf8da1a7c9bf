package com.bytedance.ttgame.module.abtest.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * An API of ABTest Module.
 */
public interface IABTestService extends IModuleApi {

    /**
     * Registers the experiment under its key with its value.
     */
    void registerExperiment(String key, String desc, String owner, String value);

    /**
     * The value of a registered experiment, or null for a key never registered.
     */
    String getExperimentValue(String key);
}
