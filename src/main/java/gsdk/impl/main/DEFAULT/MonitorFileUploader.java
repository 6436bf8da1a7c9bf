/*
 * Hands a single log file to the common monitor service and passes its success or failure to the
 * caller's callback through the given handler, sending a tracking event first. The boolean result
 * says only whether the hand-off happened. It is false when the service is not registered or the
 * call throws.
 */
package gsdk.impl.main.DEFAULT;

import android.os.Handler;

import com.bytedance.ttgame.channel.EventUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.fileupload.api.Callback;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;

import java.util.Collections;

public class MonitorFileUploader {

    private final Handler handler;

    public MonitorFileUploader(Handler handler) {
        this.handler = handler;
    }

    public boolean upload(final UploadRequest request,
                        final Callback callback) {
        ICommonMonitorService commonMonitorService = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
        if (commonMonitorService == null) return false;
        try {
            // The first argument is always true, because canUpload returns a constant.
            commonMonitorService.uploadFiles(
                    canUpload(),
                    request.aid,
                    request.deviceId,
                    request.logType,
                    Collections.singletonList(request.file.getPath()),
                    request.scene,
                    request.params,
                    new ICommonMonitorService.FileUploadCallback() {
                @Override
                public void onSuccess() {
                    EventUtil.sendFileUploadResult(1, "commonmonitor");
                    notifyResult(callback, true);
                }

                @Override
                public void onFail(String err) {
                    EventUtil.sendFileUploadResult(0, "commonmonitor");
                    notifyResult(callback, false);
                }
            });
            // True means only that the service accepted the request; the outcome arrives later
            // through onSuccess or onFail.
            return true;
        }catch (Throwable ignore){
        }
        return false;
    }

    private boolean canUpload() {
        return true;
    }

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
