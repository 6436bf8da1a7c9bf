/*
 * Tests the two paths of the realtime event service. When the device id is known, an event is
 * posted at once. Otherwise events wait in a store until the id arrives, then go out as one
 * newline-separated batch marked with a Batched header. startWithoutDeviceId points the applog
 * server at an unreachable port so that registration cannot finish, and deviceIdArrives later
 * inits AppLog against the local server to supply the id. The tests wait on both the server's
 * received list and dumpPendingRealtimeEvents.
 */
package com.bytedance.ttgame.core.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.init.SdkAppContext;
import com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.DeviceRegisterManager;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class StoreRealtimeTest {
    /**
     * The server route under which realtime posts are recorded.
     */
    private static final String PATH = "/gsdk/realtime_event/";
    private GameServer server;

    @After
    public void tearDown() {
        server.stop();
    }


    /** The start with the device register out of reach, so the device id stays unknown. */
    private IRealtimeEventService startWithoutDeviceId() throws Exception {
        // The server is built here rather than through Host.start, so the config can be changed
        // before the core init.
        server = new GameServer(0).start();
        JSONObject config = Host.config(RuntimeEnvironment.getApplication(), server.port());
        // Nothing listens on loopback port 1, so device registration cannot complete.
        config.put("applog_server_url", "http://127.0.0.1:1/");
        // Init must follow the config change for the unreachable applog URL to take effect.
        CoreModuleIniter.init(RuntimeEnvironment.getApplication(), config);
        return ModuleManager.INSTANCE.getService(IRealtimeEventService.class);
    }

    private void deviceIdArrives() {
        // AppLog inits against the local server, so registration can succeed and the held events
        // get flushed.
        AppLog.init(RuntimeEnvironment.getApplication(),
                new SdkAppContext(RuntimeEnvironment.getApplication(), SdkCoreData.getInstance().getSdkConfig()), server.baseUrl());
    }

    @Test
    public void eventIsPostedAtOnceWhenTheDeviceIdIsKnown() throws Exception {
        Host host = Host.start();
        server = host.server;
        assertTrue(DeviceRegisterManager.waitForDeviceId(10_000));
        IRealtimeEventService realtime = ModuleManager.INSTANCE.getService(IRealtimeEventService.class);
        // This event name is reported but must never be posted, since exactly one post is expected
        // below.
        realtime.report("mgame_not_allowed", new JSONObject());
        // The "event" key in the params is expected not to override the reported event name.
        realtime.report("mgame_login_flash", new JSONObject().put("login_way", "line").put("event", "spoofed"));

        // After the first post arrives, the 300 ms pause gives any second post time to land before
        // the count is checked.
        Host.await(() -> !server.received(PATH).isEmpty());
        Thread.sleep(300);
        List<GameServer.Request> posts = server.received(PATH);
        assertEquals(1, posts.size());
        JsonObject body = posts.get(0).json();
        assertEquals("mgame_login_flash", body.get("event").getAsString());
        assertEquals("line", body.get("login_way").getAsString());
        assertEquals(DeviceRegisterManager.getDeviceId(), body.getAsJsonObject("_header").get("device_id").getAsString());
        assertEquals("4711", body.get("app_id").getAsString());
        // A single, unbatched post carries no Batched header.
        assertEquals(null, posts.get(0).header("Batched"));
    }

    @Test
    public void eventsAreKeptUntilTheDeviceIdAndFlushedInOneBatch() throws Exception {
        IRealtimeEventService realtime = startWithoutDeviceId();
        realtime.report("mgame_login_call_flash", new JSONObject().put("n", 1));
        realtime.report("mgame_login_flash", new JSONObject().put("n", 2));
        // Both events must be in the store before the test checks that nothing has been posted
        // yet.
        Host.await(() -> realtime.dumpPendingRealtimeEvents().size() == 2);
        assertTrue(server.received(PATH).isEmpty());

        deviceIdArrives();
        Host.await(() -> !server.received(PATH).isEmpty());
        GameServer.Request post = server.received(PATH).get(0);
        assertEquals("true", post.header("Batched"));
        // A batch body holds one JSON event per line.
        String[] lines = post.body.split("\n");
        assertEquals(2, lines.length);
        // A set is used because the order of events within the batch is not asserted.
        Set<String> names = new HashSet<>();
        for (String line : lines) {
            JsonObject event = JsonParser.parseString(line).getAsJsonObject();
            names.add(event.get("event").getAsString());
            assertEquals(DeviceRegisterManager.getDeviceId(), event.getAsJsonObject("_header").get("device_id").getAsString());
        }
        assertEquals(new HashSet<>(Arrays.asList("mgame_login_call_flash", "mgame_login_flash")), names);
        // The store is emptied once the batch is sent.
        Host.await(() -> realtime.dumpPendingRealtimeEvents().isEmpty());
    }

    @Test
    public void keptEventOlderThanFiveDaysIsDroppedAtTheFlush() throws Exception {
        IRealtimeEventService realtime = startWithoutDeviceId();
        PendingRealtimeEvent old = new PendingRealtimeEvent();
        old.id = "old";
        old.event = "mgame_login_flash";
        old.params = "{}";
        // Created 432,000,001 ms ago, one ms past five days (5 × 86,400,000); expireAt is
        // createdAt plus five days, so it is already 1 ms in the past.
        old.createdAt = System.currentTimeMillis() - 432_000_001L;
        old.expireAt = old.createdAt + 432_000_000L;
        // The event is saved straight into the store, bypassing report, so the pending count
        // becomes 2 once the new report lands.
        new RealtimeEventStore().save(old);
        realtime.report("mgame_gsdk_initialization_success_flash", new JSONObject());
        Host.await(() -> realtime.dumpPendingRealtimeEvents().size() == 2);

        deviceIdArrives();
        Host.await(() -> !server.received(PATH).isEmpty());
        String[] lines = server.received(PATH).get(0).body.split("\n");
        // Only the fresh event is sent; the expired one is dropped at the flush, and by the last
        // await it has also left the store.
        assertEquals(1, lines.length);
        assertTrue(lines[0].contains("mgame_gsdk_initialization_success_flash"));
        Host.await(() -> realtime.dumpPendingRealtimeEvents().isEmpty());
    }
}
