/*
 * Stand-in for the crash library's script stack callback (not the real library).
 */
package com.bytedance.crash;

public interface IScriptCallback {
    String getScriptStackWhenCrash();
}
