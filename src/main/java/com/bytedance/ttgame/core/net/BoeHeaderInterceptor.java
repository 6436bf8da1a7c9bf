package com.bytedance.ttgame.core.net;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

/**
 * Sends each request to the BOE test environment named by the header value given to init.
 */
public class BoeHeaderInterceptor implements Interceptor {

    private final String boeHeader;

    public BoeHeaderInterceptor(String boeHeader) {
        this.boeHeader = boeHeader;
    }

    @Override
    public SsResponse<?> intercept(Chain chain) throws Exception {
        if (TextUtils.isEmpty(boeHeader)) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("X-TT-ENV", boeHeader).build());
    }
}
