/*
 * Stand-in for the device-register library's ad id settings interface (not the real one).
 */
package com.ss.android.deviceregister;

public interface k {
    long getAdIdWaitTime();

    boolean enablePrefetchAdId();
}
