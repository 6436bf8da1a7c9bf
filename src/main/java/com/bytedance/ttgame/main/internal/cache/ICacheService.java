/*
 * Two stores share this interface: the repo-scoped get, put, remove, contains and clear methods
 * work on a named repo, while the opt methods and the one-argument contains read remote settings
 * by key alone. ABTestService, for one, keeps its experiments in the repo gsdk_abtest_repo and
 * passes null as the default to detect a missing key.
 */
package com.bytedance.ttgame.main.internal.cache;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;

/**
 * Key-value storage per repo that outlives a restart, and the remote config (server settings)
 * read through the opt* methods.
 */
public interface ICacheService extends IModuleApi {

    void init(Context context);

    /**
     * Fetches the remote settings again; registered listeners are told when they arrive.
     */
    void update();

    Map<String, Object> getAll(String repo);

    String getString(String repo, String key, String defValue);

    /**
     * Returns a boxed type while taking a primitive default, so the default cannot be null for
     * numbers and booleans; getString and getBytes accept a null default.
     */
    Integer getInt(String repo, String key, int defValue);

    Long getLong(String repo, String key, long defValue);

    Float getFloat(String repo, String key, float defValue);

    Boolean getBoolean(String repo, String key, boolean defValue);

    byte[] getBytes(String repo, String key, byte[] defValue);

    Set<String> getStringSet(String repo, String key, Set<String> defValues);

    void putString(String repo, String key, String value);

    void putInt(String repo, String key, int value);

    void putLong(String repo, String key, long value);

    void putFloat(String repo, String key, float value);

    void putBoolean(String repo, String key, boolean value);

    void putBytes(String repo, String key, byte[] value);

    void putStringSet(String repo, String key, Set<String> values);

    void remove(String repo, String key);

    boolean contains(String repo, String key);

    /**
     * Whether the remote config holds the key.
     */
    boolean contains(String key);

    void clear(String repo);

    JSONObject optJsonObject(String key);

    JSONArray optJsonArray(String key);

    String optString(String key, String fallback);

    boolean optBoolean(String key, boolean fallback);

    double optDouble(String key, double fallback);

    int optInt(String key, int fallback);

    long optLong(String key, long fallback);

    /**
     * Each listener is tied to one key; IRemoteConfigListener.onUpdate receives that key and its
     * new value.
     */
    void addRemoteUpdateListener(String key, IRemoteConfigListener listener, boolean callbackOnMain);
}
