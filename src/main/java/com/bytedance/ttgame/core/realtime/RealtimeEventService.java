/*
 * Accepts realtime events from the rest of the SDK and sends them, caching them in a local store
 * while no device ID is available. report filters by an allowlist. Then, on a background executor,
 * it either uploads the event at once through the formatter and uploader or saves a pending record
 * carrying a pre-built payload snapshot. flushPendingAfterDidReady starts a drain, which reloads
 * valid cached events in batches, rebuilds each with the now-known device ID, uploads the batch
 * and deletes it. Two atomic flags keep one drain running at a time and remember requests that
 * arrive during it.
 */
package com.bytedance.ttgame.core.realtime;

import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RealtimeEventService implements IRealtimeEventService {

    private static final String TAG = "RealtimeEventService";

    /**
     * report accepts only these event names, and any other or empty name is logged and dropped.
     */
    private static final Set<String> ALLOWLIST = new HashSet<>(Arrays.asList(
            "mgame_gsdk_initialization_success_flash",
            "mgame_login_call_flash",
            "mgame_login_flash"
    ));

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private final RealtimeEventFormatter formatter = new RealtimeEventFormatter();
    private final RealtimeEventStore store = new RealtimeEventStore();
    private final RealtimeEventUploader uploader = new RealtimeEventUploader();
    /**
     * True while a drain runs, and compareAndSet keeps it to at most one drain at a time.
     */
    private final AtomicBoolean draining = new AtomicBoolean(false);
    /**
     * Set by each drain request and cleared when a drain starts, so a request landing during a
     * running drain causes one more drain afterwards.
     */
    private final AtomicBoolean drainRequested = new AtomicBoolean(false);

    /**
     * Returns at once, and the work runs on the executor. The time is taken and params serialized
     * on the caller's thread, so the event keeps its call time and later changes to params have no
     * effect. Without an executor the event is neither uploaded nor cached.
     */
    @Override
    public void report(String event, JSONObject params) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService", "com.bytedance.ttgame.core.realtime.RealtimeEventService", "report", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");

        if (TextUtils.isEmpty(event) || !ALLOWLIST.contains(event)) {
            log("ignore event: " + event);
            return;
        }

        long now = System.currentTimeMillis();
        // Seconds go into the payload, while now stays in milliseconds for createdAt and expireAt.
        long eventTimeSeconds = now / 1000;
        String paramsJson = params != null ? params.toString() : "{}";
        executeAsync(new Runnable() {
            @Override
            public void run() {
                String did = getDid();
                if (TextUtils.isEmpty(did)) {
                    savePending(event, paramsJson, eventTimeSeconds, now);
                } else {
                    uploadImmediate(event, paramsJson, eventTimeSeconds, did);
                }
            }
        });
    }

    /**
     * Only schedules a drain. The drain returns early while the DID is still empty, and cached
     * events then stay stored.
     */
    @Override
    public void flushPendingAfterDidReady() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService", "com.bytedance.ttgame.core.realtime.RealtimeEventService", "flushPendingAfterDidReady", new String[]{}, "void");

        scheduleDrain();
    }

    /**
     * Runs on the caller's thread and copies every stored row, expired ones included, with null
     * strings made empty. Any failure is logged, and the rows collected so far are returned.
     */
    @Override
    public List<JSONObject> dumpPendingRealtimeEvents() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService", "com.bytedance.ttgame.core.realtime.RealtimeEventService", "dumpPendingRealtimeEvents", new String[]{}, "java.util.List");

        List<JSONObject> result = new ArrayList<>();
        try {
            List<PendingRealtimeEvent> events = store.loadAll();
            for (PendingRealtimeEvent event : events) {
                if (event == null) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("id", safe(event.id));
                item.put("event", safe(event.event));
                item.put("eventTime", event.eventTime);
                item.put("createdAt", event.createdAt);
                item.put("expireAt", event.expireAt);
                item.put("params", safe(event.params));
                item.put("payload", safe(event.payload));
                result.add(item);
            }
        } catch (Throwable t) {
            log("dump pending realtime events failed: " + t.getMessage());
        }

        return result;
    }

    /**
     * The flag is set before submitting, so if the submitted task is skipped because a drain is
     * running, that drain sees the flag and reschedules.
     */
    private void scheduleDrain() {
        drainRequested.set(true);
        executeAsync(new Runnable() {
            @Override
            public void run() {
                drainPending();
            }
        });
    }

    /**
     * Expired rows are purged first. Then batches of up to BATCH_LIMIT valid events are loaded,
     * converted and uploaded until the store yields none. Each batch is deleted after one upload
     * attempt whatever the result, and events whose payload cannot be built are dropped from it.
     */
    private void drainPending() {
        if (!draining.compareAndSet(false, true)) {
            log("drain cached events skipped because another drain is running");
            return;
        }

        try {
            drainRequested.set(false);
            String did = getDid();
            if (TextUtils.isEmpty(did)) {
                // Returning here leaves cached events stored. The finally block still clears
                // draining, but the reschedule check after it is skipped.
                return;
            }

            // One timestamp serves the whole drain, so an event that expires mid-drain is still
            // sent.
            long now = System.currentTimeMillis();
            store.clearExpired(now);
            int totalCount = 0;
            int batchCount = 0;

            while (true) {
                List<PendingRealtimeEvent> events = store.loadValid(now, RealtimeEventConfig.BATCH_LIMIT);
                if (events.isEmpty()) {
                    break;
                }

                List<JSONObject> payloads = new ArrayList<>();
                for (PendingRealtimeEvent event : events) {
                    try {
                        payloads.add(buildCachedPayload(event, did));
                    } catch (Exception e) {
                        log("drop invalid cached event, id: " + event.id + ", event: " + event.event + ", error: " + e.getMessage());
                    }
                }
                boolean success = uploader.uploadBatch(payloads);
                // Deleting the loaded rows is what moves the loop on; without it loadValid would
                // return the same batch again.
                store.delete(events);
                totalCount += events.size();
                batchCount++;
                log("drain cached events batch count: " + events.size() + ", success: " + success);
            }

            log("drain cached events total count: " + totalCount + ", batch count: " + batchCount);
        } finally {
            draining.set(false);
        }

        if (drainRequested.get()) {
            scheduleDrain();
        }
    }

    /**
     * Builds the payload with an empty DID, so the record keeps a snapshot of values as they are
     * at report time, and restoreSnapshot adds the device ID later.
     */
    private void savePending(String event, String paramsJson, long eventTimeSeconds, long now) {
        try {
            PendingRealtimeEvent pending = new PendingRealtimeEvent();
            pending.id = UUID.randomUUID().toString();
            pending.event = event;
            pending.params = paramsJson;
            pending.payload = formatter.build(event, paramsJson, eventTimeSeconds, "").toString();
            pending.eventTime = eventTimeSeconds;
            pending.createdAt = now;
            // cached events expire after five days
            pending.expireAt = now + RealtimeEventConfig.CACHE_TTL_MS;
            // Checked again after the snapshot is built. If the DID appeared since report's check,
            // the event is uploaded directly instead of cached.
            String did = getDid();
            if (!TextUtils.isEmpty(did)) {
                uploadImmediate(event, paramsJson, eventTimeSeconds, did);
                return;
            }

            store.save(pending);
            log("cache event because DID is empty: " + event);
        } catch (Exception e) {
            log("cache event failed: " + event + ", error: " + e.getMessage());
        }
    }

    /**
     * Prefers the stored snapshot. A missing or unparsable one falls back to a fresh build from
     * the stored name, params and time, which reflects current device values instead of those at
     * report time. A thrown exception drops the event from its batch.
     */
    private JSONObject buildCachedPayload(PendingRealtimeEvent pending, String did) throws Exception {
        if (!TextUtils.isEmpty(pending.payload)) {
            JSONObject payload = formatter.restoreSnapshot(pending.payload, pending.params, did);
            if (payload != null) {
                return payload;
            }
        }

        return formatter.build(pending.event, pending.params, pending.eventTime, did);
    }

    /**
     * Failures, including malformed params, are only logged, and the event is not cached for
     * retry.
     */
    private void uploadImmediate(String event, String paramsJson, long eventTimeSeconds, String did) {
        try {
            JSONObject payload = formatter.build(event, paramsJson, eventTimeSeconds, did);
            boolean success = uploader.uploadOne(payload);
            log("upload event: " + event + ", success: " + success);
        } catch (Exception e) {
            log("upload event failed: " + event);
        }
    }

    /**
     * Empty when the core service is absent. Callers test the result with TextUtils.isEmpty, so
     * null counts as empty too.
     */
    private String getDid() {
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        return coreService != null ? coreService.getDeviceId() : "";
    }

    /**
     * Does nothing when the core service or its executor is missing, and only logs a rejected
     * submission. The task is lost in either case.
     */
    private void executeAsync(Runnable runnable) {
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (coreService == null) {
            return;
        }

        ExecutorService executor = coreService.getExecutor(1);
        if (executor == null) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            log("execute async realtime task failed: " + e.getClass().getSimpleName() + ", error: " + e.getMessage());
        }
    }

    private void log(String message) {
        IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);
        if (logService != null) {
            logService.d(TAG, message);
        }
    }

    private String safe(String value) {
        return value == null ? "" : value;
    }
}
