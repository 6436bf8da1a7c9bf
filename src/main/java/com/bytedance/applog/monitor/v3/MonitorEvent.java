/*
 * Models one monitoring record keyed by monitorId, created from fields or parsed from JSON and
 * written back with toJson. merge fills only fields still unset here from another event with the
 * same monitorId, so partial records for one id can be combined. Unset means null or empty
 * strings, a negative groupId, a non-positive localTimeMs or a null type, the same markers toJson
 * uses to leave a field out.
 */
package com.bytedance.applog.monitor.v3;

import android.text.TextUtils;

import org.json.JSONObject;

public class MonitorEvent {
    public MonitorEventType type;
    public String priorityName;
    public int groupId = -1;
    public String eventName;
    public final String monitorId;
    public long localTimeMs;

    public MonitorEvent(String priorityName, int groupId, String eventName, String monitorId, long localTimeMs, MonitorEventType type) {
        this.priorityName = priorityName;
        this.groupId = groupId;
        this.eventName = eventName;
        this.monitorId = monitorId;
        this.localTimeMs = localTimeMs;
        this.type = type;
    }

    public MonitorEvent(String eventName, String monitorId, long localTimeMs, MonitorEventType type) {
        this(null, -1, eventName, monitorId, localTimeMs, type);
    }

    /**
     * Missing keys become empty strings for the names and id, -1 for the group and 0 for the time,
     * so a partially parsed record still counts as unset for merge and toJson.
     */
    public MonitorEvent(JSONObject json) {
        this(json.optString("priority_name"), json.optInt("group_id", -1), json.optString("event_name"), json.optString("monitor_id"),
                json.optLong("local_time_ms"), MonitorEventType.fromName(json.optString("type")));
    }

    public void merge(MonitorEvent e) {
        // Events for a different monitorId are ignored, and set values are never overwritten:
        // groupId 3 stays 3 even if e has 5.
        if (!TextUtils.equals(this.monitorId, e.monitorId)) {
            return;
        }

        if (TextUtils.isEmpty(this.priorityName) && !TextUtils.isEmpty(e.priorityName)) {
            this.priorityName = e.priorityName;
        }

        if (this.groupId < 0 && e.groupId >= 0) {
            this.groupId = e.groupId;
        }

        if (TextUtils.isEmpty(this.eventName) && !TextUtils.isEmpty(e.eventName)) {
            this.eventName = e.eventName;
        }

        if (this.localTimeMs <= 0 && e.localTimeMs > 0) {
            this.localTimeMs = e.localTimeMs;
        }

        if (this.type == null && e.type != null) {
            this.type = e.type;
        }
    }


    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event_name", eventName);
            json.put("monitor_id", monitorId);

            if (type != null) {
                json.put("type", type.name());
            }

            if (localTimeMs > 0) {
                json.put("local_time_ms", localTimeMs);
            }

            if (priorityName != null && !priorityName.isEmpty()) {
                json.put("priority_name", priorityName);
            }

            if (groupId >= 0) {
                json.put("group_id", groupId);
            }
        } catch (Throwable ignored) { }
        return json;
    }

}
