/*
 * Checks the two upgrade checks, tryForceUpgrade and tryForceUpgradeV2, against the local server.
 * It tests which answer reaches the callback for each installed version, what the upgrade dialog
 * shows and which intent its confirm button starts. setUp registers a store activity for both view
 * URLs so those intents resolve, and collects every callback answer into a list that answer drains
 * in order. Each test sets the installed version on the shadow package info before it runs a
 * check.
 */
package com.bytedance.ttgame.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocaleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;
import com.ss.android.common.applog.AppLog;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {
    private static final String STORE_URL = "market://details?id=com.bytedance.ttgame.main";
    private Host host;
    private Activity activity;
    private IUpgradeService upgrade;
    /**
     * Holds UpgradeCheckResult or GSDKError objects in the order the callback received them.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both URLs are registered because the V2 dialog opens the data URL and the V1 dialog
        // opens the store listing for the app's own package.
        for (String url : new String[]{STORE_URL, "https://play.google.com/store/apps/details?id=" + activity.getPackageName()}) {
            ResolveInfo store = new ResolveInfo();
            store.activityInfo = new ActivityInfo();
            // This package name is the one the opened intent is later expected to target.
            store.activityInfo.packageName = "com.android.vending";
            store.activityInfo.name = "Store";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), store);
        }
        upgrade = ModuleManager.INSTANCE.getService(IUpgradeService.class);
        upgrade.setUpgradeCallBack(new IUpgradeCallBack() {
            @Override
            public void onUpgradeSuccess(UpgradeCheckResult result) {
                answers.add(result);
            }

            @Override
            public void onUpgradeFailed(GSDKError error) {
                answers.add(error);
            }
        });
    }

    private void appVersion(String versionName) {
        // Changes the versionName that the package manager reports for this app, which is the
        // installed version the tests vary.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versionName;
    }

    private Object answer() throws InterruptedException {
        Host.await(() -> !answers.isEmpty());
        // Removing the answer means each call consumes exactly one callback, so a test that runs
        // two checks reads both answers in order.
        return answers.remove(0);
    }


    /**
     * Requires the latest alert dialog to be showing, clicks its positive button and returns the
     * next activity intent the activity started, or null if none was started.
     */
    private Intent confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void olderVersionV2ShowsDialogWhoseConfirmOpensTheDataUrl() throws Exception {
        appVersion("1.6.0");
        upgrade.tryForceUpgradeV2(activity);
        UpgradeCheckResult result = (UpgradeCheckResult) answer();
        // An installed 1.6.0 gets a non-forced result that offers version 2.0.0.
        assertEquals(STORE_URL, result.url);
        assertEquals("2.0.0", result.version);
        assertFalse(result.force);
        Intent opened = confirmDialog();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(STORE_URL, opened.getDataString());
        // The intent is pinned to the store package registered in setUp.
        assertEquals("com.android.vending", opened.getPackage());
    }

    @Test
    public void olderVersionV1ShowsDialogWhoseConfirmOpensTheStoreListing() throws Exception {
        appVersion("1.0.0");
        upgrade.tryForceUpgrade(activity);
        UpgradeCheckResult result = (UpgradeCheckResult) answer();
        // Here the installed 1.0.0 is below the answer's minimum version of 1.5.0, and the result
        // is forced.
        assertTrue(result.force);
        assertEquals("1.5.0", result.minVersion);
        Intent opened = confirmDialog();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), opened.getDataString());
        // a forced upgrade keeps its dialog, with no cancel button
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void latestVersionIsNoUpgradeInV1AndV2() throws Exception {
        appVersion("2.0.0");
        upgrade.tryForceUpgradeV2(activity);
        // When the installed version equals the latest one, both checks answer the same error code
        // instead of a result.
        assertEquals(-380002, ((GSDKError) answer()).getCode());
        upgrade.tryForceUpgrade(activity);
        assertEquals(-380002, ((GSDKError) answer()).getCode());
    }

    @Test
    public void v2CheckSendsTheChannelOpAndLeavesTheAppLanguageToTheSystem() throws Exception {
        // The SDK config channel is changed to official, yet the request below is expected to
        // carry GooglePlay, so the sent channel does not follow this field.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel = "official";
        appVersion("2.0.0");
        upgrade.tryForceUpgradeV2(activity);
        // The answer is consumed only so that the request has been recorded before it is
        // inspected.
        answer();
        assertEquals("GooglePlay", host.server.received("/gsdk/update_platform/valid").get(0).json().get("channel").getAsString());
        // An empty application-locale list means the check set no per-app language.
        assertTrue(activity.getSystemService(LocaleManager.class).getApplicationLocales().isEmpty());
    }

    @Test
    public void stoppedServerAnswersTheRequestErrorInV1AndV2() throws Exception {
        appVersion("1.6.0");
        // With the server stopped, both versions answer the same request error code with an extra
        // code of -1.
        host.server.stop();
        upgrade.tryForceUpgradeV2(activity);
        GSDKError error = (GSDKError) answer();
        assertEquals(-380003, error.getCode());
        assertEquals(-1, error.getExtraErrorCode());
        upgrade.tryForceUpgrade(activity);
        error = (GSDKError) answer();
        assertEquals(-380003, error.getCode());
        assertEquals(-1, error.getExtraErrorCode());
    }

    @Test
    public void cancelOfANonForcedUpgradeIsReported() throws Exception {
        appVersion("1.6.0");
        upgrade.tryForceUpgradeV2(activity);
        answer();
        // Clicking the negative button of a non-forced dialog starts no activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<String> events = new ArrayList<>();
        // The condition flushes AppLog and rebuilds the event list each time it is checked, so a
        // later check can find a cancel event that an earlier one missed.
        Host.await(() -> {
            AppLog.flush();
            events.clear();
            for (GameServer.Request request : host.server.received("/service/2/app_log/")) {
                events.add(request.body);
            }
            // Both the event name and an is_cancel value of 1 must appear somewhere in the
            // recorded bodies.
            return events.toString().contains("cancel_upgrade") && events.toString().contains("\"is_cancel\":1");
        });
    }
}
