package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Builds retrofits with the SDK's converter, call adapters and interceptors.
 */
public interface IRetrofitService extends IModuleApi {

    IRetrofit createNewRetrofit(String baseUrl);

    /**
     * For the account requests to the gsdk server, or to the privatization host when one is set.
     */
    IRetrofit createAccountGsdkRetrofit();

    boolean useAccountPrivatizationHost();
}
