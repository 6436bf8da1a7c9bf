/*
 * Builds, starts and drives one connection on top of the shared engine, with received events
 * delivered through TTFrontierCallbackImpl. The constructor loads the kernel, requires the engine
 * to be a CronetUrlRequestContext, and creates one named worker thread that is used both for
 * building the connection and for message delivery. startConnection turns a config map into
 * builder settings, headers and query parameters before starting. Messages are then sent with the
 * three send methods, and a state-report message is diverted into reportAppStateChange. The
 * connection mode reported back by the callback is static, so privateProtocolEnabled reflects the
 * last mode any instance heard.
 */
package org.chromium.wschannel;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.IWsChannelClient;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.ttnet.org.chromium.net.CronetEngine;
import com.ttnet.org.chromium.net.impl.CronetUrlRequestContext;
import com.ttnet.org.chromium.net.impl.TTFrontierConnection;

import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.CronetClient;

public class TTFrontierClient {

    private static final int WS_CONNECTION_MODE = 1;
    /**
     * The mode value that privateProtocolEnabled and privateProtocolProxyEnabled test for.
     */
    private static final int PP_CONNECTION_MODE = 2;

    private static final int DEFAULT_CONNECTION_MODE = 0;
    private static final String TAG = "TTFrontierClient";
    /**
     * This is null until the first start, and each start replaces it; every method that uses it
     * outside startFrontierConnection checks for null first, except reportAppStateChange, whose
     * caller does.
     */
    private TTFrontierConnection mFrontierConnection;
    /**
     * Static and starting at 0, so until a mode is reported both privateProtocolEnabled and
     * privateProtocolProxyEnabled return false.
     */
    private static int sConnectionMode;
    /**
     * Each constructor call overwrites this shared engine reference.
     */
    private static CronetUrlRequestContext sCronetEngine;

    private static final int DEFAULT_MESSAGE_SERVICE_ID = 1;

    /**
     * Set from transport_mode during a start, but only if every optional field read before it
     * succeeded.
     */
    private final AtomicBoolean mUseProxy = new AtomicBoolean(false);

    private final TTFrontierCallbackImpl mCallback;
    private final IWsChannelClient mWsChannelClient;
    private final ExecutorService mExecutor;

