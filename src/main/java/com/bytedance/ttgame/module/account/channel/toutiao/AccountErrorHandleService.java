/*
 * Supplies the Toutiao channel's network error mapper: each getNetworkError call logs its entry to
 * the monitor, then returns a lambda that ignores the throwable and yields a fixed code.
 */
package com.bytedance.ttgame.module.account.channel.toutiao;

import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

/**
 * A request that got no answer is the network error -3000, whatever the cause.
 */
public class AccountErrorHandleService implements IAccountErrorHandleService {

    private static final int NETWORK_ERROR = -3000;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public INetworkError getNetworkError() {
        moduleApiMonitor.onApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getNetworkError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$INetworkError");
        // The lambda never reads its argument, so a null throwable also gives -3000.
        return throwable -> NETWORK_ERROR;
    }
}
