/*
 * Appends timestamped lines to one log file under the app's files dir and keeps two path lists,
 * one of log files and one of dirs, which callers merge into their own list. Every public method
 * is synchronized, so calls on one instance run one at a time and the lists and file writes never
 * interleave between them. Dirs are only scanned after setExternalLogFileDirPathList has filled
 * the dir list. addExternalLogFilePathFromPathList copies whatever the file list holds at that
 * moment.
 */
package com.bytedance.ttgame.module.log.impl;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.module.log.api.ILogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes the SDK's log file (files/gsdk_log/gsdk.log) and keeps the external log files and dirs
 * that go with a crash report.
 */
public class LogService implements ILogService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Holds paths as the caller gave them plus absolute paths found by the dir scan. The dir scan
     * adds no duplicates, and the setter replaces the whole list.
     */
    private final List<String> externalLogFilePathList = new ArrayList<>();
    private final List<String> externalLogFileDirPathList = new ArrayList<>();

    @Override
    public synchronized void addExternalLogFilePathFromDirList() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "addExternalLogFilePathFromDirList", new String[] {}, "void");
        // Scans only the top level of each dir, and isFile skips subdirectories. A missing or
        // unreadable dir gives null from listFiles and is passed over.
        for (String dirPath : externalLogFileDirPathList) {
            File[] files = new File(dirPath).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile() && !externalLogFilePathList.contains(file.getAbsolutePath())) {
                    externalLogFilePathList.add(file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public synchronized void addExternalLogFilePathFromPathList(List<String> list) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "addExternalLogFilePathFromPathList", new String[] {"java.util.List"}, "void");
        if (list == null) {
            return;
        }
        // Merges into the caller's list instead of returning one, and appends only the paths it
        // lacks; e.g. held [a, b] and given [b] leaves the caller with [b, a].
        for (String path : externalLogFilePathList) {
            if (!list.contains(path)) {
                list.add(path);
            }
        }
    }

    @Override
    public synchronized int log(LogLevel level, String msg) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "log", new String[] {"com.bytedance.ttgame.main.module.log.api.ILogService$LogLevel", "java.lang.String"}, "int");
        Context context = ModuleManager.INSTANCE.getAppContext();
        // -1 means nothing was written; a successful call returns the UTF-8 byte count of the
        // line.
        if (context == null) {
            return -1;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // level is printed through its toString, and a msg that holds newlines spans several lines
        // of the file.
        byte[] line = (time + " " + level + " " + msg + "\n").getBytes(StandardCharsets.UTF_8);
        File dir = new File(context.getFilesDir(), "gsdk_log");
        // The mkdirs result is ignored; if the dir can't be made, opening the file fails and the
        // catch returns -1.
        dir.mkdirs();
        // Append mode, so each call adds to the end; nothing here rotates or trims the file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "gsdk.log"), true)) {
            out.write(line);
            return line.length;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public synchronized void setExternalLogFileDirPathList(List<String> list) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "setExternalLogFileDirPathList", new String[] {"java.util.List"}, "void");
        externalLogFileDirPathList.clear();
        if (list != null) {
            externalLogFileDirPathList.addAll(list);
        }
    }

    @Override
    public synchronized void setExternalLogFilePathList(List<String> list) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.module.log.impl.LogService", "setExternalLogFilePathList", new String[] {"java.util.List"}, "void");
        externalLogFilePathList.clear();
        if (list != null) {
            externalLogFilePathList.addAll(list);
        }
    }
}
