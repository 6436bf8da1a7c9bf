/*
 * Stand-in for the crash library's entry (not the real library): init installs an uncaught-exception
 * handler that builds a Java crash report (type, name, reason, stack, thread, process, app start
 * time, memory, header, tags as filters, attached user data as custom entries, the script stack
 * when set, the files the registered callbacks list) and posts it to the Java-crash URL of the
 * config manager before handing the exception on; reportGameException posts a GAME report the
 * same way on the crash handler thread.
 */
package com.bytedance.crash;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.bytedance.crash.dumper.MemoryInfo;
import com.bytedance.crash.entity.Header;
import com.bytedance.crash.entity.b;
import com.bytedance.crash.monitor.f;
import com.bytedance.crash.monitor.g;
import com.bytedance.crash.monitor.h;
import com.bytedance.crash.runtime.n;
import com.bytedance.crash.upload.e;
import com.bytedance.crash.upload.g_2;
import com.bytedance.crash.util.y;

import org.json.JSONArray;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Npth {
    private static final ConfigManager CONFIG_MANAGER = new ConfigManager();
    private static final g CONFIG = new g();
    private static final Map<CrashInfoCallback, CrashType> INFO_CALLBACKS = Collections.synchronizedMap(new LinkedHashMap<>());
    private static volatile ICrashFilter sCrashFilter;
    private static volatile IScriptCallback sScriptCallback;
    private static volatile boolean sOpenNewAnrMonitor;
    private static volatile boolean sAnrMonitorOpt;
    private static volatile boolean sAnrCheckEnable;

    public static ConfigManager getConfigManager() {
        return CONFIG_MANAGER;
    }

    public static void setCrashFilter(ICrashFilter filter) {
        sCrashFilter = filter;
    }

    public static void setScriptStackCallback(IScriptCallback callback) {
        sScriptCallback = callback;
    }

    public static void addAttachUserData(AttachUserData data, CrashType type) {
        CONFIG.attached.put(data, type);
    }

    public static void addTags(Map<String, String> tags) {
        CONFIG.tags.putAll(tags);
    }

    public static void addTag(String key, String value) {
        CONFIG.tags.put(key, value);
    }

    public static void registerSdk(int sdkId, String sdkVersion) {
        CONFIG.sdks.put(sdkId, sdkVersion);
    }

    public static void registerCrashInfoCallback(CrashInfoCallback callback, CrashType type) {
        INFO_CALLBACKS.put(callback, type);
    }

    public static void setOpenNewAnrMonitor(boolean open) {
        sOpenNewAnrMonitor = open;
    }

    public static void setAnrMonitorOpt(boolean opt) {
        sAnrMonitorOpt = opt;
    }

    public static void setANRCheckEnable(boolean enable) {
        sAnrCheckEnable = enable;
    }

    public static synchronized void init(Context context, ICommonParams params) {
        if (h.a() != null) {
            return;
        }
        NpthBus.sContext = context.getApplicationContext();
        Global.sAppStartTime = System.currentTimeMillis();
        h.set(new f(params, CONFIG));
        Log.d("npth", "init anr=" + sAnrCheckEnable + "/" + sOpenNewAnrMonitor + "/" + sAnrMonitorOpt
                + " native=" + Global.sNativeCrashEnable + " debug=" + CONFIG_MANAGER.isDebugMode());
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                ICrashFilter filter = sCrashFilter;
                if (filter == null || filter.onJavaCrashFilter(throwable, thread)) {
                    StringWriter stack = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stack));
                    report(CrashType.JAVA, throwable.getClass().getName(), String.valueOf(throwable.getMessage()),
                            stack.toString(), thread.getName());
                }
            } catch (Throwable t) {
                y.e(t);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void reportGameException(String crashName, String crashReason, String crashStack) {
        String threadName = Thread.currentThread().getName();
        n.getDefaultHandler().post(() -> {
            try {
                report(CrashType.GAME, crashName, crashReason, crashStack, threadName);
            } catch (Throwable t) {
                y.e(t);
            }
        });
    }

    private static void report(CrashType type, String name, String reason, String stack, String threadName) {
        f monitor = h.a();
        if (monitor == null) {
            y.i("npth not initialised, report dropped");
            return;
        }
        long now = System.currentTimeMillis();
        b body = new b();
        body.put("data", stack);
        body.put("crash_type", type.getName());
        body.put("crash_time", now);
        body.put("crash_name", name);
        body.put("crash_reason", reason);
        body.put("crash_thread_name", threadName);
        body.put("process_name", com.bytedance.crash.util.b.a());
        body.put("app_start_time", Global.g());
        MemoryInfo.a(body.getJson());
        body.setHeader(Header.a(monitor, now, type, Process.myPid()));
        for (Map.Entry<String, String> tag : monitor.o().c().entrySet()) {
            body.addFilter(tag.getKey(), tag.getValue());
        }
        for (Map.Entry<String, String> custom : monitor.o().b(type).entrySet()) {
            body.addCustom(custom.getKey(), custom.getValue());
        }
        IScriptCallback script = sScriptCallback;
        if (script != null) {
            body.put("script_stack", script.getScriptStackWhenCrash());
        }
        List<File> files = new ArrayList<>();
        List<Map.Entry<CrashInfoCallback, CrashType>> callbacks;
        synchronized (INFO_CALLBACKS) {
            callbacks = new ArrayList<>(INFO_CALLBACKS.entrySet());
        }
        for (Map.Entry<CrashInfoCallback, CrashType> entry : callbacks) {
            if (entry.getValue() == CrashType.ALL || entry.getValue() == type) {
                File[] listed = entry.getKey().crashFileList(type);
                if (listed != null) {
                    Collections.addAll(files, listed);
                }
            }
        }
        JSONArray fileNames = new JSONArray();
        for (File file : files) {
            fileNames.put(file.getName());
        }
        body.put("alog_files", fileNames);
        if (!g_2.a(e.a(type, body.getHeader().b()), body.getJson())) {
            y.i("upload failed!");
        }
        if (!files.isEmpty() && CONFIG_MANAGER.getAlogUploadUrl() != null) {
            g_2.b(CONFIG_MANAGER.getAlogUploadUrl(), body.getHeader().b(), files);
        }
    }
}
