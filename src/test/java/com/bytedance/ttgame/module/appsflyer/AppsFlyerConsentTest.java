package com.bytedance.ttgame.module.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.LocaleManager;
import android.os.LocaleList;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerConsentTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        Host.await(() -> !AppLog.getServerDeviceId().isEmpty());
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The app's own locale, which wins over the device's on this SDK level. */
    private void setLocale(String language, String country) {
        host.app.getSystemService(LocaleManager.class).setApplicationLocales(new LocaleList(new Locale(language, country)));
    }

    /** Events reach the server in the order sent: once a later one has arrived, any af_start before it has too. */
    private void assertNoStartSent(String marker) throws Exception {
        AppLog.onEventV3(marker, null);
        Host.await(() -> AppsFlyerBridgeTest.sentEvents(host.server).contains("\"" + marker + "\""));
        assertFalse(AppsFlyerBridgeTest.sentEvents(host.server).contains("\"af_start\""));
    }

    @Test
    public void euCountriesAreTheMemberStatesOnly() {
        AppsFlyerService service = new AppsFlyerService();
        for (String country : new String[]{"FR", "DE", "SE", "CY"}) {
            setLocale("en", country);
            assertTrue(country, service.isEUCountry(host.app));
        }
        for (String country : new String[]{"GB", "NO", "CH", "CA", ""}) {
            setLocale("fr", country);
            assertFalse(country, service.isEUCountry(host.app));
        }
    }

    @Test
    public void consentStartsTheLibraryUnlessEuRefusesOrTheGameStartsIt() throws Exception {
        IAppsFlyerService service = ModuleManager.INSTANCE.getService(IAppsFlyerService.class);
        // af_use_new "2": consent never starts the library, but the UID is kept
        setLocale("en", "US");
        service.setConsent(host.app, true, true);
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(host.app),
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAppsFlyerUID());
        assertNoStartSent("after_us_consent");

        // any other af_use_new (init runs once per instance): an EU user refusing data usage is
        // not started, a non-EU user is
        SdkConfig config = new SdkConfig();
        config.rawConfig = new JSONObject().put("af_dev_key", "afDevKey4711").put("af_use_new", "1");
        AppsFlyerService own = new AppsFlyerService();
        own.init(host.app, config);
        setLocale("de", "DE");
        own.setConsent(host.app, false, true);
        assertNoStartSent("after_eu_refusal");
        setLocale("nb", "NO");
        own.setConsent(host.app, false, false);
        Host.await(() -> AppsFlyerBridgeTest.sentEvents(host.server).contains("\"af_start\""));
    }
}
