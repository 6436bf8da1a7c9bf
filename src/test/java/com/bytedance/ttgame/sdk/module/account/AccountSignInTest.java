/*
 * Sign-in tests that start Host before each test, so modules have run init with the shipped
 * config, and then build an Activity. They check that the LINE authorize service answers only
 * after init, how SharkProcessingDialog maps risk codes to challenge codes, and that captcha
 * verification fails at every step shown. Results are asserted straight after each call without
 * idling the looper, so these callbacks fire synchronously.
 */
package com.bytedance.ttgame.sdk.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.passport.IBdTuringService;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.line.Proxy__LineAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.turing.BdTruingImpl;
import com.bytedance.ttgame.sdk.module.account.turing.Proxy__BdTruingImpl;
import com.ss.android.account.dbtring.b;

import gsdk.impl.account.toutiao.SharkProcessingDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {
    private Host host;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void lineSendAuthNeedsInitAndEndsAsNotCompleted() {
        List<String> answers = new ArrayList<>();
        // The callback receives an error code and a message and records only the code.
        AuthorizeCallback callback = (errorCode, message) -> answers.add("error " + errorCode);
        // before init: no sign-in service
        assertNull(new LineAuthorizeService().sendAuth(activity, new HashMap<>(), callback));

        // the start ran init with the config's LINE ids
        IThirdAuthorizeService line = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class);
        // ModuleManager hands out the generated proxy, not LineAuthorizeService itself.
        assertTrue(line instanceof Proxy__LineAuthorizeService);
        assertNotNull(line.sendAuth(activity, new HashMap<>(), callback));
        // Even after init, sendAuth returns a non-null value while the callback reports error -1
        // exactly once.
        assertEquals("[error -1]", answers.toString());
    }

    @Test
    public void sharkCodeMapsToItsChallengeAndReportsTheFailure() {
        List<String> answers = new ArrayList<>();
        SharkProcessingDialog.SharkCallback callback = new SharkProcessingDialog.SharkCallback() {
            @Override
            public void onSuccess2() {
                answers.add("success");
            }

            @Override
            public void onFail2(int code, JSONObject json, SharkProcessingDialog.SharkCallback cb) {
                // Records the code and the challenge_code from the JSON, or null when no JSON is
                // given.
                answers.add(code + " " + (json == null ? null : json.optInt("challenge_code")));
            }
        };
        SharkProcessingDialog.showSharkProcessingDialog(activity, -30002, callback);
        SharkProcessingDialog.showSharkProcessingDialog(activity, -30001, callback);
        SharkProcessingDialog.showSharkProcessingDialog(activity, -1, callback);
        SharkProcessingDialog.showSharkProcessingDialog(null, -30002, callback);
        // -30002 maps to challenge 1104 and -30001 to 1105, both with fail code 1. The unknown
        // code -1 comes back as challenge -1. A null activity fails with code -1 and no JSON.
        assertEquals("[1 1104, 1 1105, 1 -1, -1 null]", answers.toString());
    }

    @Test
    public void captchaFailsAtOnceWithoutARegisteredActivity() {
        IBdTuringService service = ModuleManager.INSTANCE.getService(IBdTuringService.class);
        // showVerifyDialog is not on IBdTuringService, so the implementation is unwrapped from its
        // proxy with getProxy.
        BdTruingImpl turing = (BdTruingImpl) ((Proxy__BdTruingImpl) service).getProxy();
        List<String> answers = new ArrayList<>();
        b.a_2 callback = new b.a_2() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFail() {
                answers.add("fail");
            }
        };
        service.initDBTuring();
        turing.showVerifyDialog(1104, "", callback);
        assertEquals("[fail]", answers.toString());
        service.registerDialogContext(new WeakReference<>(activity));
        turing.showVerifyDialog(1104, "", callback);
        service.unRegisterDialogContext();
        turing.showVerifyDialog(1104, "", callback);
        // Each verify fails at once: before any context, while the activity is registered, and
        // after it is unregistered.
        assertEquals("[fail, fail, fail]", answers.toString());
    }
}
