/*
 * Stand-in for the legacy monitor utils (not the real library): records through the APM
 * replacement's report pipeline; the log-type switch is the one the config URL answered at start.
 */
package com.bytedance.framwork.core.monitor;

import com.bytedance.apm.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class d {

    public static void setDebugMode() {
        b.setDebug();
    }

    public static boolean getLogTypeSwitch(String logType) {
        b instance = b.getInstance();
        return instance != null && instance.logTypeSwitches.optInt(logType, 0) == 1;
    }

    public static void monitorCommonLog(String logType, JSONObject logExtr) {
        JSONObject item = copy(logExtr);
        put(item, "log_type", logType);
        a_2.getInstance().record(item);
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        a_2.getInstance().record(service(serviceName, "category", category, "metric", metric, "extra", extra));
    }

    public static void monitorDuration(String serviceName, JSONObject duration, JSONObject logExtr) {
        a_2.getInstance().record(service(serviceName, "duration", duration, "extra", logExtr, null, null));
    }

    public static void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtr) {
        JSONObject item = service(serviceName, "duration", duration, "extra", logExtr, null, null);
        put(item, "status", status);
        a_2.getInstance().record(item);
    }

    static JSONObject service(String serviceName, String k1, JSONObject v1, String k2, JSONObject v2, String k3, JSONObject v3) {
        JSONObject item = new JSONObject();
        put(item, "log_type", "service_monitor");
        put(item, "service", serviceName);
        put(item, k1, v1);
        put(item, k2, v2);
        if (k3 != null) {
            put(item, k3, v3);
        }
        return item;
    }

    private static JSONObject copy(JSONObject source) {
        try {
            return source == null ? new JSONObject() : new JSONObject(source.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void put(JSONObject item, String key, Object value) {
        try {
            item.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
