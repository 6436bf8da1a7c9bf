/*
 * Gives access to the DAO that stores and reads the cloud config.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The SDK's SQLite database.
 */
public interface IDatabaseService extends IModuleApi {

    RequestCloudDao requestCloudDao();
}
