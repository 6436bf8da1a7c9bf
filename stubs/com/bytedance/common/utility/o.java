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
    }
}
