/*
 * Stand-in for TTNet's retrofit interceptor (not the real library). For a call that asks for them (@AddCommonParam)
 * it has the api process hook add the common parameters to the URL, runs the global interceptors (ttnet.utils.d),
 * and tells the api and monitor hooks how each call ended.
 */
package com.bytedance.ttnet.retrofit;

import com.bytedance.frameworks.baselib.network.http.e;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.utils.d;

import java.util.List;

public class b implements Interceptor {

    @Override
    public SsResponse<?> intercept(final Chain chain) throws Exception {
        Request request = chain.request();
        e.b<com.bytedance.ttnet.http.b> apiHook = TTNetInit.getApiProcessHook();
        if (request.isAddCommonParam() && apiHook != null) {
            String url = apiHook.a(request.getUrl(), true);
            if (url != null) {
                request = request.newBuilder().url(url).build();
            }
        }
        com.bytedance.ttnet.http.b info = new com.bytedance.ttnet.http.b();
        info.url = request.getUrl();
        info.requestStart = System.currentTimeMillis();
        e.c<com.bytedance.ttnet.http.b> monitorHook = TTNetInit.getMonitorProcessHook();
        try {
            SsResponse<?> response = new GlobalChain(d.a(), 0, request, chain).proceed(request);
            info.requestEnd = System.currentTimeMillis();
            info.status = response.code();
            long duration = info.requestEnd - info.requestStart;
            if (apiHook != null) {
                apiHook.a(info.url, duration, info);
            }
            if (monitorHook != null) {
                monitorHook.a(duration, info.requestStart, info.url, logId(response.headers()), info);
            }
            return response;
        } catch (Exception ex) {
            info.requestEnd = System.currentTimeMillis();
            long duration = info.requestEnd - info.requestStart;
            if (apiHook != null) {
                apiHook.a(info.url, ex, duration, info);
            }
            if (monitorHook != null) {
                monitorHook.a(duration, info.requestStart, info.url, null, info, ex);
            }
            throw ex;
        }
    }

    private static String logId(List<Header> headers) {
        if (headers != null) {
            for (Header header : headers) {
                if ("x-tt-logid".equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }
        return null;
    }

    /** The global interceptors in turn, then the rest of the call's own chain. */
    private static final class GlobalChain implements Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;
        private final Chain outer;

        GlobalChain(List<Interceptor> interceptors, int index, Request request, Chain outer) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
            this.outer = outer;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public SsResponse<?> proceed(Request next) throws Exception {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new GlobalChain(interceptors, index + 1, next, outer));
            }
            return outer.proceed(next);
        }
    }
}
