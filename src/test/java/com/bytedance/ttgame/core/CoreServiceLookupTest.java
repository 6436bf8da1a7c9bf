/*
 * Tests ModuleManager lookup: repeated lookups return the same instance, and a service map entry
 * resolves to the first class in its list that loads. The lookup gives null when no listed class
 * loads or the interface has no entry. The second test edits the shared static map and removes its
 * entries in finally, so other tests see the map unchanged.
 */
package com.bytedance.ttgame.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.library.module_manager.servicemap.__GSDKServiceMap__;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceLookupTest {

    public interface ITwoNames {
    }

    public interface INoClass {
    }

    public static class Present implements ITwoNames {
    }

    @Test
    public void oneInstanceOfAServiceForAllEntries() throws Exception {
        // Starting the host runs the SDK init that this lookup depends on; the server is stopped
        // right away because the test sends no requests.
        Host.start().server.stop();
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        assertSame(main, ModuleManager.INSTANCE.getService(IMainInternalService.class));
    }

    @Test
    public void firstExistingClassOfTheEntryIsUsedAndNoneGivesNull() {
        __GSDKServiceMap__.serviceMap.put(ITwoNames.class.getName(),
                new String[]{"com.example.absent.Proxy__Absent", Present.class.getName()});
        __GSDKServiceMap__.serviceMap.put(INoClass.class.getName(), new String[]{"com.example.absent.Proxy__Absent"});
        try {
            assertTrue(ModuleManager.INSTANCE.getService(ITwoNames.class) instanceof Present);
            assertNull(ModuleManager.INSTANCE.getService(INoClass.class));
            // Runnable has no map entry at all, which also gives null.
            assertNull(ModuleManager.INSTANCE.getService(Runnable.class));
        } finally {
            __GSDKServiceMap__.serviceMap.remove(ITwoNames.class.getName());
            __GSDKServiceMap__.serviceMap.remove(INoClass.class.getName());
        }
    }
}
