/*
 * Tests the cloud config service against the local server that Host starts. setUp waits for the
 * first fetch to store the age rule. Each test then checks what the server received, what the
 * service returns and what is persisted. The request helper turns the callback-based
 * requestCloudInfo into an AtomicReference holding a success flag and the returned data, so tests
 * can await it and assert on it. tearDown stops the server after each test, and the failure test
 * stops it early to take the fallback path.
 */
package com.bytedance.ttgame.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {
    private Host host;
    private ICloudService cloud;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
        // Awaiting the rule here makes every test begin after the initial fetch has stored its
        // values, so fetchValue reads do not race the start-up request.
        Host.await(() -> cloud.fetchValue("sensitive_feature_age_rule") != null);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }


    /**
     * Returns at once, while the reference is still null. It later holds {true, data} on success
     * or {false, data} on failure, which callers read as index 0 and index 1.
     */
    private AtomicReference<Object[]> request() {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        cloud.requestCloudInfo(new ICallback<RequestCloudData>() {
            @Override
            public void onSuccess(RequestCloudData data) {
                answer.set(new Object[]{true, data});
            }

            @Override
            public void onFailed(RequestCloudData data) {
                answer.set(new Object[]{false, data});
            }
        });
        return answer;
    }

    @Test
    public void startFetchesAndStoresTheConfigAndANewProtocolVersionIsMarked() throws Exception {
        // Only the first recorded config request is checked, and its channel_id is not set
        // anywhere in this test.
        assertEquals("GooglePlay", host.server.received("/gsdk/cloud/config").get(0).param("channel_id"));
        JSONObject rule = new JSONObject((String) cloud.fetchValue("sensitive_feature_age_rule"));
        assertEquals(13, rule.getJSONObject("chat").getInt("US"));
        assertNull(cloud.fetchValue("no_such_key"));
        // Zero is also the default passed to getSharedPreferences, so this checks that the first
        // fetch left no update type set.
        assertEquals(0, SpUtil.getSharedPreferences("updateType", host.app, 0));
        String userProtocol = ProtocolUrlManager.userProtocolUrl(host.app);
        assertTrue(userProtocol, userProtocol.startsWith("http://127.0.0.1/agreement/account/user_protocol?game_id=4711&aid=4711&channel_id=GooglePlay&"));
        assertTrue(userProtocol, userProtocol.endsWith("&g_download_source=google_play"));

        // the stored user protocol is older than the server's: the next fetch marks it (2)
        RequestCloudDao dao = ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao();
        RequestCloudData stored = dao.getLastWithThread();
        // Inserting the modified row back is what makes the next fetch compare against version "1"
        // rather than the version just fetched.
        stored.protocolUrlVersion = "1";
        dao.insert(stored);
        AtomicReference<Object[]> answer = request();
        // The update type is written off the test thread, so the test waits for it instead of
        // asserting right after request().
        Host.await(() -> SpUtil.getSharedPreferences("updateType", host.app, 0) == 2);
        assertEquals(true, answer.get()[0]);
        assertEquals("2", ((RequestCloudData) answer.get()[1]).protocolUrlVersion);
        // The stored row is also replaced with the server's version, and that write is awaited in
        // the same way.
        Host.await(() -> "2".equals(dao.getLastWithThread().protocolUrlVersion));
    }

    @Test
    public void failedFetchAnswersTheLastStoredConfig() throws Exception {
        // Stopping the server before the request makes the fetch fail, so the callback reports
        // false together with the data stored by setUp's fetch, whose protocolUrl is checked
        // below.
        host.server.stop();
        AtomicReference<Object[]> answer = request();
        Host.await(() -> answer.get() != null);
        assertEquals(false, answer.get()[0]);
        assertEquals("http://127.0.0.1/agreement/user_protocol", ((RequestCloudData) answer.get()[1]).protocolUrl);
    }
}
