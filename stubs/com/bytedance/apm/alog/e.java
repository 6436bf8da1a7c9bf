/*
 * Stand-in for the APM library's ALog flush hook (not the real library).
 */
package com.bytedance.apm.alog;

public interface e {
    void flushAlogDataToFile();
}
