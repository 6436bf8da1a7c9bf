/*
 * Tests web bridge calls from two pages over a started Host. The safe page's URL host is in the
 * config's safe domains; the other page has that address only in its path. getAppInfo answers with
 * app and device fields only for the safe page, experiment registration answers either page, and
 * updatePassInfo and logout change the session kept by IGameSdkConfigService.
 */
package com.bytedance.ttgame.module.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bytedance.sdk.bridge.f;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.ss.android.deviceregister.DeviceRegisterManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private Host host;
    private d safePage;
    private d otherPage;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the config's safe domains hold 127.0.0.1
        safePage = new d(activity, "http://127.0.0.1:" + host.server.port() + "/agreement.html");
        otherPage = new d(activity, "https://pages.invalid/127.0.0.1/");
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Builds the params from JSON text, so malformed text throws JSONException into the test.
     */
    private static JSONObject call(d page, String name, String params) throws Exception {
        return f.INSTANCE.call(page, name, new JSONObject(params));
    }

    @Test
    public void getAppInfoAnswersASafePageOnly() throws Exception {
        // The token is set before the call so that it appears in the answer's data.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setAccessToken("token-1");
        JSONObject info = call(safePage, "getAppInfo", "{}");
        // The answer uses code 1 for success and -1 for a refusal, as the asserts below show.
        assertEquals(1, info.getInt("code"));
        JSONObject data = info.getJSONObject("data");
        assertEquals("token-1", data.getString("access_token"));
        assertEquals("4711", data.getString("aid"));
        assertEquals("android", data.getString("device_platform"));
        // install_id and iid carry the same value.
        assertEquals(data.getString("install_id"), data.getString("iid"));
        assertEquals(DeviceRegisterManager.getOpenUdid(), data.getString("openudid"));
        assertFalse(data.getString("os_version").isEmpty());

        JSONObject refused = call(otherPage, "getAppInfo", "{}");
        assertEquals(-1, refused.getInt("code"));
        // A refused answer still has a data object, but without the access token.
        assertFalse(refused.getJSONObject("data").has("access_token"));
    }

    @Test
    public void experimentIsRegisteredAndReadBack() throws Exception {
        // Registration succeeds from the page outside the safe domains.
        JSONObject registered = call(otherPage, "registerExperiments",
                "{\"key\":\"button_color\",\"owner\":\"ui\",\"desc\":\"colour test\",\"defaultValue\":\"blue\"}");
        assertEquals(1, registered.getInt("code"));
        // The result is the registered string default "blue".
        assertEquals("blue", call(otherPage, "getExperimentValue", "{\"key\":\"button_color\",\"exposure\":\"1\"}")
                .getJSONObject("data").getString("result"));
        // only a string default value is kept
        call(otherPage, "registerExperiments", "{\"key\":\"slots\",\"defaultValue\":3}");
        // Because the default was a number, nothing is kept, and the result is an empty string.
        assertEquals("", call(otherPage, "getExperimentValue", "{\"key\":\"slots\"}").getJSONObject("data").getString("result"));
    }

    @Test
    public void passInfoAndLogoutChangeTheSessionState() throws Exception {
        IGameSdkConfigService session = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        session.setAccessToken("token-2");
        assertEquals(1, call(safePage, "updatePassInfo", "{\"passId\":\"77\",\"ticket\":\"t-1\"}").getInt("code"));
        // The pass info from the page is stored in the session as a map holding the ticket.
        assertEquals("t-1", session.getPassInfoFromWebview().get("ticket"));

        // Logout clears both the access token and the pass info.
        assertEquals(1, call(safePage, "logout", "{}").getInt("code"));
        assertNull(session.getAccessToken());
        assertNull(session.getPassInfoFromWebview());
    }
}
