/*
 * Supplies IRetrofit objects that wrap a retrofit from TTRetrofitFactory and expose only
 * create(service). The account retrofit and useAccountPrivatizationHost both read the host through
 * getAccountPrivatizationHost. That method picks the sandbox or the normal DomainConfigStore key
 * from the core service's SdkConfig. Every public method reports onApiEnter first.
 */
package com.bytedance.ttgame.core.net;

import android.text.TextUtils;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import gsdk.impl.core.DEFAULT.DomainConfigStore;

/**
 * Each retrofit is a new one from TTRetrofitFactory. The account retrofit goes to the privatization
 * host of the domain config (the sandbox one in sandbox mode) when it is set, else to the gsdk
 * server.
 */
public class RetrofitService implements IRetrofitService {

    /**
     * Public so Proxy__RetrofitService can report on this same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createNewRetrofit", new String[]{"java.lang.String"}, "com.bytedance.ttgame.main.internal.net.IRetrofit");
        final Retrofit retrofit = TTRetrofitFactory.createCompatibleRetrofit(baseUrl);
        // The anonymous IRetrofit hides the Retrofit type from callers. Each create call goes to
        // the one Retrofit built just above.
        return new IRetrofit() {
            @Override
            public <T> T create(Class<T> service) {
                return retrofit.create(service);
            }
        };
    }

    @Override
    public IRetrofit createAccountGsdkRetrofit() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createAccountGsdkRetrofit", new String[]{}, "com.bytedance.ttgame.main.internal.net.IRetrofit");
        String host = getAccountPrivatizationHost();
        // A null or empty host falls back to ChannelConstants.GSDK_SERVER_URL. Going through
        // createNewRetrofit also reports a second onApiEnter, this one for createNewRetrofit.
        return createNewRetrofit(TextUtils.isEmpty(host) ? ChannelConstants.GSDK_SERVER_URL : host);
    }

    @Override
    public boolean useAccountPrivatizationHost() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "useAccountPrivatizationHost", new String[]{}, "boolean");
        // Tests the same value with the same TextUtils.isEmpty check as createAccountGsdkRetrofit.
        // So for unchanged config, true means the account retrofit uses the configured host.
        return !TextUtils.isEmpty(getAccountPrivatizationHost());
    }

    private String getAccountPrivatizationHost() {
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        // A missing core service or SdkConfig leaves config null. That selects the non-sandbox key
        // rather than failing.
        SdkConfig config = coreService == null ? null : coreService.getSdkConfig();
        return DomainConfigStore.getConfigValue(config != null && config.mIsSandBox
                ? DomainConfigStore.ACCOUNT_PRIVATIZATION_SANDBOX_KEY : DomainConfigStore.ACCOUNT_PRIVATIZATION_KEY);
    }
}
