/*
 * Stand-in for ALog, the app log writer (not the real library): lines are kept in memory and
 * appended by asyncFlush, on a worker, to a file per day in the config's dir (yyyy-MM-dd.alog).
 * Without init (sConfig null) lines go to logcat only.
 */
package com.ss.android.agilelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ALog {
    public static volatile ALogConfig sConfig;

    private static final List<String> BUFFER = new ArrayList<>();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "alog-write");
        thread.setDaemon(true);
        return thread;
    });

    public static void init(ALogConfig config) {
        new File(config.getLogDirPath()).mkdirs();
        sConfig = config;
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, "D", tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, "I", tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, "W", tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, "E", tag, msg);
    }

    private static void write(int priority, String level, String tag, String msg) {
        Log.println(priority, tag, msg);
        if (sConfig == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (BUFFER) {
            BUFFER.add(time + " " + level + "/" + tag + ": " + msg + "\n");
        }
    }

    public static void asyncFlush() {
        WRITER.execute(ALog::flush);
    }

    private static void flush() {
        ALogConfig config = sConfig;
        List<String> lines;
        synchronized (BUFFER) {
            lines = new ArrayList<>(BUFFER);
            BUFFER.clear();
        }
        if (config == null || lines.isEmpty()) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try (Writer out = new FileWriter(new File(config.getLogDirPath(), day + ".alog"), true)) {
            for (String line : lines) {
                out.write(line);
            }
        } catch (IOException e) {
            Log.w("ALog", "flush failed", e);
        }
    }
}
