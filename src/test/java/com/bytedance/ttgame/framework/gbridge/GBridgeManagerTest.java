/*
 * Tests how GBridgeManager dispatches a tunnel and call name to an annotated method on a
 * registered module. Sync calls return the method's value and also report it to the tunnel's
 * receiver. Async calls return null and answer through GBridgeContext, and events reach the
 * receiver only after registerEvent. setUp registers EchoModule and a receiver on tunnel "t" that
 * records every result and event as a string in received.
 */
package com.bytedance.ttgame.framework.gbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GBridgeManagerTest {
    /**
     * An instance field, and JUnit 4 makes a new instance for each test, so every test starts with
     * an empty list.
     */
    private final List<String> received = new ArrayList<>();

    public static class EchoModule implements BaseModule {
        /**
         * sync = true makes the returned sum the call's result.
         */
        @GBridgeMethod(callName = "add", sync = true)
        public long add(@GBridgeParam("a") long a, @GBridgeParam("b") long b) {
            return a + b;
        }

        @GBridgeMethod(callName = "later")
        public void later(@GBridgeParam GBridgeContext context, @GBridgeParam("flag") boolean flag) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "flag", flag);
            context.callBackResult(result);
            // The event reaches the receiver only once "done" is registered on "t".
            GBridgeManager.sendEvent("t", "done", result);
        }

        @Override
        public String getBridgeTunnel() {
            return "t";
        }
    }

    @Before
    public void setUp() {
        GBridgeManager.registerModule(new EchoModule());
        GBridgeManager.setReceiver("t", new GBridgeManager.Receiver() {
            @Override
            public void onResult(String tunnel, String callName, Object result) {
                received.add(callName + "=" + result);
            }

            @Override
            public void onEvent(String tunnel, String event, JSONObject data) {
                received.add("event " + event + "=" + data);
            }
        });
    }

    @Test
    public void syncCallBindsParamsByNameAndReplies() throws Exception {
        // The keys come out of order and a arrives as the string "3"; binding by name with
        // conversion gives 3 + 2 = 5, returned as a Long.
        assertEquals(5L, GBridgeManager.call("t", "add", new JSONObject("{\"b\":2,\"a\":\"3\"}")));
        assertEquals("[add=5]", received.toString());
    }

    @Test
    public void asyncCallAnswersThroughItsContextAndEventsNeedRegistering() throws Exception {
        // This first call runs before registerEvent, so only its result is recorded, not its
        // event.
        assertNull(GBridgeManager.call("t", "later", new JSONObject("{\"flag\":true}")));
        GBridgeManager.registerEvent("t", "done");
        GBridgeManager.call("t", "later", new JSONObject("{\"flag\":false}"));
        // The result from callBackResult is recorded before the event sent after it.
        assertEquals("[later={\"flag\":true}, later={\"flag\":false}, event done={\"flag\":false}]", received.toString());
    }

    @Test
    public void unknownCallNameAndBadParamAnswerErrors() throws Exception {
        // With params null and an unknown name, the answer is an error JSONObject.
        JSONObject unknown = (JSONObject) GBridgeManager.call("t", "missing", null);
        assertEquals(GBridgeManager.ERROR_UNKNOWN_CALL, unknown.getInt("code"));
        // "maybe" is not a boolean, so the call answers ERROR_BAD_PARAM.
        JSONObject bad = (JSONObject) GBridgeManager.call("t", "later", new JSONObject("{\"flag\":\"maybe\"}"));
        assertEquals(GBridgeManager.ERROR_BAD_PARAM, bad.getInt("code"));
        // received starts empty, so its two entries show that both error answers also went to the
        // receiver.
        assertEquals(2, received.size());
    }
}
