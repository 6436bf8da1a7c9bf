package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.http.e;

/**
 * Gives device register requests that carry no timeouts of their own short ones, so a slow register
 * does not hold the start.
 */
public class DeviceRegisterRequestTimeoutInterceptor implements Interceptor {

    private static final long TIMEOUT_MS = 5000;

    @Override
    public SsResponse<?> intercept(Chain chain) throws Exception {
        Request request = chain.request();
        if (request.getExtraInfo() != null || !request.getUrl().contains("/device_register/")) {
            return chain.proceed(request);
        }
        e timeouts = new e();
        timeouts.socket_connect_timeout = TIMEOUT_MS;
        timeouts.socket_read_timeout = TIMEOUT_MS;
        timeouts.socket_write_timeout = TIMEOUT_MS;
        timeouts.protect_timeout = 3 * TIMEOUT_MS;
        return chain.proceed(request.newBuilder().extraInfo(timeouts).build());
    }
}
