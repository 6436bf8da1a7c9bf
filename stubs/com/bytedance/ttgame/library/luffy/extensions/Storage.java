/*
 * Stand-in for the outside key-value and settings store library (not the real library): a place that
 * keeps the values of each repo.
 */
package com.bytedance.ttgame.library.luffy.extensions;

import android.content.Context;

public interface Storage {

    void attach(Context context);

    /** The value kept under the key, or null. */
    Object get(String repo, String key);

    /** A null value removes the key. */
    void put(String repo, String key, Object value);

    boolean contains(String repo, String key);

    void clear(String repo);
}
