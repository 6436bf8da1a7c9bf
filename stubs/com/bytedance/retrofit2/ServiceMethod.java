/* Stand-in for the retrofit fork (not the real library): one API method's annotations, read once, turned into requests and its answers into responses. */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

final class ServiceMethod {
    private final Retrofit retrofit;
    private final Method method;
    final CallAdapter<Object, ?> callAdapter;
    private final Type responseType;
    private Converter<TypedInput, Object> responseConverter;
    private String httpMethod;
    private String relativeUrl = "";
    private boolean formEncoded;
    private final Annotation[][] parameterAnnotations;
    private final Type[] parameterTypes;

    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        callAdapter = retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        responseType = callAdapter.responseType();
        // This stub reads only @GET, @POST and @FormUrlEncoded from the method. Any other HTTP
        // method annotation, such as @PUT or @DELETE, leaves httpMethod null, so the constructor
        // throws. Retrofit builds requests for those methods too.
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                setHttpMethod("GET", ((GET) annotation).value());
            } else if (annotation instanceof POST) {
                setHttpMethod("POST", ((POST) annotation).value());
            } else if (annotation instanceof FormUrlEncoded) {
                formEncoded = true;
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException(method + ": no HTTP method annotation");
        }
        parameterAnnotations = method.getParameterAnnotations();
        parameterTypes = method.getGenericParameterTypes();
    }

    private void setHttpMethod(String name, String value) {
        httpMethod = name;
        relativeUrl = value;
    }

    Request toRequest(Object[] args) throws IOException {
        String url = relativeUrl;
        List<String[]> queries = new ArrayList<>();
        List<Header> headers = new ArrayList<>();
        StringBuilder form = formEncoded ? new StringBuilder() : null;
        TypedOutput body = null;
        boolean addCommonParam = false;
        Object extraInfo = null;
        int count = args == null ? 0 : args.length;
        for (int i = 0; i < count; i++) {
            Object value = args[i];
            // Parameter annotations other than the ones tested here are skipped without error. A
            // parameter with none of them adds nothing to the request. Retrofit instead rejects a
            // parameter that has no Retrofit annotation when it parses the method.
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Url) {
                    if (value != null) {
                        url = value.toString();
                    }
                } else if (annotation instanceof Query) {
                    addValues(queries, ((Query) annotation).value(), value);
                } else if (annotation instanceof QueryMap) {
                    if (value != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            addValues(queries, String.valueOf(entry.getKey()), entry.getValue());
                        }
                    }
                } else if (annotation instanceof HeaderList) {
                    if (value != null) {
                        for (Object header : (List<?>) value) {
                            headers.add((Header) header);
                        }
                    }
                } else if (annotation instanceof FieldMap) {
                    if (value != null) {
                        List<String[]> fields = new ArrayList<>();
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            addValues(fields, String.valueOf(entry.getKey()), entry.getValue());
                        }
                        appendForm(form, fields);
                    }
                } else if (annotation instanceof Body) {
                    body = toBody(value, parameterTypes[i], parameterAnnotations[i]);
                } else if (annotation instanceof AddCommonParam) {
                    addCommonParam = Boolean.TRUE.equals(value);
                } else if (annotation instanceof ExtraInfo) {
                    extraInfo = value;
                }
            }
        }
        HttpUrl resolved = url.startsWith("http://") || url.startsWith("https://")
                ? HttpUrl.parse(url) : HttpUrl.get(retrofit.endpoint()).resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad URL: " + url + " (endpoint " + retrofit.endpoint() + ")");
        }
        if (!queries.isEmpty()) {
            HttpUrl.Builder builder = resolved.newBuilder();
            for (String[] query : queries) {
                builder.addQueryParameter(query[0], query[1]);
            }
            resolved = builder.build();
        }
        if (form != null) {
            body = new TypedByteArray("application/x-www-form-urlencoded; charset=UTF-8",
                    form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new Request.Builder()
                .url(resolved.toString())
                .method(httpMethod, body)
                .headers(headers)
                .addCommonParam(addCommonParam)
                .extraInfo(extraInfo)
                .build();
    }

    private static void addValues(List<String[]> list, String name, Object value) {
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                if (item != null) {
                    list.add(new String[]{name, item.toString()});
                }
            }
        } else if (value != null) {
            list.add(new String[]{name, value.toString()});
        }
    }

    private static void appendForm(StringBuilder form, List<String[]> fields) throws UnsupportedEncodingException {
        for (String[] field : fields) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(encode(field[0])).append('=').append(encode(field[1]));
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private TypedOutput toBody(Object value, Type type, Annotation[] annotations) throws IOException {
        if (value == null) {
            throw new IllegalArgumentException(method + ": @Body is null");
        }
        if (value instanceof TypedOutput) {
            return (TypedOutput) value;
        }
        if (value instanceof RequestBody) {
            final RequestBody requestBody = (RequestBody) value;
            final MediaType contentType = requestBody.contentType();
            return new TypedOutput() {
                @Override
                public String mimeType() {
                    return contentType == null ? "application/octet-stream" : contentType.toString();
                }

                @Override
                public long length() {
                    try {
                        return requestBody.contentLength();
                    } catch (IOException e) {
                        return -1;
                    }
                }

                @Override
                public void writeTo(OutputStream out) throws IOException {
                    BufferedSink sink = Okio.buffer(Okio.sink(out));
                    requestBody.writeTo(sink);
                    sink.flush();
                }
            };
        }
        return retrofit.requestBodyConverter(type, annotations, method.getAnnotations()).convert(value);
    }

    SsResponse<Object> toResponse(Response raw) throws IOException {
        int code = raw.getStatus();
        if (code < 200 || code >= 300) {
            // The error body is handed on as the client gave it, without being read into memory
            // first. Retrofit buffers an error body before it wraps it in the error response.
            return SsResponse.error(raw.getBody(), raw);
        }
        if (code == 204 || code == 205 || raw.getBody() == null) {
            return SsResponse.success(null, raw);
        }
        return SsResponse.success(convert(raw.getBody()), raw);
    }

    private Object convert(TypedInput body) throws IOException {
        if (responseType == String.class) {
            return readText(body);
        }
        if (responseConverter == null) {
            responseConverter = retrofit.responseBodyConverter(responseType, method.getAnnotations());
        }
        return responseConverter.convert(body);
    }

    /** The text of a body, in the charset its mime type names, else UTF-8. */
    static String readText(TypedInput body) throws IOException {
        Charset charset = StandardCharsets.UTF_8;
        MediaType mediaType = body.mimeType() == null ? null : MediaType.parse(body.mimeType());
        if (mediaType != null && mediaType.charset() != null) {
            charset = mediaType.charset();
        }
        try (InputStream in = body.in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        }
    }
}
