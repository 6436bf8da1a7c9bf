/*
 * Checks the age arithmetic behind the age gate. It covers how the current age follows from a
 * birthday and the server time, how sensitive-feature passes are kept per scene, and when the
 * cooling period after a failed answer applies. The server time is controlled through the
 * gameserver.now system property, which judge and allowed set before each call and tearDown
 * clears. setUp runs one judgement at NOW and waits for the cloud rule, so every test begins with
 * a judgement made and the rule fetched. judge and allowed turn the callback APIs into plain
 * return values by waiting for the callback's result.
 */
package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckRequest;
import com.bytedance.ttgame.module.compliance.api.agegate.SensitiveFeatureAgeCheckResult;

import gsdk.impl.compliance.agegate.AgeGateJudgeCallback;
import gsdk.impl.compliance.agegate.AgeGateStatusHelper;
import gsdk.impl.compliance.agegate.SensitiveFeatureAgeChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AgeGateRulesTest {
    private Host host;

    /**
     * NOW is a fixed local noon; the month argument of at is one-based.
     */
    private static final long NOW = at(2025, 6, 15, 12);

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        judge(NOW);
        ICloudService cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
        Host.await(() -> cloud.fetchValue("sensitive_feature_age_rule") != null);
    }

    @After
    public void tearDown() {
        System.clearProperty("gameserver.now");
        host.server.stop();
    }


    /** Seconds of a local date (and hour). */
    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including seconds and milliseconds, so the result depends only
        // on the arguments and the default time zone.
        calendar.clear();
        // Calendar months are zero-based, hence month - 1; the division by 1000 drops the
        // milliseconds.
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /** Judges at the server time now: {server time, window type, in cooling, age}. */
    private static Object[] judge(long now) throws InterruptedException {
        System.setProperty("gameserver.now", String.valueOf(now));
        // The array is filled by two callbacks: onSuccess fills slots 0 to 2 and onJudgeSuccess
        // fills slot 3, which is the slot the await below watches.
        Object[] got = new Object[4];
        AgeGateStatusHelper.judgeAgeGateStatus(true, new AgeGateJudgeCallback() {
            @Override
            public void onSuccess(long currentTimestamp, int windowType, int limitAge, boolean isInCoolingPeriod) {
                got[0] = currentTimestamp;
                got[1] = windowType;
                got[2] = isInCoolingPeriod;
            }

            @Override
            public void onJudgeSuccess(long birthYear, int currentAge, int ageAccess, boolean status) {
                got[3] = currentAge;
            }
        });
        Host.await(() -> got[3] != null);
        return got;
    }

    /**
     * Sets the server time, runs the check and returns the allowed flag. Both callbacks store the
     * result, and the assertion that the code is 0 makes a failed check end the test rather than
     * read as "not allowed".
     */
    private static boolean allowed(String scene, long now, long birthday) throws InterruptedException {
        System.setProperty("gameserver.now", String.valueOf(now));
        AtomicReference<SensitiveFeatureAgeCheckResult> got = new AtomicReference<>();
        ModuleManager.INSTANCE.getService(IAgeGateService.class).checkSensitiveFeatureAccess(
                new SensitiveFeatureAgeCheckRequest(scene, String.valueOf(birthday)),
                new IAgeGateResultCallback<SensitiveFeatureAgeCheckResult>() {
                    @Override
                    public void onSuccess(SensitiveFeatureAgeCheckResult data) {
                        got.set(data);
                    }

                    @Override
                    public void onFailed(SensitiveFeatureAgeCheckResult data) {
                        got.set(data);
                    }
                });
        Host.await(() -> got.get() != null);
        assertEquals(0, got.get().getGsdkError().getCode());
        return got.get().getAllowed();
    }

    @Test
    public void ageGoesUpOnTheBirthday() throws Exception {
        // chat needs 13 in the US
        assertEquals(false, allowed("chat", NOW, at(2012, 6, 16, 0)));
        // Born thirteen years before NOW's day at midnight, the user is 13 on that day and passes;
        // a birthday one day later still gives 12 and is refused.
        assertEquals(true, allowed("chat", NOW, at(2012, 6, 15, 0)));
    }

    @Test
    public void aFeb29BirthdayCountsOnFeb28() throws Exception {
        // live_stream needs 18 in the US
        assertEquals(false, allowed("live_stream", at(2026, 2, 27, 12), at(2008, 2, 29, 0)));
        // In a non-leap year a leap-day birthday counts on the last day of February, so the day
        // before gives 17 and this day gives 18, which meets the live_stream rule.
        assertEquals(true, allowed("live_stream", at(2026, 2, 28, 12), at(2008, 2, 29, 0)));
        // the judge gives the age of the stored birthday by the same rule
        SensitiveFeatureAgeChecker.saveBirthday(at(2008, 2, 29, 0));
        // saveBirthday stores the birthday the judge reads, so the judged age in slot 3 follows
        // the same leap-day rule as the checker.
        assertEquals(17, judge(at(2026, 2, 27, 12))[3]);
        assertEquals(18, judge(at(2026, 2, 28, 12))[3]);
    }

    @Test
    public void aPassIsKeptPerScene() throws Exception {
        // The first chat check, with an old birthday, passes, and the number of server-time
        // requests is counted after it.
        assertEquals(true, allowed("chat", NOW, at(2000, 1, 1, 0)));
        int asked = host.server.received("/gsdk/compliance/server_time").size();
        assertEquals(true, allowed("chat", NOW, at(2020, 1, 1, 0)));
        // An unchanged count shows that the second chat check, whose birthday is far too young,
        // was answered true from the kept pass without asking for the server time.
        assertEquals(asked, host.server.received("/gsdk/compliance/server_time").size());
        // The pass is kept per scene, so live_stream with the same young birthday is checked
        // afresh and refused.
        assertEquals(false, allowed("live_stream", NOW, at(2020, 1, 1, 0)));
    }

    @Test
    public void aFailedAnswerInTheUiStartsTheCoolingPeriod() throws Exception {
        Object[] judged = judge(NOW);
        // The judge returns the server time set through the property; window type 1 and no cooling
        // period are the starting state.
        assertEquals(NOW, judged[0]);
        assertEquals(1, judged[1]);
        assertEquals(false, judged[2]);

        // US cooling period: one day from the failed answer
        AgeGateStatusHelper.updateAgeGateStatus(false, true, "1");
        // Sixty seconds after the failed answer the cooling period is active; one day and sixty
        // seconds after it, the period has ended.
        assertEquals(true, judge(NOW + 60)[2]);
        assertEquals(false, judge(NOW + 86400 + 60)[2]);

        // a status set through the API starts none; a retry in the UI ends it
        AgeGateStatusHelper.updateAgeGateStatus(false, false, null);
        // Each later judge runs one minute after the previous one, so the clock never moves
        // backwards between steps.
        assertEquals(false, judge(NOW + 86400 + 120)[2]);
        AgeGateStatusHelper.updateAgeGateStatus(false, true, "1");
        // A new failed answer in the UI starts a fresh period from the current time, so it is
        // active again.
        assertEquals(true, judge(NOW + 86400 + 180)[2]);
        AgeGateStatusHelper.setInCoolingPeriod(false);
        // setInCoolingPeriod(false) ends the period directly, long before its day has passed.
        assertEquals(false, judge(NOW + 86400 + 240)[2]);
    }
}
