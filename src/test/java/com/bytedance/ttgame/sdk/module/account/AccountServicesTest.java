package com.bytedance.ttgame.sdk.module.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer;
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ss.android.common.applog.AppLog;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    /**
     * Flattens every event of every app_log request into its name followed by its params JSON,
     * e.g. switch_login_check_result{"result":0}, so a test can look events up by plain string.
     */
    private List<String> eventsAtServer() {
        List<String> names = new ArrayList<>();
        for (GameServer.Request request : host.server.received("/service/2/app_log/")) {
            JsonArray events = request.json().getAsJsonArray("event_v3");
            for (JsonElement event : events) {
                names.add(event.getAsJsonObject().get("event").getAsString()
                        + event.getAsJsonObject().getAsJsonObject("params"));
            }
        }
        return names;
    }

    @Test
    public void switchLoginEventsReachTheServer() throws Exception {
        IAppLogTransfer transfer = ModuleManager.INSTANCE.getService(IAppLogTransfer.class);
        transfer.sendSwitchLoginBegin();
        // false is sent as result 0 in the event params.
        transfer.sendSwitchLoginCheckResult(false);
        // Delivery is not immediate. The loop runs up to 100 rounds of AppLog.flush and a 100 ms
        // sleep, about ten seconds, until the last event shows up.
        for (int i = 0; i < 100 && !eventsAtServer().contains("switch_login_check_result{\"result\":0}"); i++) {
            AppLog.flush();
            Thread.sleep(100);
        }
        List<String> events = eventsAtServer();
        assertTrue(events.toString(), events.contains("switch_login_begin{}"));
        assertTrue(events.toString(), events.contains("switch_login_check_result{\"result\":0}"));
    }

    @Test
    public void seamlessSwitchComesFromTheConfigGivenToTheStart() throws Exception {
        ITTSeamlessLoginService seamless = ModuleManager.INSTANCE.getService(ITTSeamlessLoginService.class);
        // The shipped config that Host starts with leaves the flag off.
        assertFalse(seamless.isSeamlessLoginEnabled());
        // the start hands the config on through ITTAccountInternalApi.initAuthService
        CoreModuleIniter.init(host.app, Host.config(host.app, host.server.port()).put("seamless_login_enabled", true));
        // The service fetched before the second start reports the new value, so the same instance
        // sees the updated config.
        assertTrue(seamless.isSeamlessLoginEnabled());
    }
}
