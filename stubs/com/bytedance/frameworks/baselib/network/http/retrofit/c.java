/* Stand-in for the network library's HTTP executor (not the real library): runs enqueued calls on a pool of background threads. */
package com.bytedance.frameworks.baselib.network.http.retrofit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class c implements java.util.concurrent.Executor {
    private static final AtomicInteger sCount = new AtomicInteger();
    private static final ExecutorService sPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ttnet-http-" + sCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    @Override
    public void execute(Runnable command) {
        sPool.execute(command);
    }
}
