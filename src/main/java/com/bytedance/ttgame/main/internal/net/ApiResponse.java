package com.bytedance.ttgame.main.internal.net;

import java.util.Collections;
import java.util.Map;

/**
 * One answer of a call made through the LiveData adapter: the status, the body of a 2xx answer or
 * the error text of any other, and for a failure the throwable.
 */
public class ApiResponse<T> {
    public final int code;
    public final T body;
    public final String errorMessage;
    public final Map<String, String> links;
    public final String traceId;
    public final String url;
    public final Throwable throwable;

    public ApiResponse(int code, T body, String errorMessage, Map<String, String> links, String traceId, String url) {
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
        this.links = links;
        this.traceId = traceId;
        this.url = url;
        this.throwable = null;
    }

    public ApiResponse(Throwable throwable, String url) {
        this.code = 500;
        this.body = null;
        this.errorMessage = throwable.getMessage();
        this.links = Collections.emptyMap();
        this.traceId = null;
        this.url = url;
        this.throwable = throwable;
    }
}
