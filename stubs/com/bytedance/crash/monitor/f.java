/*
 * Stand-in for the crash library's app monitor (not the real library): made by init, with the
 * app's common params and the monitor config.
 */
package com.bytedance.crash.monitor;

import com.bytedance.crash.ICommonParams;

public class f {
    public final ICommonParams params;
    private final g config;

    public f(ICommonParams params, g config) {
        this.params = params;
        this.config = config;
    }

    public g o() {
        return config;
    }
}
