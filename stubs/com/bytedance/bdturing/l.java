/*
 * Stand-in for the bdturing verification library's activity provider (not the real library).
 */
package com.bytedance.bdturing;

import android.app.Activity;

public interface l {

    Activity a();
}
