/*
 * Stand-in for the outside key-value and settings store library (not the real library): a secondary
 * storage held in memory in front of the main storage; it answers reads it has seen before and is
 * written together with the main storage.
 */
package com.bytedance.ttgame.library.luffy.extensions;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c implements Storage {

    private final Map<String, Map<String, Object>> repos = new ConcurrentHashMap<>();

    @Override
    public void attach(Context context) {
    }

    private Map<String, Object> repo(String repo) {
        return repos.computeIfAbsent(repo, k -> new ConcurrentHashMap<>());
    }

    @Override
    public Object get(String repo, String key) {
        return repo(repo).get(key);
    }

    @Override
    public void put(String repo, String key, Object value) {
        if (value == null) {
            repo(repo).remove(key);
        } else {
            repo(repo).put(key, value);
        }
    }

    @Override
    public boolean contains(String repo, String key) {
        return repo(repo).containsKey(key);
    }

    @Override
    public void clear(String repo) {
        repo(repo).clear();
    }
}
