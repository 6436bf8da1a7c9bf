/*
 * Drives the age-gate compliance module through the bridge tunnel and checks both the direct
 * return values and the later replies. Calls such as the status query return their result straight
 * from GBridgeManager.call. The judge, sensitive-feature and dialog calls answer later through
 * host.replies, keyed by call name, which the call helper awaits. Each test starts a fresh Host
 * and stops its server afterwards.
 */
package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.impl.agegate.R;

import gsdk.impl.compliance.agegate.DateSelectDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AgeGateBridgeTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private JSONObject call(String callName, String params) throws Exception {
        // Removing any earlier reply first lets the await below tell a fresh answer from one left
        // by an earlier call of the same name. Without it, a repeated call would return at once
        // with the old reply.
        host.replies.remove(callName);
        GBridgeManager.call(Host.TUNNEL, callName, new JSONObject(params));
        Host.await(() -> host.replies.containsKey(callName));
        return (JSONObject) host.replies.get(callName);
    }


    @Test
    public void statusIsQueriedAndModified() throws Exception {
        // With no status stored the query answers false; the modify call then flips it, and the
        // next query reads back the value just written.
        assertEquals(false, GBridgeManager.call(Host.TUNNEL, "queryAgeGateStatusInterface", null));
        GBridgeManager.call(Host.TUNNEL, "modifyAgeGateStatusInterface", new JSONObject("{\"status\":true}"));
        assertEquals(true, GBridgeManager.call(Host.TUNNEL, "queryAgeGateStatusInterface", null));
    }

    @Test
    public void judgeRepliesTheRuleOfTheCountry() throws Exception {
        JSONObject judge = call("complianceJudgeAgeGateInterface", "{}");
        assertEquals(0, judge.getInt("code"));
        assertEquals(13, judge.getInt("ageAccess"));
        assertEquals(false, judge.getBoolean("status"));
        // The judge request carries the country as a parameter, and only the first recorded
        // request is checked.
        assertEquals("US", host.server.received("/gsdk/compliance/age_gate/judge").get(0).param("country"));
    }

    @Test
    public void sensitiveFeatureIsAllowedByTheRuleAndTheBirthDate() throws Exception {
        // The judge runs first so the module has a judgement before any sensitive-feature check,
        // and the await makes sure the cloud rule has been fetched.
        call("complianceJudgeAgeGateInterface", "{}");
        ICloudService cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
        Host.await(() -> cloud.fetchValue("sensitive_feature_age_rule") != null);

        // chat needs 13 in the US
        JSONObject old = call("checkSensitiveFeatureAccessInterface", "{\"sceneKey\":\"chat\",\"birthDate\":\"946684800\"}");
        assertEquals(0, old.getInt("code"));
        assertEquals(true, old.getBoolean("allowed"));
        // An empty sceneKey is rejected as invalid input: the reply carries the error code, the
        // localized invalid-parameter message and allowed false, even though the birth date is
        // valid.
        JSONObject noScene = call("checkSensitiveFeatureAccessInterface", "{\"sceneKey\":\"\",\"birthDate\":\"946684800\"}");
        assertEquals(-470004, noScene.getInt("code"));
        assertEquals(host.app.getString(R.string.agegate_error_param_invalid), noScene.getString("message"));
        assertEquals(false, noScene.getBoolean("allowed"));
    }

    @Test
    public void ageGateShowsTheDateDialogAndSendsItsResult() throws Exception {
        // A set-up activity is built first so the bridge call has an activity to show the dialog
        // on; it is finished at the end of the test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GBridgeManager.call(Host.TUNNEL, "ageGateInterface", null);
        // The dialog appears asynchronously, so the test waits until the latest dialog is the date
        // selector before it touches the dialog's views.
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof DateSelectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.agegate_date_picker)).updateDate(2000, 0, 1);
        // The reply is read right after this click without awaiting, so the test relies on
        // ageGateResult being stored while performClick runs.
        dialog.findViewById(R.id.agegate_confirm).performClick();

        JSONObject result = (JSONObject) host.replies.get("ageGateResult");
        assertEquals(true, result.getBoolean("result"));
        assertEquals(0, result.getInt("code"));
        // A confirmed date also sets the stored status, so the status query now answers true.
        assertEquals(true, GBridgeManager.call(Host.TUNNEL, "queryAgeGateStatusInterface", null));
        activity.finish();
    }
}
