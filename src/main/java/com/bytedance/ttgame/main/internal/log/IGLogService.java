/*
 * Declares leveled logging where the abstract overloads take GLogPathData and the default
 * overloads do the rest: those with path data but no message pass an empty message to the abstract
 * three-argument form, and those without path data write straight to a new GLog instance,
 * bypassing the implementation unless it overrides them. Setup goes through init with the debug
 * flag, the i18n flag and the log level.
 */
package com.bytedance.ttgame.main.internal.log;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.glog.lib.GLog;

/**
 * Leveled logging of the SDK through GLog. A line with path data also offers the path data to the
 * backtrack store; the overloads with path data but no message record the path step alone.
 */
public interface IGLogService extends IModuleApi {

    void init(Context context, boolean isDebug, boolean enableI18n, int logLevel);

    /**
     * For example v("Net", path) becomes v("Net", "", path), so an implementation sees an empty
     * message for a path-only step.
     */
    default void v(String tag, GLogPathData withPathInfo) {
        v(tag, "", withPathInfo);
    }

    default void v(String tag, String msg) {
        // GLog.newInstance is called for each line, so no logger is kept by this interface.
        GLog.newInstance().v(tag, msg);
    }

    void v(String tag, String msg, GLogPathData withPathInfo);

    default void d(String tag, GLogPathData withPathInfo) {
        d(tag, "", withPathInfo);
    }

    default void d(String tag, String msg) {
        GLog.newInstance().d(tag, msg);
    }

    void d(String tag, String msg, GLogPathData withPathInfo);

    default void i(String tag, GLogPathData withPathInfo) {
        i(tag, "", withPathInfo);
    }

    default void i(String tag, String msg) {
        GLog.newInstance().i(tag, msg);
    }

    void i(String tag, String msg, GLogPathData withPathInfo);

    default void w(String tag, GLogPathData withPathInfo) {
        w(tag, "", withPathInfo);
    }

    default void w(String tag, String msg) {
        GLog.newInstance().w(tag, msg);
    }

    void w(String tag, String msg, GLogPathData withPathInfo);

    /**
     * The throwable overloads without path data also skip the implementation; the ones taking path
     * data are abstract and go to it.
     */
    default void w(String tag, String msg, Throwable tr) {
        GLog.newInstance().w(tag, msg, tr);
    }

    default void w(String tag, Throwable tr) {
        GLog.newInstance().w(tag, tr);
    }

    void w(String tag, String msg, Throwable tr, GLogPathData withPathInfo);

    void w(String tag, Throwable tr, GLogPathData withPathInfo);

    default void e(String tag, GLogPathData withPathInfo) {
        e(tag, "", withPathInfo);
    }

    default void e(String tag, String msg) {
        GLog.newInstance().e(tag, msg);
    }

    void e(String tag, String msg, GLogPathData withPathInfo);

    default void e(String tag, String msg, Throwable tr) {
        GLog.newInstance().e(tag, msg, tr);
    }

    default void e(String tag, Throwable tr) {
        GLog.newInstance().e(tag, tr);
    }

    void e(String tag, String msg, Throwable tr, GLogPathData withPathInfo);

    void e(String tag, Throwable tr, GLogPathData withPathInfo);

    void header(int priority, String tag, String msg);

    String getLogDirPath();

    void cloudCollect();

    /**
     * The callback receives the outcome with a success flag and a file count.
     */
    void activeUploadLog(long startTime, long endTime, String scene, IGLogUploadCallback callback);

    /**
     * Removes the path data kept for the module.
     */
    void clearPathInfo(String moduleName, String currentStep);
}