    /**
     * Throws RuntimeException when the shared engine is not a CronetUrlRequestContext; the
     * callback only stores this reference, so creating it before mExecutor is assigned is
     * harmless.
     */
    public TTFrontierClient(IWsChannelClient wsChannelClient) {
        this.mWsChannelClient = wsChannelClient;
        this.mCallback = new TTFrontierCallbackImpl(this, wsChannelClient);
        WsUtils.loadCronetKernel();
        final CronetEngine cronetEngine = CronetClient.getCronetEngine();
        if (cronetEngine instanceof CronetUrlRequestContext) {
            sCronetEngine = (CronetUrlRequestContext) cronetEngine;
        } else {
            throw new RuntimeException("sCronetEngine is not CronetUrlRequestContext");
        }
        mExecutor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "tt-frontier-client"));
    }

    public void startConnection(Map<String, Object> configMap, List<String> urlList) {
        startFrontierConnection(configMap, urlList);
    }

    public void stopConnection() {
        if (mFrontierConnection != null) {
            mFrontierConnection.stopConnection();
            mFrontierConnection.destroyConnection();
        }
    }

    public void destroy() {
        // After shutdown, queued tasks still run but later execute calls are rejected; the
        // connection itself is not stopped here.
        mExecutor.shutdown();
    }

    public void destroyConnection() {
        if (mFrontierConnection != null) {
            mFrontierConnection.stopConnection();
            mFrontierConnection.destroyConnection();
        }
    }

    public boolean isConnected() {
        if (mFrontierConnection != null) {
            return mFrontierConnection.isConnected();
        }
        return false;
    }

    public boolean privateProtocolEnabled() {
        return sConnectionMode == PP_CONNECTION_MODE;
    }

    public boolean privateProtocolProxyEnabled() {
        // Both conditions are required: the last reported mode must be 2 and the last start must
        // have chosen a proxy.
        return sConnectionMode == PP_CONNECTION_MODE && mUseProxy.get();
    }

    public void onConnectionModeReady(int mode){
        sConnectionMode = mode;
    }

    private void startFrontierConnection(Map<String, Object> configMap, List<String> urlList) {
        // A null or empty URL list or config map is rejected before any field is read.
        if (urlList == null || urlList.size() <= 0) {
            throw new IllegalArgumentException("urls size <= 0 !!!");
        }
        if (configMap == null || configMap.isEmpty()) {
            throw new IllegalArgumentException("configMap is empty !!!");
        }
        final URI uri;
        final TTFrontierConnection.Builder frontierConnectionBuilder;
        try {
            // String.valueOf turns a missing key into the text "null" rather than failing.
            final String appKey = String.valueOf(configMap.get("app_key"));
            // A missing key fails on unboxing, and a non-Integer value fails on the cast; both are
            // caught below and rethrown as IllegalArgumentException, with the cause only printed.
            final int fpid = (int) configMap.get("fpid");
            final int appVersion = (int) configMap.get("app_version");
            final int aid = (int) configMap.get("aid");
            final long did = Long.parseLong((String) configMap.get("device_id"));
            final String privateProtocolUrl = (String) configMap.get("private_protocol_url");
            uri = WsUtils.parsePrivateProtocolUrl(privateProtocolUrl);
            List<String> newUrlList = new ArrayList<>();
            // When the private protocol URL parses, a single rewritten URL replaces the caller's
            // list entirely.
            if (uri != null) {
                // Map the http(s) scheme to the matching ws(s) scheme
                String replaceProxyUrl = privateProtocolUrl;
                if (replaceProxyUrl.startsWith("https:")) {
                    replaceProxyUrl = "wss:" + replaceProxyUrl.substring(6);
                } else if (replaceProxyUrl.startsWith("http:")) {
                    replaceProxyUrl = "ws:" + replaceProxyUrl.substring(5);
                }
                newUrlList.add(replaceProxyUrl);
            } else {
                newUrlList = urlList;
            }
            if (Logger.debug()) {
                Logger.d(TAG, "openConnection url:" + newUrlList.get(0));
            }
            frontierConnectionBuilder = TTFrontierConnection.create(newUrlList, aid, fpid, appVersion, did, appKey);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IllegalArgumentException("configMap contain err params !!!");
        }
        try {
            // These fields are optional, but the first failure skips the rest of the block; for
            // example, a missing iid leaves sid, the service list and the proxy setting unset.
            final long iid = Long.parseLong((String) configMap.get("iid"));
            frontierConnectionBuilder.installId(iid);
            if (configMap.containsKey("sid")) {
                final String sessionId = (String) configMap.get("sid");
                frontierConnectionBuilder.sessionId(sessionId);
            }
            final ArrayList<String> idList = (ArrayList<String>) configMap.get("service_id_list");
            frontierConnectionBuilder.uniqueServiceIdList(idList);
            final int transportMode = (int) configMap.get("transport_mode");
            // Only transport modes 3 and 4 select the proxy.
            final boolean useProxy = shouldUseProxy(transportMode);
            mUseProxy.set(useProxy);
            frontierConnectionBuilder.proxy(useProxy);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        final Map<String, String> headers = new HashMap<>();
        try {
            // Custom headers go in first, so a custom "user-agent" or "cookie" entry is
            // overwritten by the computed one when that value is non-empty.
            final Map<String, String> customHeaders = (Map<String, String>) configMap.get("custom_headers");
            if (customHeaders != null && !customHeaders.isEmpty()) {
                headers.putAll(customHeaders);
            }
            final String userAgent = MySelfChannelImpl.getDefaultUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                headers.put("user-agent", userAgent);
            }
            // uri is null whenever the private protocol URL did not parse.
            final String cookie = WsUtils.getCookieHeader(uri);
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("cookie", cookie);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        frontierConnectionBuilder.headers(headers);
        // extra is parsed like a query string: "a=1&b=2" gives {a=1, b=2}, while pieces such as
        // "a", "a=" or "a=b=c" do not split into exactly two parts and are dropped.
        final String extra = (String) configMap.get("extra");
        final HashMap<String, String> queryMap = new HashMap<>();
        if (!TextUtils.isEmpty(extra)) {
            for (String query : extra.split("&")) {
                if (!TextUtils.isEmpty(query)) {
                    final String[] split = query.split("=");
                    if (split.length == 2) {
                        queryMap.put(split[0], split[1]);
                    }
                }
            }
        }
        frontierConnectionBuilder.params(queryMap);
        // Callbacks run through mCallback, which queues message delivery on the same single-thread
        // executor that is passed here.
        mFrontierConnection = frontierConnectionBuilder.build(sCronetEngine, mCallback, mExecutor);
        mFrontierConnection.startConnection();
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }


    private void reportAppStateChange(List<WsChannelMsg.Header> stateItems) {
        for (WsChannelMsg.Header stateItem : stateItems) {
            // Only the first IsBackground item is used: "1" reports background, "0" reports
            // foreground, and any other value reports nothing; the loop stops at that item either
            // way.
            if (stateItem != null && "IsBackground".equals(stateItem.getName())) {
                final String value = stateItem.getValue();
                final int state;
                if ("1".equals(value)) {
                    state = 1;
                } else if ("0".equals(value)) {
                    state = 0;
                } else {
                    state = -1;
                }
                if (state != -1) {
                    mFrontierConnection.reportAppStateChange(state == 1);
                    if (Logger.debug()) {
                        Logger.d(TAG, "reportAppStateChange:" + state);
                    }
                }
                break;
            }
        }
    }


    public boolean sendMessageWithPrivateProtocolProxy(byte[] data) {
        if (Logger.debug() && data != null) {
            Logger.d(TAG, "PP proxy sendMessage data length:" + data.length);
        }
        if (mFrontierConnection == null || data == null) {
            return false;
        }
        final ByteBuffer buffer;
        // The payload is copied into a direct buffer, and flip resets the position to 0 so the
        // whole payload is readable; it goes out on service id 1 with no meta info.
        buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        ((Buffer) buffer).flip();
        mFrontierConnection.sendMessage(DEFAULT_MESSAGE_SERVICE_ID, null, buffer);
        return true;
    }

    public boolean sendMessageWithPrivateProtocol(WsChannelMsg wsChannelMsg) {
        if (Logger.debug() && wsChannelMsg != null) {
            Logger.d(TAG, "PP sendMessage"
                + " serviceId:" + wsChannelMsg.getServiceId()
                + " data length:" + wsChannelMsg.getPayload().length
            );
        }
        if (mFrontierConnection == null || wsChannelMsg == null) {
            return false;
        }
        final int serviceId = wsChannelMsg.getServiceId();
        // A message on service 9000 with type 4 is never sent; its state items become an app state
        // report instead.
        if (serviceId == 9000 && wsChannelMsg.getMessageType() == 4) {
            reportAppStateChange(wsChannelMsg.getStateItems());
            return true;
        } else {
            // Meta info is derived from the message, and the payload is sent on the message's own
            // service id.
            final String[] metaArr = WsUtils.constructMessageMetaInfo(wsChannelMsg);
            final ByteBuffer buffer;
            buffer = ByteBuffer.allocateDirect(wsChannelMsg.getPayload().length);
            buffer.put(wsChannelMsg.getPayload());
            ((Buffer) buffer).flip();
            mFrontierConnection.sendMessage(serviceId, metaArr, buffer);
            if (Logger.debug()) {
                Logger.d(TAG, "PP sendMessage"
                    + " serviceId:" + serviceId);
            }
            return true;
        }

    }

    /**
     * Uses the same framing as the proxy path: a direct buffer sent on service id 1 with no meta
     * info.
     */
    public boolean sendMessageWithWebSocket(byte[] data) {
        if (Logger.debug()) {
            Logger.d(TAG, "WS sendMessage data length:" + data.length);
        }
        if (mFrontierConnection == null) {
            return false;
        }
        final ByteBuffer buffer;
        buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        ((Buffer) buffer).flip();
        mFrontierConnection.sendMessage(DEFAULT_MESSAGE_SERVICE_ID, null, buffer);
        return true;
    }

    private boolean shouldUseProxy(int transportMode) {
        return transportMode == 3 || transportMode == 4;
    }

}
