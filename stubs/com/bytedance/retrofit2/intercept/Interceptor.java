/* Stand-in for the retrofit fork's intercept.Interceptor (not the real library): sees, changes and passes on each request of a call. */
package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

public interface Interceptor {
    SsResponse<?> intercept(Chain chain) throws Exception;

    interface Chain {
        Request request();

        /** Hands the request to the next interceptor, and last to the client. */
        SsResponse<?> proceed(Request request) throws Exception;
    }
}
