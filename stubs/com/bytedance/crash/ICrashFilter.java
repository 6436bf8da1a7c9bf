/*
 * Stand-in for the crash library's crash filter (not the real library): a Java crash is reported
 * only when the filter lets it through.
 */
package com.bytedance.crash;

public interface ICrashFilter {
    boolean onJavaCrashFilter(Throwable throwable, Thread thread);
}
