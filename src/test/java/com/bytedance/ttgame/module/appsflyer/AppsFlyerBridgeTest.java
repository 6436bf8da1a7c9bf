/*
 * Drives the AppsFlyer module through the Host's bridge tunnel and checks the effects in the
 * AppsFlyer library and on the local server. It covers UID lookup, the custom id, starting the
 * library with its af_* events in applog uploads, and a conversion failure that comes out as a
 * tunnel event. The consent test reuses sentEvents to read the uploaded event names.
 */
package com.bytedance.ttgame.module.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;
import com.ss.android.common.applog.AppLog;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerBridgeTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }


    /** The names of the events that reached the server's applog route. */
    static String sentEvents(GameServer server) {
        AppLog.flush();
        StringBuilder names = new StringBuilder();
        for (GameServer.Request request : server.received("/service/2/app_log/")) {
            names.append(request.body);
        }
        return names.toString();
    }

    @Test
    public void bridgeCallsReachTheLibraryAndItsEventsTheTunnel() throws Exception {
        String uid = (String) GBridgeManager.call(Host.TUNNEL, "getAppsFlyerUID", new JSONObject());
        assertFalse(uid.isEmpty());
        // The bridge's UID must be the one the library itself reports for the app.
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(host.app), uid);

        GBridgeManager.call(Host.TUNNEL, "setCustomId", new JSONObject().put("customId", "player-42"));
        // An empty customId leaves the stored "player-42" in place.
        GBridgeManager.call(Host.TUNNEL, "setCustomId", new JSONObject().put("customId", ""));
        assertEquals("player-42", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));

        // af_use_new is "2" in the config: the game starts the library itself
        Robolectric.buildActivity(Activity.class).setup();
        GBridgeManager.call(Host.TUNNEL, "startAppsFlyerSDK", new JSONObject());
        // The server device id must exist before the test looks for start events.
        Host.await(() -> !AppLog.getServerDeviceId().isEmpty());
        Host.await(() -> sentEvents(host.server).contains("\"af_start\""));
        // af_init must be in the uploads once af_start has arrived.
        assertTrue(sentEvents(host.server).contains("\"af_init\""));

        // offline the library never gets to its conversion request and has no public way to report a
        // failure, so the service's listener is handed one; it goes out on the tunnel
        Field listener = AppsFlyerService.class.getDeclaredField("appsFlyerDataListener");
        listener.setAccessible(true);
        // The module manager hands back a Proxy__AppsFlyerService, and getProxy gives the instance
        // whose field holds the listener.
        IAppsFlyerService service = ((Proxy__AppsFlyerService) ModuleManager.INSTANCE.getService(IAppsFlyerService.class)).getProxy();
        ((AppsFlyerDataListener) listener.get(service)).onConversionDataFail("network error: 41");
        // host.replies is keyed by the tunnel event name; the failure arrives with code -1 and the
        // message passed in.
        JSONObject event = (JSONObject) host.replies.get("requestAppsFlyerConversionDataResult");
        assertEquals(-1, event.getInt("code"));
        assertEquals("network error: 41", event.getString("message"));
    }
}
