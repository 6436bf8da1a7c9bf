/*
 * Stand-in for the install library's ad id settings interface (not the real one): how long to wait
 * for the ad id, and whether to fetch it early.
 */
package com.bytedance.bdinstall.intf;

public interface c {
    long a();

    boolean b();
}
