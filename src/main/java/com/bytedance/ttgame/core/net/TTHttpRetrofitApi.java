/*
 * Retrofit service with no fixed paths: each call supplies the whole URL through @Url, and the
 * body comes back as a String.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

/**
 * Plain requests to a whole URL, answered as text.
 */
public interface TTHttpRetrofitApi {

    @GET
    Call<String> doGet(@AddCommonParam boolean addCommonParams, @Url String url, @QueryMap Map<String, String> queryMap,
                       @HeaderList List<Header> headers, @ExtraInfo Object extraInfo);

    /**
     * Takes only the URL, the header list and a prepared TypedOutput body; unlike doGet it passes
     * no common-param flag, query map or extra info.
     */
    @POST
    Call<String> doPost(@Url String url, @HeaderList List<Header> headers, @Body TypedOutput body);
}
