/*
 * Stand-in for the applog library's NetUtil (not the real one): the common params of the SDK's
 * requests, the app's and the device's ids.
 */
package com.ss.android.common.applog;

import java.util.Map;

public class NetUtil {
    public static void putCommonParams(Map<String, String> params, boolean isApi) {
        if (params != null) {
            params.putAll(AppLog.commonParams());
        }
    }
}
