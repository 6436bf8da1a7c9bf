/*
 * Stand-in for the APM library's ALog uploader (not the real library): flushes through the hook,
 * takes the log files of the dir last written within [start, end] (seconds) and posts them as
 * multipart/form-data to the file URL the APM replacement was started with.
 */
package com.bytedance.apm.alog;

import android.util.Log;

import com.bytedance.framwork.core.monitor.b;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    /** Flushes and picks the files now; the post runs on the APM worker. */
    public static void tryUploadAlog(String logDir, long startSeconds, long endSeconds, String scene, e flush, d callback) {
        flush.flushAlogDataToFile();
        List<File> files = select(logDir, startSeconds, endSeconds);
        com.bytedance.apm.a_2.getInstance().executor.execute(() -> post(files, scene, startSeconds, endSeconds, callback));
    }

    /** Flush, pick and post on the calling thread. */
    public static void upload(String logDir, long startSeconds, long endSeconds, String scene, e flush, d callback) {
        flush.flushAlogDataToFile();
        post(select(logDir, startSeconds, endSeconds), scene, startSeconds, endSeconds, callback);
    }

    private static List<File> select(String logDir, long startSeconds, long endSeconds) {
        List<File> files = new ArrayList<>();
        File[] all = new File(logDir).listFiles();
        if (all != null) {
            for (File file : all) {
                long modified = file.lastModified() / 1000;
                if (file.isFile() && file.length() > 0 && modified >= startSeconds && modified <= endSeconds) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    private static void post(List<File> files, String scene, long startSeconds, long endSeconds, d callback) {
        boolean ok = false;
        JSONObject extra = new JSONObject();
        try {
            b monitor = b.getInstance();
            if (files.isEmpty()) {
                extra.put("message", "no log files in range");
            } else if (monitor == null || monitor.fileUrl == null) {
                extra.put("message", "monitor not started");
            } else {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("scene", scene);
                fields.put("start_time", String.valueOf(startSeconds));
                fields.put("end_time", String.valueOf(endSeconds));
                fields.put("type", "alog");
                ok = com.bytedance.apm.a_2.getInstance().postFiles(monitor.fileUrl, fields, files);
                extra.put("file_count", files.size());
            }
        } catch (Exception ex) {
            Log.w("APM", "alog upload failed", ex);
            try {
                extra.put("message", String.valueOf(ex));
            } catch (JSONException ignored) {
            }
        }
        if (callback != null) {
            callback.onCallback(ok, extra);
        }
    }
}
