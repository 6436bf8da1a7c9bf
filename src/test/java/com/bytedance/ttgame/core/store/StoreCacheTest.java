/*
 * Tests the cache service from the module manager over an app and server started by Host for each
 * test. The first test checks that typed values in each repository survive a fresh CacheService
 * over the same app storage, and that reading with the wrong type gives the default. The second
 * test checks that remote settings fetched from the local server reach update listeners and the
 * opt getters.
 */
package com.bytedance.ttgame.core.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.core.cache.CacheService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class StoreCacheTest {
    private GameServer server;
    private Application app;
    private ICacheService cache;

    @Before
    public void setUp() throws Exception {
        Host host = Host.start();
        server = host.server;
        app = host.app;
        cache = ModuleManager.INSTANCE.getService(ICacheService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void valuesOfEachRepoOutliveARestart() {
        cache.putInt("repo_a", "count", 7);
        cache.putString("repo_b", "count", "seven");
        cache.putBytes("repo_a", "raw", new byte[]{1, 2});
        cache.putString("repo_a", "gone", "x");
        // A removed key must not come back after the restart.
        cache.remove("repo_a", "gone");

        // made anew: a fresh service and fresh storages over what was kept
        CacheService restarted = new CacheService();
        // init(app) must run before any read; it loads what the first service stored.
        restarted.init(app);
        assertEquals(Integer.valueOf(7), restarted.getInt("repo_a", "count", 0));
        assertEquals("seven", restarted.getString("repo_b", "count", ""));
        // Length 2 matches the two bytes written above.
        assertEquals(2, restarted.getBytes("repo_a", "raw", new byte[0]).length);
        assertFalse(restarted.contains("repo_a", "gone"));
        // a value of another type falls back to the default
        assertEquals(Integer.valueOf(-1), restarted.getInt("repo_b", "count", -1));
        // After clear, repo_a gives back the caller's default, here null.
        restarted.clear("repo_a");
        assertNull(restarted.getString("repo_a", "count", null));
    }

    @Test
    public void remoteSettingsReachOptGettersAndListeners() throws Exception {
        // The latch counts the first listener call, and the concurrent map allows the listener to
        // run on another thread.
        CountDownLatch told = new CountDownLatch(1);
        Map<String, Object> seen = new ConcurrentHashMap<>();
        cache.addRemoteUpdateListener("gsdk_middleware", (key, value) -> {
            seen.put(key, value);
            told.countDown();
        }, false);
        // update fetches from /gsdk/settings/, and the latch waits up to 10 seconds for the
        // listener.
        cache.update();
        assertTrue(told.await(10, TimeUnit.SECONDS));
        assertTrue(seen.containsKey("gsdk_middleware"));
        assertTrue(cache.optJsonObject("gsdk_middleware").optBoolean("gsdk_backtrack_enable"));
        assertTrue(cache.optBoolean("monitor_domain_switch", false));
        assertTrue(cache.contains("monitor_domain_switch"));
        // A key that is absent from the settings gives back the supplied default, 5.
        assertEquals(5, cache.optInt("missing", 5));
        // The settings request must carry mode=sdk as a query parameter.
        assertEquals("sdk", server.received("/gsdk/settings/").get(0).param("mode"));
    }
}
