/*
 * Stand-in for the crash library's upload listener (not the real library): the one set is told
 * after each report upload, with the type.
 */
package com.bytedance.crash.upload;

import com.bytedance.crash.CrashType;

public abstract class CrashUploadHandler {
    private static volatile CrashUploadHandler sHandler;

    public static void set(CrashUploadHandler handler) {
        sHandler = handler;
    }

    static void notifyUploaded(CrashType type, CrashInfo info) {
        CrashUploadHandler handler = sHandler;
        if (handler != null) {
            handler.afterUploadOne(type, info);
        }
    }

    public void afterUploadOne(CrashType crashType, CrashInfo originalData) {
    }

    /** What was sent; the listener is only told that it was. */
    public static class CrashInfo {
    }
}
