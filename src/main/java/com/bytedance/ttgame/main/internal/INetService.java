package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Map;

/**
 * The common request parameters TTNet adds.
 */
public interface INetService extends IModuleApi {

    /**
     * Returns the url with the applog common params and the given params added.
     */
    String addCommonParams(String url, boolean isApi, Map<String, String> params);

    /**
     * Returns the given params together with the applog common params.
     */
    Map<String, String> addCommonParamsWithlevel(String url, boolean isApi, int level, Map<String, String> params);

    /**
     * The connection quality the network kernel last reported.
     */
    int getNetEffectiveConnectionType();
}
