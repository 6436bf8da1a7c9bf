package com.bytedance.ttgame.module.crash.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Map;

/**
 * Crash reporting for the game: custom params, tags and scene tags attached to every report, game
 * (script) exceptions reported by hand, the script stack and the upload notifications.
 */
public interface ICrashService extends IModuleApi {

    void addCustomParams(Map<String, String> extraParams);

    void addTags(Map<String, String> tagMap);

    void addSceneTag(String scene);

    void reportCrash(String reason, String name, String stackTrace);

    /**
     * Builds and uploads a GAME report at once with the given filters and custom params.
     */
    @Deprecated
    void reportCrash(String name, String reason, String stacktrace, Map<String, String> filters, Map<String, String> customParams);

    void setScriptStackCallback(IScriptCallback callback);

    void setCrashUploadCallback(ICrashUploadCallback callback);

    void initAddLocalLog();

    void ensureNotReachHere(Throwable e, String message);

    void initCrashAndLog(int key, String model, TTWebviewAttachUserData attachUserData);

    /**
     * Gives the script (game engine) crash info when a crash is reported.
     */
    interface IScriptCallback {
        String getCrashReason();

        String getCrashName();

        String getCrashStack();
    }

    /**
     * Told after each report upload, with the crash type name and the report data.
     */
    interface ICrashUploadCallback {
        void afterUploadOne(String crashType, String data);
    }

    /**
     * User data of the web view attached to its crashes.
     */
    interface TTWebviewAttachUserData {
    }
}
