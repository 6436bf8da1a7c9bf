package com.bytedance.ttgame.main.internal.net;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.List;
import java.util.Map;

/**
 * Plain GET through a retrofit, for callers without an API interface of their own.
 */
public interface TTHttpApi extends IModuleApi {

    /**
     * Returns the body text of a 2xx answer, or null for any other answer or a failure.
     */
    String get(IRetrofit retrofit, boolean addCommonParams, String url, Map<String, String> queryMap,
               List<Header> headers, Object extraInfo);
}
