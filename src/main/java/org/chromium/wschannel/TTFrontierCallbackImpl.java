/*
 * Turns connection callbacks into calls on the channel client. Received payloads are copied out of
 * the buffer and handed to the client on the owning TTFrontierClient's executor. State changes and
 * errors are packed into a JSON object with a type flag, the adapted state, the URL and the
 * current connection mode flag. A reported connection mode is stored back into the owning client,
 * which later state and error reports then read.
 */
package org.chromium.wschannel;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.channel.IWsChannelClient;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.ttnet.org.chromium.net.impl.TTFrontierConnection;

import java.nio.ByteBuffer;
import java.util.Map;

import org.json.JSONObject;

final class TTFrontierCallbackImpl extends TTFrontierConnection.BaseFrontierCallback {

    private static final String TAG = "TTFrontierClient";
    /**
     * The owning client supplies the executor for message delivery and the mode flag that goes
     * into every connection report.
     */
    private final TTFrontierClient mFrontierClient;
    private final IWsChannelClient mClient;

    public TTFrontierCallbackImpl(TTFrontierClient client, IWsChannelClient wsChannelImpl) {
        this.mFrontierClient = client;
        this.mClient = wsChannelImpl;
    }

    @Override
    public void onMessageReceived(final TTFrontierConnection conn, final int msgServiceId,
                                  final ByteBuffer buffer, final Map<String, String> headers,
                                  final boolean isPPDirect) {
        if (Logger.debug()) {
            Logger.d(TAG, "onMessageReceived buffer size:" + buffer.remaining()
                    + " headers size:" + headers.size() + " isPPDirect:" + isPPDirect + " msgServiceId:" + msgServiceId);
        }
        try {
            // Copying the remaining bytes here moves the buffer's position to its limit and gives
            // the queued task its own array, unaffected by later changes to the buffer.
            final byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            final Runnable messageTask = () -> {
                try {
                    // Without isPPDirect the raw bytes go to the client unchanged; with it, the
                    // service id and headers are wrapped together with the data into a
                    // WsChannelMsg first.
                    if (!isPPDirect) {
                        mClient.onMessage(data);
                    } else {
                        final WsChannelMsg wsChannelMsg = WsUtils.constructWsChannelMsg(msgServiceId, headers, data);
                        if (Logger.debug()) {
                            Logger.d(TAG, "onReceivedMessage:" + wsChannelMsg);
                        }
                        mClient.onMessage(wsChannelMsg);
                    }
                } catch (Throwable th) {
                    // The failure is caught inside the task, so a bad message only prints a trace
                    // instead of escaping on the worker thread.
                    th.printStackTrace();
                }
            };
            // The executor is single-threaded, so messages reach the client one at a time in the
            // order they arrived.
            mFrontierClient.getExecutor().execute(messageTask);
        } catch (Throwable e) {
            // This also catches a rejected task, for example after destroy() has shut the executor
            // down.
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionStateChanged(TTFrontierConnection conn, int state, String url, String log) {
        final int adapterState = WsUtils.cronetToWsStateAdapter(state);
        if (Logger.debug()) {
            Logger.d(TAG, "onConnectionStateChanged:"
                + adapterState + " url:" + url + " log:" + log);
        }
        try {
            final JSONObject object =new JSONObject();
            // Type 1 marks a state change; onConnectionError sends the same shape with type 0 plus
            // an error field.
            object.put("type", 1);
            object.put("state", adapterState);
            object.put("url", url);
            // The value is 1 only when the mode last reported through onConnectionMode was 2.
            object.put("private_protocol_enable", mFrontierClient.privateProtocolEnabled() ? 1 : 0);
            mClient.onConnection(object);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAllServiceReady(TTFrontierConnection conn, boolean isPPDirect) {
        // Readiness is only logged; nothing is forwarded to the client.
        if (Logger.debug()) {
            Logger.d(TAG, "onAllServiceReady isPPDirect:" + isPPDirect);
        }
    }

    @Override
    public void onConnectionMode(TTFrontierConnection conn, int mode) {
        if (Logger.debug()) {
            Logger.d(TAG, "onConnectionMode mode:" + mode);
        }
        // The mode lands in a static field, so it is shared by every TTFrontierClient instance.
        mFrontierClient.onConnectionModeReady(mode);
    }


    @Override
    public void onConnectionError(TTFrontierConnection conn, int state, String url, String data) {
        final int adapterState = WsUtils.cronetToWsStateAdapter(state);
        if (Logger.debug()) {
            Logger.d(TAG, "onConnectionError state:"
                + adapterState + " url:" + url + " error:" + data);
        }
        try {
            final JSONObject object =new JSONObject();
            object.put("type", 0);
            object.put("state", adapterState);
            object.put("url", url);
            object.put("error", data);
            object.put("private_protocol_enable", mFrontierClient.privateProtocolEnabled() ? 1 : 0);
            mClient.onConnection(object);
        } catch (Throwable ignored) {
        }
    }

}
