/*
 * Gives IAccountErrorHandleService callers a logging front: this class writes a proxy-enter line
 * before the wrapped service writes its own api-enter line, so one call leaves two log lines.
 */
package com.bytedance.ttgame.module.account.channel.toutiao;

import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;

/**
 * Wraps one AccountErrorHandleService. Each method first logs onProxyApiEnter through the wrapped
 * instance's monitor, then calls it.
 */
public class Proxy__AccountErrorHandleService implements IAccountErrorHandleService {

    /**
     * Created with the wrapper and never replaced, so getProxy and getNetworkError reach the same
     * instance and the same monitor.
     */
    private AccountErrorHandleService proxy = new AccountErrorHandleService();

    public IAccountErrorHandleService getProxy(){ return proxy; }

    @Override
    public INetworkError getNetworkError() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:toutiao", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getNetworkError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$INetworkError");
        return proxy.getNetworkError();
    }
}
