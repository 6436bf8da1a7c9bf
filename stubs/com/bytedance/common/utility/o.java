/*
 * Stand-in for the outside utility library's string helper (not the real library): only the member the SDK
 * calls, under the obfuscated name its callers use.
 */
package com.bytedance.common.utility;

import android.text.TextUtils;

public final class o {

    private o() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
 * Stand-in for the string helper of an outside utility library (not the real library), under the name
 * its callers use.
 */
package com.bytedance.common.utility;

public class o {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
