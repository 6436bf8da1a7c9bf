/*
 * Stand-in for the outside key-value and settings store library (not the real library): typed values
 * per repo, read through the secondary storages and the main storage (SharedPreferences, so they
 * outlive a restart); update() fetches each configured remote settings request with okhttp, keeps the
 * answer's settings in the remote config repo that the opt* getters read, and tells the listeners
 * registered for the keys that came.
 */
package com.bytedance.ttgame.library.luffy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.ttgame.library.luffy.extensions.Storage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class c {

    public static final String REMOTE_CONFIG_REPO = "_gsdk_remote_config_repo";
    private static final String TAG = "luffy";

    private static final c INSTANCE = new c();

    public static c getInstance() {
        return INSTANCE;
    }

    private static final class Registration {
        final RemoteUpdateListener listener;
        final boolean callbackOnMain;

        Registration(RemoteUpdateListener listener, boolean callbackOnMain) {
            this.listener = listener;
            this.callbackOnMain = callbackOnMain;
        }
    }

    private final Map<String, List<Registration>> listeners = new ConcurrentHashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    private volatile Context context;
    private volatile b config;

    public void init(Context context, b config) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.config = config;
        config.mainStorage.attach(this.context);
        for (Storage storage : config.secondaryStorage) {
            storage.attach(this.context);
        }
    }

    public Context getContext() {
        return context;
    }

    // ---- local values ----

    private Object read(String repo, String key) {
        for (Storage storage : config.secondaryStorage) {
            Object value = storage.get(repo, key);
            if (value != null) {
                return value;
            }
        }
        Object value = config.mainStorage.get(repo, key);
        if (value != null) {
            for (Storage storage : config.secondaryStorage) {
                storage.put(repo, key, value);
            }
        }
        return value;
    }

    private void write(String repo, String key, Object value) {
        config.mainStorage.put(repo, key, value);
        for (Storage storage : config.secondaryStorage) {
            storage.put(repo, key, value);
        }
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    private static Boolean bool(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equals(value) || "false".equals(value)) {
            return Boolean.valueOf((String) value);
        }
        return null;
    }

    public Map<String, Object> getAll(String repo) {
        return config.mainStorage.getAll(repo);
    }

    public String getString(String repo, String key, String defValue) {
        Object value = read(repo, key);
        return value == null ? defValue : String.valueOf(value);
    }

    public Integer getInt(String repo, String key, int defValue) {
        Number value = number(read(repo, key));
        return value == null ? defValue : value.intValue();
    }

    public Long getLong(String repo, String key, long defValue) {
        Number value = number(read(repo, key));
        return value == null ? defValue : value.longValue();
    }

    public Float getFloat(String repo, String key, float defValue) {
        Number value = number(read(repo, key));
        return value == null ? defValue : value.floatValue();
    }

    public Boolean getBoolean(String repo, String key, boolean defValue) {
        Boolean value = bool(read(repo, key));
        return value == null ? defValue : value;
    }

    public byte[] getBytes(String repo, String key, byte[] defValue) {
        Object value = read(repo, key);
        return value instanceof byte[] ? (byte[]) value : defValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String repo, String key, Set<String> defValues) {
        Object value = read(repo, key);
        return value instanceof Set ? (Set<String>) value : defValues;
    }

    public void putString(String repo, String key, String value) {
        write(repo, key, value);
    }

    public void putInt(String repo, String key, int value) {
        write(repo, key, value);
    }

    public void putLong(String repo, String key, long value) {
        write(repo, key, value);
    }

    public void putFloat(String repo, String key, float value) {
        write(repo, key, value);
    }

    public void putBoolean(String repo, String key, boolean value) {
        write(repo, key, value);
    }

    public void putBytes(String repo, String key, byte[] value) {
        write(repo, key, value);
    }

    public void putStringSet(String repo, String key, Set<String> values) {
        write(repo, key, values);
    }

    public void remove(String repo, String key) {
        write(repo, key, null);
    }

    public boolean contains(String repo, String key) {
        for (Storage storage : config.secondaryStorage) {
            if (storage.contains(repo, key)) {
                return true;
            }
        }
        return config.mainStorage.contains(repo, key);
    }

    public void clear(String repo) {
        config.mainStorage.clear(repo);
        for (Storage storage : config.secondaryStorage) {
            storage.clear(repo);
        }
    }

    // ---- remote config ----

    public JSONObject optJsonObject(String key) {
        Object value = read(REMOTE_CONFIG_REPO, key);
        try {
            return value instanceof String ? new JSONObject((String) value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray optJsonArray(String key) {
        Object value = read(REMOTE_CONFIG_REPO, key);
        try {
            return value instanceof String ? new JSONArray((String) value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public String optString(String key, String fallback) {
        return getString(REMOTE_CONFIG_REPO, key, fallback);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return getBoolean(REMOTE_CONFIG_REPO, key, fallback);
    }

    public double optDouble(String key, double fallback) {
        Number value = number(read(REMOTE_CONFIG_REPO, key));
        return value == null ? fallback : value.doubleValue();
    }

    public int optInt(String key, int fallback) {
        return getInt(REMOTE_CONFIG_REPO, key, fallback);
    }

    public long optLong(String key, long fallback) {
        return getLong(REMOTE_CONFIG_REPO, key, fallback);
    }

    public void addRemoteUpdateListener(String key, RemoteUpdateListener listener, boolean callbackOnMain) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(new Registration(listener, callbackOnMain));
    }

    /** Fetches every request on the config's executor; only the main process fetches. */
    public void update() {
        final b current = config;
        if (current == null || !current.mainProcess) {
            return;
        }
        current.executor.execute(() -> {
            for (LuffyRequest request : current.requests) {
                fetch(request);
            }
        });
    }

    private void fetch(LuffyRequest request) {
        JSONObject settings;
        try {
            HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            try (Response response = client.newCall(new Request.Builder().url(url.build()).get().build()).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    Log.w(TAG, "settings request failed: " + response.code() + " " + body);
                    return;
                }
                JSONObject data = new JSONObject(body).optJSONObject("data");
                settings = data != null ? data.optJSONObject("settings") : null;
            }
        } catch (Exception e) {
            Log.w(TAG, "settings request failed: " + e);
            return;
        }
        if (settings == null) {
            Log.w(TAG, "settings answer without settings");
            return;
        }
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = settings.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = settings.opt(key);
            keys.add(key);
            if (value == JSONObject.NULL) {
                write(REMOTE_CONFIG_REPO, key, null);
            } else {
                write(REMOTE_CONFIG_REPO, key, value instanceof JSONObject || value instanceof JSONArray ? value.toString() : value);
            }
        }
        for (String key : keys) {
            List<Registration> registrations = listeners.get(key);
            if (registrations == null) {
                continue;
            }
            final Object value = settings.opt(key);
            for (Registration registration : registrations) {
                if (registration.callbackOnMain) {
                    new Handler(Looper.getMainLooper()).post(() -> registration.listener.onUpdate(key, value));
                } else {
                    registration.listener.onUpdate(key, value);
                }
            }
        }
    }
}
