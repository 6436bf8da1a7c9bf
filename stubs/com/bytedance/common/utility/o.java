/* Stand-in for the common-utility string helper (not the real library). */
package com.bytedance.common.utility;

public class o {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
