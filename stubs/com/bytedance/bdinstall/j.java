/*
 * Stand-in for the install library's entry class (not the real one): keeps the ad id settings it
 * is given. This stand-in reads no ad id.
 */
package com.bytedance.bdinstall;

import com.bytedance.bdinstall.intf.c;

public class j {
    private static volatile c sAdIdConfig;

    public static void a(c adIdConfig) {
        sAdIdConfig = adIdConfig;
    }
}
