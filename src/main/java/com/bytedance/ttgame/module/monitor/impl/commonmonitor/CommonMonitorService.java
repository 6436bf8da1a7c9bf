/*
 * Routes monitoring calls to the APM library. Every public method first passes moduleApiMonitor
 * literal descriptor strings for the module, interface, class, method, parameter types and return
 * type, then writes a debug line and forwards its arguments. Setup takes two calls that hand built
 * configs to a_2.getInstance(): init from initApmMonitor and start from startApmMonitor. Methods
 * prefixed apm go to ApmAgent, those prefixed monitor go to d, and trace calls go to
 * com.bytedance.apm.trace.b. isMonitorReady, addHeaderInfo and uploadAlog first test
 * com.bytedance.framwork.core.monitor.b.getInstance() for null. The only state this class holds is
 * moduleApiMonitor.
 */
package com.bytedance.ttgame.module.monitor.impl.commonmonitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.ApmAgent;
import com.bytedance.apm.a_2;
import com.bytedance.apm.config.c;
import com.bytedance.apm.config.e;
import com.bytedance.framwork.core.monitor.d;
import com.bytedance.monitor.collector.o;
import com.bytedance.services.apm.api.f;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;
import com.monitor.cloudmessage.b;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 监控通用Util
 */
public class CommonMonitorService implements ICommonMonitorService {
    /**
     * Tag for every android.util.Log call in this class, both through logDebug and the direct
     * warning and error logs in activeUploadLog.
     */
    private static final String TAG = "CommonMonitorService";

    /**
     * One instance per service object. Each public method reports to it before anything else,
     * including argument checks, so calls that return early are still reported.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Prefixes the message with the calling method's name, so output reads like "uploadAlog:
     * logDirPath=..., hasCallback=true". Argument values, JSON payloads and ids included, are
     * concatenated in through their toString.
     */
    private void logDebug(String method, String message) {
        Log.d(TAG, method + ": " + message);
    }

