package testsupport;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Test side of the host: the server stand-in on a free loopback port, and the start given the
 * shipped config with its URLs pointed at that port.
 */
public final class Host {
    public static final String TUNNEL = CoreModuleIniter.UNITY_TUNNEL;

    public final GameServer server;
    public final Application app;
    /** The last reply of each call and the last data of each event on the Unity tunnel. */
    public final Map<String, Object> replies = new ConcurrentHashMap<>();

    private Host(GameServer server, Application app) {
        this.server = server;
        this.app = app;
    }

    /** One port for the whole run: modules started once in the process keep the URLs they were given. */
    private static int port;
    private static GameServer last;

    public static Host start() throws Exception {
        if (last != null) {
            last.stop();
        }
        GameServer server = new GameServer(port).start();
        port = server.port();
        last = server;
        Application app = RuntimeEnvironment.getApplication();
        CoreModuleIniter.init(app, config(app, server.port()));
        settle(100);
        Host host = new Host(server, app);
        GBridgeManager.setReceiver(TUNNEL, new GBridgeManager.Receiver() {
            @Override
            public void onResult(String tunnel, String callName, Object result) {
                host.replies.put(callName, result);
            }

            @Override
            public void onEvent(String tunnel, String event, JSONObject data) {
                host.replies.put(event, data);
            }
        });
        return host;
    }

    /** The shipped config, its stand-in URLs moved to the given port. */
    public static JSONObject config(Application app, int port) throws Exception {
        try (InputStream in = app.getAssets().open(CoreModuleIniter.CONFIG_FILE)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new JSONObject(text.replaceAll("127\\.0\\.0\\.1:\\d+", "127.0.0.1:" + port));
        }
    }

    /** Waits up to ten seconds for the condition, running the main looper meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper until the given time has passed, so posted and async work ends. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }
}
