/*
 * Stand-in for the crash library's monitor config (not the real library): the tags (filters), the
 * attached user data per crash type and the registered SDKs, kept from before init on.
 */
package com.bytedance.crash.monitor;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class g {
    public final Map<String, String> tags = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<AttachUserData, CrashType> attached = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<Integer, String> sdks = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The filters (tags) of every report. */
    public Map<String, String> c() {
        synchronized (tags) {
            return new LinkedHashMap<>(tags);
        }
    }

    /** The custom entries for a type: the user data attached for it or for ALL, later ones winning. */
    public Map<String, String> b(CrashType type) {
        Map<String, String> custom = new LinkedHashMap<>();
        synchronized (attached) {
            for (Map.Entry<AttachUserData, CrashType> entry : attached.entrySet()) {
                if (entry.getValue() == CrashType.ALL || entry.getValue() == type) {
                    Map<String, String> data = entry.getKey().getUserData(type);
                    if (data != null) {
                        custom.putAll(data);
                    }
                }
            }
        }
        return custom;
    }
}
