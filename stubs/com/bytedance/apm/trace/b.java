/*
 * Stand-in for the APM library's launch trace (not the real library): startTrace opens a trace,
 * spans are timed per module and task, endTrace records the trace with its spans through the APM
 * replacement unless it ran longer than maxTimeMs, and cancelTrace drops an open trace.
 */
package com.bytedance.apm.trace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class b {
    private static long sStart;
    private static Map<String, long[]> sSpans;

    public static synchronized void startTrace() {
        sStart = System.currentTimeMillis();
        sSpans = new LinkedHashMap<>();
    }

    public static synchronized void startSpan(String moduleName, String taskName) {
        if (sSpans != null) {
            sSpans.put(moduleName + "#" + taskName, new long[]{System.currentTimeMillis(), 0});
        }
    }

    public static synchronized void endSpan(String moduleName, String taskName) {
        long[] span = sSpans == null ? null : sSpans.get(moduleName + "#" + taskName);
        if (span != null) {
            span[1] = System.currentTimeMillis();
        }
    }

    public static synchronized void endTrace(String launchTag, String endActivityName, long maxTimeMs) {
        if (sSpans == null) {
            return;
        }
        long end = System.currentTimeMillis();
        Map<String, long[]> spans = sSpans;
        sSpans = null;
        if (end - sStart > maxTimeMs) {
            return;
        }
        try {
            JSONArray spanList = new JSONArray();
            for (Map.Entry<String, long[]> entry : spans.entrySet()) {
                long[] times = entry.getValue();
                if (times[1] == 0) {
                    continue;
                }
                String[] names = entry.getKey().split("#", 2);
                spanList.put(new JSONObject().put("module_name", names[0]).put("task_name", names[1])
                        .put("start", times[0]).put("end", times[1]));
            }
            JSONObject item = new JSONObject()
                    .put("log_type", "tracing")
                    .put("service", "launch_trace")
                    .put("launch_tag", launchTag)
                    .put("end_activity", endActivityName)
                    .put("start", sStart)
                    .put("end", end)
                    .put("duration", end - sStart)
                    .put("spans", spanList);
            com.bytedance.apm.a_2.getInstance().record(item);
        } catch (JSONException ignored) {
        }
    }

    public static synchronized void cancelTrace() {
        sSpans = null;
    }
}
