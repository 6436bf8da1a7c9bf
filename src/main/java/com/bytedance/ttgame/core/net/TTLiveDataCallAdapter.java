/*
 * Turns a Retrofit call into a LiveData that sends its request once, when the LiveData first gets
 * an active observer, and then posts a single ApiResponse. A successful response carries its body.
 * An unsuccessful one carries the error body text, or the HTTP reason phrase when that text is
 * blank. Response headers add a rel-to-URL map parsed from the "link" header and a trace id from
 * "x-tt-logid", and the request URL is attached. A transport failure posts an ApiResponse built
 * from the throwable instead.
 */
package com.bytedance.ttgame.core.net;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.main.internal.net.ApiResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

class TTLiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<?>>> {
    private final Type responseType;

    /**
     * Matches one link entry of the form <url>; rel="name", with optional whitespace around the
     * semicolon; group 1 is the URL and group 2 the rel name, which may hold only letters and
     * digits, so <p?page=2>; rel="next" gives "p?page=2" and "next".
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");

    public TTLiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<?>> adapt(final Call<R> call) {
        return new LiveData<ApiResponse<?>>() {
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // onActive runs again each time the observer count rises from zero, so the
                // compare-and-set lets only the first activation enqueue the call; later
                // activations neither resend the request nor post a second value.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, SsResponse<R> response) {
                            int code = response.code();
                            // Holds only the "link" header, which is read back by that exact
                            // lower-case name below.
                            Map<String, String> responseHeaders = new HashMap<>();

                            Object body = null;
                            String errorMessage = null;
                            if (response.isSuccessful()) {
                                body = response.body();
                            } else {
                                String errorBody = null;
                                if (response.errorBody() != null) {
                                    try {
                                        // Reads the whole error stream as UTF-8; an IOException is
                                        // logged and leaves errorBody null, so the reason phrase
                                        // is used instead.
                                        errorBody = okio.Okio.buffer(okio.Okio.source(response.errorBody().in())).readUtf8();
                                    } catch (IOException e) {
                                        Timber.e(e, "error while parsing response");
                                    }
                                }
                                // A body that is null, empty or only whitespace falls back to the
                                // HTTP reason phrase.
                                if (errorBody == null || errorBody.trim().length() == 0) {
                                    errorMessage = response.raw().getReason();
                                } else {
                                    errorMessage = errorBody;
                                }
                            }
                            String traceId = null;
                            List<Header> headers = response.headers();
                            if (headers != null && headers.size() > 0) {
                                for (Header h : headers
                                ) {
                                    // Names are compared case-sensitively, so "Link" or
                                    // "X-Tt-Logid" would not match; if a header repeats, its last
                                    // value wins.
                                    if ("link".equals(h.getName())) {
                                        responseHeaders.put(h.getName(), h.getValue());
                                    }
                                    if ("x-tt-logid".equals(h.getName())) {
                                        traceId = h.getValue();
                                    }
                                }
                            }
                            String link = responseHeaders.get("link");
                            Map<String, String> links;
                            if (link == null) {
                                links = Collections.emptyMap();
                            } else {
                                links = new ArrayMap<>();
                                Matcher matcher = LINK_PATTERN.matcher(link);
                                // Each match adds one rel-to-URL entry, and a repeated rel
                                // overwrites the earlier URL; text the pattern does not match is
                                // skipped.
                                while (matcher.find()) {
                                    if (matcher.groupCount() == 2) {
                                        links.put(matcher.group(2), matcher.group(1));
                                    }
                                }
                            }
                            // The URL comes from the call's request when both the call and the
                            // request are non-null; otherwise it is null.
                            ApiResponse<?> apiResponse = new ApiResponse<>(code, body, errorMessage, links, traceId, call == null ? null : call.request() == null ? null : call.request().getUrl());
                            // postValue hands the value to the main thread, so this works from
                            // whatever thread the callback runs on.
                            postValue(apiResponse);
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable t) {
                            // A failure carries the throwable in place of a code and body; the URL
                            // is resolved the same null-tolerant way as in onResponse.
                            postValue(new ApiResponse<>(t, call == null ? null : (call.request() == null ? null : call.request().getUrl())));
                        }
                    });
                }
            }
        };
    }
}
