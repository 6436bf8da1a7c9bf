/*
 * Stand-in for the outside web-bridge library's bridge manager (not the real library). Modules are
 * registered with registerGlobalBridge; a page's call is dispatched by call(): the registered method
 * whose @BridgeMethod value is the called name runs, its @BridgeParam parameters bound by name from the
 * page's params ("__all_params__" binds them all) and its @BridgeContext parameter given the call's
 * context; its result goes back to the page as JSON.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class f {

    public static final f INSTANCE = new f();

    private static final String ALL_PARAMS = "__all_params__";

    /** Method name to the module and method that answer it; a later module replaces an earlier one. */
    private final Map<String, Object[]> methods = new ConcurrentHashMap<>();

    private f() {
    }

    public void registerGlobalBridge(Object module) {
        for (Method method : module.getClass().getMethods()) {
            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            if (bridgeMethod != null) {
                methods.put(bridgeMethod.value(), new Object[]{module, method});
            }
        }
    }

    /** Runs the page's call of {@code name} and answers its result as {"code", "msg", "data"}. */
    public JSONObject call(d context, String name, JSONObject params) {
        Object[] target = methods.get(name);
        if (target == null) {
            return b.Companion.createMethodNotFoundResult("method not found: " + name, new JSONObject()).toJSON();
        }
        Method method = (Method) target[1];
        if (params == null) {
            params = new JSONObject();
        }
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof BridgeContext) {
                    args[i] = context;
                } else if (annotation instanceof BridgeParam) {
                    String key = ((BridgeParam) annotation).value();
                    Object value = ALL_PARAMS.equals(key) ? params : params.opt(key);
                    try {
                        args[i] = convert(value, types[i]);
                    } catch (RuntimeException e) {
                        return b.Companion.createParamsErrorResult("param " + key + ": " + e, new JSONObject()).toJSON();
                    }
                }
            }
        }
        try {
            Object result = method.invoke(target[0], args);
            if (result instanceof b) {
                return ((b) result).toJSON();
            }
            return b.Companion.createSuccessResult(new JSONObject(), "success").toJSON();
        } catch (InvocationTargetException e) {
            return b.Companion.createErrorResult(String.valueOf(e.getCause()), new JSONObject()).toJSON();
        } catch (IllegalAccessException e) {
            return b.Companion.createErrorResult(e.toString(), new JSONObject()).toJSON();
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || value == JSONObject.NULL) return null;
        if (type == String.class) return String.valueOf(value);
        return type.cast(value);
    }
}
