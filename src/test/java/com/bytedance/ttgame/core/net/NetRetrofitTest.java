/*
 * Tests the Retrofit service from the module manager against a local game server that setUp starts
 * for each test and tearDown stops. Each test builds a fresh Retrofit on the server's base URL,
 * creates EchoApi, and checks what the echo route reports back about the request it received. The
 * last test skips Retrofit and calls DefaultNetDepend.executeGet against the same routes.
 */
package com.bytedance.ttgame.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;

import gameserver.GameServer;
import gsdk.impl.core.DEFAULT.DefaultNetDepend;
import testsupport.Host;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetRetrofitTest {

    /**
     * The two echo routes answer with the request as the server saw it, while net/missing/ has no
     * handler, so the server answers it with a 404.
     */
    interface EchoApi {
        @GET("net/echo/")
        Call<Echo> echo(@AddCommonParam boolean addCommonParam, @Query("q") String q);

        @GET("passport/net/echo/")
        Call<Echo> passport(@Query("language") String language);

        /**
         * Returning LiveData makes the call asynchronous, so the result has to be observed rather
         * than executed.
         */
        @GET("net/missing/")
        LiveData<ApiResponse<Echo>> missing();
    }

    /**
     * Filled by the response converter from the echo JSON, so the field names must match the JSON
     * keys.
     */
    static class Echo {
        String method;
        Map<String, String> query;
        Map<String, String> headers;
    }

    private GameServer server;
    private IRetrofitService retrofitService;

    @Before
    public void setUp() throws Exception {
        server = Host.start().server;
        retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void callCarriesCommonParamsAndHeadersAndComesBackConverted() throws Exception {
        // execute() is synchronous, so the converted body is ready when it returns.
        Echo echo = retrofitService.createNewRetrofit(server.baseUrl()).create(EchoApi.class).echo(true, "v").execute().body();

        assertEquals("GET", echo.method);
        assertEquals("v", echo.query.get("q"));
        assertEquals("1782", echo.query.get("sdk_app_id"));
        assertNotNull(echo.query.get("sdk_version"));
        // The user agent must begin with the app's package name followed by a slash.
        assertTrue(echo.headers.get("user-agent").startsWith(RuntimeEnvironment.getApplication().getPackageName() + "/"));
        assertEquals("sg", echo.headers.get("x-gsdk-region"));
    }

    @Test
    public void commonParamsOnlyWhenAskedAndPassportLanguageMapped() throws Exception {
        EchoApi api = retrofitService.createNewRetrofit(server.baseUrl()).create(EchoApi.class);

        // With addCommonParam false, no sdk_app_id is added, so the map lookup gives null.
        assertEquals(null, api.echo(false, "v").execute().body().query.get("sdk_app_id"));
        // The passport route is expected to rewrite the language value "in" as "id" before
        // sending.
        assertEquals("id", api.passport("in").execute().body().query.get("language"));
    }

    @Test
    public void liveDataErrorCarriesTheBodyText() throws Exception {
        LiveData<ApiResponse<Echo>> live = retrofitService.createNewRetrofit(server.baseUrl()).create(EchoApi.class).missing();
        // A one-element array lets the lambda store the value; observeForever needs no lifecycle
        // owner.
        ApiResponse<?>[] answer = new ApiResponse<?>[1];
        live.observeForever(value -> answer[0] = value);
        // Polls up to 100 times at 50 ms, about 5 seconds, and stops as soon as a value arrives;
        // if none comes, answer[0] stays null and the first assert throws.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Host.settle(50);
        }

        assertEquals(404, answer[0].code);
        assertEquals(null, answer[0].body);
        // The error message doubles as the assert message, so a failure shows what actually came
        // back.
        assertTrue(answer[0].errorMessage, answer[0].errorMessage.contains("no route /net/missing/"));
    }

    @Test
    public void executeGetReturnsTheBody() {
        String body = new DefaultNetDepend().executeGet(0, server.baseUrl() + "net/echo/?x=1");

        assertTrue(body, body.contains("\"x\":\"1\""));
        // On the 404 route executeGet returns null instead of an error body.
        assertEquals(null, new DefaultNetDepend().executeGet(0, server.baseUrl() + "net/missing/"));
    }
}
