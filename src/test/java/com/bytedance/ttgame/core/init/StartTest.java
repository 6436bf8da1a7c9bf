/*
 * One Robolectric test that starts the SDK through Host and checks several results. It checks the
 * app context and the config app id. It checks that the server URL and the "log_url" domain value
 * both point at the test server. It then checks each service map entry and two bridge calls on
 * Host's tunnel.
 */
package com.bytedance.ttgame.core.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.library.module_manager.servicemap.__GSDKServiceMap__;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gsdk.impl.core.DEFAULT.DomainConfigStore;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsTheConfigResolvesEveryServiceAndRegistersTheBridges() throws Exception {
        Host host = Host.start();
        assertSame(host.app, ModuleManager.INSTANCE.getAppContext());
        assertEquals("4711", SdkCoreData.getInstance().getSdkConfig().appId);
        assertEquals(host.server.baseUrl(), ChannelConstants.GSDK_SERVER_URL);
        assertEquals(host.server.baseUrl(), DomainConfigStore.getConfigValue("log_url"));

        // every interface of the map that the program has resolves to its Proxy__ class, or to null
        for (Map.Entry<String, String[]> entry : __GSDKServiceMap__.serviceMap.entrySet()) {
            Class<?> api;
            try {
                // Entries whose interface is not on the classpath are skipped, because there is
                // nothing to look up for them.
                api = Class.forName(entry.getKey());
            } catch (ClassNotFoundException absent) {
                continue;
            }
            String present = null;
            // Finds the expected class by the lookup's own rule, the first listed name that loads:
            // for a list of an absent name and then a present one, the present one is expected,
            // and for a list with none, null.
            for (String name : entry.getValue()) {
                try {
                    Class.forName(name);
                    present = name;
                    break;
                } catch (ClassNotFoundException ignored) {
                }
            }
            Object service = ModuleManager.INSTANCE.getService(api);
            if (present == null) {
                assertNull(entry.getKey(), service);
            } else {
                // The entry key is the assertion message, so a failure names the interface that
                // resolved wrongly.
                assertEquals(entry.getKey(), present, service.getClass().getName());
            }
        }

        // the Unity bridge modules answer on their tunnel
        assertTrue(GBridgeManager.call(Host.TUNNEL, "queryAgeGateStatusInterface", null) instanceof Boolean);
        // startTrace is expected to answer null through the bridge, while the age gate query above
        // has to answer a Boolean.
        assertNull(GBridgeManager.call(Host.TUNNEL, "startTrace", null));
    }
}
