/* Stand-in for TTNet's debug setting (not the real library): when on, the client logs each exchange. */
package com.bytedance.ttnet.debug;

import android.content.Context;

public class b {
    private static volatile boolean sDebug;

    public static void b(Context context, boolean debug) {
        sDebug = debug;
    }

    public static boolean a() {
        return sDebug;
    }
}
