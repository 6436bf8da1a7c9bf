/*
 * Stand-in for the crash library's upload listener (not the real library): the one set is told
 * after each report upload, with the type and what was sent.
 */
package com.bytedance.crash.upload;

import com.bytedance.crash.CrashType;

import org.json.JSONObject;

public abstract class CrashUploadHandler {
    private static volatile CrashUploadHandler sHandler;

    public static void set(CrashUploadHandler handler) {
        sHandler = handler;
    }

    static void told(CrashType type, CrashInfo info) {
        CrashUploadHandler handler = sHandler;
        if (handler != null) {
            handler.afterUploadOne(type, info);
        }
    }

    public void afterUploadOne(CrashType crashType, CrashInfo originalData) {
    }

    public static class CrashInfo {
        public final String url;
        public final JSONObject body;
        public final boolean success;

        CrashInfo(String url, JSONObject body, boolean success) {
            this.url = url;
            this.body = body;
            this.success = success;
        }
    }
}
