package com.bytedance.ttgame.core.net;

import android.os.Build;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

/**
 * Sets the User-Agent of each request to the app's package and version and the device, unless the
 * request already names one.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String packageName, String appVersion) {
        userAgent = packageName + "/" + appVersion + " (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + "; Build/" + Build.ID + ")";
    }

    @Override
    public SsResponse<?> intercept(Chain chain) throws Exception {
        Request request = chain.request();
        if (request.getFirstHeader("User-Agent") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build());
    }
}
