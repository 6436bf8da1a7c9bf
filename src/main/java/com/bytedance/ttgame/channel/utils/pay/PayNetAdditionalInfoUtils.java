/*
 * Builds a JSON string that describes a failed pay network request, for attaching to a GSDKError.
 * build removes the query string from the URL, sorts the throwable into a numeric type and pulls
 * error codes from it. It then adds VPN, proxy and connection-type values read from INetService.
 * Every step of build sits inside a catch-all, so it always returns a JSON string, holding only
 * the keys written before any failure.
 */
package com.bytedance.ttgame.channel.utils.pay;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.b;
import com.bytedance.frameworks.baselib.network.http.exception.c;
import com.bytedance.frameworks.baselib.network.http.exception.d;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.INetService;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付时收集网络错误信息。
 */
public final class PayNetAdditionalInfoUtils {

    /**
     * 此类只供静态使用
     */
    private PayNetAdditionalInfoUtils() {
    }

    /**
     * net_exception_type is 0 for a null throwable or a d, 1 for a b, 2 for a c, 3 for any other
     * IOException and 4 for anything else. The instanceof checks run in that order.
     */
    public static String build(Context context, String url, Throwable throwable) {
        String originUrl = url;
        int type = 0;
        int netErrorCode = 0;
        int quicErrorCode = 0;
        String errorMsg = getErrorMessage(throwable);
        JSONObject json = new JSONObject();

        try {
            //去掉parameter里面的参数
            if (originUrl != null) {
                int question = originUrl.indexOf("?");
                if (question != -1) {
                    originUrl = originUrl.substring(0, question);
                }
            }
            if (originUrl == null) {
                originUrl = "";
            }

            if (null == throwable) {
                type = 0;
            } else if (throwable instanceof d) {
                type = 0;
            } else if (throwable instanceof b) {
                type = 1;
                b tc = (b) throwable;
                // For type 1 the text from tc.a() replaces the truncated message and is not cut to
                // 200 characters. If it is not valid JSON, the inner catch leaves the URL and
                // codes at their earlier values.
                errorMsg = tc.a();
                try {
                    JSONObject jsonObject = new JSONObject(errorMsg);
                    JSONObject baseJson = jsonObject.optJSONObject("base");
                    if (baseJson != null) {
                        // The reported URL is the last redirect's "url" when redirects exist,
                        // otherwise "origin_url"; either falls back to the stripped URL. These
                        // URLs are not stripped of parameters.
                        JSONArray redirectInfo = baseJson.optJSONArray("redirect_info");
                        if (redirectInfo != null && redirectInfo.length() > 0) {
                            JSONObject lastRedirect = redirectInfo.optJSONObject(redirectInfo.length() - 1);
                            if (lastRedirect != null) {
                                originUrl = lastRedirect.optString("url", originUrl);
                            }
                        } else {
                            originUrl = baseJson.optString("origin_url", originUrl);
                        }
                        // A "SUCCESS" status takes the code from "response". Any other status
                        // takes "net_error" and the QUIC "connection_error". When there is no
                        // "base" object, the error code is set to 1.
                        if ("SUCCESS".equals(baseJson.optString("status", ""))) {
                            JSONObject response = jsonObject.optJSONObject("response");
                            if (response != null) {
                                netErrorCode = response.optInt("code", 0);
                            }
                        } else {
                            //fail
                            netErrorCode = baseJson.optInt("net_error", 0);
                            JSONObject quic = jsonObject.optJSONObject("quic");
                            if (quic != null) {
                                quicErrorCode = quic.optInt("connection_error", 0);
                            }
                        }
                    } else {
                        netErrorCode = 1;
                    }
                } catch (Throwable ignore) {
                }
            } else if (throwable instanceof c) {
                type = 2;
                // For type 2 the error code comes from a() on the c instance.
                netErrorCode = ((c) throwable).a();
            } else if (throwable instanceof IOException) {
                type = 3;
            } else {
                type = 4;
            }

            json.put("net_exception_type", type);
            json.put("net_url", originUrl);
            json.put("net_error_code", netErrorCode);
            json.put("net_quic_error_code", quicErrorCode);
            // Each flag is 1 or 0, and is 0 whenever the context or INetService is missing.
            json.put("net_vpn_enable", isVpnOn(context));
            json.put("net_proxy_enable", isUsingProxy(context));
            json.put("net_error_msg", errorMsg);
            json.put("net_conn_type", getNetEffectiveConnectionType());
        } catch (Throwable ignore) {
        }

        return json.toString();
    }

    /**
     * @return 当前有效网络连接类型，服务不可用时返回 0
     */
    public static int getNetEffectiveConnectionType() {
        // Returns 0 when INetService is not registered.
        INetService service = ModuleManager.INSTANCE.getService(INetService.class);
        if (service != null) {
            return service.getNetEffectiveConnectionType();
        }
        return 0;
    }

    // 当前是否正在使用代理
    public static int isUsingProxy(Context context) {
        INetService service = ModuleManager.INSTANCE.getService(INetService.class);
        if (service != null && context != null) {
            return service.isUsingProxy(context) ? 1 : 0;
        }
        return 0;
    }

    // 当前网络是否是VPN模式
    public static int isVpnOn(Context context) {
        INetService service = ModuleManager.INSTANCE.getService(INetService.class);
        if (service != null && context != null) {
            return service.isVpnOn(context) ? 1 : 0;
        }
        return 0;
    }


    /**
     * Keeps at most the first 200 characters of the message, so a 250-character message loses its
     * last 50. A null throwable or null message gives "".
     */
    private static String getErrorMessage(Throwable throwable) {
        String errorMsg = "";
        if (null != throwable) {
            errorMsg = throwable.getMessage();
            if (errorMsg != null && errorMsg.length() > 200) {//最多取200字符
                errorMsg = errorMsg.substring(0, 200);
            }
        }
        if (null == errorMsg) {
            return "";
        }
        return errorMsg;
    }
}
