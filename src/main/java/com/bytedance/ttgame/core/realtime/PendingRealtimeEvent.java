package com.bytedance.ttgame.core.realtime;

/**
 * A realtime event kept until the device id is known (a row of the luffy database).
 */
public class PendingRealtimeEvent {
    public String id;
    public String event;
    public String params;
    public String payload;
    public long eventTime;
    public long createdAt;
    public long expireAt;
}
