/*
 * Implements INetService on top of the applog agent from BaseAppLogContextHolder. addCommonParams
 * lets the agent extend the URL, then appends caller params it lacks. addCommonParamsWithlevel
 * builds a parameter map instead of a URL. getNetEffectiveConnectionType defers to
 * CronetDependAdapter. Every method reports onApiEnter to this instance's monitor first.
 */
package com.bytedance.ttgame.core.net;

import android.net.Uri;

import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.net.CronetDependAdapter;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Common params come from the applog agent, plus the ones the caller gives; a param the URL already
 * carries is kept as it is.
 */
public class NetService implements INetService {

    /**
     * Public so Proxy__NetService can report onProxyApiEnter on this same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public String addCommonParams(String url, boolean isApi, Map<String, String> params) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "addCommonParams", new String[]{"java.lang.String", "boolean", "java.util.Map"}, "java.lang.String");
        String withAppLog = BaseAppLogContextHolder.getInstance().fetchTeaAgent().addCommonParams(url, isApi);
        // If the agent returns null, the caller's original URL is parsed instead.
        Uri uri = Uri.parse(withAppLog != null ? withAppLog : url);
        // With null or empty params, the URL is returned as Uri re-serializes it.
        if (params == null || params.isEmpty()) {
            return uri.toString();
        }
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The key is checked against the parsed URL, not against keys appended earlier in this
            // loop, and null values are skipped. For example, x?aid=1 with {aid=2, os=android}
            // becomes x?aid=1&os=android.
            if (entry.getValue() != null && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    public Map<String, String> addCommonParamsWithlevel(String url, boolean isApi, int level, Map<String, String> params) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "addCommonParamsWithlevel", new String[]{"java.lang.String", "boolean", "int", "java.util.Map"}, "java.util.Map");
        // Starts from a copy, so the caller's map is left as it is, and the agent then writes its
        // params into the copy.
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        BaseAppLogContextHolder.getInstance().fetchTeaAgent().putCommonParams(result, url != null && url.startsWith("https"));
        return result;
    }

    @Override
    public int getNetEffectiveConnectionType() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "getNetEffectiveConnectionType", new String[]{}, "int");
        return CronetDependAdapter.instance.getNetEffectiveConnectionType();
    }
}
