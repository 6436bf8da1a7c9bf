/*
 * Stand-in for the applog library's app description interface under its obfuscated name (not the
 * real library): the same members as AppContext.
 */
package com.ss.android.common;

public interface a_2 extends AppContext {
}
