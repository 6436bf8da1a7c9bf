/*
 * Performs one synchronous multipart POST to a full request URL and turns the outcome into an
 * UploadResult. The body carries four form fields, then the log file as a part whose header adds
 * logtype, scene and env attributes, then the JSON params as an in-memory text part named
 * params.txt. Any Exception thrown while building, sending or reading is caught and returned as
 * status -1 with its message.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttgame.core.net.TTRetrofitFactory;
import com.bytedance.ttgame.module.fileupload.impl.FileUploadRetrofitService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FileUploadClient {
    static UploadResult upload(
            String requestPath,
            File file,
            String logtype,
            JSONObject params,
            String scene,
            String aid,
            String deviceId,
            String processName) {
        try {
            // Build multipart body
            MultipartTypedOutput body = buildMultipartBody(file, logtype, params, scene, aid, deviceId, processName);

            // Create SDK retrofit service
            FileUploadRetrofitService service = TTRetrofitFactory.createCompatibleRetrofit(requestPath)
                    .create(FileUploadRetrofitService.class);

            // Execute sync upload with empty headers (params are already in multipart body)
            SsResponse<TypedInput> response = service.uploadFiles(
                    requestPath,
                    body,
                    Collections.emptyList()
            ).execute();

            // Extract response body
            byte[] data = new byte[0];
            // A response with no body yields an empty string.
            if (response.body() != null) {
                InputStream in = response.body().in();
                data = readAllBytes(in);
            }

            // Decoded with the platform default charset; a non-200 status is still returned
            // normally here and judged by the caller.
            return new UploadResult(response.code(), new String(data));
        } catch (Exception e) {
            // Status -1 marks a local failure such as a network error; a null exception message
            // becomes "unknown error".
            return new UploadResult(-1, e.getMessage() != null ? e.getMessage() : "unknown error");
        }
    }

    private static MultipartTypedOutput buildMultipartBody(
            File file,
            String logtype,
            JSONObject params,
            String scene,
            String aid,
            String deviceId,
            String processName) {
        MultipartTypedOutput out = new MultipartTypedOutput();

        // Form fields
        out.addPart("aid", new TypedString(aid));
        out.addPart("device_id", new TypedString(deviceId));
        out.addPart("os", new TypedString("Android"));
        // A null process name falls back to "main"; aid and deviceId are passed on as given.
        out.addPart("process_name", new TypedString(processName != null ? processName : "main"));

        // Data file part
        Map<String, String> fileParams = new HashMap<>();
        // logtype and scene must not be null, because escapeValue throws on null values when the
        // part's file name is built.
        fileParams.put("logtype", logtype);
        fileParams.put("scene", scene);
        // The env attribute carries the same name as the params part added below.
        fileParams.put("env", "params.txt");
        out.addPart(file.getName(), new FilePartTypedOutput(new TypedFile(null, file), fileParams));

        // Params file part
        Map<String, String> paramsFileParams = new HashMap<>();
        paramsFileParams.put("filetype", "common_params");
        paramsFileParams.put("logtype", "env");
        // Null params give an empty params.txt body, because ParamsTypedOutput replaces null
        // content with "".
        String paramsJson = params != null ? params.toString() : null;
        out.addPart("params.txt", new ParamsTypedOutput("params.txt", paramsJson, paramsFileParams));

        return out;
    }

    /**
     * Reads in 8 KB chunks until end of stream and closes the stream even if a read fails.
     */
    private static byte[] readAllBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }
}
