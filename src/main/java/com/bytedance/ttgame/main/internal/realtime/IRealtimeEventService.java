package com.bytedance.ttgame.main.internal.realtime;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONObject;

import java.util.List;

/**
 * Reports the realtime events at once when the device id is known; before that they are kept and
 * flushed once it arrives.
 */
public interface IRealtimeEventService extends IModuleApi {

    void report(String eventName, JSONObject data);

    /**
     * Sends the kept events, called when the device id has become known.
     */
    void flushPendingAfterDidReady();

    /**
     * The kept events, for debugging.
     */
    List<JSONObject> dumpPendingRealtimeEvents();
}
