/*
 * Holds a fixed lookup table from a module key of the form group:artifact to a string that repeats
 * that key and appends a colon and a version. The table is filled once, when the class is first
 * initialized. Callers read the public static map directly: the class has no methods, and the
 * private constructor leaves the static field as the only way in. Because the table is built in a
 * static initializer, the JVM runs every put below before any first read of wrappersMap completes,
 * and a thread touching the class during initialization waits for the block to finish.
 */
package com.bytedance.ttgame.library.module_manager.wrappersmap;

import java.util.HashMap;
import java.util.Map;

// Maps each transplanted module ("group:name") to its full versioned coordinate.
public class __GSDKWrappersMap__ {

    /**
     * Private and empty, so the class cannot be instantiated from outside. All data lives in the
     * static field, and nothing in this class ever creates an instance.
     */
    private __GSDKWrappersMap__() {
    }

    /**
     * The final modifier fixes only the reference; the HashMap itself stays mutable, so a put or
     * remove made elsewhere changes what every caller sees. Lookups are exact, case-sensitive
     * string matches through get, which returns null for an absent key, for example a bare
     * artifact name passed without its group and colon. HashMap iteration order does not follow
     * the order of the puts below, so code that walks the entries cannot rely on this listing's
     * order.
     */
    public static final Map<String, String> wrappersMap = new HashMap<String, String>();

