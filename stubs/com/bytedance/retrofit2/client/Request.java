/* Stand-in for the retrofit fork's client.Request (not the real library): method, URL, headers, body and the extras a call carries. */
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final boolean addCommonParam;
    private final Object extraInfo;

    public Request(String method, String url, List<Header> headers, TypedOutput body) {
        this(method, url, headers, body, false, null);
    }

    Request(String method, String url, List<Header> headers, TypedOutput body, boolean addCommonParam, Object extraInfo) {
        if (method == null || url == null) {
            throw new NullPointerException("method or url");
        }
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.<Header>emptyList() : Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
        this.addCommonParam = addCommonParam;
        this.extraInfo = extraInfo;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The path of the URL, without the query. */
    public String getPath() {
        return okhttp3.HttpUrl.get(url).encodedPath();
    }

    public List<Header> getHeaders() {
        return headers;
    }

    /** The headers with this name (case-insensitive), in order. */
    public List<Header> headers(String name) {
        List<Header> list = new ArrayList<>();
        for (Header header : headers) {
            if (name.equalsIgnoreCase(header.getName())) {
                list.add(header);
            }
        }
        return list;
    }

    /** The first header with this name, or null. */
    public Header getFirstHeader(String name) {
        List<Header> list = headers(name);
        return list.isEmpty() ? null : list.get(0);
    }

    public TypedOutput getBody() {
        return body;
    }

    /** True when the call asked (@AddCommonParam) for the common parameters. */
    public boolean isAddCommonParam() {
        return addCommonParam;
    }

    /** The @ExtraInfo object of the call, or null. */
    public Object getExtraInfo() {
        return extraInfo;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private String method;
        private String url;
        private List<Header> headers;
        private TypedOutput body;
        private boolean addCommonParam;
        private Object extraInfo;

        public Builder() {
            method = "GET";
            headers = new ArrayList<>();
        }

        Builder(Request request) {
            method = request.method;
            url = request.url;
            headers = new ArrayList<>(request.headers);
            body = request.body;
            addCommonParam = request.addCommonParam;
            extraInfo = request.extraInfo;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method, TypedOutput body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = new ArrayList<>(headers);
            return this;
        }

        /** Adds a header, keeping the ones of that name already there. */
        public Builder addHeader(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        /** Sets a header, dropping the ones of that name already there. */
        public Builder header(String name, String value) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (name.equalsIgnoreCase(headers.get(i).getName())) {
                    headers.remove(i);
                }
            }
            headers.add(new Header(name, value));
            return this;
        }

        public Builder addCommonParam(boolean addCommonParam) {
            this.addCommonParam = addCommonParam;
            return this;
        }

        public Builder extraInfo(Object extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Request build() {
            return new Request(method, url, headers, body, addCommonParam, extraInfo);
        }
    }
}
