package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

/**
 * Keeps requests off Cronet. The client here is okhttp, so every request already is, and it is
 * passed on unchanged.
 */
public class CronetForbiddenInterceptor implements Interceptor {

    @Override
    public SsResponse<?> intercept(Chain chain) throws Exception {
        return chain.proceed(chain.request());
    }
}
