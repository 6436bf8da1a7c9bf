/*
 * Stand-in for ALog's file lister (not the real library): the files in ALog's dir (its own and the
 * other logs kept there) last written within the given number of days up to the end time (seconds).
 */
package com.ss.android.agilelogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public static List<String> getALogFiles(int days, long endSeconds) {
        List<String> paths = new ArrayList<>();
        ALogConfig config = ALog.sConfig;
        File[] files = config == null ? null : new File(config.getLogDirPath()).listFiles();
        if (files != null) {
            long startSeconds = endSeconds - days * 86400L;
            for (File file : files) {
                long modified = file.lastModified() / 1000;
                if (file.isFile() && modified >= startSeconds && modified <= endSeconds) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
