/*
 * Declares the Retrofit endpoints the pay module calls on the game server. Each endpoint takes one
 * string sent as encrypt_msg and returns a V4Response wrapped in a Call. The POST endpoints send
 * it as a form-encoded field, and the GET endpoints send it as a query parameter.
 */
package gsdk.impl.pay.toutiao;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.channel.adapter.v4.V4Response;

/**
 * submitMinors and queryMinors use the same path. They differ only in HTTP method and in where
 * encrypt_msg is placed.
 */
public interface PayApi {

    //创建订单
    @POST("gsdk/v4/payment/create_order")
    @FormUrlEncoded
    Call<V4Response> createOrder(
            @Field("encrypt_msg") String encryptMsg
    );

    //未成年人支付限制提交
    @POST("gsdk/v4/payment/minors")
    @FormUrlEncoded
    Call<V4Response> submitMinors(
            @Field("encrypt_msg") String encryptMsg
    );

    //未成年人支付限制查询
    @GET("gsdk/v4/payment/minors")
    Call<V4Response> queryMinors(
            @Query("encrypt_msg") String encryptMsg
    );

    //拉取商品
    @GET("gsdk/v4/payment/query_goods_with_activity")
    Call<V4Response> queryGoodsWithActivity(
            @Query("encrypt_msg") String encryptMsg
    );
}
