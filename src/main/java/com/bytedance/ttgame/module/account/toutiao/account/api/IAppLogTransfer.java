package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Account-switch events of the Toutiao account module.
 */
public interface IAppLogTransfer extends IModuleApi {

    void sendSwitchLoginBegin();

    void sendSwitchLoginCheckResult(boolean result);
}
