/*
 * Retrofit call-adapter factory that claims only methods returning LiveData of ApiResponse, and
 * hands the inner body type to TTLiveDataCallAdapter.
 */
package com.bytedance.ttgame.core.net;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.main.internal.net.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Serves API methods that return LiveData<ApiResponse<T>>; the body is converted to T.
 */
public class TTLiveDataAdapterFactory extends CallAdapter.Factory {

    public static TTLiveDataAdapterFactory create() {
        return new TTLiveDataAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells retrofit that this factory declines, so other registered factories
        // may handle the method.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class) {
            throw new IllegalArgumentException("type must be a resource");
        }
        // A raw ApiResponse carries no body type, so it is rejected.
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        // For LiveData<ApiResponse<User>>, observableType is ApiResponse<User> and bodyType is
        // User.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new TTLiveDataCallAdapter<>(bodyType);
    }
}
