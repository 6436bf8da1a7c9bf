/*
 * Sends realtime events as text/plain HTTP POSTs to the endpoint that RealtimeEventConfig derives
 * from the SDK config, and counts only an HTTP 200 as success. uploadOne and uploadBatch each
 * build one payload string and pass it to post. post looks up the core and Retrofit services
 * through ModuleManager, builds a client on the endpoint's scheme-and-host base and calls
 * execute() on the calling thread. Any exception is logged when IGLogService is available and
 * becomes false, so callers only ever see a boolean.
 */
package com.bytedance.ttgame.core.realtime;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.ttgame.core.net.TTHttpRetrofitApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Realtime 事件上报实现，支持单条与批量上报。
 */
public class RealtimeEventUploader {
    private static final String TAG = "RealtimeEventUploader";
    private static final Charset UTF_8 = Charset.forName("UTF-8");


    /**
     * A null event returns false without any request; otherwise its JSON text is sent unbatched.
     */
    public boolean uploadOne(JSONObject event) {
        if (event == null) {
            return false;
        }
        return post(event.toString(), false);
    }

    /**
     * Joins non-null events with newlines, e.g. three events become "e1\ne2\ne3", sent with the
     * Batched header. A null or empty list, or one whose entries are all null, returns true
     * without sending anything.
     */
    public boolean uploadBatch(List<JSONObject> events) {
        if (events == null || events.isEmpty()) {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        for (JSONObject event : events) {
            if (event == null) {
                continue;
            }
            // The separator goes only between appended entries, so skipped nulls leave no blank
            // lines.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(event.toString());
        }
        if (sb.length() == 0) {
            return true;
        }
        return post(sb.toString(), true);
    }

    private boolean post(String payload, boolean batched) {
        try {
            ICoreInternalService coreService =
                    ModuleManager.INSTANCE.getService(ICoreInternalService.class);
            IRetrofitService retrofitService =
                    ModuleManager.INSTANCE.getService(IRetrofitService.class);
            // A null context aborts the post below, just as a missing core or Retrofit service
            // does.
            Context appContext = coreService != null ?
                    coreService.getAppContext() :
                    ModuleManager.INSTANCE.getAppContext();
            if (coreService == null || retrofitService == null || appContext == null) {
                return false;
            }
            if (TextUtils.isEmpty(payload)) {
                return false;
            }

            String url = RealtimeEventConfig.getEndpoint(coreService.getSdkConfig());
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String baseUrl = getBaseUrl(url);
            if (TextUtils.isEmpty(baseUrl)) {
                return false;
            }

            IRetrofit retrofit = retrofitService.createNewRetrofit(baseUrl);
            TTHttpRetrofitApi api = retrofit.create(TTHttpRetrofitApi.class);

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            headers.put("App-Key", RealtimeEventConfig.APP_KEY);
            // Batched is set whenever uploadBatch is the caller, even for a single event.
            if (batched) {
                headers.put("Batched", "true");
            }

            // The body is the payload's UTF-8 bytes, which matches the charset declared in its
            // MIME type.
            SsResponse<String> response = api.doPost(
                    url,
                    buildHeaders(headers),
                    new TypedByteArray("text/plain;charset=utf-8", payload.getBytes(UTF_8))
            ).execute();
            return response != null && response.code() == 200;
        } catch (Exception e) {
            // If no log service is registered, the failure leaves no trace apart from the false
            // result.
            IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);
            if (logService != null) {
                logService.e(TAG,
                        "post failed,, batched=" + batched,
                        e);
            }
            return false;
        }
    }


    /**
     * Keeps only scheme and host, dropping port, path and query. It returns "" when either part is
     * missing or the URI cannot be parsed, and post treats that as failure.
     */
    private String getBaseUrl(String fullUrl) {
        try {
            URI uri = new URI(fullUrl);
            if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
                return "";
            }
            return uri.getScheme() + "://" + uri.getHost() + "/";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Entries with a null or empty key are skipped, and values pass through unchanged. Header
     * order follows the HashMap's iteration order, not insertion order.
     */
    private List<Header> buildHeaders(Map<String, String> headers) {
        List<Header> list = new ArrayList<>();
        if (headers == null || headers.isEmpty()) {
            return list;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            list.add(new Header(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}
