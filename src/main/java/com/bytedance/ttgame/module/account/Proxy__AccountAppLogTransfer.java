/*
 * Fronts one AccountAppLogTransfer so each report leaves an onProxyApiEnter record before the
 * wrapped method's own onApiEnter record.
 */
package com.bytedance.ttgame.module.account;

import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;

/**
 * Wraps one AccountAppLogTransfer. Each method first logs onProxyApiEnter through the wrapped
 * instance's monitor, then calls it.
 */
public class Proxy__AccountAppLogTransfer implements IAccountAppLogTransfer {

    /**
     * Owned by this proxy alone; it is assigned only here.
     */
    private AccountAppLogTransfer proxy = new AccountAppLogTransfer();

    /**
     * Calls on the returned instance skip the proxy record and log only onApiEnter.
     */
    public IAccountAppLogTransfer getProxy(){ return proxy; }

    @Override
    public void catchSQLiteException(String threadName, Exception e) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl", "com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer", "com.bytedance.ttgame.module.account.AccountAppLogTransfer", "catchSQLiteException", new String[]{"java.lang.String", "java.lang.Exception"}, "void");
        proxy.catchSQLiteException(threadName, e);
    }
}
