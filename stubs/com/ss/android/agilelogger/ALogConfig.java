/*
 * Stand-in for ALog's config (not the real library): the dir the log files go to.
 */
package com.ss.android.agilelogger;

public class ALogConfig {
    private final String logDirPath;

    public ALogConfig(String logDirPath) {
        this.logDirPath = logDirPath;
    }

    public String getLogDirPath() {
        return logDirPath;
    }
}
