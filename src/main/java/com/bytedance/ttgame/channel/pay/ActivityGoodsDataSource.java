/*
 * Fetches the activity goods list from the server and reports the result to a single ICallback.
 * queryActivityGoods picks a Retrofit instance, builds the request parameters and starts one of
 * three asynchronous requests with a WrapperCallback. When a response arrives, WrapperCallback
 * turns V3 (encrypted), web or plain bodies into one RocketGoodsResponse, and onResponseCallback
 * maps that to onSuccess or onFailed. Network failures go through onResponseFailed, which attaches
 * diagnostics built by PayNetAdditionalInfoUtils. mQueryCallback and mContext are shared instance
 * fields that each query overwrites and each response clears, so an instance serves one query at a
 * time.
 */
package com.bytedance.ttgame.channel.pay;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.pay.api.IQueryProductApi;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponse;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsResponseV3;
import com.bytedance.ttgame.channel.pay.entity.RocketGoodsWebResponse;
import com.bytedance.ttgame.channel.utils.pay.CryptUtils;
import com.bytedance.ttgame.channel.utils.pay.PayNetAdditionalInfoUtils;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.rocketapi.pay.Data;
import com.bytedance.ttgame.rocketapi.pay.DataWeb;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ActivityGoodsDataSource implements IActivityGoodsDataSource {
    /**
     * A failed response whose GSDKError code equals this value also shows that error's message as
     * a short toast.
     */
    private static final int SHARK_BLOCK_CODE = -4001;

    /**
     * Set by each query and read by WrapperCallback. It is nulled once a response or failure has
     * been reported, so a callback is called at most once; release() also clears it.
     */
    private ICallback<RocketGoods> mQueryCallback;

    public static String TAG = "pay - ActivityGoods";

    /**
     * Holds the application context rather than the caller's, so a pending request does not keep
     * the caller's Activity alive; it is used for the toast and the network diagnostics.
     */
    private Context mContext;

    private IRetrofit retrofit;

    public ActivityGoodsDataSource() {
        // The default Retrofit is built once per instance on the GSDK server URL and is used for
        // every query that is not channel-detail-path.
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
    }

    @Override
    public void queryActivityGoods(Context context,
                                   QueryGoodsParams queryGoodsParams,
                                   HashMap<String, String> activityQueryParams,
                                   ICallback<RocketGoods> queryCallback) {

        // With no callback there is nowhere to report a result, so no request is sent.
        if (queryCallback == null) {
            return;
        }

        ///渠道详情路径支付使用支付域名
        IRetrofit queryRetrofit = retrofit;
        if (queryGoodsParams.isChannelDetailPathPay()) {
            // Channel-detail-path queries build a new Retrofit on the pay host for every call;
            // getUrl() returns the sandbox or production host.
            queryRetrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                    .createNewRetrofit(getUrl());
        }

        IQueryProductApi api = queryRetrofit.create(IQueryProductApi.class);
        this.mQueryCallback = queryCallback;
        // context must not be null, because it is dereferenced here.
        mContext = context.getApplicationContext();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("sdk_open_id", queryGoodsParams.getSdkOpenId());
        parameters.put("server_id", queryGoodsParams.getServerId());
        parameters.put("role_id", queryGoodsParams.getRoleId());
        String defaultChannel = "bsdkintl";
        // channel_id precedence: the literal default, then the config's pay channel when a config
        // exists, then the two flag checks below. The last check wins, so when both flags are true
        // the channel is "osdk".
        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null) {
            defaultChannel = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getPayChannelOp();
        }

        ///小米设备 且 官方渠道 使用 bsdk_xiaomi 渠道
        if (queryGoodsParams.isMiDeviceAndUnionPay()) {
            defaultChannel = "bsdk_xiaomi";
        }

        ///抖音直播和云游戏 使用osdk渠道
        if (queryGoodsParams.isDouyinLiveAndCloud()) {
            defaultChannel = "osdk";
        }

        parameters.put("channel_id", defaultChannel);
        parameters.put("os", "android");
        // The caller's extra parameters are copied after the base keys, so an entry such as "os"
        // or "channel_id" in activityQueryParams replaces the value set above.
        if (activityQueryParams != null) {
            for (String key : activityQueryParams.keySet()) {
                parameters.put(key, activityQueryParams.get(key));
            }
        }
        if (queryGoodsParams.isChannelDetailPathPay()) {
            // Added after the extras, so this "aid" overrides any "aid" the caller passed; it is
            // "" when no SDK config is available.
            parameters.put("aid", getAppId());
        }

        ///渠道详情路径支付 按该路径请求
        if (queryGoodsParams.isChannelDetailPathPay()) {
            // The path-based request is sent with plain parameters whether or not encryption is
            // on. The other requests are encrypted only when CryptUtils.isEncrypt() is true. Every
            // call is enqueued and returns at once; results arrive later through WrapperCallback.
            api.queryActivityGoods(queryGoodsParams.getChannelDetailPath(), parameters).enqueue(new WrapperCallback<>());
        } else {
            if (CryptUtils.isEncrypt()) {
                api.queryActivityGoods(CryptUtils.encodeAndEncryptParameters(parameters)).enqueue(new WrapperCallback<>());
            } else {
                api.queryActivityGoods(parameters).enqueue(new WrapperCallback<>());
            }
        }
    }

    private void showSharkBlockToast(Context context, RocketGoods rocketGoods) {
        // The toast needs both a held context and the exact SHARK_BLOCK_CODE; any other error code
        // only goes to onFailed.
        if (context != null && rocketGoods.getGsdkError().getCode() == SHARK_BLOCK_CODE) {
            Toast.makeText(context, rocketGoods.getGsdkError().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drops the callback and context so that a response still in flight reports nothing. The
     * request itself is not cancelled.
     */
    public void release() {
        mQueryCallback = null;
        mContext = null;
    }

    /**
     * The type parameter is named BaseResponse. The body is dispatched by its runtime type in
     * onResponse.
     */
    class WrapperCallback<BaseResponse> implements Callback<BaseResponse> {

        @Override
        public void onResponse(Call<BaseResponse> call, SsResponse<BaseResponse> response) {
            // success requires both an HTTP success and a non-null body. A null body falls to the
            // last branch as a null response, which onResponseCallback reports as error -397000.
            boolean success = (response.isSuccessful() && response.body() != null && response.isSuccessful());

            // 数据是加密状态
            if (response.body() instanceof RocketGoodsResponseV3) {
                //convert v3 response to v1 goods
                onResponseCallback(success, convertV3ToResponse((RocketGoodsResponseV3) response.body()));
            } else if (response.body() instanceof RocketGoodsWebResponse) {
                // Web bodies carry goods as plain data, with no decryption step.
                onResponseCallback(success, convertWebToResponse((RocketGoodsWebResponse) response.body()));
            } else {
                // Any body that is neither V3 nor web is treated as a plain RocketGoodsResponse.
                onResponseCallback(success, (RocketGoodsResponse) response.body());
            }
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable throwable) {
            onResponseFailed(call, throwable);
        }

        /**
         * V3商品接口返回数据解密
         */
        private RocketGoodsResponse convertV3ToResponse(RocketGoodsResponseV3 response) {
            // goods stays null if decryption or JSON parsing throws, or if parsing yields nothing.
            // onResponseCallback then reports error -390001 even when the HTTP call succeeded.
            Data goods = null;
            try {
                byte[] jsonBytes = CryptUtils.decodeAndDecrypt(response.getEncryptMessage());
                // Uses the platform default charset to turn the decrypted bytes into text.
                String goodsJsonString = new String(jsonBytes);
                Timber.tag(TAG).d("decrypt jsonString = " + goodsJsonString);
                goods = new Gson().fromJson(goodsJsonString, Data.class);
                Timber.tag(TAG).d("data = " + goods);
            } catch (Exception e) {
                Timber.tag(TAG).e("json string to Data failed, error: " + e);
            }  //else  未发生解密错误，但是未返回解密结果，需要走后续错误处理
            // The envelope's code and message are kept even when decryption failed, so a failed
            // request still reports the server's own error.
            return new RocketGoodsResponse(response.getCode(), response.getMsg(), goods);
        }

        private RocketGoodsResponse convertWebToResponse(RocketGoodsWebResponse webResponse) {
            Data goods = null;
            try {
                DataWeb data = webResponse.getRocketGoods();
                // A web body with no goods becomes an empty Data rather than null. A successful
                // HTTP call then reaches onSuccess with no goods instead of the decryption error.
                if (data == null) {
                    Timber.tag(TAG).d("web data jsonString is empty");
                    goods = new Data(null, null);
                } else {
                    Timber.tag(TAG).d("web data jsonString = " + data);
                    goods = new Data(data.getGoods(), null);
                }
                Timber.tag(TAG).d("data = " + goods);
            } catch (Exception e) {
                Timber.tag(TAG).e("json string to Data failed, error: " + e);
            }
            return new RocketGoodsResponse(webResponse.getCode(), webResponse.getMsg(), goods);
        }

        /**
         * Four outcomes. Success with Data gives onSuccess. Success without Data gives onFailed
         * with -390001. Failure with a body gives onFailed with the converted server error, plus a
         * possible toast. Failure with no body gives onFailed with -397000. Each branch checks
         * mQueryCallback, which release() may have nulled, and the callback is cleared at the end
         * whatever happened.
         */
        private void onResponseCallback(boolean success, RocketGoodsResponse response) {
            if (success) {
                // 业务上面成功
                Timber.tag(TAG).d("success:" + response.toString());
                Data data = response.getRocketGoods();
                if (data == null) { // 解密失败
                    RocketGoods rocketGoods = PayInnerTools.convertToGoods(
                            -390001, PayInnerTools.getCryptErrorMessage(), -2,
                            "get Data from server decrypted failed.");
                    if(mQueryCallback != null){
                        mQueryCallback.onFailed(rocketGoods);
                    }
                } else {
                    response.setRocketGoods(data);
                    if(mQueryCallback != null) {
                        mQueryCallback.onSuccess(PayInnerTools.convertToGoods(response));
                    }
                }
            } else {
                if (response != null) {
                    Timber.tag(TAG).d("fail:" + response.toString());
                    RocketGoods rocketGoods = PayInnerTools.convertToGoods(response);
                    if(mQueryCallback != null) {
                        mQueryCallback.onFailed(rocketGoods);
                    }

                    // The toast appears only for SHARK_BLOCK_CODE while a context is held. The
                    // context is cleared only on this path; success and network failure keep it
                    // until release().
                    showSharkBlockToast(mContext, rocketGoods);
                    ActivityGoodsDataSource.this.mContext = null;
                } else {
                    //服务器未返回数据
                    Timber.tag(TAG).d("fail:null");
                    RocketGoods rocketGoods = new RocketGoods(new GSDKError(-397000, "query failed.",
                            -1, "response is null"), null);
                    if(mQueryCallback != null){
                        mQueryCallback.onFailed(rocketGoods);
                    }
                }
            }
            ActivityGoodsDataSource.this.mQueryCallback = null;
        }

        private void onResponseFailed(Call<BaseResponse> call, Throwable throwable) {
            // Network-level failure, where no HTTP response was received.
            Timber.tag(TAG).d("fail:" + throwable.getMessage());
            String url = "";
            // 获取请求 url 时捕获所有的 Throwable
            try {
                // Reading the URL from the request may throw; any Throwable leaves url as "", so
                // building the diagnostics still goes ahead.
                url = call != null && call.request() != null ? call.request().getUrl() : "";
            } catch (Throwable ignore) {
            }
            String sdkContext =
                    PayNetAdditionalInfoUtils.build(mContext, url, throwable);
            // The same value, -393001, is used for both codes, and the throwable's message for
            // both messages; a null throwable gives empty messages.
            GSDKError gsdkError = new GSDKError(-393001, throwable != null ? throwable.getMessage() : "", -393001,
                    throwable != null ? throwable.getMessage() : "", sdkContext);
            RocketGoods rocketGoods = new RocketGoods(gsdkError, null);
            if (mQueryCallback != null) {
                mQueryCallback.onFailed(rocketGoods);
            }

            ActivityGoodsDataSource.this.mQueryCallback = null;
        }
    }

    public String getAppId() {
        // Returns "" when the service or its SDK config is missing.
        IMainInternalService iMainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (null != iMainInternalService && iMainInternalService.getSdkConfig() != null) {
            return iMainInternalService.getSdkConfig().appId;
        }
        return "";
    }

    public static String getUrl() {
        IMainInternalService iMainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // The sandbox flag in the SDK config decides between the "pay_host_sandbox" and "pay_host"
        // keys; without a config the URL is "".
        if (iMainInternalService.getSdkConfig() != null) {
            if (iMainInternalService.getSdkConfig().mIsSandBox) {
                return iMainInternalService.getUrl("pay_host_sandbox");
            } else {
                return iMainInternalService.getUrl("pay_host");
            }
        }
        return "";
    }
}
