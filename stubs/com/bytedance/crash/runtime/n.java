/*
 * Stand-in for the crash library's handler thread (not the real library): reports are built and
 * uploaded on it.
 */
package com.bytedance.crash.runtime;

import android.os.Handler;
import android.os.HandlerThread;

public class n {
    private static HandlerThread sThread;
    private static Handler sHandler;

    public static synchronized HandlerThread getDefaultHandlerThread() {
        if (sThread == null) {
            sThread = new HandlerThread("npth_handler");
            sThread.start();
        }
        return sThread;
    }

    public static synchronized Handler getDefaultHandler() {
        if (sHandler == null) {
            sHandler = new Handler(getDefaultHandlerThread().getLooper());
        }
        return sHandler;
    }
}
