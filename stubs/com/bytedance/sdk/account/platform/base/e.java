/*
 * Stand-in for the account-platform library's sign-in registry (not the real library): init keeps one
 * service per initializer, getService hands it out by its interface.
 */
package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.line.c;

import java.util.HashMap;
import java.util.Map;

public class e {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized void init(Context context, c[] initializers) {
        for (c initializer : initializers) {
            services.put(initializer.serviceClass(), initializer.create(context));
        }
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }
}
