/*
 * Implements the account-management repository by turning each operation into a request on
 * AccountManagementApi, built from one account Retrofit instance created in the constructor. Bind
 * and unbind pick their endpoint variant per call from the retrofit service's privatization-host
 * flag, then either return a NetworkOnlyBoundResource LiveData or enqueue a Call and report
 * through the callback. The callback variants share one outcome rule: success only when the HTTP
 * response succeeded, the body is non-null and the body reports isSuccess; otherwise an error
 * object is built through the error-handling services.
 */
package gsdk.impl.account.toutiao;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.NetworkOnlyBoundResource;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.sdk.module.account.api.AccountManagementApi;

import java.util.HashMap;

public class AccountManagementRepositoryImpl implements AccountManagementRepository {
    /**
     * Created once per repository instance; every method derives a fresh AccountManagementApi
     * proxy from it.
     */
    private final IRetrofit retrofit;
    /**
     * Log tag for each LoginLogger line written by this class.
     */
    private static final String tag = "AccountManagementRepositort";

    public AccountManagementRepositoryImpl() {
        retrofit = ModuleManager.INSTANCE
            .getService(IRetrofitService.class).createAccountBsdkRetrofit();
    }

    @Override
    public LiveData<Resource<UserInfoResponse>> bindOrChangeBind(final HashMap<String, Object> params) {


        // The map mutation and host check run inside createCall, so they take effect whenever the
        // base class builds the request rather than when this method returns.
        return new NetworkOnlyBoundResource<UserInfoResponse>() {
            @Override
            protected LiveData<ApiResponse<UserInfoResponse>> createCall() {
                AccountManagementApi api = retrofit.create(AccountManagementApi.class);
                if (params != null) {
                    // Writes the bind flag into the caller's own map, so the caller sees the added
                    // key afterwards; a null map skips this and is passed on as null.
                    params.put(AccountRequestKeys.BIND_FLAG, 1);
                }
                // The host flag is read per request, so changing it affects the next request
                // built, not one already created.
                if (ModuleManager.INSTANCE.getService(IRetrofitService.class)
                    .useAccountPrivatizationHost()) {
                    return api.bindOrChangeBindPrivatization(true, params);
                }
                return api.bindOrChangeBind(true, params);

            }
        }.asLiveData();
    }

