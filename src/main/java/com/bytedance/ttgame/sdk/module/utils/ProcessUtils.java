/*
 * Decides whether the current process is the app's main one by comparing its process name with the
 * package name.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class ProcessUtils {
    /** True in the process named as the package (the app's main process). */
    public static boolean isInMainProcess(Context context) {
        // The name from Application is used first; the scan below runs only when it is null.
        String name = Application.getProcessName();
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                // Looks for the entry whose pid is this process's pid among the running processes.
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        // If no name can be found, the process is treated as the main one.
        return name == null || name.equals(context.getPackageName());
    }
}
