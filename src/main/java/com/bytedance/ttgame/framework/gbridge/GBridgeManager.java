/*
 * Keeps three static tables keyed by tunnel: methods by callName, allowed event names, and the
 * host's receiver. call() finds a method, fills its arguments from JSON params by @GBridgeParam
 * name, invokes it reflectively and sends the result, or a {code, message} error, through reply().
 * Modules and receivers must be registered first; otherwise the call fails or its reply is lost.
 */
package com.bytedance.ttgame.framework.gbridge;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes the game's calls to bridge modules by tunnel and callName, and the modules' replies and
 * events back to the receiver the host registered for the tunnel.
 */
public class GBridgeManager {
    private static final String TAG = "GBridge";
    /**
     * Codes that fail puts into the error reply: unknown tunnel or callName, unconvertible param,
     * and a method that threw or could not be invoked.
     */
    public static final int ERROR_UNKNOWN_CALL = -1001;
    public static final int ERROR_BAD_PARAM = -1002;
    public static final int ERROR_CALL_FAILED = -1003;

    /** The host's side of a tunnel. */
    public interface Receiver {
        /**
         * result is a sync method's return value, the JSONObject from an async context, or an
         * error object from fail.
         */
        void onResult(String tunnel, String callName, Object result);

        void onEvent(String tunnel, String event, JSONObject data);
    }

    /**
     * For each tunnel, callName maps to a pair {module instance, Method}; call casts target[1]
     * back to Method.
     */
    private static final Map<String, Map<String, Object[]>> methods = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> events = new ConcurrentHashMap<>();
    private static final Map<String, Receiver> receivers = new ConcurrentHashMap<>();
    private static volatile IApplicationProvider applicationProvider;

    public static void setApplicationProvider(IApplicationProvider provider) {
        applicationProvider = provider;
    }

    public static IApplicationProvider getApplicationProvider() {
        return applicationProvider;
    }

    public static void setReceiver(String tunnel, Receiver receiver) {
        receivers.put(tunnel, receiver);
    }

    /** Makes the module's @GBridgeMethod methods callable on its tunnel. */
    public static void registerModule(BaseModule module) {
        // Registering another module on the same tunnel adds to its table; a matching callName
        // replaces the earlier entry.
        Map<String, Object[]> calls = methods.computeIfAbsent(module.getBridgeTunnel(), k -> new ConcurrentHashMap<>());
        // getMethods lists public methods, inherited ones included, in no fixed order, so only
        // public annotated methods become callable.
        for (Method method : module.getClass().getMethods()) {
            GBridgeMethod bridgeMethod = method.getAnnotation(GBridgeMethod.class);
            if (bridgeMethod != null) {
                calls.put(bridgeMethod.callName(), new Object[]{module, method});
            }
        }
    }

    public static void registerEvent(String tunnel, String event) {
        events.computeIfAbsent(tunnel, k -> ConcurrentHashMap.newKeySet()).add(event);
    }

    /** Sends an event to the tunnel's receiver; an event never registered on the tunnel is dropped. */
    public static void sendEvent(String tunnel, String event, JSONObject data) {
        Set<String> registered = events.get(tunnel);
        Receiver receiver = receivers.get(tunnel);
        if (registered == null || !registered.contains(event) || receiver == null) {
            SdkLog.i(TAG, "drop event " + event + " on " + tunnel);
            return;
        }
        receiver.onEvent(tunnel, event, data);
    }

    /**
     * With no receiver on the tunnel, the reply is dropped silently.
     */
    static void reply(String tunnel, String callName, Object result) {
        Receiver receiver = receivers.get(tunnel);
        if (receiver != null) {
            receiver.onResult(tunnel, callName, result);
        }
    }

    /**
     * The game's call. A sync method's return value is the reply, returned and sent to the
     * receiver; an async method answers later through its GBridgeContext. Errors answer
     * {code, message} at once.
     */
    public static Object call(String tunnel, String callName, JSONObject params) {
        Map<String, Object[]> calls = methods.get(tunnel);
        Object[] target = calls == null ? null : calls.get(callName);
        if (target == null) {
            return fail(tunnel, callName, ERROR_UNKNOWN_CALL, "unknown callName " + callName + " on " + tunnel);
        }
        Method method = (Method) target[1];
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        // Null params act as an empty object, so every parameter counts as missing and takes its
        // type's empty value.
        JSONObject given = params == null ? new JSONObject() : params;
        for (int i = 0; i < types.length; i++) {
            // A GBridgeContext parameter gets this call's context and takes nothing from params.
            if (types[i] == GBridgeContext.class) {
                args[i] = new GBridgeContext(tunnel, callName);
                continue;
            }
            String name = "";
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof GBridgeParam) {
                    name = ((GBridgeParam) annotation).value();
                }
            }
            try {
                // convert throws when the value has the wrong kind, for example "abc" for a long;
                // the catch turns that into ERROR_BAD_PARAM before the method runs.
                args[i] = convert(given.opt(name), types[i]);
            } catch (RuntimeException e) {
                return fail(tunnel, callName, ERROR_BAD_PARAM, "bad param " + name + ": " + given.opt(name));
            }
        }
        try {
            Object result = method.invoke(target[0], args);
            if (method.getAnnotation(GBridgeMethod.class).sync()) {
                reply(tunnel, callName, result);
                return result;
            }
            // Async: the caller gets null, and the reply comes later through
            // GBridgeContext.callBackResult.
            return null;
        } catch (InvocationTargetException | IllegalAccessException e) {
            // The target's own exception is unwrapped: a module throwing
            // IllegalStateException("x") gives the message "java.lang.IllegalStateException: x".
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            return fail(tunnel, callName, ERROR_CALL_FAILED, String.valueOf(cause));
        }
    }

    /**
     * The same error object is sent to the receiver and returned, so the caller sees it both ways.
     */
    private static JSONObject fail(String tunnel, String callName, int code, String message) {
        JSONObject error = new JSONObject();
        BaseModule.add(error, "code", code);
        BaseModule.add(error, "message", message);
        SdkLog.i(TAG, callName + ": " + message);
        reply(tunnel, callName, error);
        return error;
    }

    /**
     * Binds the types the modules declare (String, boolean, long): a missing param takes the type's
     * empty value; one of the wrong kind throws.
     */
    private static Object convert(Object value, Class<?> type) {
        boolean missing = value == null || value == JSONObject.NULL;
        if (type == String.class) {
            // Any value becomes its text, for example 5 gives "5"; a missing value gives null.
            return missing ? null : String.valueOf(value);
        } else if (type == boolean.class) {
            if (missing) return false;
            if (value instanceof Boolean) return value;
            // The strings "true" and "false" match in any case, so "TRUE" gives true; "yes"
            // throws.
            if ("true".equalsIgnoreCase(value.toString()) || "false".equalsIgnoreCase(value.toString())) {
                return Boolean.parseBoolean(value.toString());
            }
            throw new IllegalArgumentException("not a boolean");
        }
        if (missing) return 0L;
        // Every other type is treated as long: a missing value gives 0L, numbers are truncated
        // (3.9 gives 3), and a non-numeric string throws NumberFormatException, which call
        // catches.
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }
}
