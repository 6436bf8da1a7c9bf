/*
 * Checks what the crash module sends to the crash endpoint: game-reported crashes, uncaught
 * exceptions on a worker thread, the upload callback, attached log files and the deprecated report
 * overload. Each test starts a Host and then reads the JSON bodies the server recorded, in order,
 * through report, which waits for the indexed report to arrive. Custom params, tags and log paths
 * are registered on the service before reportCrash so that they travel with the report that
 * follows.
 */
package com.bytedance.ttgame.module.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.module.log.api.ILogService;
import com.bytedance.ttgame.module.crash.api.ICrashService;
import com.google.gson.JsonObject;

import gameserver.GameServer;
import testsupport.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /**
     * Path of the crash collector endpoint; every report assertion reads requests recorded under
     * it.
     */
    private static final String CRASH = "/monitor/collect/c/crash";
    private GameServer server;
    private Application app;
    private ICrashService crash;

    @Before
    public void setUp() throws Exception {
        Host host = Host.start();
        server = host.server;
        app = host.app;
        crash = ModuleManager.INSTANCE.getService(ICrashService.class);
    }


    /**
     * Waits until more than index reports have been recorded, so report(0) returns the first one,
     * then parses that report's body as JSON.
     */
    private JsonObject report(int index) throws InterruptedException {
        Host.await(() -> server.received(CRASH).size() > index);
        return server.received(CRASH).get(index).json();
    }

    @Test
    public void gameReportCarriesCustomParamsAndTags() throws Exception {
        // Params and tags are added before the crash so they appear under custom and filters;
        // app_id is expected in filters even though the test never adds it.
        crash.addCustomParams(Collections.singletonMap("level", "3"));
        crash.addTags(Collections.singletonMap("zone", "eu"));
        crash.reportCrash("nil value", "LuaError", "main.lua:12");
        JsonObject report = report(0);
        assertEquals("game", report.get("crash_type").getAsString());
        assertEquals("LuaError", report.get("crash_name").getAsString());
        assertEquals("nil value", report.get("crash_reason").getAsString());
        assertEquals("3", report.getAsJsonObject("custom").get("level").getAsString());
        assertEquals("eu", report.getAsJsonObject("filters").get("zone").getAsString());
        assertEquals("4711", report.getAsJsonObject("filters").get("app_id").getAsString());
        // The crash type is sent twice: in the JSON body and as a query parameter of the same
        // request.
        assertEquals("game", server.received(CRASH).get(0).query.get("crash_type"));
    }

    @Test
    public void uncaughtExceptionOnAWorkerGivesAJavaReport() throws Exception {
        // Throwing uncaught on a named thread exercises the uncaught-exception path; join makes
        // sure the thread has ended before the report is awaited.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker broke");
        }, "worker-1");
        worker.start();
        worker.join();
        JsonObject report = report(0);
        assertEquals("java", report.get("crash_type").getAsString());
        assertEquals("java.lang.IllegalStateException", report.get("crash_name").getAsString());
        assertEquals("worker-1", report.get("crash_thread_name").getAsString());
        // The exception message is found inside the data field, not in a field of its own.
        assertTrue(report.get("data").getAsString().contains("worker broke"));
    }

    @Test
    public void uploadCallbackIsToldAfterAnUpload() throws Exception {
        AtomicReference<String> told = new AtomicReference<>();
        // The callback receives the crash type and the data; for a game report the expected text
        // is GAME followed by an empty JSON object.
        crash.setCrashUploadCallback((type, data) -> told.set(type + " " + data));
        crash.reportCrash("reason", "name", "stack");
        Host.await(() -> told.get() != null);
        assertEquals("GAME {}", told.get());
    }

    @Test
    public void localLogFilesAndTheLogServiceFilesGoWithTheReport() throws Exception {
        // A line is logged before the crash so its text can be looked for in the later log upload.
        ModuleManager.INSTANCE.getService(IGLogService.class).i("Game", "before the crash");
        File external = new File(app.getFilesDir(), "engine.log");
        try (FileWriter out = new FileWriter(external)) {
            out.write("engine line\n");
        }
        // The extra file path is registered, then initAddLocalLog is called, both before the
        // crash, and this is the order in which engine.log becomes one of the report's attached
        // files.
        ModuleManager.INSTANCE.getService(ILogService.class).setExternalLogFilePathList(Collections.singletonList(external.getPath()));
        crash.initAddLocalLog();
        crash.reportCrash("reason", "name", "stack");
        // The report only names the files in alog_files; their contents go in a separate
        // logcollect upload, which is awaited below.
        String files = report(0).getAsJsonArray("alog_files").toString();
        assertTrue(files, files.contains("glog.log") && files.contains("engine.log"));
        Host.await(() -> !server.received("/monitor/collect/c/logcollect").isEmpty());
        String upload = server.received("/monitor/collect/c/logcollect").get(0).body;
        assertTrue(upload.contains("before the crash") && upload.contains("engine line"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void deprecatedReportWithNothingInItSendsNothing() throws Exception {
        // A call with every field empty sends nothing: report(0) is the Marker report and the
        // recorded count is one.
        crash.reportCrash("", "", "", null, null);
        crash.reportCrash("Marker", "", "", Collections.singletonMap("f", "1"), null);
        assertEquals("Marker", report(0).get("crash_name").getAsString());
        List<GameServer.Request> all = server.received(CRASH);
        assertEquals(1, all.size());
        // The map passed to the deprecated overload ends up under filters.
        assertEquals("1", all.get(0).json().getAsJsonObject("filters").get("f").getAsString());
    }
}
