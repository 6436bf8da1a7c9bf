/* Stand-in for the retrofit fork (not the real library): the Call of one service-method invocation. */
package com.bytedance.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.io.IOException;

final class SsHttpCall<T> implements Call<T> {
    private final Retrofit retrofit;
    private final ServiceMethod serviceMethod;
    private final Object[] args;
    private Request request;
    private boolean executed;

    SsHttpCall(Retrofit retrofit, ServiceMethod serviceMethod, Object[] args) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request request() {
        if (request == null) {
            try {
                request = serviceMethod.toRequest(args);
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot build the request", e);
            }
        }
        return request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SsResponse<T> execute() throws Exception {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        Request original = request();
        return (SsResponse<T>) new Chain(0, original).proceed(original);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit.httpExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final SsResponse<T> response = execute();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(SsHttpCall.this, response);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(SsHttpCall.this, t);
                        }
                    });
                }
            }
        });
    }

    /** Each interceptor in turn, then the client. */
    private final class Chain implements Interceptor.Chain {
        private final int index;
        private final Request request;

        Chain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public SsResponse<?> proceed(Request next) throws Exception {
            if (index < retrofit.interceptors().size()) {
                return retrofit.interceptors().get(index).intercept(new Chain(index + 1, next));
            }
            return serviceMethod.toResponse(retrofit.clientProvider().get().newSsCall(next).execute());
        }
    }
}
