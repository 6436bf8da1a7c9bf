/*
 * Runs delayed log-reporting work on the network task pool by wrapping each runnable in a
 * DelayedTask built with the given delay.
 */
package com.bytedance.frameworks.baselib.network.log;

import com.bytedance.frameworks.baselib.network.asynctask.AsyncTaskManager;
import com.bytedance.frameworks.baselib.network.asynctask.DelayedTask;
import com.bytedance.frameworks.baselib.network.asynctask.TaskType;
import com.bytedance.retrofit2.AsyncLogReporter;

public class NetworkAsyncLogReporter implements AsyncLogReporter {

    @Override
    public void postDelayed(final Runnable runnable, long delayMillis) {
        // The second DelayedTask argument is fixed at zero for every task.
        AsyncTaskManager.forType(TaskType.NETWORK)
                .execute(new DelayedTask(delayMillis, 0L) {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                });
    }
}
