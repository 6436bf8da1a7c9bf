/*
 * Reports a resource-package status change over the open WebSocket channel, or as an HTTP request
 * when that channel is off or disabled by config. sendGumihoResourceReportMsg is the entry point.
 * It returns early unless server ID, role ID and access token are all non-empty, then asks
 * frontierEnabled which transport to use. Both paths send the same JSON payload: the Gumiho
 * constant params plus an event_time in milliseconds. The HTTP path reads the response envelope
 * and passes the data or the error to a listener that only logs it.
 */
package com.bytedance.react.framework.wschannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.wschannel.WsSendCallback;
import com.bytedance.common.wschannel.model.WsMessage;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.engine.api.EngineApi;
import com.bytedance.ttgame.engine.network.CommonResponseCallback;
import com.bytedance.ttgame.engine.network.ICommonResponseListener;
import com.bytedance.ttgame.engine.network.NetworkCall;
import com.bytedance.ttgame.gsdksync.WsChannelManager;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class WsChannelMsgUtils {
    private static final String TAG = "RNWsChannelMsgUtils";

    /**
     * 埋点配置，是否长连发送
     */
    public static boolean frontierEnabled() {
        // Any failure reading or parsing the stored config is swallowed and leaves the flag false.
        // An empty KVString is one such case, since it is not valid JSON. The HTTP path is then
        // used.
        JSONObject jsonObject = new JSONObject();
        boolean frontierEnabled = false;
        try {
            SharedPreferences sharedPreferences = BRNManager.newInstance().getAppContext().getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
            String kvString = sharedPreferences.getString("KVString", "");
            jsonObject = new JSONObject(kvString);
            frontierEnabled = jsonObject.optBoolean("frontierEnabled", false);
        } catch (Exception e) {
        }
        // Needs the config flag and a channel manager that is both started and connected. If any
        // of the three is false, the caller falls back to HTTP.
        return frontierEnabled && WsChannelManager.getInstance().isStarted() && WsChannelManager.getInstance().isConnected();
    }

    /**
     * 发送资源包状态变更信息
     */
    public static void sendGumihoResourceReportMsg() {
        // All three identity values must be present, otherwise nothing is sent on either path.
        if (TextUtils.isEmpty(BRNManager.newInstance().getServerID())
                || TextUtils.isEmpty(BRNManager.newInstance().getRoleID())
                || TextUtils.isEmpty(BRNManager.newInstance().getAccessToken())) {
            return;
        }
        if (frontierEnabled()) {
            WsMessage.Builder builder = WsMessage.Builder.newBuilder(1);
            // The command ID is chosen only by whether the manager is in sandbox mode.
            builder.setCommand(BRNManager.newInstance().isSanbox() ? 33554626 : 33554648);
            builder.setPriority(4);
            builder.setEncoding("json");
            builder.setContentType("json");
            Map<String, Object> paramsMap = BRNManager.newInstance().getGumihoConstantParams();
            // event_time is put into the params map just before the map is serialized, so it
            // reflects the send moment.
            paramsMap.put("event_time", System.currentTimeMillis());
            Gson gson = new Gson();
            String json = gson.toJson(paramsMap);
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            builder.setPayload(json.getBytes());
            WsChannelManager.getInstance().sendMessage(builder.build(), new WsSendCallback() {
                @Override
                public void onSendResult(WsMessage wsMessage, boolean success) {
                    // The send outcome is only logged and is not retried.
                    Log.d(TAG, "send result" + success);
                }
            });
        } else {
            reportGumihoResourceMsg(new ICommonResponseListener<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d(TAG, result);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    Log.d(TAG, errorCode + " : " + errorMsg);
                }
            });
        }
    }

    /**
     * 上报资源包状态变更信息
     */
    private static void reportGumihoResourceMsg(ICommonResponseListener<String> callback) {
        Map<String, Object> paramsMap = BRNManager.newInstance().getGumihoConstantParams();
        paramsMap.put("event_time", System.currentTimeMillis());
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        NetworkCall<String> call = EngineApi.request(BRNManager.newInstance().getCommonParams(), BRNManager.newInstance().getAppID(), json, String.class);
        call.enqueue(new CommonResponseCallback<String>() {
            @Override
            public void onResponse(NetworkCall<String> networkCall, String body, int resCode) {
                // A null body counts as a failure with code -1.
                if (body == null) {
                    callback.onFailed(-1, "response is null");
                    return;
                }
                try {
                    JSONObject jObject = new JSONObject(body);
                    // A missing code defaults to -1, so a body without one is treated as an error
                    // rather than a success.
                    int code = jObject.optInt("code", -1);
                    String message = jObject.optString("message", "");
                    if (code == 0) {
                        JSONObject jData = jObject.optJSONObject("data");
                        // A success with no data object still yields "{}", so onSuccess always
                        // receives a JSON object string.
                        if (jData == null) {
                            jData = new JSONObject();
                        }
                        callback.onSuccess(jData.toString());
                    } else {
                        callback.onFailed(code, message);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON reports -1 with the exception text as the
                    // message.
                    callback.onFailed(-1, e.toString());
                }
            }

            @Override
            public void onFailure(NetworkCall<String> networkCall, Throwable throwable) {
                // Transport failures share code -1 with null and unparsable bodies, so only the
                // message text tells them apart.
                callback.onFailed(-1, throwable.toString());
            }
        });
    }

}
