/*
 * Stand-in for the legacy monitor instance (not the real library): made when the APM replacement
 * starts; holds the report header, the report and file URLs and the log-type switches fetched at
 * start. Before start there is no instance.
 */
package com.bytedance.framwork.core.monitor;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private static volatile b sInstance;
    private static volatile boolean sDebug;

    public final JSONObject header;
    public final String reportUrl;
    public final String fileUrl;
    public volatile JSONObject logTypeSwitches = new JSONObject();

    private b(JSONObject header, String reportUrl, String fileUrl) {
        this.header = header;
        this.reportUrl = reportUrl;
        this.fileUrl = fileUrl;
    }

    public static b getInstance() {
        return sInstance;
    }

    public static void create(JSONObject header, String reportUrl, String fileUrl) {
        sInstance = new b(header, reportUrl, fileUrl);
    }

    public static boolean isDebug() {
        return sDebug;
    }

    static void setDebug() {
        sDebug = true;
    }

    public void addHeaderInfo(String key, String value) {
        synchronized (header) {
            try {
                header.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }
}
