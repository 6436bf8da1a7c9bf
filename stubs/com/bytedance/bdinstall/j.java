/*
 * Stand-in for the install library's entry class (not the real one): takes the ad id settings. This
 * stand-in reads no ad id.
 */
package com.bytedance.bdinstall;

import com.bytedance.bdinstall.intf.c;

public class j {
    public static void a(c adIdConfig) {
    }
}
