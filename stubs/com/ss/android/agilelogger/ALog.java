/*
 * Stand-in for ALog, the app log writer (not the real library): the config of the dir its log files
 * are kept in. The SDK writes its lines into that dir itself (GLog, unbuffered), so a flush here has
 * nothing left to write.
 */
package com.ss.android.agilelogger;

import java.io.File;

public class ALog {
    public static volatile ALogConfig sConfig;

    public static void init(ALogConfig config) {
        new File(config.getLogDirPath()).mkdirs();
        sConfig = config;
    }

    public static void asyncFlush() {
    }
}
