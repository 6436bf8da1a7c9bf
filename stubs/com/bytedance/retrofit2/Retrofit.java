/*
 * Stand-in for the retrofit fork's Retrofit (not the real library). create() serves an API interface through a
 * dynamic proxy: each method builds its request from the http annotations, runs the interceptors in the order they
 * were added, has the client make the exchange, converts the body and adapts the call to the return type.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Retrofit {
    private final String endpoint;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> adapterFactories;
    private final List<Interceptor> interceptors;
    private final Executor httpExecutor;
    private final Client.Provider clientProvider;
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    private Retrofit(Builder builder) {
        endpoint = builder.endpoint;
        converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.converterFactories));
        adapterFactories = Collections.unmodifiableList(new ArrayList<>(builder.adapterFactories));
        interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        httpExecutor = builder.httpExecutor != null ? builder.httpExecutor : Executors.newCachedThreadPool();
        clientProvider = builder.clientProvider;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                ServiceMethod serviceMethod = loadServiceMethod(method);
                return serviceMethod.callAdapter.adapt(new SsHttpCall<>(Retrofit.this, serviceMethod, args));
            }
        });
    }

    private ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod serviceMethod = serviceMethods.get(method);
        if (serviceMethod == null) {
            serviceMethod = new ServiceMethod(this, method);
            serviceMethods.put(method, serviceMethod);
        }
        return serviceMethod;
    }

    public String endpoint() {
        return endpoint;
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public Executor httpExecutor() {
        return httpExecutor;
    }

    public Client.Provider clientProvider() {
        return clientProvider;
    }

    @SuppressWarnings("unchecked")
    public CallAdapter<Object, ?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : adapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return (CallAdapter<Object, ?>) adapter;
            }
        }
        if (CallAdapter.Factory.getRawType(returnType) == Call.class && returnType instanceof java.lang.reflect.ParameterizedType) {
            final Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) returnType);
            return new CallAdapter<Object, Call<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Call<?> adapt(Call<Object> call) {
                    return call;
                }
            };
        }
        throw new IllegalArgumentException("no call adapter for " + returnType);
    }

    @SuppressWarnings("unchecked")
    public Converter<TypedInput, Object> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<TypedInput, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<TypedInput, Object>) converter;
            }
        }
        throw new IllegalArgumentException("no response converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public Converter<Object, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                               Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, TypedOutput> converter =
                    factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<Object, TypedOutput>) converter;
            }
        }
        throw new IllegalArgumentException("no request converter for " + type);
    }

    public static final class Builder {
        private String endpoint;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private Executor httpExecutor;
        private Client.Provider clientProvider;

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder httpExecutor(Executor executor) {
            httpExecutor = executor;
            return this;
        }

        public Builder client(Client.Provider provider) {
            clientProvider = provider;
            return this;
        }

        public Retrofit build() {
            if (endpoint == null) {
                throw new IllegalStateException("Endpoint required.");
            }
            if (clientProvider == null) {
                throw new IllegalStateException("Client required.");
            }
            return new Retrofit(this);
        }
    }
}
