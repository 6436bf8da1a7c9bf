/*
 * Stand-in for the APM library's dynamic params (not the real library): read on each report, so
 * the uid, common params and session follow the app.
 */
package com.bytedance.apm.core;

import java.util.Map;

public interface c {
    long getUid();

    Map<String, String> getCommonParams();

    String getSessionId();
}
