/*
 * Checks that monitoring calls made through the bridge tunnel, the active log upload and events
 * from MonitorManager reach the monitor collection endpoints in the expected shape. items flattens
 * the recorded batches into their data entries, filtered by service name. Tests await item counts
 * because batches are posted asynchronously. The log-upload test swaps the logger's static config
 * and restores it, and the init test resets a private static flag through reflection, so both
 * tests change process-wide state.
 */
package com.bytedance.ttgame.module.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.android.agilelogger.ALog;
import com.ss.android.agilelogger.ALogConfig;

import gameserver.GameServer;
import testsupport.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MonitorBridgeTest {
    private GameServer server;
    private Application app;
    private ICommonMonitorService monitor;

    @Before
    public void setUp() throws Exception {
        Host host = Host.start();
        server = host.server;
        app = host.app;
        monitor = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
    }


    /** The items of every report batch that reached the stand-in, of one service. */
    private List<JsonObject> items(String service) {
        List<JsonObject> found = new ArrayList<>();
        // Every request recorded under the collect path is parsed, and entries without a service
        // field are skipped instead of failing on a missing field.
        for (GameServer.Request request : server.received("/monitor/collect/")) {
            for (com.google.gson.JsonElement item : request.json().getAsJsonArray("data")) {
                if (item.getAsJsonObject().has("service") && service.equals(item.getAsJsonObject().get("service").getAsString())) {
                    found.add(item.getAsJsonObject());
                }
            }
        }
        return found;
    }

    @Test
    public void traceWithSpansAndPerfCountsReachTheServerThroughTheBridge() throws Exception {
        // The trace is started, given two spans in order and then ended; each endSpan passes the
        // same module and task name as its startSpan.
        GBridgeManager.call(Host.TUNNEL, "startTrace", null);
        for (String task : new String[]{"login", "assets"}) {
            GBridgeManager.call(Host.TUNNEL, "startSpan", new JSONObject().put("moduleName", "game").put("taskName", task));
            GBridgeManager.call(Host.TUNNEL, "endSpan", new JSONObject().put("moduleName", "game").put("taskName", task));
        }
        GBridgeManager.call(Host.TUNNEL, "endTrace", new JSONObject().put("launchTag", "cold")
                .put("endActivityName", "MainActivity").put("maxTimeMs", 60000));
        // cancelTrace comes after endTrace, and the single launch_trace item asserted below shows
        // that the ended trace was still reported.
        GBridgeManager.call(Host.TUNNEL, "cancelTrace", null);
        // Thread count is sampled once for the lobby scene, and current collection for battle is
        // started and then stopped, which should yield one battery_current item.
        GBridgeManager.call(Host.TUNNEL, "reportThreadCount", new JSONObject().put("scene", "lobby"));
        GBridgeManager.call(Host.TUNNEL, "startCollectCurrent", new JSONObject().put("scene", "battle"));
        GBridgeManager.call(Host.TUNNEL, "stopCollectCurrent", new JSONObject().put("scene", "battle"));

        // Waiting for exactly one item of each service also catches duplicate uploads, not only
        // missing ones.
        Host.await(() -> items("launch_trace").size() == 1 && items("thread_count").size() == 1
                && items("battery_current").size() == 1);
        JsonObject trace = items("launch_trace").get(0);
        assertEquals("cold", trace.get("launch_tag").getAsString());
        JsonArray spans = trace.getAsJsonArray("spans");
        assertEquals(2, spans.size());
        // Span order follows call order, so the second span is assets.
        assertEquals("assets", spans.get(1).getAsJsonObject().get("task_name").getAsString());
        assertTrue(items("thread_count").get(0).get("value").getAsInt() > 1);
        assertEquals("battle", items("battery_current").get(0).get("scene").getAsString());
        // The header is read from the first recorded batch only.
        JsonObject header = server.received("/monitor/collect/").get(0).json().getAsJsonObject("header");
        assertEquals(4711, header.get("aid").getAsInt());
        assertEquals("gapp", header.get("game_sdk_type").getAsString());
    }

    @Test
    public void activeUploadLogFailsAtOnceWithoutLogDirAndPostsTheFilesWithOne() throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<>();
        // The current config is saved so it can be restored below. Replacing it with one built
        // from an empty string makes the upload report failure without sending any request.
        ALogConfig started = ALog.sConfig;
        ALog.sConfig = new ALogConfig("");
        monitor.activeUploadLog(0, System.currentTimeMillis(), "feedback", (ok, count) -> result.set(ok));
        // The result is read without awaiting, so the failure must be reported on the calling
        // thread, and no exception upload may be recorded.
        assertEquals(Boolean.FALSE, result.get());
        assertTrue(server.received("/monitor/collect/c/exception").isEmpty());

        result.set(null);
        // Restoring the saved config before logging lets the line below reach the log files that
        // the second upload reads.
        ALog.sConfig = started;
        ModuleManager.INSTANCE.getService(IGLogService.class).i("Game", "entered lobby");
        // The window runs from a minute before now to a minute after, so the line just logged
        // falls inside it.
        long start = System.currentTimeMillis() - 60_000;
        monitor.activeUploadLog(start, System.currentTimeMillis() + 60_000, "feedback", (ok, count) -> result.set(ok));
        Host.await(() -> result.get() != null);
        assertTrue(result.get());
        GameServer.Request upload = server.received("/monitor/collect/c/exception").get(0);
        assertTrue(upload.body.contains("entered lobby"));
        // The upload body holds both the logged line and the scene string passed to
        // activeUploadLog.
        assertTrue(upload.body.contains("feedback"));
    }

    @Test
    public void monitorEventIsDroppedBeforeInitAndPostedAfter() throws Exception {
        // MonitorManager is set up once a process: begin from before its init
        Field isInit = MonitorManager.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        // isInit is static, so the null target sets it on the class; clearing it makes the next
        // event arrive as if no init had run.
        isInit.setBoolean(null, false);
        JSONObject metric = new JSONObject().put("cost", 12);
        // This event is sent while the flag is cleared and must never be posted.
        MonitorManager.INSTANCE.monitorEvent("before_init", null, metric, null);
        MonitorManager.INSTANCE.initMonitor(app, true, SdkCoreData.getInstance().getSdkConfig());
        MonitorManager.INSTANCE.monitorEvent("after_init", null, metric, null);
        Host.await(() -> items("after_init").size() == 1);
        assertEquals(12, items("after_init").get(0).getAsJsonObject("metric").get("cost").getAsInt());
        // Checked only after the after_init item has arrived.
        assertTrue(items("before_init").isEmpty());
    }
}
