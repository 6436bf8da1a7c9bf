/*
 * Sends each logging call either to GLogImpl or to android.util.Log, depending on the enableI18n
 * flag read from the GLogConfig given to init. Until init runs the flag is false, so every call
 * goes to Log. The instance is a lazily created, process-wide singleton built with double-checked
 * locking on a volatile field. activeUploadLog ignores the flag and always delegates to GLogImpl.
 */
package com.bytedance.ttgame.glog.lib;

import android.util.Log;

import com.bytedance.ttgame.glog.api.GLogConfig;
import com.bytedance.ttgame.glog.api.IGLogUploadCallback;

public class GLog extends GLogImpl {

    /**
     * Set only in init; while false, each logging override falls through to android.util.Log.
     */
    private boolean enableI18n = false;

    private GLog() {}

    /**
     * Despite its name, this returns the same instance on every call; the volatile field makes the
     * unlocked first check see a fully built object.
     */
    public static GLog newInstance() {
        if(gLog == null) {
            synchronized (GLog.class) {
                if(gLog == null) {
                    gLog = new GLog();
                }
            }
        }
        return gLog;
    }

    private static volatile GLog gLog = null;

    @Override
    public void init(GLogConfig config) {
        // GLogImpl's own init runs only when i18n is enabled, and only the flag is stored
        // otherwise.
        this.enableI18n = config.isEnableI18n();
        Log.d("GLog", "---------init GLog I18N.");
        if (this.enableI18n) {
            super.init(config);
        } else {
            Log.d("GLog", "---------close i18n GLog feature, use Android Log instead.");
        }
    }

    @Override
    public void v(String tag, String msg) {
        if (enableI18n) {
            super.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (enableI18n) {
            super.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (enableI18n) {
            super.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (enableI18n) {
            super.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        if (enableI18n) {
            super.w(tag, msg, tr);
        } else {
            Log.w(tag, msg, tr);
        }
    }

    @Override
    public void w(String tag, Throwable t) {
        if (enableI18n) {
            super.w(tag, t);
        } else {
            Log.w(tag, t);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (enableI18n) {
            super.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        if (enableI18n) {
            super.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }

    @Override
    public void e(String tag, Throwable tr) {
        if (enableI18n) {
            super.e(tag, tr);
        } else {
            // Log has no e(tag, Throwable) form, so an empty message is passed along with the
            // throwable.
            Log.e(tag, "", tr);
        }
    }

    @Override
    public void log(int priority, String tag, String log, Object extras) {
        if (enableI18n) {
            super.log(priority, tag, log, extras);
        } else {
            // extras are dropped on this path, and priority is handed straight to Log.println.
            Log.println(priority, tag, log);
        }
    }

    @Override
    public void header(int priority, String tag, String message) {
        if (enableI18n) {
            super.header(priority, tag, message);
        } else {
            // Without i18n the header is written as an ordinary log line at the given priority.
            Log.println(priority, tag, message);
        }
    }

    @Override
    public String getLogDirPath() {
        // The dir GLogImpl writes to when i18n is on; empty on the Log path.
        if (enableI18n) {
            return super.getLogDirPath();
        }
        return "";
    }

    @Override
    public void changeLevel(int level) {
        // With i18n off this is a no-op.
        if(enableI18n) {
            super.changeLevel(level);
        }
    }

    @Override
    public void activeUploadLog(long startTime, long endTime, String type, IGLogUploadCallback igLogUploadCallback) {
        // Unlike the other overrides, this delegates to GLogImpl whatever enableI18n is.
        super.activeUploadLog(startTime, endTime, type, igLogUploadCallback);
    }

}
