/*
 * Stand-in for the crash library's common params (not the real library): read into the header of
 * each report.
 */
package com.bytedance.crash;

import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    long getUserId();

    String getSessionId();
}
