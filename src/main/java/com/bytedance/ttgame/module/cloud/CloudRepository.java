/*
 * Fetches the cloud configuration for the current channel from the account server, hands it to the
 * caller and caches it in the local database. On failure it falls back to the last cached record.
 * requestCloudInfo enqueues the network call. On success it notifies the callback, logs a
 * login_initialization event and, on executor 1, compares protocol and policy URLs with the stored
 * record before storing the new one. Every failure path logs the error and passes the cached
 * record, or null, to callback.onFailed. mRequestCloudDao is shared between requestCloudInfo and
 * the background tasks, and getCloudDao resolves it lazily when requestCloudInfo has not run yet.
 */
package com.bytedance.ttgame.module.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.ttnet.org.chromium.base.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class CloudRepository implements ICloudRepository {
    /**
     * Error code reported when no IAccountErrorHandleService is registered to map the failure
     * throwable.
     */
    private static final int NETWORK_ERROR = -3_000;
    private static final String TAG = "CloudRepository";
    private RequestCloudDao mRequestCloudDao;

    public interface IResultCallback<T> {

        void onResult(T result);
    }

    /**
     * Starts at 0 and is changed only through compareAndSetRequestState, so callers on different
     * threads can claim a state change atomically.
     */
    private AtomicInteger requestState = new AtomicInteger(0);

    /**
     * Returns true only if the state equalled expect and was replaced by update; otherwise the
     * state is left unchanged.
     */
    public boolean compareAndSetRequestState(int expect,int update){
        return requestState.compareAndSet(expect, update);
    }

    @Override
    public void requestCloudInfo(final ICallback<RequestCloudData> callback) {
        LoginLogger.d(TAG, "requestCloudInfo");
        IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        IRetrofit retrofit = retrofitService.createAccountGsdkRetrofit();
        IDatabaseService iDatabaseService = ModuleManager.INSTANCE.getService(IDatabaseService.class);
        // Kept in the field so the background comparison on executor 1 reads through the same dao.
        mRequestCloudDao = iDatabaseService.requestCloudDao();

        CloudApi cloudApi = retrofit.create(CloudApi.class);
        Map<String, String> postBody = new HashMap<>();
        // The channel from the SDK config is the only field of the POST body.
        postBody.put("channel_id", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        Call<RequestCloudResponse> requestCloudResponseCall;

        // The privatization setting chooses which endpoint method of CloudApi builds the call.
        if (ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
            requestCloudResponseCall = cloudApi.requestCloudWithCallPrivatization(postBody);
        } else {
            requestCloudResponseCall = cloudApi.requestCloudWithCall(postBody);
        }

        Callback<RequestCloudResponse> responseCallback = new Callback<RequestCloudResponse>() {
            @Override
            public void onResponse(Call<RequestCloudResponse> call, SsResponse<RequestCloudResponse> response) {
                // Success needs a non-null response, an HTTP success, a non-null body and
                // body.isSuccess(). Anything else takes the fallback branch, even if a body
                // arrived.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    LoginLogger.d(TAG, "fetch request cloud success");
                    RequestCloudResponse responseBody = response.body();
                    // The caller is notified before anything is stored. If data is null, the
                    // callback receives null and the background task returns without storing
                    // anything.
                    callback.onSuccess(responseBody.data);

                    // Null code and message are logged as "0" and "", which marks the event as a
                    // success.
                    sendCloudInit(null, null);
                    SchedulerService.getInstance().getExecutor(1).execute(() ->
                    {
                        if (responseBody.data == null) {
                            return;
                        }
                        try {
                            // Every stored record gets id 1.
                            responseBody.data.id = 1;
                            // Must run before insert, so that getLastWithThread still returns the
                            // previously stored record to compare against.
                            compareProtoUrl(responseBody.data, mRequestCloudDao.getLastWithThread());
                            getCloudDao().insert(responseBody.data);
                        } catch (Exception e) {
                            Timber.tag(TAG).e(e);
                            e.printStackTrace();
                            ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class).catchSQLiteException(Thread.currentThread().getName(), e);
                        }
                    });
                } else {
                    LoginLogger.d(TAG, "fetch request cloud failed");
                    // A failed response without a body sends no login_initialization event, but
                    // still falls back to the cached record.
                    if (response != null && response.body() != null) {
                        RequestCloudResponse responseBody = response.body();
                        sendCloudInit(String.valueOf(responseBody.code), responseBody.message);
                        LoginLogger.d(TAG, responseBody.message);
                    }
                    // The caller gets the last stored record, or null if none exists or the read
                    // throws, reported as a failure.
                    getCloudInfoFromLocal(data -> {
                        if (callback != null) callback.onFailed(data);
                    });
                }
            }

            @Override
            public void onFailure(Call<RequestCloudResponse> call, Throwable reason) {
                final int errorCode;
                final String errorMessage;

                if (ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class) != null) {
                    errorCode = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().getNetworkErrorCode(reason);
                } else {
                    errorCode = NETWORK_ERROR;
                }
                if (reason != null) {
                    // For example, an IOException with a null message gives "IOException: Unknown
                    // error".
                    errorMessage = reason.getMessage() != null ? reason.getMessage() : reason.getClass().getSimpleName() + ": " + "Unknown error";
                } else {
                    errorMessage = "Unknown error";
                }
                sendCloudInit("" + errorCode, errorMessage);
                getCloudInfoFromLocal(data -> {
                    if (callback != null) callback.onFailed(data);
                });
                LoginLogger.d(TAG, errorMessage);
            }
        };

        requestCloudResponseCall.enqueue(responseCallback);
    }

    /**
     * Sets the "updateType" preference when the URLs change: 1 if both the policy and protocol
     * pairs changed, 2 if only protocol, 3 if only policy. It returns early if there is no old
     * record, if either new URL is empty, or if a nonzero value is already stored, so an existing
     * value is never overwritten. A null field in the old record throws inside the try and is only
     * logged.
     */
    private void compareProtoUrl(RequestCloudData newData, RequestCloudData oldData) {
        if (oldData == null || TextUtils.isEmpty(newData.protocolUrl) || TextUtils.isEmpty(newData.policyUrl)) {
            return;
        }
        Context appContext = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        int updateType = SpUtil.getSharedPreferences("updateType", appContext, 0);
        if (updateType != 0) {
            return;
        }
        try {
            // A pair counts as unchanged only when both the URL and its version string are equal.
            boolean comparePolicy = oldData.policyUrl.equals(newData.policyUrl) && oldData.policyUrlVersion.equals(newData.policyUrlVersion);
            boolean compareProtocol = oldData.protocolUrl.equals(newData.protocolUrl) && oldData.protocolUrlVersion.equals(newData.protocolUrlVersion);
            Logger.d("gsdk_protocol", "comparePolicy: " + comparePolicy + " compareProtocol: " + compareProtocol);
            if (!comparePolicy && !compareProtocol) {
                updateType = 1;

            } else if (!compareProtocol) {
                updateType = 2;

            } else if (!comparePolicy) {
                updateType = 3;
            }
            // Nothing is written when both pairs match, so the stored value stays 0.
            if (!comparePolicy || !compareProtocol) {
                SpUtil.setSharedPreferences("updateType", updateType, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            }
        } catch (Exception e) {
            Timber.tag(TAG).w(e);
        }
    }

    /**
     * Returns false as soon as any part of oldVer is numerically smaller than the same part of
     * newVer, otherwise true. For example, "1.2.0" against "1.3.0" returns false at the second
     * part, and "1.3.0" against "1.2.0" returns true. A null or empty oldVer is treated as
     * "0.0.0".
     */
    private boolean compareVersion(String oldVer, String newVer) {
        if (oldVer == null || TextUtils.isEmpty(oldVer))
        //algorithm will return to exception when enter in to compare if oldVer is null
        {
            oldVer = "0.0.0";
        }
        String[] oVer = oldVer.split("\\.");
        String[] nVer = newVer.split("\\.");
        for (int i = 0; i < oVer.length; i++) {
            if (Integer.parseInt(oVer[i]) < Integer.parseInt(nVer[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a login_initialization event with error_code (default "0"), error_msg (default "") and
     * the login id. Success calls pass nulls, so they report "0".
     */
    private void sendCloudInit(String errorCode, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error_code", TextUtils.isEmpty(errorCode) ? "0" : errorCode);
            jsonObject.put("error_msg", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_initialization", jsonObject);
    }


    /**
     * Reads on executor 1, never on the calling thread, and calls back on that executor's thread.
     * Any exception is reported and turned into a null result, so the callback is called exactly
     * once.
     */
    public void getCloudInfoFromLocal(IResultCallback<RequestCloudData> callback) {
        SchedulerService.getInstance().getExecutor(1).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestCloudData requestCloudData = getCloudDao().getLastWithThread();
                    callback.onResult(requestCloudData);
                } catch (Exception e) {
                    LoginLogger.e(TAG, e.getMessage());
                    ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class).catchSQLiteException(Thread.currentThread().getName(), e);
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Lazy lookup is needed because getCloudInfoFromLocal can run before requestCloudInfo has set
     * the field.
     */
    private RequestCloudDao getCloudDao() {
        if (mRequestCloudDao == null) {
            mRequestCloudDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao();
        }
        return mRequestCloudDao;
    }

}
