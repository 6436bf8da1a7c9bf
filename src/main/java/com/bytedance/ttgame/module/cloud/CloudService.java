/*
 * Serves cloud config through one CloudRepository. requestCloudInfo hands the fetch to the
 * repository behind a callback that tolerates a null caller callback. fetchValue blocks the
 * calling thread on a latch until the repository delivers the last stored config, then reads one
 * key from its JSON. Both methods log their entry to the shared monitor first.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.google.gson.JsonElement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * ICloudService over one CloudRepository.
 */
public class CloudService implements ICloudService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private final CloudRepository repository = new CloudRepository();

    @Override
    public void requestCloudInfo(final ICallback<RequestCloudData> callback) {
        moduleApiMonitor.onApiEnter("cloud:impl", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "requestCloudInfo", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // The repository calls onSuccess without a null check, so a null callback is wrapped.
        repository.requestCloudInfo(new ICallback<RequestCloudData>() {
            @Override
            public void onSuccess(RequestCloudData data) {
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onFailed(RequestCloudData data) {
                if (callback != null) callback.onFailed(data);
            }
        });
    }

    /**
     * Waits (at most 5 s) for the repository's read of the last stored config on its executor.
     */
    @Override
    public Object fetchValue(String key) {
        moduleApiMonitor.onApiEnter("cloud:impl", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "fetchValue", new String[]{"java.lang.String"}, "java.lang.Object");
        // A one-element array lets the lambda write its result back, since captured locals must be
        // effectively final.
        final RequestCloudData[] last = new RequestCloudData[1];
        final CountDownLatch latch = new CountDownLatch(1);
        repository.getCloudInfoFromLocal(data -> {
            last[0] = data;
            latch.countDown();
        });
        try {
            // The await result is ignored: on timeout last[0] is still null and null is returned,
            // and a late delivery only writes into the discarded array.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller, then goes on and returns whatever was
            // delivered so far.
            Thread.currentThread().interrupt();
        }
        if (last[0] == null || last[0].config == null) {
            return null;
        }
        JsonElement value = last[0].config.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // A primitive such as 3 or true comes back as "3" or "true"; an object {"a":1} comes back
        // as its JSON text {"a":1}.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
