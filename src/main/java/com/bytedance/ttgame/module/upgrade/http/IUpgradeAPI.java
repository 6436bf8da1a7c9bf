/*
 * Declares the two upgrade check requests for a Retrofit-style client. V2 posts a request body and
 * parses an AppUpdateResponse. V1 sends app name, channel and version name as query parameters and
 * parses an UpgradeCheckResponse.
 */
package com.bytedance.ttgame.module.upgrade.http;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;

import gsdk.impl.upgrade.DEFAULT.AppUpdateResponse;

import okhttp3.RequestBody;

/**
 * Upgrade checks; the path is given by the caller, the request options carry the timeouts.
 */
public interface IUpgradeAPI {

    @POST
    Call<AppUpdateResponse> fetchUpgradeInfoV2(@AddCommonParam boolean addCommonParams, @Url String path,
                                               @Body RequestBody body, @ExtraInfo Object requestOptions);

    @GET
    Call<UpgradeCheckResponse> fetchUpgradeInfo(@AddCommonParam boolean addCommonParams, @Url String path,
                                                @Query("app_name") String appName, @Query("channel") String channel,
                                                @Query("version_name") String versionName,
                                                @ExtraInfo Object requestOptions);
}
