package com.bytedance.ttgame.core.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker threads: type 0 runs tasks one after another (init work), any other type runs
 * them on a shared pool (io work).
 */
public class SchedulerService {
    private static final SchedulerService INSTANCE = new SchedulerService();

    private final ExecutorService serial = Executors.newSingleThreadExecutor(r -> new Thread(r, "gsdk-serial"));
    private final ExecutorService io = Executors.newCachedThreadPool(r -> new Thread(r, "gsdk-io"));

    public static SchedulerService getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor(int type) {
        return type == 0 ? serial : io;
    }
}
