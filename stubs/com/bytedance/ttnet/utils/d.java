/* Stand-in for TTNet's retrofit utils (not the real library): the global interceptors the TTNet interceptor runs on every request. */
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {
    private static final List<Interceptor> sInterceptors = new CopyOnWriteArrayList<>();

    public static void a(Interceptor interceptor) {
        if (interceptor != null && !sInterceptors.contains(interceptor)) {
            sInterceptors.add(interceptor);
        }
    }

    public static List<Interceptor> a() {
        return sInterceptors;
    }
}
