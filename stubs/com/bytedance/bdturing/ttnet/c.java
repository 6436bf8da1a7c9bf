/*
 * Stand-in for the bdturing library's network set-up (not the real library): the stand-in verifies
 * nothing over the network, so there is nothing to set up.
 */
package com.bytedance.bdturing.ttnet;

public class c {

    public static void b() {
    }
}
