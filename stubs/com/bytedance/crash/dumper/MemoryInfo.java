/*
 * Stand-in for the crash library's memory dumper (not the real library): the Java and native heap
 * figures at the crash.
 */
package com.bytedance.crash.dumper;

import android.os.Debug;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryInfo {

    public static void a(JSONObject json) {
        Runtime runtime = Runtime.getRuntime();
        try {
            json.put("memory_info", new JSONObject()
                    .put("java_total", runtime.totalMemory())
                    .put("java_free", runtime.freeMemory())
                    .put("java_max", runtime.maxMemory())
                    .put("native_heap_size", Debug.getNativeHeapSize())
                    .put("native_heap_allocated", Debug.getNativeHeapAllocatedSize()));
        } catch (JSONException ignored) {
        }
    }
}