    @Override
    public void bindOrChangeBindWithCallback(
        final HashMap<String, Object> params, final ICallback<UserInfoResponse> callback) {


        AccountManagementApi api = retrofit.create(AccountManagementApi.class);

        // Same in-place bind flag as the LiveData variant; unBind paths never add it.
        if (params != null) {
            params.put(AccountRequestKeys.BIND_FLAG, 1);
        }

        Call<UserInfoResponse> call;

        // The privatization host selects the "v3" string argument, otherwise "sdk"; both go to the
        // same bindOrChangeBindCall method.
        if (ModuleManager.INSTANCE.getService(IRetrofitService.class)
            .useAccountPrivatizationHost()) {
            call = api.bindOrChangeBindCall("v3", true, params);
        } else {
            call = api.bindOrChangeBindCall("sdk", true, params);
        }

        // The result arrives asynchronously through onResponse for any reply received, or
        // onFailure when no usable reply was obtained.
        call.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call,
                SsResponse<UserInfoResponse> response) {
                // All three checks must pass: an HTTP success whose body reports failure still
                // falls to the else branch.
                if (response.isSuccessful() && response.body() != null &&
                    response.body().isSuccess()) {
                    callback.onSuccess(response.body());
                } else {
                    // With no body, a generic network-error response is substituted; with a body,
                    // that same body is passed on marked isServerError, distinguishing a
                    // server-reported failure from a missing reply.
                    UserInfoResponse userInfo = response.body();
                    if (userInfo == null) {
                        userInfo =
                            ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class)
                                .getNetworkError()
                                .createUserInfoResponse();
                    } else {
                        userInfo.isServerError = true;
                    }
                    callback.onFailed(userInfo);
                }
            }

            // Transport-level failure: the error response is built from the throwable together
            // with the request URL.
            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                UserInfoResponse userInfoResponse =
                    ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class)
                        .getNetworkError()
                        .createUserInfoResponse(t, call.request().getUrl());
                callback.onFailed(userInfoResponse);
            }
        });
    }

    /**
     * Unlike bindOrChangeBind, no bind flag is added; the map is passed through unchanged.
     */
    @Override
    public LiveData<Resource<UserInfoResponse>> unBind(final HashMap<String, Object> params) {
        return new NetworkOnlyBoundResource<UserInfoResponse>() {
            @Override
            protected LiveData<ApiResponse<UserInfoResponse>> createCall() {
                AccountManagementApi api = retrofit.create(AccountManagementApi.class);

                if (ModuleManager.INSTANCE.getService(IRetrofitService.class)
                    .useAccountPrivatizationHost()) {
                    return api.unBindPrivatization(true, params);
                }
                return api.unBind(true, params);

            }
        }.asLiveData();
    }

    @Override
    public void unBindWithCallback(
        HashMap<String, Object> params, final ICallback<UserInfoResponse> callback) {
        AccountManagementApi api = retrofit.create(AccountManagementApi.class);
        Call<UserInfoResponse> call;

        // Same "v3"/"sdk" choice as the bind callback path, driven by the same privatization-host
        // flag.
        if (ModuleManager.INSTANCE.getService(IRetrofitService.class)
            .useAccountPrivatizationHost()) {
            call = api.unBindCall("v3", true, params);
        } else {
            call = api.unBindCall("sdk", true, params);
        }

        call.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call,
                SsResponse<UserInfoResponse> response) {
                // Success and failure handling mirror bindOrChangeBindWithCallback, including
                // isServerError marking and the network-error substitute for an empty body.
                if (response.isSuccessful() && response.body() != null &&
                    response.body().isSuccess()) {
                    callback.onSuccess(response.body());
                } else {
                    UserInfoResponse userInfo = response.body();
                    if (userInfo == null) {
                        userInfo =
                            ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class)
                                .getNetworkError()
                                .createUserInfoResponse();
                    } else {
                        userInfo.isServerError = true;
                    }
                    callback.onFailed(userInfo);
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                UserInfoResponse userInfoResponse =
                    ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class)
                        .getNetworkError()
                        .createUserInfoResponse(t, call.request().getUrl());
                callback.onFailed(userInfoResponse);
            }
        });
    }

    /**
     * Uses the single changeMobile endpoint regardless of privatization host; in every branch the
     * MobileChangeResult gets its error field set, with a success-code error on success.
     */
    @Override
    public void changeMobile(HashMap<String, Object> params,
        final ICallback<MobileChangeResult> callback) {

        AccountManagementApi api = retrofit.create(AccountManagementApi.class);

        Call<MobileChangeResponse> call = api.changeMobile(true, params);
        call.enqueue(new Callback<MobileChangeResponse>() {
            @Override
            public void onResponse(Call<MobileChangeResponse> call,
                SsResponse<MobileChangeResponse> response) {
                // Read before the success check, so the failure branch can still hand a null or
                // unsuccessful body to convertServerError.
                MobileChangeResponse responseSucc = response.body();
                MobileChangeResult changeResult = new MobileChangeResult();
                if (response.isSuccessful() && responseSucc != null && responseSucc.isSuccess()) {
                    LoginLogger.d(tag, "changeMobile onResponse success");
                    // Only the success branch copies the payload data; failure results carry just
                    // the error.
                    changeResult.setData(responseSucc.getData());
                    changeResult.setError(
                        ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class)
                            .getSuccess()
                            .createGSDKError());
                    callback.onSuccess(changeResult);
                } else {
                    // String.valueOf prints "null" when there is no body.
                    LoginLogger.d(tag, "changeMobile onResponse fail:" + String.valueOf(responseSucc));
                    changeResult.setError(ModuleManager.INSTANCE
                        .getService(ITTAccountErrorHandleService.class)
                        .convertServerError(responseSucc));
                    callback.onFailed(changeResult);
                }
            }

            @Override
            public void onFailure(Call<MobileChangeResponse> call, Throwable t) {
                // Network failures are built from the throwable through
                // IAccountErrorHandleService, whereas server failures above go through
                // ITTAccountErrorHandleService.
                GSDKError gsdkError = ModuleManager.INSTANCE.getService(
                    IAccountErrorHandleService.class).getNetworkError().createGSDKError(t);
                LoginLogger.d(tag, "changeMobile onFailure fail:" + gsdkError.toString());
                MobileChangeResult changeResult = new MobileChangeResult();
                changeResult.setError(gsdkError);
                callback.onFailed(changeResult);
            }
        });
    }

    /**
     * Success is also reported as a GSDKError carrying the success code, so onSuccess and onFailed
     * both receive a GSDKError.
     */
    @Override
    public void setMobilePassword(HashMap<String, Object> params,
        final ICallback<GSDKError> callback) {
        AccountManagementApi api = retrofit.create(AccountManagementApi.class);

        Call<BaseResponse> call = api.setMobilePassword(true, params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call,
                SsResponse<BaseResponse> response) {
                BaseResponse responseSucc = response.body();
                if (response.isSuccessful() && responseSucc != null && responseSucc.isSuccess()) {
                    LoginLogger.d(tag, "setMobilePassword onResponse success");
                    callback.onSuccess(
                        ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class)
                            .getSuccess()
                            .createGSDKError());
                } else {
                    // The body is converted even when null or unsuccessful, and the resulting
                    // error is logged before being passed to onFailed.
                    GSDKError gsdkError = ModuleManager.INSTANCE
                        .getService(ITTAccountErrorHandleService.class)
                        .convertServerError(responseSucc);
                    LoginLogger
                        .d(tag, "setMobilePassword onResponse fail:" + gsdkError.toString());
                    callback.onFailed(gsdkError);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport failure: the error is built from the throwable, logged, then returned
                // through onFailed.
                GSDKError gsdkError = ModuleManager.INSTANCE.getService(
                    IAccountErrorHandleService.class).getNetworkError().createGSDKError(t);
                LoginLogger.d(tag, "setMobilePassword onFailure fail:" + gsdkError.toString());
                callback.onFailed(gsdkError);
            }
        });
    }
}
