/*
 * Stand-in for the crash library's process util (not the real library): the name of this process.
 */
package com.bytedance.crash.util;

import android.app.Application;

public class b {

    public static String a() {
        return Application.getProcessName();
    }
}