    static {
        // Entries do not depend on one another, and their order in this block does not affect
        // lookups as long as no key repeats. Adding a module means adding one put with the full
        // group:artifact key and the matching value.
        wrappersMap.put("com.bytedance.sec.gsdk.transplanted:gameprotect-i18nBusiness", "com.bytedance.sec.gsdk.transplanted:gameprotect-i18nBusiness:2.5.1-33f8bd5f");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-tiktok", "com.bytedance.ug.sdk.gsdk.transplanted:share-tiktok:2.4.1-rc.35-gsdk-db8a2541");
        wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:react-native-video", "com.bytedance.internal.ttgame.gsdk.transplanted:react-native-video:5.2.1-02ff8e6c");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-vk", "com.bytedance.ug.sdk.gsdk.transplanted:share-vk:2.4.1-rc.35-gsdk-c37cea44");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_fcm", "com.bytedance.common.gsdk.transplanted:push_3rd_fcm:3.8.6-a29ae183");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-messenger", "com.bytedance.ug.sdk.gsdk.transplanted:share-messenger:2.4.1-rc.35-gsdk-920316a2");
        // This key differs from another entry further down in the same group only by the -so
        // suffix on the artifact, and the two are separate keys. get never matches by prefix, so
        // asking for the shorter artifact name returns that other entry's value, not this one.
        wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet-so", "org.chromium.net.gsdk.transplanted:cronet-so:4.1.79.58-gsdk-52dffd71");
        // The artifact here is spelled with an underscore. A similarly named key spelled with a
        // hyphen under another group further down is a different entry, and changing either the
        // group or one character of the artifact in a caller's key makes get return null.
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:service_manager", "com.bytedance.common.gsdk.transplanted:service_manager:3.8.6-2fd85727");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:encrypt", "com.bytedance.frameworks.core.gsdk.transplanted:encrypt:1.3.0-rc.12-b5931c48");
        wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_sync", "com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_sync:1.0.2-alpha.0-a1c97af6");
        wrappersMap.put("com.ixigua.common.gsdk.transplanted:touchtileimageview", "com.ixigua.common.gsdk.transplanted:touchtileimageview:10.0.0.1-alpha.1-3f3f49ea");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_iap", "com.bytedance.pipo.gsdk.transplanted:pipo_iap:2.5.1-23e263ec");
        wrappersMap.put("com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2-adapter-rxjava2", "com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2-adapter-rxjava2:1.0.0-0e7b9f26");
        wrappersMap.put("com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame", "com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame:3.1.1-rc1-2a549dcc");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:profiler", "com.bytedance.frameworks.core.gsdk.transplanted:profiler:0.0.11.10-e4eb9263");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:wschannel", "com.bytedance.common.gsdk.transplanted:wschannel:1.4.0-rc.3-5e48490d");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-ui", "com.bytedance.ug.sdk.gsdk.transplanted:share-ui:2.4.1-rc.35-gsdk-a57747c2");
        // Keys keep their mixed case. A lookup with this artifact written in lower case does not
        // find the entry, because String equals and hashCode are case-sensitive.
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double", "com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double:0.0.0.2-alpha.4-e18c0a82");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_alog", "com.bytedance.frameworks.core.gsdk.transplanted:npth_alog:2.0.0-1a79c738");
        wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet", "org.chromium.net.gsdk.transplanted:cronet:4.1.79.58-gsdk-2b236b92");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network", "com.bytedance.frameworks.baselib.gsdk.transplanted:network:4.1.79.58-gsdk-5b97ad24");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:hidden_watermark", "com.bytedance.ug.sdk.gsdk.transplanted:hidden_watermark:2.0.0-alpha.1-bcc36a34");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector:5.0.21.0-rc.23-71f8d8be");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-base", "com.bytedance.ug.sdk.gsdk.transplanted:share-base:2.4.1-rc.35-gsdk-12ebf360");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:service", "com.bytedance.frameworks.apm.gsdk.transplanted:service:5.0.21.0-rc.23-1fa41594");
        // The artifact name monitor also appears under a different group further down. The two
        // keys stay distinct only because the group part differs, so callers must pass group and
        // artifact together to get the intended value.
        wrappersMap.put("com.bytedance.applog.gsdk.transplanted:monitor", "com.bytedance.applog.gsdk.transplanted:monitor:5.5.6-rc.57-abtest.1-bugfix-7a174204");
        // The version part may contain dots, upper-case words and several hyphen-separated tags.
        // It is stored as one opaque string, and nothing in this class parses or compares
        // versions.
        wrappersMap.put("com.bytedance.keva.gsdk.transplanted:keva", "com.bytedance.keva.gsdk.transplanted:keva:1.6.6.SHARED.CXXAPI-alpha.77-tiktok-9537b43e");
        wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:setting", "com.bytedance.bdturing.gsdk.transplanted:setting:3.2.1.i18n-rc.0-43b3ec3e");
        wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:alog", "com.bytedance.common_business.gsdk.transplanted:alog:2.2.1-rc.8-encryptlite16kb-4aefd919");
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_db", "com.bytedance.gsdk.gsdk.transplanted:luffy_db:1.0.1-alpha.6-9d7571b2");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:utility", "com.bytedance.frameworks.baselib.gsdk.transplanted:utility:2.1.14-google-204363ec");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:iap_game", "com.bytedance.pipo.gsdk.transplanted:iap_game:1.0.3-rc.8-c5fdfd2b");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:hub", "com.bytedance.frameworks.apm.gsdk.transplanted:hub:5.0.21.0.overseas-rc.23-c41424c0");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_applog", "com.bytedance.frameworks.core.gsdk.transplanted:npth_applog:0.0.1-0295d746");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-facebook", "com.bytedance.ug.sdk.gsdk.transplanted:share-facebook:2.4.1-rc.35-gsdk-249550bf");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_google", "com.bytedance.sdk.account.gsdk.transplanted:platform_google:0.5.4-eb942540");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy:5.0.21.0-rc.23-743b88f8");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:tt-middleware", "com.bytedance.frameworks.core.gsdk.transplanted:tt-middleware:1.0.1-rc.3-c4ae9a9b");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:cls", "com.bytedance.frameworks.baselib.gsdk.transplanted:cls:1.0.5-e0f62a47");
        wrappersMap.put("com.bytedance.gsdk.transplanted:falconx", "com.bytedance.gsdk.transplanted:falconx:5.2.6-16k_page-1709f038");
        wrappersMap.put("com.bytedance.compression.gsdk.transplanted:zstd", "com.bytedance.compression.gsdk.transplanted:zstd:0.0.13-alpha.3-eaffc89a");
        wrappersMap.put("com.bytedance.platform.gsdk.transplanted:godzilla-lib", "com.bytedance.platform.gsdk.transplanted:godzilla-lib:3.0.3-rc.50-yz-a22133bb");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet-gamesdk", "com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet-gamesdk:1.2.3.2-16kb.global.global-common-73419638");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_apm", "com.bytedance.frameworks.core.gsdk.transplanted:npth_apm:5.0.21.0-rc.23-6acc14fb");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_common_lib", "com.bytedance.common.gsdk.transplanted:push_common_lib:3.8.6-da81206a");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:animated-base", "com.bytedance.fresco.gsdk.transplanted:animated-base:1.13.82.7-tiktok-15-2fdb72fc");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:launch", "com.bytedance.frameworks.apm.gsdk.transplanted:launch:5.0.21.0.overseas-rc.23-5359e319");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware", "com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware:0.0.5-da88a135");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:fresco", "com.bytedance.fresco.gsdk.transplanted:fresco:1.13.82.7-tiktok-15-b40aa407");
        wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko", "com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko:1.1.1-alpha.7-b1d346bd");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_core", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_core:5.0.21.0-rc.23-ade75f06");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:imagepipeline-base", "com.bytedance.fresco.gsdk.transplanted:imagepipeline-base:1.13.82.7-tiktok-15-03b07431");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_facebook", "com.bytedance.sdk.account.gsdk.transplanted:platform_facebook:0.0.1.9-84e095fd");
        wrappersMap.put("com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2", "com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2:4.1.79.58-gsdk-3433109c");
        wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk", "com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk:33.6.0.2-f0ed42df");
        wrappersMap.put("com.bytedance.gsdk.transplanted:shadowhook", "com.bytedance.gsdk.transplanted:shadowhook:1.1.1-1ff9a7b7");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_core", "com.bytedance.frameworks.core.gsdk.transplanted:npth_core:4.2.1.oversea-rc.38-g-3e05bb02");
        wrappersMap.put("com.bytedance.android.gsdk.transplanted:bytehook", "com.bytedance.android.gsdk.transplanted:bytehook:1.1.0-7744841a");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-kakao", "com.bytedance.ug.sdk.gsdk.transplanted:share-kakao:2.4.1-rc.35-gsdk-b5adde4a");
        wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:device_register-global", "com.bytedance.common_business.gsdk.transplanted:device_register-global:2.16.8-fd63b6f5");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf_block", "com.bytedance.frameworks.apm.gsdk.transplanted:perf_block:5.0.21.0.overseas-rc.23-33882dc1");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus:0.5.4-67987236");
        wrappersMap.put("com.bytedance.sliver.gsdk.transplanted:library", "com.bytedance.sliver.gsdk.transplanted:library:1.0.17-alpha.17-tt-8daf478f");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party:0.5.4-938c4615");
        wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:thor", "com.ss.android.ugc.aweme.gsdk.transplanted:thor:1.0.7-80530949");
        wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:settings-manager-v2", "com.bytedance.news.common.gsdk.transplanted:settings-manager-v2:2.10.10-uidSensitive-44c17153");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:foundation", "com.bytedance.frameworks.apm.gsdk.transplanted:foundation:5.0.21.0-rc.23-a88afba6");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special:0.5.4-91778b75");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus", "com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus:1.0.2-rc.2-ttp-a9711ec3");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:graphics", "com.bytedance.frameworks.apm.gsdk.transplanted:graphics:5.0.21.0.overseas-rc.23-dbcb83f2");
        // This group carries one more dotted segment than the group used for several other
        // entries. Group strings are compared whole, so a key built with the shorter group and
        // this artifact name would not match.
        wrappersMap.put("com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-hermes", "com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-hermes:1.0.2-release-ddba17b0");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet:4.1.79.58-gsdk-e2a9ea8f");
        wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:framework-spi", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:framework-spi:3.0.0.10-alpha.44-tiktok-27801c7e");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-line", "com.bytedance.ug.sdk.gsdk.transplanted:share-line:2.4.1-rc.35-gsdk-cb480b7c");
        wrappersMap.put("com.bytedance.article.common.gsdk.transplanted:flipped", "com.bytedance.article.common.gsdk.transplanted:flipped:1.0.4-alpha.0-tiktokT16k-2d0cad1c");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:commonevent", "com.bytedance.frameworks.apm.gsdk.transplanted:commonevent:5.0.21.0-rc.23-6d579ef3");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage-no-op", "com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage-no-op:5.0.21.0-rc.23-c0f4100a");
        wrappersMap.put("com.bytedance.ies.modulize_rule.gsdk.transplanted:api_rule", "com.bytedance.ies.modulize_rule.gsdk.transplanted:api_rule:0.0.11-t-a4f45021");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:imagepipeline-okhttp3", "com.bytedance.fresco.gsdk.transplanted:imagepipeline-okhttp3:1.13.82.7-tiktok-15-9ef6bb45");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-instagram", "com.bytedance.ug.sdk.gsdk.transplanted:share-instagram:2.4.1-rc.35-gsdk-fbdb6dab");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-image-token", "com.bytedance.ug.sdk.gsdk.transplanted:share-image-token:2.4.1-rc.35-gsdk-11cc1c24");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_util", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_util:5.0.21.0-rc.23-daa869e9");
        wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:applog-global", "com.bytedance.common_business.gsdk.transplanted:applog-global:2.16.8-cf365f23");
        wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat:0.0.1-alpha.13-66f2c52b");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:bridge", "com.bytedance.sdk.bridge.gsdk.transplanted:bridge:2.3.0-7ce27189");
        wrappersMap.put("com.bytedance.gsdk.transplanted:geckox", "com.bytedance.gsdk.transplanted:geckox:2.3.1-rc.1-16kb-8d0f73fa");
        // The bare npth key is matched exactly and does not stand for the many npth_-prefixed
        // artifacts in the same group. Each of those has its own put and must be looked up by its
        // own full key.
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth", "com.bytedance.frameworks.core.gsdk.transplanted:npth:4.2.1.oversea-rc.38-g-7e537829");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_vm_monitor", "com.bytedance.frameworks.core.gsdk.transplanted:npth_vm_monitor:0.0.1-rc.26-3a85b3b8");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_notification", "com.bytedance.common.gsdk.transplanted:push_notification:3.8.6-1bc9575f");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_dl", "com.bytedance.frameworks.core.gsdk.transplanted:npth_dl:1.1.14-c02fce74");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:cpu", "com.bytedance.frameworks.apm.gsdk.transplanted:cpu:5.0.21.0.overseas-rc.23-cf334baf");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_unwind", "com.bytedance.frameworks.core.gsdk.transplanted:npth_unwind:0.0.2-rc.30-481556e6");
        wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk_api", "com.ss.android.ugc.aweme.gsdk.transplanted:pns_consent_sdk_api:33.6.0.2-af07e6c2");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fd", "com.bytedance.frameworks.apm.gsdk.transplanted:fd:5.0.21.0.overseas-rc.23-65a81afc");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:redbadge", "com.bytedance.common.gsdk.transplanted:redbadge:3.8.6-d0f487bf");
        wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:react-native-gesture-handler", "com.bytedance.internal.ttgame.gsdk.transplanted:react-native-gesture-handler:1.6.1-c2da73f1");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3:4.1.79.58-gsdk-c641d991");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus", "com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus:0.0.3-rc.4-7b76f5c4");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_ref_monitor", "com.bytedance.frameworks.core.gsdk.transplanted:npth_ref_monitor:0.0.3-rc.10-ef038a63");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_unw", "com.bytedance.frameworks.core.gsdk.transplanted:npth_unw:0.0.2-rc.22-75343d65");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_fd_track", "com.bytedance.frameworks.core.gsdk.transplanted:npth_fd_track:0.0.1-rc.28-4c0dd1a6");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fps", "com.bytedance.frameworks.apm.gsdk.transplanted:fps:5.0.21.0.overseas-rc.23-90975215");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge:2.3.0-e14b9705");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:animated-gif", "com.bytedance.fresco.gsdk.transplanted:animated-gif:1.13.82.7-tiktok-15-21ab55cd");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf:5.0.21.0.overseas-rc.23-3f6944cb");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push-i18n", "com.bytedance.common.gsdk.transplanted:push-i18n:3.8.6-d38d5cce");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_iap_common_ability", "com.bytedance.pipo.gsdk.transplanted:pipo_iap_common_ability:2.5.1-b72540ea");
        wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager-ext", "com.bytedance.news.common.gsdk.transplanted:service-manager-ext:1.0.9-83d49cee");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor", "com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor:2.0.39-c27731e1");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipocore", "com.bytedance.pipo.gsdk.transplanted:pipocore:0.0.3-alpha.2-game-72eb5c5c");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:iap_solution_general", "com.bytedance.pipo.gsdk.transplanted:iap_solution_general:2.5.1-daa7194c");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:util", "com.bytedance.frameworks.apm.gsdk.transplanted:util:5.0.21.0-rc.23-fc7fce9a");
        wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_settings_manager", "com.bytedance.common.gsdk.transplanted:push_settings_manager:3.8.6-a07cf70c");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_dumper", "com.bytedance.frameworks.core.gsdk.transplanted:npth_dumper:4.2.1.overseaNoasanInner-rc.38-g-3cc59157");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:disk", "com.bytedance.frameworks.apm.gsdk.transplanted:disk:5.0.21.0.overseas-rc.23-df27db1b");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor", "com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor:5.0.21.0.overseas-rc.23-37f8982f");
        // This is the second monitor artifact mentioned above. Its group differs from the earlier
        // one, so both values coexist and neither put replaces the other.
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:monitor", "com.bytedance.frameworks.apm.gsdk.transplanted:monitor:5.0.21.0-rc.23-386db68a");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authbridge:2.3.0-16012b28");
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_extensions", "com.bytedance.gsdk.gsdk.transplanted:luffy_extensions:1.0.1-alpha.5-a76ee02e");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk", "com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk:1.0.0-alpha0-de0c826e");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:slardar", "com.bytedance.frameworks.apm.gsdk.transplanted:slardar:5.0.21.0-rc.23-502d4fb4");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:nativeimagefilters", "com.bytedance.fresco.gsdk.transplanted:nativeimagefilters:1.13.82.7-tiktok-15-a32b01f2");
        // Another mixed-case artifact in a group whose other keys are mostly lower case with
        // hyphens. The exact spelling here is what a caller must supply.
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:AnimatedDrawable", "com.bytedance.fresco.gsdk.transplanted:AnimatedDrawable:1.13.82.7-tiktok-15-0da94bdb");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:apm_api", "com.bytedance.frameworks.core.gsdk.transplanted:apm_api:5.0.27-rc.2-6331a16e");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_mira", "com.bytedance.frameworks.core.gsdk.transplanted:npth_mira:1.0.1-rc.2-ttp-ba4b7cd8");
        wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge:2.3.0-b01c9a98");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:fbcore", "com.bytedance.fresco.gsdk.transplanted:fbcore:1.13.82.7-tiktok-15-e62306de");
        wrappersMap.put("com.bytedance.frameworks.gsdk.transplanted:gpm", "com.bytedance.frameworks.gsdk.transplanted:gpm:1.4.7-49077b82");
        wrappersMap.put("com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-ReactNativeSdk", "com.bytedance.internal.ttgame.rn.gsdk.transplanted:bytern-ReactNativeSdk:3.22.0-alpha.27-test-46825e09");
        wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-oversea-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-oversea-internal:0.2.0.8-85542ad4");
        wrappersMap.put("com.bytedance.sync.gsdk.transplanted:sync", "com.bytedance.sync.gsdk.transplanted:sync:1.0.2-rc.5-daa72608");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_androidx_fragment_track", "com.bytedance.frameworks.core.gsdk.transplanted:npth_androidx_fragment_track:0.0.1-4ffe7de4");
        // Entries that share a group need not share a version. The version in this value differs
        // from the one most other entries in this group carry, so a caller has to read the version
        // per key rather than assume one version per group.
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:animated-webp", "com.bytedance.fresco.gsdk.transplanted:animated-webp:1.13.34.7-d9b3e79d");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_line", "com.bytedance.sdk.account.gsdk.transplanted:platform_line:0.0.1.1-04bf5381");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_repair", "com.bytedance.frameworks.core.gsdk.transplanted:npth_repair:0.0.3-rc.14-428604c5");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk", "com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk:0.5.4-ba8f37a4");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:drawee", "com.bytedance.fresco.gsdk.transplanted:drawee:1.13.82.7-tiktok-15-386fd6be");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-twitter", "com.bytedance.ug.sdk.gsdk.transplanted:share-twitter:2.4.1-rc.35-gsdk-0451b304");
        wrappersMap.put("com.bytedance.sec.gsdk.transplanted:pipo-sec-i18n", "com.bytedance.sec.gsdk.transplanted:pipo-sec-i18n:3.0.0-7f82ebe6");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-whatsapp", "com.bytedance.ug.sdk.gsdk.transplanted:share-whatsapp:2.4.1-rc.35-gsdk-978e397b");
        wrappersMap.put("com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag", "com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag:0.0.1-alpha.2-support-73201d39");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz:0.5.4-a39309e8");
        wrappersMap.put("com.bytedance.ies.social.base.gsdk.transplanted:downloader", "com.bytedance.ies.social.base.gsdk.transplanted:downloader:1.3.5.8-alpha.26-065fb53d");
        wrappersMap.put("com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so", "com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so:1.3.8-16kb-page-b87f9e37");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz:0.5.4-da054522");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_app_auth", "com.bytedance.sdk.account.gsdk.transplanted:platform_app_auth:0.0.1.1-402bb971");
        // The key ending in luffy is distinct from the luffy_db and luffy_extensions keys in the
        // same group. As with npth, no key is found by matching the start of another.
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy", "com.bytedance.gsdk.gsdk.transplanted:luffy:1.0.1-alpha.7-de83b961");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:memory", "com.bytedance.frameworks.apm.gsdk.transplanted:memory:5.0.21.0.overseas-rc.23-094237a4");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_payment_common_ability", "com.bytedance.pipo.gsdk.transplanted:pipo_payment_common_ability:2.5.1-6f2f8b55");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter:0.5.4-82259dd1");
        wrappersMap.put("com.bytedance.librarian.gsdk.transplanted:librarian", "com.bytedance.librarian.gsdk.transplanted:librarian:0.2.2-ee537150");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_iap_3rd_google", "com.bytedance.pipo.gsdk.transplanted:pipo_iap_3rd_google:2.5.1-c4a78395");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan", "com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan:1.1.1-rc.23-fe7fe4e4");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track", "com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track:1.1.1-rc.48-09577fc0");
        wrappersMap.put("com.bytedance.pipo.gsdk.transplanted:pipo_payment_service_manager", "com.bytedance.pipo.gsdk.transplanted:pipo_payment_service_manager:2.5.1-6dfb32da");
        wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf-base", "com.bytedance.frameworks.apm.gsdk.transplanted:perf-base:5.0.21.0.overseas-rc.23-a19f4fff");
        wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:bdturing", "com.bytedance.bdturing.gsdk.transplanted:bdturing:3.2.1.i18n-rc.0-5e0f64ea");
        wrappersMap.put("com.bytedance.platform.gsdk.transplanted:thread", "com.bytedance.platform.gsdk.transplanted:thread:1.0.20-8a8f6415");
        wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager", "com.bytedance.news.common.gsdk.transplanted:service-manager:1.0.9-1efb8773");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_fp_unw", "com.bytedance.frameworks.core.gsdk.transplanted:npth_fp_unw:0.0.3-rc.2-5fa31c13");
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_bt", "com.bytedance.frameworks.core.gsdk.transplanted:npth_bt:1.0.5-rc.0-58a7be68");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_platform", "com.bytedance.sdk.account.gsdk.transplanted:account_platform:0.5.4-7a443fa6");
        wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:praise_dialog_sdk_android", "com.bytedance.ug.sdk.gsdk.transplanted:praise_dialog_sdk_android:1.3.1-d501707a");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:imagepipeline", "com.bytedance.fresco.gsdk.transplanted:imagepipeline:1.13.82.7-tiktok-15-ffb90a04");
        wrappersMap.put("com.bytedance.fresco.gsdk.transplanted:webpsupport", "com.bytedance.fresco.gsdk.transplanted:webpsupport:1.13.82.7-tiktok-15-f9be8fa2");
        wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet", "com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet:4.1.79.58-gsdk-a34d5263");
        wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core:0.5.4-90a6ecd5");
        // This is the last put. Once the block returns, the map holds exactly the distinct keys
        // put here, until other code changes the shared map.
        wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_api", "com.bytedance.frameworks.core.gsdk.transplanted:npth_api:1.0.1-rc.19-910a49f5");
    }
}
