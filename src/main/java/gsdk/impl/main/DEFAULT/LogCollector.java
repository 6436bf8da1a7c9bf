/*
 * Uploads a log file to the log-collect endpoint of the configured monitor domain, using an
 * executor from the core service. The outcome is then reported both as a tracking event and to the
 * caller's callback. The callback is delivered through the handler given at construction, whether
 * the core service is missing, the executor rejects the task, or the upload finishes. An upload
 * counts as successful only when the HTTP status is 200 and the JSON body's errno is also 200.
 */
package gsdk.impl.main.DEFAULT;

import android.os.Handler;

import com.bytedance.ttgame.channel.EventUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.fileupload.api.Callback;

import org.json.JSONObject;

import gsdk.impl.core.DEFAULT.GpmDomainConfig;

public class LogCollector {
    /**
     * Cache key for the domain switch; when the cache service is missing or holds no value, the
     * switch defaults to true.
     */
    private static final String DOMAIN_SWITCH_KEY = "monitor_domain_switch";

    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;

    private final Handler handler;

    public LogCollector(Handler handler) {
        this.handler = handler;
    }

    public void uploadLog(final UploadRequest request, final Callback callback) {
        final ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        // Without the core service there is no executor, so failure is reported at once, with no
        // request path in the event.
        if (service == null) {
            EventUtil.sendFileUploadResult(FAILURE, "main_impl", -1, -1, null);
            notifyResult(callback, false);
            return;
        }

        final String requestPath;
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);

        boolean overseaDomainSwitch = cacheService == null || cacheService.optBoolean(DOMAIN_SWITCH_KEY, true);

        // 获取域名
        String baseUrl = GpmDomainConfig.INSTANCE.getBaseUrl(overseaDomainSwitch);

        // 监控日志接口
        requestPath = baseUrl + "c/logcollect";

        try {
            service.getExecutor(0)
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            // A -1 stays in the reported event for any step not reached; for
                            // example, errno stays -1 when the HTTP status is not 200.
                            int statusCode = -1;
                            int errno = -1;
                            boolean success = false;
                            try {
                                UploadResult response = FileUploadClient.upload(
                                        requestPath,
                                        request.file,
                                        request.logType,
                                        request.params,
                                        request.scene,
                                        request.aid,
                                        request.deviceId,
                                        request.processName);

                                statusCode = response.statusCode;
                                if (response.statusCode == 200) {
                                    // A body that is not JSON throws here and is swallowed,
                                    // leaving success false while statusCode keeps the 200 already
                                    // read.
                                    JSONObject json = new JSONObject(response.body);
                                    errno = json.optInt("errno", -1);
                                    if (errno == 200) {
                                        success = true;
                                    }
                                }
                            } catch (Exception ignored) {

                            }

                            // The event and callback come after the try, so they still run when
                            // the upload or the parsing throws.
                            EventUtil.sendFileUploadResult(success ? SUCCESS : FAILURE,
                                    "main_impl",
                                    statusCode,
                                    errno,
                                    requestPath);

                            notifyResult(callback, success);
                        }
                    });
        } catch (Exception e) {
            EventUtil.sendFileUploadResult(FAILURE, "main_impl", -1, -1, requestPath);
            notifyResult(callback, false);
        }
    }

    /**
     * Posts the result to the handler's thread; exceptions thrown by the callback are swallowed
     * and never reach that thread.
     */
    private void notifyResult(final Callback callback, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResult(success);
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
