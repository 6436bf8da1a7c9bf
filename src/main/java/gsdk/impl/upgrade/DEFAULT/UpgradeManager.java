/*
 * Runs the server version checks as a lazily built singleton that owns one IUpgradeAPI client and
 * one shared set of request timeouts. checkAppUpdate sends a JSON POST body, and checkForceUpdate
 * sends plain query parameters. Each enqueues an asynchronous call and turns the HTTP status, the
 * server code and the payload into exactly one terminal listener callback. On a timeout failure,
 * each check calls itself again with an incremented retry count and first notifies
 * onErrorWithRetry. The call fields are overwritten on every attempt, retries included.
 */
package gsdk.impl.upgrade.DEFAULT;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.upgrade.http.IUpgradeAPI;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 版本升级管理类
 */
public class UpgradeManager {

    /**
     * Built once in the constructor against GSDK_SERVER_URL, so every request path below is
     * resolved relative to that base.
     */
    private IUpgradeAPI upgradeApi;
    /**
     * Passed unchanged to every request from both checks, so any change to these timeouts affects
     * both.
     */
    private com.bytedance.ttnet.http.e requestOptions = new com.bytedance.ttnet.http.e();
    /**
     * Reassigned on every app update attempt, including retries, so it only ever refers to the
     * latest request.
     */
    private Call<AppUpdateResponse> updateCall;
    /**
     * Reassigned on every force update attempt, including retries.
     */
    private Call<UpgradeCheckResponse> forceUpdateCall;

    /**
     * Private, so the only instance is the one created by SingletonHolder.
     */
    private UpgradeManager() {
        // 请求配置-5秒
        requestOptions.socket_connect_timeout = 5000;
        // The socket timeouts are in milliseconds: 5000 each for connect, read and write.
        requestOptions.socket_read_timeout = 5000;
        requestOptions.socket_write_timeout = 5000;
        requestOptions.protect_timeout = 15000;

        // Looks up the Retrofit service through ModuleManager, so the service must be registered
        // before the first getInstance call.
        IRetrofit retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
        Log.d("UpgradeServerUrl","GSDK_SERVER_URL is:"+ChannelConstants.GSDK_SERVER_URL);
        upgradeApi = retrofit.create(IUpgradeAPI.class);
    }

    /**
     * The first call loads SingletonHolder, and the JVM class initialization runs the constructor
     * exactly once, even across threads.
     */
    public static UpgradeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Used only for channels other than GooglePlay. It swaps the caller's channel for the pay
     * channel from SdkConfig.
     */
    private String getPayChannel(){
        SdkConfig config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        return config.payChannel;
    }

    /**
     * 检查GameAppUpdate更新（通过服务器返回数据）
     *
     * @param channel            渠道
     * @param appId              APPID
     * @param versionCode        首包版本号
     * @param baseVersionCode    补丁版本
     * @param versionName        首包版本name
     * @param baseVersionName    补丁名字
     * @param listener           请求结果
     */
    public void checkAppUpdate(final String channel, final String appId, final int versionCode, final int baseVersionCode, final String versionName, final String baseVersionName,final String apkIdentity,final String baseApkIdentity,
                               final UpgradeListener listener) {
        // Starts the count at 0. With the limit of 5, a request that keeps timing out makes 6
        // attempts: 1 initial and 5 retries.
        checkAppUpdateWithRetry(channel, appId, versionCode, baseVersionCode, versionName, baseVersionName, apkIdentity,baseApkIdentity,listener, 0);
    }

