package com.bytedance.ttgame.module.cloud;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

/**
 * Cloud config requests; the privatization host has its own path, the body is the same.
 */
public interface CloudApi {

    @FormUrlEncoded
    @POST("gsdk/cloud/config")
    Call<RequestCloudResponse> requestCloudWithCall(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("gsdk/privatization/cloud/config")
    Call<RequestCloudResponse> requestCloudWithCallPrivatization(@FieldMap Map<String, String> body);
}
