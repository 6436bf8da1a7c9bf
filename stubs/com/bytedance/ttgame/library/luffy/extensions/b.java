/*
 * Stand-in for the outside key-value and settings store library (not the real library): the main
 * storage, one SharedPreferences file per repo, so the values outlive a restart. Byte arrays are kept
 * as Base64 text under a marked key.
 */
package com.bytedance.ttgame.library.luffy.extensions;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class b implements Storage {

    private static final String BYTES_SUFFIX = "#bytes";

    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs(String repo) {
        return context.getSharedPreferences("luffy_" + repo, Context.MODE_PRIVATE);
    }

    @Override
    public Object get(String repo, String key) {
        SharedPreferences prefs = prefs(repo);
        String bytes = prefs.getString(key + BYTES_SUFFIX, null);
        if (bytes != null) {
            return Base64.decode(bytes, Base64.NO_WRAP);
        }
        return prefs.getAll().get(key);
    }

    public Map<String, Object> getAll(String repo) {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(repo).getAll().entrySet()) {
            String key = entry.getKey();
            if (key.endsWith(BYTES_SUFFIX)) {
                key = key.substring(0, key.length() - BYTES_SUFFIX.length());
                all.put(key, Base64.decode((String) entry.getValue(), Base64.NO_WRAP));
            } else {
                all.put(key, entry.getValue());
            }
        }
        return all;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void put(String repo, String key, Object value) {
        SharedPreferences.Editor editor = prefs(repo).edit().remove(key).remove(key + BYTES_SUFFIX);
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value instanceof byte[]) {
            editor.putString(key + BYTES_SUFFIX, Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value != null) {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @Override
    public boolean contains(String repo, String key) {
        SharedPreferences prefs = prefs(repo);
        return prefs.contains(key) || prefs.contains(key + BYTES_SUFFIX);
    }

    @Override
    public void clear(String repo) {
        prefs(repo).edit().clear().apply();
    }
}
