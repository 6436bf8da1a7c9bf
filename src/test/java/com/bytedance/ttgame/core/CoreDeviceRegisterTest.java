/*
 * Robolectric tests that start the SDK against a local test server through Host, with a fresh
 * start before each test and the server stopped after it. The first test checks that the device
 * and install ids survive a re-init without another request. The second checks that events sent
 * before registration reach the app log endpoint.
 */
package com.bytedance.ttgame.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.ss.android.common.applog.AppLog;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class CoreDeviceRegisterTest {
    private Host host;
    private IMainInternalService main;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }


    @Test
    public void deviceIdComesFromTheServerAndIsKeptAcrossARestart() throws Exception {
        // Registration runs asynchronously, so the test polls until a device id appears before it
        // reads both ids.
        Host.await(() -> !main.getDeviceId().isEmpty());
        String did = main.getDeviceId();
        String iid = main.getInstallId();
        assertFalse(iid.isEmpty());
        GameServer.Request register = host.server.received("/service/2/device_register/").get(0);
        // "4711" is the app id in Host's config; StartTest checks the same value in SdkCoreData.
        assertEquals("4711", register.json().getAsJsonObject("header").get("aid").getAsString());

        // a restart with the server gone finds both ids kept, and asks nothing
        host.server.stop();
        // The init points at the port of a stopped server, so any new registration would fail. The
        // request count staying at one shows the ids were reused without asking again.
        CoreModuleIniter.init(host.app, Host.config(host.app, host.server.port()));
        assertEquals(did, main.getDeviceId());
        assertEquals(iid, main.getInstallId());
        assertEquals(1, host.server.received("/service/2/device_register/").size());
    }

    @Test
    public void sentEventsArePostedInBatchesWithTheDeviceId() throws Exception {
        main.sendLog("first", new JSONObject().put("k", 1));
        main.sendLog("second", new JSONObject());
        Host.await(() -> !main.getDeviceId().isEmpty());
        // flush makes the queued events post now, and the wait then polls until a post containing
        // "second" has arrived.
        AppLog.flush();
        Host.await(() -> host.server.received("/service/2/app_log/").stream().anyMatch(post -> post.body.contains("\"second\"")));
        // events the start and other tests queued ride along, in batches; those with this test's own go under its device id
        String events = "";
        for (GameServer.Request post : host.server.received("/service/2/app_log/")) {
            String batch = post.json().getAsJsonArray("event_v3").toString();
            events += batch;
            if (batch.contains("\"first\"") || batch.contains("\"second\"")) {
                assertEquals(main.getDeviceId(), post.json().getAsJsonObject("header").get("device_id").getAsString());
            }
        }
        // The batches are concatenated so that "first" and "second" pass even when they arrive in
        // different posts.
        assertTrue(events.contains("\"first\"") && events.contains("\"second\""));
    }
}
