/* Stand-in for the retrofit fork's Call (not the real library): one request of a service method, run now or enqueued. */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

public interface Call<T> {
    SsResponse<T> execute() throws Exception;

    /** Runs on the retrofit's http executor; the callback is called on the main thread. */
    void enqueue(Callback<T> callback);

    Request request();
}
