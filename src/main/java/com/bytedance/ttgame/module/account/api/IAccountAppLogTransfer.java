package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Account events sent to the log service.
 */
public interface IAccountAppLogTransfer extends IModuleApi {

    /** Reports a database failure and the thread it happened on. */
    void catchSQLiteException(String threadName, Exception e);
}
