/*
 * Stand-in for the crash library's file callback (not the real library): the files it lists are
 * uploaded with a report of its type.
 */
package com.bytedance.crash;

import java.io.File;

public interface CrashInfoCallback {
    File[] crashFileList(CrashType type);
}
