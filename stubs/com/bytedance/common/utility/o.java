/*
 * Stand-in for the string helper of an outside utility library (not the real library), under the name
 * its callers use.
 */
package com.bytedance.common.utility;

public class o {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
