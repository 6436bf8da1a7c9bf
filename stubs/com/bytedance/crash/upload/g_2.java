/*
 * Stand-in for the crash library's uploader (not the real library): posts a report as JSON (and
 * its log files as multipart/form-data to the ALog URL), then tells the upload listener.
 */
package com.bytedance.crash.upload;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.util.y;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class g_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build();

    public static boolean a(String url, JSONObject json) {
        boolean ok = false;
        try {
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ok = response.isSuccessful();
            }
        } catch (Exception ex) {
            y.e(ex);
        }
        CrashType type = CrashType.JAVA;
        for (CrashType each : CrashType.values()) {
            if (each.getName().equals(json.optString("crash_type"))) {
                type = each;
            }
        }
        CrashUploadHandler.notifyUploaded(type, new CrashUploadHandler.CrashInfo());
        return ok;
    }

    /** Posts the files of a report with its crash time and device id. */
    public static boolean b(String url, JSONObject header, List<File> files) {
        try {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("aid", header.optString("aid"))
                    .addFormDataPart("device_id", header.optString("device_id"))
                    .addFormDataPart("crash_time", header.optString("crash_time"));
            for (File file : files) {
                form.addFormDataPart("file", file.getName(),
                        RequestBody.create(java.nio.file.Files.readAllBytes(file.toPath()), MediaType.get("application/octet-stream")));
            }
            Request request = new Request.Builder().url(url).post(form.build()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                return response.isSuccessful();
            }
        } catch (Exception ex) {
            y.e(ex);
            return false;
        }
    }
}
