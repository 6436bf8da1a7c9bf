/* Stand-in for the network library's Gson converter factory (not the real library): JSON bodies to and from objects with Gson. */
package com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public final class a_2 extends Converter.Factory {
    private final Gson gson;

    private a_2(Gson gson) {
        this.gson = gson;
    }

    public static a_2 a(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new a_2(gson);
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<TypedInput, Object>() {
            @Override
            public Object convert(TypedInput value) throws IOException {
                Charset charset = StandardCharsets.UTF_8;
                MediaType mediaType = value.mimeType() == null ? null : MediaType.parse(value.mimeType());
                if (mediaType != null && mediaType.charset() != null) {
                    charset = mediaType.charset();
                }
                try (Reader reader = new InputStreamReader(value.in(), charset)) {
                    return adapter.fromJson(reader);
                }
            }
        };
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, TypedOutput>() {
            @Override
            public TypedOutput convert(Object value) {
                return new TypedByteArray("application/json; charset=UTF-8",
                        gson.toJson(value).getBytes(StandardCharsets.UTF_8));
            }
        };
    }
}
