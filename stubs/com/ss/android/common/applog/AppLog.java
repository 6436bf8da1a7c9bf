/*
 * Stand-in for the applog library (not the real one). Device ids come from the device-register
 * stand-in; events are queued and posted in batches to the game server's /service/2/app_log/ route
 * as {"header":{…},"event_v3":[…]}, once the device id is known: when BATCH_SIZE events wait, every
 * FLUSH_INTERVAL_MS, or on flush(). Common request params are the app's and the device's ids.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.common.AppContext;
import com.ss.android.deviceregister.DeviceRegisterManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppLog {
    public static final String APP_LOG_PATH = "service/2/app_log/";
    static final int BATCH_SIZE = 20;
    static final long FLUSH_INTERVAL_MS = 5000;
    private static final long DEVICE_WAIT_MS = 3000;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final List<JSONObject> sQueue = new ArrayList<>();
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final ScheduledExecutorService sSender = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "applog-sender");
        t.setDaemon(true);
        return t;
    });
    private static final String sSessionKey = UUID.randomUUID().toString();

    private static volatile Context sContext;
    private static volatile AppContext sAppContext;
    private static volatile String sServerUrl;
    private static volatile JSONObject sCustomHeader = new JSONObject();
    private static volatile String sUserId = "";
    private static boolean sTimerStarted;

    /** Starts the stand-in: device register and event upload against the server at serverUrl. */
    public static synchronized void init(Context context, AppContext appContext, String serverUrl) {
        DeviceRegisterManager.init(context, appContext, serverUrl);
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppContext = appContext;
        sServerUrl = serverUrl;
        if (!sTimerStarted) {
            sTimerStarted = true;
            sSender.scheduleWithFixedDelay(AppLog::send, FLUSH_INTERVAL_MS, FLUSH_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    public static String getServerDeviceId() {
        return DeviceRegisterManager.getDeviceId();
    }

    public static String getInstallId() {
        return DeviceRegisterManager.getInstallId();
    }

    public static String getUserId() {
        return sUserId;
    }

    public static boolean getSwitchToBdtracker() {
        return false;
    }

    public static String getSessionKey() {
        return sSessionKey;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Blocks a little while for the device id, so the first requests carry it. */
    public static void tryWaitDeviceInit() {
        if (TextUtils.isEmpty(getServerDeviceId())) {
            DeviceRegisterManager.waitForDeviceId(DEVICE_WAIT_MS);
        }
    }

    /** Net config the server handed out; this stand-in has no net settings to apply it to. */
    public static void onNetConfigUpdate(JSONObject config, boolean isReportUri) {
    }

    public static void setCustomHeader(JSONObject header) {
        sCustomHeader = header == null ? new JSONObject() : header;
    }

    /** The url with the common params added to its query (those it does not have yet). */
    public static String addCommonParams(String url, boolean isApi) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> e : commonParams().entrySet()) {
            if (uri.getQueryParameter(e.getKey()) == null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    static Map<String, String> commonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        putIfSet(params, "device_id", getServerDeviceId());
        putIfSet(params, "iid", getInstallId());
        putIfSet(params, "openudid", DeviceRegisterManager.getOpenUdid());
        if (sAppContext != null) {
            params.put("aid", String.valueOf(sAppContext.getAid()));
            putIfSet(params, "app_name", sAppContext.getAppName());
            putIfSet(params, "channel", sAppContext.getChannel());
            params.put("version_code", String.valueOf(sAppContext.getVersionCode()));
            putIfSet(params, "version_name", sAppContext.getVersion());
            params.put("update_version_code", String.valueOf(sAppContext.getUpdateVersionCode()));
        }
        params.put("device_platform", "android");
        params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("device_type", String.valueOf(Build.MODEL));
        params.put("device_brand", String.valueOf(Build.BRAND));
        params.put("language", Locale.getDefault().getLanguage());
        return params;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /** Queues an event; a full batch is sent at once. */
    public static void onEventV3(String event, JSONObject params) {
        JSONObject item = new JSONObject();
        try {
            item.put("event", event);
            item.put("params", params == null ? new JSONObject() : params);
            item.put("local_time_ms", System.currentTimeMillis());
            item.put("session_id", sSessionKey);
        } catch (Exception ignored) {
            return;
        }
        boolean full;
        synchronized (sQueue) {
            sQueue.add(item);
            full = sQueue.size() >= BATCH_SIZE;
        }
        if (full) {
            sSender.execute(AppLog::send);
        }
    }

    /** Sends the waiting events now (on the sender thread). */
    public static void flush() {
        sSender.execute(AppLog::send);
    }

    private static void send() {
        if (sContext == null || TextUtils.isEmpty(sServerUrl) || TextUtils.isEmpty(getServerDeviceId())) {
            return;
        }
        while (true) {
            List<JSONObject> batch;
            synchronized (sQueue) {
                if (sQueue.isEmpty()) {
                    return;
                }
                batch = new ArrayList<>(sQueue.subList(0, Math.min(BATCH_SIZE, sQueue.size())));
            }
            if (!post(batch)) {
                return;
            }
            synchronized (sQueue) {
                sQueue.subList(0, batch.size()).clear();
            }
        }
    }

    private static boolean post(List<JSONObject> batch) {
        try {
            JSONObject header = new JSONObject();
            for (Map.Entry<String, String> e : commonParams().entrySet()) {
                header.put(e.getKey(), e.getValue());
            }
            header.put("install_id", getInstallId());
            header.put("custom", sCustomHeader);
            JSONObject body = new JSONObject().put("header", header).put("event_v3", new JSONArray(batch));
            Request request = new Request.Builder().url(sServerUrl + APP_LOG_PATH)
                    .post(RequestBody.create(body.toString(), JSON)).build();
            try (Response response = sClient.newCall(request).execute()) {
                return response.isSuccessful();
            }
        } catch (Exception e) {
            android.util.Log.w("AppLog", "event upload failed", e);
            return false;
        }
    }
}
