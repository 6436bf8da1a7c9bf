/*
 * Stand-in for TTNet's retrofit client (not the real library): makes each exchange with okhttp instead of Cronet.
 * Timeouts come from a ttnet.http.e carried as @ExtraInfo; a call that runs past its protect timeout fails with
 * TTNet's ERR_TTNET_APP_TIMED_OUT.
 */
package com.bytedance.ttnet.retrofit;

import android.util.Log;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

public class c implements Client {
    private static final OkHttpClient sClient = new OkHttpClient.Builder().build();

    @Override
    public SsCall newSsCall(Request request) throws IOException {
        OkHttpClient client = sClient;
        if (request.getExtraInfo() instanceof com.bytedance.ttnet.http.e) {
            com.bytedance.ttnet.http.e context = (com.bytedance.ttnet.http.e) request.getExtraInfo();
            OkHttpClient.Builder builder = sClient.newBuilder();
            if (context.socket_connect_timeout > 0) {
                builder.connectTimeout(context.socket_connect_timeout, TimeUnit.MILLISECONDS);
            }
            if (context.socket_read_timeout > 0) {
                builder.readTimeout(context.socket_read_timeout, TimeUnit.MILLISECONDS);
            }
            if (context.socket_write_timeout > 0) {
                builder.writeTimeout(context.socket_write_timeout, TimeUnit.MILLISECONDS);
            }
            if (context.protect_timeout > 0) {
                builder.callTimeout(context.protect_timeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header header : request.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        RequestBody body = null;
        if (request.getBody() != null) {
            body = toRequestBody(request.getBody());
        } else if (HttpMethod.requiresRequestBody(request.getMethod())) {
            body = RequestBody.create(new byte[0], null);
        }
        builder.method(request.getMethod(), body);
        final okhttp3.Call call = client.newCall(builder.build());
        final String url = request.getUrl();
        final String method = request.getMethod();
        return new SsCall() {
            @Override
            public Response execute() throws IOException {
                try (okhttp3.Response response = call.execute()) {
                    List<Header> headers = new ArrayList<>();
                    for (int i = 0; i < response.headers().size(); i++) {
                        headers.add(new Header(response.headers().name(i), response.headers().value(i)));
                    }
                    String contentType = response.header("Content-Type");
                    byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                    if (com.bytedance.ttnet.debug.b.a()) {
                        Log.d("TTNet", method + " " + url + " -> " + response.code());
                    }
                    return new Response(response.request().url().toString(), response.code(), response.message(),
                            headers, new TypedByteArray(contentType, bytes));
                } catch (InterruptedIOException e) {
                    if (e instanceof SocketTimeoutException) {
                        throw e;
                    }
                    throw new IOException("net::ERR_TTNET_APP_TIMED_OUT", e);
                }
            }
        };
    }

    private static RequestBody toRequestBody(final TypedOutput body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.mimeType() == null ? null : MediaType.parse(body.mimeType());
            }

            @Override
            public long contentLength() {
                return body.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }
        };
    }
}
