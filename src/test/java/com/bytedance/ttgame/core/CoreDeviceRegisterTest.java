package com.bytedance.ttgame.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.init.SdkAppContext;
import com.google.gson.JsonObject;
import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.DeviceRegisterManager;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CoreDeviceRegisterTest {
    private GameServer server;
    private Application app;
    private SdkConfig config;

    @Before
    public void setUp() throws Exception {
        server = new GameServer(0).start();
        app = RuntimeEnvironment.getApplication();
        ModuleManager.INSTANCE.setAppContext(app);
        config = new SdkConfig();
        config.appId = "4711";
        SdkCoreData.getInstance().setSdkConfig(config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void deviceIdComesFromTheServerAndIsKeptAcrossARestart() throws Exception {
        AppLog.init(app, new SdkAppContext(app, config), server.baseUrl());
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        await(() -> !main.getDeviceId().isEmpty());
        String did = main.getDeviceId();
        String iid = main.getInstallId();
        assertFalse(iid.isEmpty());
        JsonObject header = server.received("/service/2/device_register/").get(0).json().getAsJsonObject("header");
        assertEquals("4711", header.get("aid").getAsString());

        // a restart with the server gone finds both ids kept, and asks nothing
        server.stop();
        AppLog.init(app, new SdkAppContext(app, config), server.baseUrl());
        assertEquals(did, main.getDeviceId());
        assertEquals(iid, main.getInstallId());
        assertEquals(1, server.received("/service/2/device_register/").size());
        server = new GameServer(0).start();
    }

    @Test
    public void sentEventsArePostedInOneBatchWithTheDeviceId() throws Exception {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        main.sendLog("first", new JSONObject().put("k", 1));
        main.sendLog("second", new JSONObject());
        AppLog.flush();
        AppLog.init(app, new SdkAppContext(app, config), server.baseUrl());
        await(() -> !main.getDeviceId().isEmpty());
        AppLog.flush();
        await(() -> !server.received("/service/2/app_log/").isEmpty());
        List<GameServer.Request> posts = server.received("/service/2/app_log/");
        JsonObject body = posts.get(0).json();
        assertEquals(1, posts.size());
        assertEquals(2, body.getAsJsonArray("event_v3").size());
        assertEquals("first", body.getAsJsonArray("event_v3").get(0).getAsJsonObject().get("event").getAsString());
        assertEquals(DeviceRegisterManager.getDeviceId(), body.getAsJsonObject("header").get("device_id").getAsString());
    }
}
