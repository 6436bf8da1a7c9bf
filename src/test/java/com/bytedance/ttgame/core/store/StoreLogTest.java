/*
 * Tests the log and session services over a started Host. It checks glog path rows, stored in the
 * path_info table of gsdk_glog_path.db only while the gsdk_middleware setting turns backtrack on.
 * It also checks the glog and gsdk log files under the app's files dir, the external crash-file
 * lists, and session values kept in GameSdkConfig across a re-init. pathRows reads the database
 * directly and read-only, so the asserts see what was really written.
 */
package com.bytedance.ttgame.core.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.module.log.api.ILogService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class StoreLogTest {
    private Host host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        app = host.app;
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Counts the path_info rows for one module, opening the database on every call; the cursor
     * closes via try-with-resources before finally closes the database.
     */
    private int pathRows(String module) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("gsdk_glog_path.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT logic FROM path_info WHERE module = ?", new String[]{module})) {
            return cursor.getCount();
        } finally {
            db.close();
        }
    }

    @Test
    public void pathDataIsKeptOnlyWithTheBacktrackSwitchAndClearedByModule() throws Exception {
        IGLogService glog = ModuleManager.INSTANCE.getService(IGLogService.class);
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        GLogPathData step = new GLogPathData.Builder("login").setCurrentClass("A").setCurrentMethod("b").setCurrentLogic("c").build();
        // Polls up to 100 times at 100 ms, about 10 seconds, until the settings fetched at start
        // are stored, before the test writes its own gsdk_middleware values.
        for (int i = 0; i < 100 && !cache.contains("gsdk_middleware"); i++) {
            Thread.sleep(100);   // the settings the start asked for
        }

        // While backtrack is false, the "switch off" error adds no row; after it is set to true,
        // "switch on" adds one, so login ends with exactly 1 row.
        cache.putString("_gsdk_remote_config_repo", "gsdk_middleware", "{\"gsdk_backtrack_enable\":false}");
        glog.e("login", "switch off", step);
        cache.putString("_gsdk_remote_config_repo", "gsdk_middleware", "{\"gsdk_backtrack_enable\":true}");
        glog.e("login", "switch on", step);
        // An info entry for another module also adds a row while the switch is on.
        glog.i("other", step);
        assertEquals(1, pathRows("login"));
        assertEquals(1, pathRows("other"));

        assertEquals(new File(app.getFilesDir(), "glog").getPath(), glog.getLogDirPath());
        String file = new String(Files.readAllBytes(new File(glog.getLogDirPath(), "glog.log").toPath()));
        // The file line holds level, module and message, then the path data in brackets.
        assertTrue(file.contains("E/login: switch on [module:login, class:A, method:b, logic:c]"));

        // Clearing by module login and logic c removes only login's row; other keeps its row.
        glog.clearPathInfo("login", "c");
        assertEquals(0, pathRows("login"));
        assertEquals(1, pathRows("other"));
    }

    @Test
    public void logLinesGoToTheFileAndExternalFilesToTheCrashList() throws Exception {
        ILogService log = ModuleManager.INSTANCE.getService(ILogService.class);
        // log returns the number of characters written; it must equal the whole file's length, so
        // the file holds only this line.
        int written = log.log(ILogService.LogLevel.WARN, "disk low");
        File logFile = new File(app.getFilesDir(), "gsdk_log/gsdk.log");
        String text = new String(Files.readAllBytes(logFile.toPath()));
        assertEquals(text.length(), written);
        assertTrue(text.endsWith("WARN disk low\n"));

        File dir = new File(app.getFilesDir(), "ext");
        dir.mkdirs();
        // One byte is enough to give the directory a file to pick up.
        Files.write(new File(dir, "a.log").toPath(), new byte[]{1});
        log.setExternalLogFilePathList(new ArrayList<>(Arrays.asList("/x/game.log")));
        // The list includes a directory that does not exist; the result below shows it adds
        // nothing.
        log.setExternalLogFileDirPathList(Arrays.asList(dir.getPath(), "/no/such/dir"));
        log.addExternalLogFilePathFromDirList();
        List<String> crashFiles = new ArrayList<>(Arrays.asList("/x/game.log"));
        log.addExternalLogFilePathFromPathList(crashFiles);
        // The path already present stays once, and the directory's file is added by its absolute
        // path.
        assertEquals(Arrays.asList("/x/game.log", new File(dir, "a.log").getAbsolutePath()), crashFiles);
    }

    @Test
    public void sessionValuesAreKeptAndTheUniqueIdOutlivesARestart() {
        IGameSdkConfigService session = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        assertTrue(session.setUniqueId("u-1"));
        session.setServerId("s9");
        assertEquals("s9", session.getServerId());
        assertEquals("3.20.0", session.getGlobalSdkVersion());

        // A re-init reads the stored values, so the unique id survives.
        GameSdkConfig.init(app);   // a restart reads what was stored
        assertEquals("u-1", session.getUniqueId());
        // resetUserInfo clears the current unique id but keeps it as the last one.
        session.resetUserInfo();
        assertNull(session.getUniqueId());
        assertEquals("u-1", session.getsUniqueIdLast());
        // After another re-init the cleared id stays null, and the user is not marked as logged
        // off.
        GameSdkConfig.init(app);
        assertNull(session.getUniqueId());
        assertFalse(session.isLogoff());
    }
}
