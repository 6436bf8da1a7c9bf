/*
 * Sends each log call to Android logcat under a single tag. The level methods of DefaultLogger all
 * end in log(), which this class overrides. It packs the call into a LogRecord with the calling
 * thread's name, the formatted tags and the formatted message, then chooses the Log method from
 * the record's numeric level.
 */
package com.bytedance.applog.log;

import android.util.Log;

import java.util.List;

public class AndroidLogger extends DefaultLogger {
    /**
     * Used as the logcat tag for every message unless the one-argument constructor replaces it.
     */
    private String tag = "NativeLoggerImpl";

    public AndroidLogger() {
    }

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    protected void log(int type, int level, List<String> tags, Throwable throwable, String format, Object... objects) {
        // Type, thread and tags are stored in the record, but only the message and throwable reach
        // logcat below.
        LogRecord record = LogRecord.builder()
                .setType(type)
                .setLevel(level)
                .setThread(Thread.currentThread().getName())
                .setThrowable(throwable)
                .setTags(formatTags(tags))
                .setMessage(formatMessage(format, objects))
                .build();
        // Levels 4 and 5 share Log.e. Any level outside 0 to 5 falls back to Log.d rather than
        // being dropped.
        switch (record.getLevel()) {
            case 0: // verbose
                Log.v(tag, record.getMessage(), record.getThrowable());
                break;
            case 1: // debug
                Log.d(tag, record.getMessage(), record.getThrowable());
                break;
            case 2: // info
                Log.i(tag, record.getMessage(), record.getThrowable());
                break;
            case 3: // warn
                Log.w(tag, record.getMessage(), record.getThrowable());
                break;
            case 4: // error
            case 5: // fatal
                Log.e(tag, record.getMessage(), record.getThrowable());
                break;
            default:
                Log.d(tag, record.getMessage(), record.getThrowable());
                break;
        }
    }
}
