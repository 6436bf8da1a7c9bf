package com.bytedance.ttgame.main.module.log.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.List;

/**
 * The SDK's log file and the extra log files handed to the crash report.
 */
public interface ILogService extends IModuleApi {

    enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    /**
     * Adds the files found in the external log dirs to the external log file paths.
     */
    void addExternalLogFilePathFromDirList();

    /**
     * Adds the external log file paths to the given list (the files a crash report attaches).
     */
    void addExternalLogFilePathFromPathList(List<String> list);

    /**
     * Appends one line to the log file; returns the number of bytes written, or -1 when nothing
     * could be written.
     */
    int log(LogLevel level, String msg);

    void setExternalLogFileDirPathList(List<String> list);

    void setExternalLogFilePathList(List<String> list);
}
