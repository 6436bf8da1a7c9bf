package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Turns account request failures into error codes.
 */
public interface IAccountErrorHandleService extends IModuleApi {

    INetworkError getNetworkError();

    interface INetworkError {

        /** The code of a request that never got an answer. */
        int getNetworkErrorCode(Throwable throwable);
    }
}
