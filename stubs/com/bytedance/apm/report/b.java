/*
 * Stand-in for the APM library's file uploader (not the real library): posts the listed files with
 * the aid, device id, type, scene and params as multipart/form-data to the file URL the APM
 * replacement was started with, on its worker, and tells the callback.
 */
package com.bytedance.apm.report;

import com.bytedance.services.apm.api.f;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b {
    private boolean overSea;

    public void setOverSea(boolean overSea) {
        this.overSea = overSea;
    }

    public void uploadFiles(String aid, String deviceId, String type, List<String> filePaths, String scene,
                            JSONObject params, f callback) {
        com.bytedance.apm.a_2.getInstance().executor.execute(() -> {
            String error = null;
            try {
                com.bytedance.framwork.core.monitor.b monitor = com.bytedance.framwork.core.monitor.b.getInstance();
                List<File> files = new ArrayList<>();
                for (String path : filePaths) {
                    File file = new File(path);
                    if (file.isFile()) {
                        files.add(file);
                    }
                }
                if (monitor == null || monitor.fileUrl == null) {
                    error = "monitor not started";
                } else if (files.isEmpty()) {
                    error = "no files";
                } else {
                    Map<String, String> fields = new LinkedHashMap<>();
                    fields.put("aid", aid);
                    fields.put("device_id", deviceId);
                    fields.put("type", type);
                    fields.put("scene", scene);
                    fields.put("over_sea", String.valueOf(overSea));
                    fields.put("params", params == null ? "{}" : params.toString());
                    if (!com.bytedance.apm.a_2.getInstance().postFiles(monitor.fileUrl, fields, files)) {
                        error = "upload refused";
                    }
                }
            } catch (Exception ex) {
                error = String.valueOf(ex);
            }
            if (callback != null) {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onFail(error);
                }
            }
        });
    }
}
