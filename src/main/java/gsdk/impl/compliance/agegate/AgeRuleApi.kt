/*
 * Declares the two age gate GET requests; each method returns an unexecuted Call, so the caller
 * chooses whether to run it synchronously or asynchronously.
 */
package gsdk.impl.compliance.agegate

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.bytedance.ttgame.module.compliance.impl.agegate.entity.AgeGateJudgeResponse
import com.bytedance.ttgame.module.compliance.impl.agegate.entity.ServerTimestampResponse

/**
 * Age gate requests to the game server (ChannelConstants.GSDK_SERVER_URL).
 */
interface AgeRuleApi {

    @GET("gsdk/compliance/server_time")
    fun getServerTimestamp(): Call<ServerTimestampResponse>

    /**
     * The country argument is sent as the "country" query parameter of the judge request.
     */
    @GET("gsdk/compliance/age_gate/judge")
    fun judgeAgeGate(@Query("country") country: String): Call<AgeGateJudgeResponse>
}
