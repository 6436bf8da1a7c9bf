/*
 * Stand-in for the APM library's core (not the real library): init keeps the context, start builds
 * the report header from the start config, fetches the log-type switches from the config URL and
 * opens the monitor instance. Every recorded item is posted as JSON ({"header", "data":[item]}) to
 * the report URL on one worker thread; items recorded before start wait and go out at start.
 */
package com.bytedance.apm;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bytedance.apm.config.c;
import com.bytedance.apm.config.e;
import com.bytedance.framwork.core.monitor.b;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class a_2 {
    private static final String TAG = "APM";
    private static final a_2 INSTANCE = new a_2();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final List<JSONObject> pending = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "apm-report");
        thread.setDaemon(true);
        return thread;
    });
    public volatile Context context;
    private volatile e startConfig;

    public static a_2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context, c config) {
        this.context = context.getApplicationContext();
        Log.d(TAG, "init process=" + config.processName + " disableNativeMonitor=" + config.disableNativeMonitor);
    }

    public void start(e config) {
        startConfig = config;
        JSONObject header = copy(config.params);
        try {
            header.put("aid", config.aid);
            header.put("device_id", config.deviceId);
            header.put("app_version", config.appVersion);
            header.put("update_version_code", config.updateVersionCode);
            header.put("channel", config.channel);
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("device_model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        String settingsUrl = first(config.configFetchUrls);
        synchronized (pending) {
            b.create(header, first(config.defaultReportUrls), first(config.exceptionLogDefaultReportUrls));
            executor.execute(() -> fetchSettings(settingsUrl));
            for (JSONObject item : pending) {
                send(item);
            }
            pending.clear();
        }
    }

    /** Keeps an item until start, then posts it to the report URL. */
    public void record(JSONObject item) {
        try {
            if (!item.has("timestamp")) {
                item.put("timestamp", System.currentTimeMillis());
            }
        } catch (JSONException ignored) {
        }
        if (b.isDebug()) {
            Log.d(TAG, "record " + item);
        }
        synchronized (pending) {
            if (b.getInstance() == null) {
                pending.add(item);
                return;
            }
        }
        send(item);
    }

    private void send(JSONObject item) {
        executor.execute(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put("header", header());
                body.put("data", new org.json.JSONArray().put(item));
                postJson(b.getInstance().reportUrl, body);
            } catch (Exception ex) {
                Log.w(TAG, "report failed", ex);
            }
        });
    }

    /** The header of start plus the dynamic params read now. */
    public JSONObject header() throws JSONException {
        JSONObject header = copy(b.getInstance().header);
        com.bytedance.apm.core.c dynamic = startConfig.dynamicParams;
        if (dynamic != null) {
            header.put("uid", dynamic.getUid());
            header.put("session_id", dynamic.getSessionId());
            Map<String, String> common = dynamic.getCommonParams();
            if (common != null) {
                for (Map.Entry<String, String> entry : common.entrySet()) {
                    header.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return header;
    }

    private void fetchSettings(String url) {
        try {
            JSONObject answer = postJson(url, new JSONObject().put("header", header()));
            JSONObject data = answer == null ? null : answer.optJSONObject("data");
            if (data != null && data.optJSONObject("allow_log_type") != null) {
                b.getInstance().logTypeSwitches = data.optJSONObject("allow_log_type");
            }
        } catch (Exception ex) {
            Log.w(TAG, "settings fetch failed", ex);
        }
    }

    /** Posts JSON; the answer's JSON, or null when the post failed. */
    public JSONObject postJson(String url, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            return response.isSuccessful() ? new JSONObject(text.isEmpty() ? "{}" : text) : null;
        }
    }

    /** Posts the files as multipart/form-data with the fields; true when the server took them. */
    public boolean postFiles(String url, Map<String, String> fields, List<File> files) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        form.addFormDataPart("header", header().toString());
        for (File file : files) {
            form.addFormDataPart("file", file.getName(),
                    RequestBody.create(java.nio.file.Files.readAllBytes(file.toPath()), MediaType.get("application/octet-stream")));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        }
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject copy = new JSONObject();
        if (source != null) {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    copy.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
        return copy;
    }

    private static String first(List<String> urls) {
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }
}