    private void checkAppUpdateWithRetry(final String channel, final String appId, final int versionCode, final int baseVersionCode, final String versionName, final String baseVersionName,final String apkIdentity,final String baseApkIdentity,
                                         final UpgradeListener listener, final int retryCount) {

        // The parameter map is rebuilt on every attempt, so a retry picks up SdkConfig changes
        // made in between.
        Map<String, Object> params = new HashMap<>();
        SdkConfig config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();

        // A non-numeric appId throws NumberFormatException here, before any request is enqueued.
        params.put("aid", Integer.valueOf(appId));
        // Only the exact, case-sensitive string GooglePlay is sent as given. A null channel throws
        // here.
        if (channel.equals("GooglePlay")){
            params.put("channel",channel);
        } else {
            String realChannel = getPayChannel();
            Log.i("gsdk_upgrade","realChannel is "+realChannel);
            params.put("channel",realChannel);
        }

        params.put("version_code", versionCode);
        params.put("version_name", versionName);
        params.put("base_version_code", baseVersionCode);
        params.put("base_version_name", baseVersionName);

        params.put("apk_identity", apkIdentity);
        params.put("base_apk_identity", baseApkIdentity);

        // update_channel is left out of the body entirely when config is null or the value is
        // empty.
        if (config != null && !TextUtils.isEmpty(config.updateChannel)) {
            params.put("update_channel", config.updateChannel);
        }

        // The map is serialized to a JSON object and sent as the raw request body with a UTF-8
        // JSON media type.
        JSONObject json = new JSONObject(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json.toString());
        updateCall = upgradeApi.fetchUpgradeInfoV2(true, "gsdk/update_platform/valid", body, requestOptions);
        updateCall.enqueue(new Callback<AppUpdateResponse>() {
            @Override
            public void onResponse(Call<AppUpdateResponse> call, SsResponse<AppUpdateResponse> response) {

                // A transport-level or empty-body failure reports the HTTP status code with an
                // empty message.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(response.code(), "");
                    return;
                }

                AppUpdateResponse appUpdateResponse = response.body();
                // Server codes map as follows: 0 continues, 1 means no update, and any other value
                // is passed through to onError with the server message.
                if (appUpdateResponse.code != 0) {
                    if (appUpdateResponse.code == 1) {
                        listener.onNoUpdate();
                        return;
                    }

                    // gsdk服务侧错误
                    listener.onError(appUpdateResponse.code, appUpdateResponse.message);
                    return;
                }

                // Code 0 with no data is also treated as no update.
                if (appUpdateResponse.data == null) {
                    listener.onNoUpdate();
                    return;
                }

                // 请求成功，返回结果错误
                if (appUpdateResponse.data != null && TextUtils.isEmpty(appUpdateResponse.data.url) && TextUtils.isEmpty(appUpdateResponse.data.storeUrl)) {
                    listener.onError(-3, "error url");
                    return;
                }

                // Reached only when code is 0, data is present and at least one of url or storeUrl
                // is non-empty.
                listener.onUpdate(appUpdateResponse.data);
            }

            @Override
            public void onFailure(Call<AppUpdateResponse> call, Throwable throwable) {

                // A timeout is recognized either as SocketTimeoutException or as a message
                // containing the network library's timed-out marker.
                boolean isTimeout = !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("ERR_TTNET_APP_TIMED_OUT");
                int retryNo = retryCount + 1;
                // Trace: the first failure has retryCount 0, so retryNo is 1 and a retry is made.
                // At retryCount 4, retryNo is 5 and the last retry is made. At retryCount 5,
                // retryNo is 6, which is above the limit, so onError fires. Retries start
                // immediately, with no delay.
                if ((throwable instanceof SocketTimeoutException || isTimeout) && retryNo <= 5) {
                    listener.onErrorWithRetry(-1, throwable.toString(), retryNo);
                    // 上报升级超时
                    UpgradeTracker.INSTANCE.reportUpgradeTimeout(versionName);

                    checkAppUpdateWithRetry(channel, appId, versionCode, baseVersionCode, versionName, baseVersionName, apkIdentity,baseApkIdentity,listener, retryNo);
                } else {
                    // Non-timeout failures are never retried. They report -1 with the throwable's
                    // string form.
                    listener.onError(-1, throwable.toString());
                }
            }
        });

    }

    /**
     * 检查强制更新（通过服务器返回数据）
     *
     * @param appName     应用名称
     * @param versionName 版本号
     * @param listener    请求结果
     */
    public void checkForceUpdate(final String appName, final String channel, final String versionName, final ForceUpdateListener listener) {
        // Uses the same retry budget as the app update check: at most 5 immediate retries on
        // timeout.
        checkForceUpdateWithRetry(appName, channel, versionName, listener, 0);
    }

    private void checkForceUpdateWithRetry(final String appName, final String channel, final String versionName, final ForceUpdateListener listener, final int retryCount) {
        // appName, channel and versionName are sent as request parameters rather than in a JSON
        // body. The path is relative to GSDK_SERVER_URL.
        forceUpdateCall = upgradeApi.fetchUpgradeInfo(true, "gsdk/forceupdate/valid", appName ,channel,versionName, requestOptions);
        forceUpdateCall.enqueue(new Callback<UpgradeCheckResponse>() {
            @Override
            public void onResponse(Call<UpgradeCheckResponse> call, SsResponse<UpgradeCheckResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(response.code(), "");
                    return;
                }
                UpgradeCheckResponse forceUpdateResult = response.body();
                // Unlike the app update check, no non-zero code is read as no update. Every
                // non-zero code is an error.
                if (forceUpdateResult.code != 0) {
                    listener.onError(forceUpdateResult.code, forceUpdateResult.message);
                    return;
                }

                // appName 不为 'bsdkintl' 时，网页url不能为空，否则视为无版本信息
                if (forceUpdateResult.data == null || TextUtils.isEmpty(forceUpdateResult.data.text) || (TextUtils.isEmpty(forceUpdateResult.data.url) && !appName.equals("bsdkintl"))) {
                    listener.onNoUpdate();
                    return;
                }
                listener.onUpdate(forceUpdateResult.data);
            }

            @Override
            public void onFailure(Call<UpgradeCheckResponse> call, Throwable throwable) {
                // Same timeout detection and retry limit as the app update check, but no timeout
                // is reported to UpgradeTracker.
                boolean isTimeout = !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("ERR_TTNET_APP_TIMED_OUT");
                int retryNo = retryCount + 1;
                if ((throwable instanceof SocketTimeoutException || isTimeout) && retryNo <= 5) {
                    listener.onErrorWithRetry(-1, throwable.toString(), retryNo);
                    checkForceUpdateWithRetry(appName, channel, versionName, listener, retryNo);
                } else {
                    listener.onError(-1, throwable.toString());
                }
            }
        });
    }

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * Created on first access to the holder class, which happens only through getInstance.
         */
        private static final UpgradeManager INSTANCE = new UpgradeManager();
    }

}
