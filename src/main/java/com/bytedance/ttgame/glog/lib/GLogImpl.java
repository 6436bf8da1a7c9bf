/*
 * Android logger whose level methods all lead into log(), which filters by priority, prints to
 * logcat and hands the line to write() to append to the file that init sets up. header() skips the
 * filter. The level and debug flag come from init, and changeLevel can change the level later.
 * write is synchronized, so lines from several threads do not interleave in the file.
 */
package com.bytedance.ttgame.glog.lib;

import android.util.Log;

import com.bytedance.ttgame.glog.api.GLogConfig;
import com.bytedance.ttgame.glog.api.IGLogUploadCallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log lines at or above the configured level (every line in debug mode) to logcat and to
 * files/glog/glog.log. Before init nothing is written to the file.
 */
public class GLogImpl {

    /**
     * Null until init; write returns early while it is null.
     */
    private File logFile;
    private boolean debug;
    private int level = Log.VERBOSE;

    protected GLogImpl() {
    }

    public void init(GLogConfig config) {
        debug = config.isDebug();
        level = config.getLevel();
        File dir = new File(config.getContext().getFilesDir(), "glog");
        // The result of mkdirs is ignored; if the directory is missing, write's failure is
        // swallowed and the line is lost.
        dir.mkdirs();
        logFile = new File(dir, "glog.log");
    }

    public void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public void w(String tag, String msg, Throwable tr) {
        // The stack trace follows a newline, so the file entry spans several lines under a single
        // time and tag prefix.
        log(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(tr), null);
    }

    public void w(String tag, Throwable tr) {
        log(Log.WARN, tag, Log.getStackTraceString(tr), null);
    }

    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr), null);
    }

    public void e(String tag, Throwable tr) {
        log(Log.ERROR, tag, Log.getStackTraceString(tr), null);
    }

    /**
     * extras, when given, follow the message on the same line.
     */
    public void log(int priority, String tag, String log, Object extras) {
        // Example: with level WARN (5) and debug off, d() at DEBUG (3) returns here; with debug
        // on, the line is written anyway.
        if (priority < level && !debug) {
            return;
        }
        String text = extras != null ? log + " " + extras : log;
        Log.println(priority, tag, text);
        write(priority, tag, text);
    }

    /**
     * A header line is written whatever the level.
     */
    public void header(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        write(priority, tag, message);
    }

    public String getLogDirPath() {
        // Returns the directory of the log file, or an empty string before init.
        return logFile != null ? logFile.getParent() : "";
    }

    public void changeLevel(int level) {
        this.level = level;
    }

    /**
     * Uploads through the monitor service; without it the callback gets (false, 0).
     */
    public void activeUploadLog(long startTime, long endTime, String type, IGLogUploadCallback callback) {
        ICommonMonitorService monitorService = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
        if (monitorService == null) {
            callback.onCallback(false, 0);
            return;
        }
        // callback::onCallback passes the service's result straight to the caller's callback.
        monitorService.activeUploadLog(startTime, endTime, type, callback::onCallback);
    }

    /**
     * Collects the log for the cloud: the buffered lines are already in the file, so this only
     * logs the request.
     */
    public void cloudCollect(String scene, long startTime, long endTime) {
        // Goes through log at INFO, so it is filtered like any other INFO line.
        log(Log.INFO, "GLog", "cloud collect " + scene + " " + startTime + "-" + endTime, null);
    }

    private synchronized void write(int priority, String tag, String text) {
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // The index is priority minus VERBOSE, clamped to 0..5: ERROR (6) gives 4, which is 'E';
        // ASSERT (7) gives 5, which is 'A'.
        String line = time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, priority - Log.VERBOSE))) + "/" + tag + ": " + text + "\n";
        // The file is opened in append mode for each line and closed by try-with-resources; any
        // failure drops only that line.
        try (FileOutputStream out = new FileOutputStream(logFile, true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }
}