    /**
     * Context must be non-null, because its getPackageName() supplies the process name. A null
     * loader leaves the so-loader of o untouched. disableNativeMonitor goes to the builder's
     * d(...) setter as is, although the debug line labels it enableCpuAllocOpt.
     */
    @Override
    public void initApmMonitor(Context context, boolean disableNativeMonitor, LibraryLoader loader) {
        // The descriptor strings are literals, so renaming this method or changing its parameters
        // needs the same edit here. The type array lists parameter types in declaration order,
        // using '$' for the nested LibraryLoader.
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "initApmMonitor", new String[]{"android.content.Context", "boolean", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$LibraryLoader"}, "void");
        logDebug("initApmMonitor", "context=" + context + ", enableCpuAllocOpt=" + disableNativeMonitor
                + ", hasLibraryLoader=" + (loader != null));
        // Only when a loader is given is a new adapter installed. For each loadLibrary call it
        // receives, the adapter logs the library name and then delegates to the caller's loader,
        // which the inner class has captured.
        if (loader != null) {
            o.setSoLoader(new o.a_2() {
                @Override
                public void loadLibrary(String libName) {
                    logDebug("initApmMonitor.loadLibrary", "libName=" + libName);
                    loader.loadLibrary(libName);
                }
            });
        }
        // The process name is the package name unchanged; for example, a package
        // "com.example.game" yields processName "com.example.game".
        c config = c.builder()
                .processName(context.getPackageName())
                .d(disableNativeMonitor)
                .build();
        a_2.getInstance().init(context, config);
    }

    /**
     * Assembles a start config from the arguments plus values read from AppLog and NetUtil, then
     * passes it to a_2.getInstance().start. The device id and app version are read once, at call
     * time. The block threshold is fixed at 2500 ms, and the multi-process request setting is
     * always on. Each URL argument is wrapped in a one-element immutable list, so a null URL
     * becomes a list holding null rather than an empty list.
     */
    @Override
    public void startApmMonitor(Context context,
                                int aid,
                                String appVersionCode,
                                String channel,
                                JSONObject customInfo,
                                boolean blockDetect,
                                boolean seriousBlockDetect,
                                boolean batteryDetect,
                                long userId,
                                String getConfigUrl,
                                String defaultHost,
                                String exceptionLogDefaultHost
    ) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startApmMonitor", new String[]{"android.content.Context", "int", "java.lang.String", "java.lang.String", "org.json.JSONObject", "boolean", "boolean", "boolean", "long", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        logDebug("startApmMonitor", "aid=" + aid
                + ", updateVersionCode=" + appVersionCode
                + ", channel=" + channel
                + ", headerInfo=" + customInfo
                + ", blockDetect=" + blockDetect
                + ", seriousBlockDetect=" + seriousBlockDetect
                + ", batteryDetect=" + batteryDetect
                + ", uid=" + userId
                + ", configUrl=" + getConfigUrl
                + ", reportUrl=" + defaultHost
                + ", exceptionUrl=" + exceptionLogDefaultHost);
        // Setters chain on this builder and nothing is built until the start call below, so any
        // new setting must be added to the chain before build().
        e.a_2 builder = e.builder();
        // widget gets a fresh b instance on every start call. customInfo is handed to params as
        // the same object the caller passed.
        builder.aid(aid)
                .widget(new b())
                .deviceId(AppLog.getServerDeviceId())
                .appVersion(AppLog.getVersion(context))
                .updateVersionCode(appVersionCode)
                .blockDetect(blockDetect)
                .seriousBlockDetect(seriousBlockDetect)
                .blockThresholdMs(2500L)
                .useDefaultTTNetImpl(true)
                .batteryDetect(batteryDetect)
                .params(customInfo)
                .dynamicParams(new com.bytedance.apm.core.c() {
                    // Returns the userId given to startApmMonitor. The anonymous class captures
                    // it, so this object reports that same value for its whole life.
                    @Override
                    public long getUid() {
                        return userId;
                    }

                    @Override
                    public Map<String, String> getCommonParams() {
                        // A new map is built on every call, so one caller's edits never reach
                        // another caller. NetUtil fills it with common params (second argument
                        // true). Then "mac_address" is removed and "game_sdk_type" is set to
                        // "gapp". The put comes last, so it replaces any value NetUtil placed
                        // under that key.
                        Map<String, String> map = new HashMap<>();
                        NetUtil.putCommonParams(map, true);
                        map.remove("mac_address");
                        map.put("game_sdk_type", "gapp");
                        return map;
                    }

                    @Override
                    public String getSessionId() {
                        // Read from AppLog on each call rather than cached, so it follows the
                        // current session key.
                        return AppLog.getSessionKey();
                    }

                })
                .enableMultiProcessRequestSetting(true)
                .configFetchUrl(Collections.singletonList(getConfigUrl))
                .defaultReportUrls(Collections.singletonList(defaultHost))
                .exceptionLogDefaultReportUrls(Collections.singletonList(exceptionLogDefaultHost))
                .channel(channel);
        // build() runs only here, after every setter. The config goes to the same a_2 singleton
        // that initApmMonitor used for init.
        a_2.getInstance().start(builder.build());
    }

    /**
     * Forwards to ApmAgent.monitorCommonLog. monitorCommonLog below sends identical arguments to d
     * instead.
     */
    @Override
    public void apmMonitorCommonLog(String event, JSONObject data) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        logDebug("apmMonitorCommonLog", "logType=" + event + ", logExtr=" + data);
        ApmAgent.monitorCommonLog(event, data);
    }

    /**
     * Arguments reach ApmAgent.monitorSLA in the same order. The debug line labels duration as
     * sendDuration and extra as extJson.
     */
    @Override
    public void apmMonitorSLA(long duration, long sendTime, String sendUrl, String sendIP,
                              String traceCode, int status, JSONObject extra) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorSLA", new String[]{"long", "long", "java.lang.String", "java.lang.String", "java.lang.String", "int", "org.json.JSONObject"}, "void");
        logDebug("apmMonitorSLA", "sendDuration=" + duration + ", sendTime=" + sendTime
                + ", sendUrl=" + sendUrl
                + ", sendIp=" + sendIP
                + ", traceCode=" + traceCode
                + ", status=" + status
                + ", extJson=" + extra);
        ApmAgent.monitorSLA(duration, sendTime, sendUrl, sendIP, traceCode, status, extra);
    }

    /**
     * Same signature and logging as apmMonitorSLA but forwarded to ApmAgent.monitorApiError. The
     * caller chooses between the two; status does not.
     */
    @Override
    public void apmMonitorApiError(long duration, long sendTime, String sendUrl, String sendIP,
                                   String traceCode, int status, JSONObject extra) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorApiError", new String[]{"long", "long", "java.lang.String", "java.lang.String", "java.lang.String", "int", "org.json.JSONObject"}, "void");
        logDebug("apmMonitorApiError", "duration=" + duration + ", sendTime=" + sendTime
                + ", sendUrl=" + sendUrl
                + ", sendIp=" + sendIP
                + ", traceCode=" + traceCode
                + ", status=" + status
                + ", extJson=" + extra);
        ApmAgent.monitorApiError(duration, sendTime, sendUrl, sendIP, traceCode, status, extra);
    }

    /**
     * The debug line labels serviceName as type and logType as key. ApmAgent.monitorDirectOnTimer
     * receives them in that order, with the float value unchanged.
     */
    @Override
    public void apmMonitorDirectOnTimer(String serviceName, String logType, float value) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorDirectOnTimer", new String[]{"java.lang.String", "java.lang.String", "float"}, "void");
        logDebug("apmMonitorDirectOnTimer", "type=" + serviceName + ", key=" + logType + ", value=" + value);
        ApmAgent.monitorDirectOnTimer(serviceName, logType, value);
    }

    /**
     * Status and category JSON are forwarded to ApmAgent.monitorStatusRate without any check.
     */
    @Override
    public void apmMonitorStatusRate(String serviceName, int status, JSONObject categoryJson) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorStatusRate", new String[]{"java.lang.String", "int", "org.json.JSONObject"}, "void");
        logDebug("apmMonitorStatusRate", "serviceName=" + serviceName + ", status=" + status + ", logExtr=" + categoryJson);
        ApmAgent.monitorStatusRate(serviceName, status, categoryJson);
    }

    /**
     * ApmAgent route for events; monitorEvent sends identical arguments to d.
     */
    @Override
    public void apmMonitorEvent(String serviceName, JSONObject categoryJson, JSONObject metricJson, JSONObject extraJson) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "apmMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        logDebug("apmMonitorEvent", "serviceName=" + serviceName + ", category=" + categoryJson + ", metric=" + metricJson + ", extraLog=" + extraJson);
        ApmAgent.monitorEvent(serviceName, categoryJson, metricJson, extraJson);
    }

    /**
     * Takes no argument and forwards to d.setDebugMode. Nothing in this class turns debug mode off
     * again.
     */
    @Override
    public void setDebugMode() {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "setDebugMode", new String[]{}, "void");
        logDebug("setDebugMode", "enable debug mode");
        d.setDebugMode();
    }

    /**
     * d is queried first and the answer logged afterwards, so the debug line shows exactly the
     * value returned.
     */
    @Override
    public boolean getLogTypeSwitch(String logType) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "getLogTypeSwitch", new String[]{"java.lang.String"}, "boolean");
        boolean logTypeSwitch = d.getLogTypeSwitch(logType);
        logDebug("getLogTypeSwitch", "logType=" + logType + ", result=" + logTypeSwitch);
        return logTypeSwitch;
    }

    /**
     * Readiness means only that com.bytedance.framwork.core.monitor.b.getInstance() is non-null.
     * That is the same test addHeaderInfo and uploadAlog apply before acting.
     */
    @Override
    public boolean isMonitorReady() {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "isMonitorReady", new String[]{}, "boolean");
        boolean result = com.bytedance.framwork.core.monitor.b.getInstance() != null;
        logDebug("isMonitorReady", "result=" + result);
        return result;
    }

    @Override
    public void addHeaderInfo(String key, String value) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "addHeaderInfo", new String[]{"java.lang.String", "java.lang.String"}, "void");
        logDebug("addHeaderInfo", "key=" + key + ", value=" + value);
        // When the instance is null, the header is dropped with only the debug line as a trace;
        // nothing is queued for later. getInstance() is called twice, once to check and once to
        // call.
        if (com.bytedance.framwork.core.monitor.b.getInstance() != null) {
            com.bytedance.framwork.core.monitor.b.getInstance().addHeaderInfo(key, value);
        }
    }

    /**
     * d route for common logs; compare apmMonitorCommonLog, which uses ApmAgent.
     */
    @Override
    public void monitorCommonLog(String event, JSONObject data) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        logDebug("monitorCommonLog", "logType=" + event + ", logExtr=" + data);
        d.monitorCommonLog(event, data);
    }

    /**
     * The three JSON objects reach d.monitorEvent in category, metric, extra order.
     */
    @Override
    public void monitorEvent(String serviceName, JSONObject categoryJson, JSONObject metricJson, JSONObject extraJson) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        logDebug("monitorEvent", "serviceName=" + serviceName + ", category=" + categoryJson + ", metric=" + metricJson + ", extraLog=" + extraJson);
        d.monitorEvent(serviceName, categoryJson, metricJson, extraJson);
    }

    /**
     * durationJson and logExtr go to d.monitorDuration unchanged.
     */
    @Override
    public void monitorDuration(String serviceName, JSONObject durationJson, JSONObject logExtr) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorDuration", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        logDebug("monitorDuration", "serviceName=" + serviceName + ", duration=" + durationJson + ", logExtr=" + logExtr);
        d.monitorDuration(serviceName, durationJson, logExtr);
    }

    /**
     * A status code and a duration JSON go together in one call to d.monitorStatusAndDuration.
     */
    @Override
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject durationJson, JSONObject logExtr) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "monitorStatusAndDuration", new String[]{"java.lang.String", "int", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        logDebug("monitorStatusAndDuration", "serviceName=" + serviceName + ", status=" + status + ", duration=" + durationJson + ", logExtr=" + logExtr);
        d.monitorStatusAndDuration(serviceName, status, durationJson, logExtr);
    }

    /**
     * Returns false, with no upload attempted, when logDir is null or empty or when the b instance
     * is null. Otherwise it returns true after requesting the upload and removing .hot files. So
     * true means the request was made, not that any upload result was seen.
     */
    @Override
    public boolean uploadAlog(String logDir, final AlogUploadCallback callback) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "uploadAlog", new String[]{"java.lang.String", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$AlogUploadCallback"}, "boolean");
        logDebug("uploadAlog", "logDirPath=" + logDir + ", hasCallback=" + (callback != null));
        if (TextUtils.isEmpty(logDir) || com.bytedance.framwork.core.monitor.b.getInstance() == null) {
            return false;
        }
        // The time window runs from 0 to one minute past now, in seconds. For example, at
        // nowSeconds = 5,000,000 the end is 5,000,060.
        long nowSeconds = System.currentTimeMillis() / 1000;
        long endSeconds = nowSeconds + 60;
        // The flush hook forwards to the caller's callback when one is given; with a null callback
        // the hook does nothing. The final argument is passed as null.
        com.bytedance.apm.alog.a_2.tryUploadAlog(logDir, 0L, endSeconds, "gm_dev_log", new com.bytedance.apm.alog.e() {
            @Override
            public void flushAlogDataToFile() {
                if (callback != null) {
                    callback.flushAlogDataToFile();
                }
            }
        }, null);
        // listFiles returns null when the path is not a readable directory, and the method then
        // still returns true. Each entry whose name ends in ".hot" is deleted. Delete results are
        // ignored, and subdirectories are not searched.
        File file = new File(logDir);
        File[] files = file.listFiles();
        if (files == null) {
            return true;
        }
        for (File f : files) {
            if (f.getName().endsWith(".hot")) {
                f.delete();
            }
        }
        return true;
    }


    /**
     * Both times are divided by 1000 before ApmAgent.activeUploadAlog, so millisecond inputs
     * become whole seconds (90,999 becomes 90). The callback's second argument is always 0. Every
     * failure becomes callback(false, 0): a null ALog config, an empty log directory, or any
     * Throwable from activeUploadAlog. A null callback is allowed on every path.
     */
    @Override
    public void activeUploadLog(final long startTime, final long endTime, final String scene, final UploadCallback callback) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "activeUploadLog", new String[]{"long", "long", "java.lang.String", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$UploadCallback"}, "void");
        logDebug("activeUploadLog", "startTime=" + startTime + ", endTime=" + endTime + ", scene=" + scene + ", hasCallback=" + (callback != null));

        // The null test comes first, so getLogDirPath is never called on a null config. The
        // warning text tells the two failure cases apart.
        if (ALog.sConfig == null || TextUtils.isEmpty(ALog.sConfig.getLogDirPath())) {
            Log.w(TAG, (ALog.sConfig == null)
                    ? "[uploadAlogInternal] Error : ALog.sConfig is null"
                    : "[uploadAlogInternal] Error : Alog logDirPath is empty!");
            if (callback != null) {
                callback.onCallback(false, 0);
            }
            return;
        }
        try {
            ApmAgent.activeUploadAlog(ALog.sConfig.getLogDirPath(), startTime / 1000, endTime / 1000, scene,
                    new com.bytedance.apm.alog.e() {
                        @Override
                        public void flushAlogDataToFile() {
                            // Requests an async flush, then blocks the calling thread for one
                            // second so the flush can write before upload. An interrupted sleep,
                            // like any other exception, is only logged.
                            try {
                                ALog.asyncFlush();
                                Thread.sleep(1000L);
                            } catch (Exception e) {
                                Log.e(TAG, "[uploadAlogInternal] Error in flush Alog to file!", e);
                            }
                        }
                    },
                    new com.bytedance.apm.alog.d() {
                        // isUpload is passed through; the library's extra JSON is not forwarded.
                        @Override
                        public void onCallback(boolean isUpload, JSONObject extra) {
                            if (callback != null) {
                                callback.onCallback(isUpload, 0);
                            }
                        }
                    });
        } catch (Throwable throwable) {
            // Catching Throwable also covers Errors, so the caller still gets a failure callback
            // instead of an uncaught crash.
            Log.e(TAG, "[uploadAlogInternal] Error when invoke ApmAgent.activeUploadAlog!", throwable);
            if (callback != null) {
                callback.onCallback(false, 0);
            }
        }
    }

    /**
     * Wraps the caller's FileUploadCallback in an f adapter only when it is non-null, so a null
     * callback reaches doUploadFiles and the uploader as null. The adapter passes onSuccess and
     * onFail(msg) through unchanged.
     */
    @Override
    public void uploadFiles(boolean overSea,
                            String aid,
                            String deviceId,
                            String eventType,
                            List<String> filePaths,
                            String scene,
                            JSONObject nonFlatMonitorInfo,
                            final FileUploadCallback callback) {

        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "uploadFiles", new String[]{"boolean", "java.lang.String", "java.lang.String", "java.lang.String", "java.util.List", "java.lang.String", "org.json.JSONObject", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService$FileUploadCallback"}, "void");
        doUploadFiles(overSea, aid, deviceId, eventType, filePaths, scene, nonFlatMonitorInfo, callback == null ? null : new f() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    /**
     * A fresh uploader is built per call, so the overSea flag set on it applies to this upload
     * alone. setOverSea runs before uploadFiles so the flag is in place when the upload begins.
     * The debug line uses the public name "uploadFiles".
     */
    private void doUploadFiles(boolean overSea,
                               String aid,
                               String deviceId,
                               String eventType,
                               List<String> filePaths,
                               String scene,
                               JSONObject nonFlatMonitorInfo,
                               final f callback) {

        logDebug("uploadFiles", "overSea=" + overSea + ", aid=" + aid +
                ", deviceId=" + deviceId + ", type=" + eventType +
                ", filePaths=" + filePaths + ", scene=" + scene +
                ", params=" + nonFlatMonitorInfo + ", hasCallback=" + (callback != null)
        );
        com.bytedance.apm.report.b uploader = new com.bytedance.apm.report.b();
        uploader.setOverSea(overSea);
        uploader.uploadFiles(aid, deviceId, eventType, filePaths, scene, nonFlatMonitorInfo, callback);
    }

    /**
     * Forwards to the static startTrace of com.bytedance.apm.trace.b; the other trace methods
     * below forward to the same class.
     */
    @Override
    public void startTrace() {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startTrace", new String[]{}, "void");
        logDebug("startTrace", "start launch trace");
        com.bytedance.apm.trace.b.startTrace();
    }

    /**
     * moduleName and taskName go to the trace class unchanged.
     */
    @Override
    public void startSpan(String moduleName, String taskName) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startSpan", new String[]{"java.lang.String", "java.lang.String"}, "void");
        logDebug("startSpan", "moduleName=" + moduleName + ", taskName=" + taskName);
        com.bytedance.apm.trace.b.startSpan(moduleName, taskName);
    }

    /**
     * Mirrors startSpan, passing the same two names unchanged to endSpan.
     */
    @Override
    public void endSpan(String moduleName, String taskName) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "endSpan", new String[]{"java.lang.String", "java.lang.String"}, "void");
        logDebug("endSpan", "moduleName=" + moduleName + ", taskName=" + taskName);
        com.bytedance.apm.trace.b.endSpan(moduleName, taskName);
    }

    /**
     * The debug line labels launchTag as customLaunchMode and delayTime as maxTimeMs; all three
     * arguments go through unchanged.
     */
    @Override
    public void endTrace(String launchTag, String activityName, long delayTime) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "endTrace", new String[]{"java.lang.String", "java.lang.String", "long"}, "void");
        logDebug("endTrace", "customLaunchMode=" + launchTag + ", activityFullClassName=" + activityName + ", maxTimeMs=" + delayTime);
        com.bytedance.apm.trace.b.endTrace(launchTag, activityName, delayTime);
    }

    /**
     * Takes no argument and forwards to cancelTrace of the trace class.
     */
    @Override
    public void cancelTrace() {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "cancelTrace", new String[]{}, "void");
        logDebug("cancelTrace", "cancel launch trace");
        com.bytedance.apm.trace.b.cancelTrace();
    }

    /**
     * The scene string goes unchanged to ApmAgent.reportThreadCount.
     */
    @Override
    public void reportThreadCount(String scene) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "reportThreadCount", new String[]{"java.lang.String"}, "void");
        logDebug("reportThreadCount", "scene=" + scene);
        ApmAgent.reportThreadCount(scene);
    }

    /**
     * The dimension string is logged under the label scene and goes to
     * ApmAgent.startCollectCurrent.
     */
    @Override
    public void startCollectCurrent(String dimension) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "startCollectCurrent", new String[]{"java.lang.String"}, "void");
        logDebug("startCollectCurrent", "scene=" + dimension);
        ApmAgent.startCollectCurrent(dimension);
    }

    /**
     * Counterpart of startCollectCurrent, passing its dimension string to
     * ApmAgent.stopCollectCurrent.
     */
    @Override
    public void stopCollectCurrent(String dimension) {
        moduleApiMonitor.onApiEnter("mainextra:impl:commonmonitor", "com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", "com.bytedance.ttgame.module.monitor.impl.commonmonitor.CommonMonitorService", "stopCollectCurrent", new String[]{"java.lang.String"}, "void");
        logDebug("stopCollectCurrent", "scene=" + dimension);
        ApmAgent.stopCollectCurrent(dimension);
    }

}
