/*
 * Persists pending realtime events through an EntityDao for the PendingRealtimeEvent entity. The
 * service saves events here while no device ID exists. When draining, it purges expired rows,
 * loads valid ones in batches and deletes each batch after upload.
 */
package com.bytedance.ttgame.core.realtime;

import com.bytedance.ttgame.library.luffy.db.EntityDao;

import java.util.ArrayList;
import java.util.List;

public class RealtimeEventStore {

    private final EntityDao<PendingRealtimeEvent> database = new EntityDao<>(PendingRealtimeEvent.class);

    public void save(PendingRealtimeEvent event) {
        if (event == null) {
            return;
        }
        database.insert(event);
    }

    public List<PendingRealtimeEvent> loadAll() {
        List<PendingRealtimeEvent> events = database.query()
                .orderBy("createdAt", false)
                .find();
        return events != null ? events : new ArrayList<PendingRealtimeEvent>();
    }

    /**
     * Reads every row ordered by createdAt, deletes expired rows it passes and stops at limit
     * valid events. The size check comes after the add, so a limit of zero still returns one
     * event.
     */
    public List<PendingRealtimeEvent> loadValid(long now, int limit) {
        List<PendingRealtimeEvent> events = database.query()
                .orderBy("createdAt", false)
                .find();
        List<PendingRealtimeEvent> validEvents = new ArrayList<>();
        if (events == null || events.isEmpty()) {
            return validEvents;
        }

        for (PendingRealtimeEvent event : events) {
            if (event == null) {
                continue;
            }
            if (event.expireAt <= now) {
                database.delete(event);
                continue;
            }

            validEvents.add(event);
            if (validEvents.size() >= limit) {
                break;
            }
        }
        return validEvents;
    }

    public void delete(List<PendingRealtimeEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        for (PendingRealtimeEvent event : events) {
            if (event != null) {
                database.delete(event);
            }
        }
    }

    /**
     * Loads every row and deletes each whose expireAt is at or before now, so expireAt equal to
     * now counts as expired.
     */
    public void clearExpired(long now) {
        List<PendingRealtimeEvent> events = database.query()
                .find();
        if (events == null || events.isEmpty()) {
            return;
        }
        for (PendingRealtimeEvent event : events) {
            if (event != null && event.expireAt <= now) {
                database.delete(event);
            }
        }
    }
}
