/*
 * Stand-in for the APM library's agent (not the real library): metrics, events, network samples
 * and perf values are recorded and posted by the APM replacement's core; the thread count is the
 * process's (/proc/self/task), the current is sampled from BatteryManager once a second between
 * start and stop; active ALog uploads run on the core's worker.
 */
package com.bytedance.apm;

import android.content.Context;
import android.os.BatteryManager;

import com.bytedance.apm.alog.d;
import com.bytedance.apm.alog.e;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ApmAgent {
    private static final ScheduledExecutorService SAMPLER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "apm-current");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, ScheduledFuture<?>> COLLECTING = new ConcurrentHashMap<>();
    private static final Map<String, List<Integer>> SAMPLES = new ConcurrentHashMap<>();

    public static void monitorCommonLog(String logType, JSONObject logExtr) {
        com.bytedance.framwork.core.monitor.d.monitorCommonLog(logType, logExtr);
    }

    public static void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode,
                                  int status, JSONObject extra) {
        record(network("api_all", duration, sendTime, url, ip, traceCode, status, extra));
    }

    public static void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode,
                                       int status, JSONObject extra) {
        record(network("api_error", duration, sendTime, url, ip, traceCode, status, extra));
    }

    public static void monitorDirectOnTimer(String type, String key, float value) {
        JSONObject item = new JSONObject();
        put(item, "log_type", "timer");
        put(item, "type", type);
        put(item, "key", key);
        put(item, "value", (double) value);
        record(item);
    }

    public static void monitorStatusRate(String serviceName, int status, JSONObject logExtr) {
        JSONObject item = new JSONObject();
        put(item, "log_type", "service_monitor");
        put(item, "service", serviceName);
        put(item, "status", status);
        put(item, "extra", logExtr);
        record(item);
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        com.bytedance.framwork.core.monitor.d.monitorEvent(serviceName, category, metric, extra);
    }

    public static void activeUploadAlog(String logDir, long startSeconds, long endSeconds, String scene,
                                        e flush, d callback) {
        a_2.getInstance().executor.execute(() -> com.bytedance.apm.alog.a_2.upload(logDir, startSeconds,
                endSeconds, scene, flush, callback));
    }

    public static void reportThreadCount(String scene) {
        String[] tasks = new File("/proc/self/task").list();
        JSONObject item = perf("thread_count", scene);
        put(item, "value", tasks != null ? tasks.length : Thread.getAllStackTraces().size());
        record(item);
    }

    public static void startCollectCurrent(String scene) {
        SAMPLES.put(scene, new ArrayList<>());
        ScheduledFuture<?> old = COLLECTING.put(scene,
                SAMPLER.scheduleAtFixedRate(() -> sample(scene), 0, 1, TimeUnit.SECONDS));
        if (old != null) {
            old.cancel(false);
        }
    }

    public static void stopCollectCurrent(String scene) {
        ScheduledFuture<?> future = COLLECTING.remove(scene);
        if (future == null) {
            return;
        }
        future.cancel(false);
        sample(scene);
        List<Integer> samples = SAMPLES.remove(scene);
        JSONArray values = new JSONArray();
        long sum = 0;
        synchronized (samples) {
            for (int value : samples) {
                values.put(value);
                sum += value;
            }
        }
        JSONObject item = perf("battery_current", scene);
        put(item, "samples", values);
        put(item, "value", values.length() == 0 ? 0 : sum / values.length());
        record(item);
    }

    private static void sample(String scene) {
        Context context = a_2.getInstance().context;
        List<Integer> samples = SAMPLES.get(scene);
        if (context == null || samples == null) {
            return;
        }
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        synchronized (samples) {
            samples.add(battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW));
        }
    }

    private static JSONObject perf(String service, String scene) {
        JSONObject item = new JSONObject();
        put(item, "log_type", "performance_monitor");
        put(item, "service", service);
        put(item, "scene", scene);
        return item;
    }

    private static JSONObject network(String logType, long duration, long sendTime, String url, String ip,
                                      String traceCode, int status, JSONObject extra) {
        JSONObject item = new JSONObject();
        put(item, "log_type", logType);
        put(item, "duration", duration);
        put(item, "timestamp", sendTime);
        put(item, "uri", url);
        put(item, "ip", ip);
        put(item, "trace_code", traceCode);
        put(item, "status", status);
        put(item, "extra", extra);
        return item;
    }

    static void record(JSONObject item) {
        a_2.getInstance().record(item);
    }

    static void put(JSONObject item, String key, Object value) {
        try {
            item.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
