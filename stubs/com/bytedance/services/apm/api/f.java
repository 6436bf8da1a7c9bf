/*
 * Stand-in for the APM library's file upload callback (not the real library).
 */
package com.bytedance.services.apm.api;

public interface f {
    void onSuccess();

    void onFail(String message);
}
