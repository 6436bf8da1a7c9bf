/*
 * Declares the APM monitoring contract as one module API. It covers setup through initApmMonitor
 * and startApmMonitor; recording of logs, metrics, events and request outcomes; launch traces
 * split into spans; and uploads of logs and files. The nested interfaces carry what an
 * implementation needs back from the caller: a native library loader, plus upload-result and flush
 * hooks.
 */
package com.bytedance.ttgame.module.monitor.api.commonmonitor;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.List;

import org.json.JSONObject;

/**
 * The APM monitor: start, metrics and events, traces and spans, log and file uploads.
 */
public interface ICommonMonitorService extends IModuleApi {

    /**
     * Lets the caller decide how native libraries are loaded; it is passed to initApmMonitor.
     */
    interface LibraryLoader {
        void loadLibrary(String libName);
    }

    interface UploadCallback {
        void onCallback(boolean isSuccess, int fileCount);
    }

    /**
     * Handed to uploadAlog along with the log dir; its single method asks the caller to flush log
     * data to file.
     */
    interface AlogUploadCallback {
        void flushAlogDataToFile();
    }

    /**
     * Per-call result of uploadFiles; onFail carries a message string rather than an error object.
     */
    interface FileUploadCallback {
        void onSuccess();

        void onFail(String msg);
    }

    void initApmMonitor(Context context, boolean disableNativeMonitor, LibraryLoader loader);

    void startApmMonitor(Context context, int aid, String appVersionCode, String channel, JSONObject customInfo,
                         boolean blockDetect, boolean seriousBlockDetect, boolean batteryDetect, long userId,
                         String getConfigUrl, String defaultHost, String exceptionLogDefaultHost);

    void apmMonitorCommonLog(String event, JSONObject data);

    /**
     * apmMonitorApiError takes the same parameters, so both report one request by its URL, IP,
     * trace code, status and timing.
     */
    void apmMonitorSLA(long duration, long sendTime, String sendUrl, String sendIP, String traceCode,
                       int status, JSONObject extra);

    void apmMonitorApiError(long duration, long sendTime, String sendUrl, String sendIP, String traceCode,
                            int status, JSONObject extra);

    void apmMonitorDirectOnTimer(String serviceName, String logType, float value);

    void apmMonitorStatusRate(String serviceName, int status, JSONObject categoryJson);

    void apmMonitorEvent(String serviceName, JSONObject categoryJson, JSONObject metricJson, JSONObject extraJson);

    void setDebugMode();

    boolean getLogTypeSwitch(String logType);

    boolean isMonitorReady();

    void addHeaderInfo(String key, String value);

    void monitorCommonLog(String event, JSONObject data);

    void monitorEvent(String serviceName, JSONObject categoryJson, JSONObject metricJson, JSONObject extraJson);

    void monitorDuration(String serviceName, JSONObject durationJson, JSONObject logExtr);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject durationJson, JSONObject logExtr);

    boolean uploadAlog(String logDir, AlogUploadCallback callback);

    /**
     * UploadCallback reports success and a file count for the range from startTime to endTime.
     */
    void activeUploadLog(long startTime, long endTime, String scene, UploadCallback callback);

    void uploadFiles(boolean overSea, String aid, String deviceId, String eventType, List<String> filePaths,
                     String scene, JSONObject nonFlatMonitorInfo, FileUploadCallback callback);

    void startTrace();

    void startSpan(String moduleName, String taskName);

    void endSpan(String moduleName, String taskName);

    void endTrace(String launchTag, String activityName, long delayTime);

    void cancelTrace();

    void reportThreadCount(String scene);

    void startCollectCurrent(String scene);

    void stopCollectCurrent(String scene);
}
