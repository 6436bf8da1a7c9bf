package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttgame.sdk.module.utils.I18nUtils;

/**
 * Tells the server which region the game runs in: "va" for America, "sg" for the others.
 */
public class RegionHeaderInterceptor implements Interceptor {

    @Override
    public SsResponse<?> intercept(Chain chain) throws Exception {
        String region = I18nUtils.isAmerica() ? "va" : "sg";
        return chain.proceed(chain.request().newBuilder().header("x-gsdk-region", region).build());
    }
}
