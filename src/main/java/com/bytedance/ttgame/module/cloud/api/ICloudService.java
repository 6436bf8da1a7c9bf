package com.bytedance.ttgame.module.cloud.api;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

/**
 * Cloud config of the game, fetched from the server and kept in the database.
 */
public interface ICloudService extends IModuleApi {

    /**
     * Fetches the cloud config and stores it; onFailed gets the last stored config, or null. The
     * callback may be null.
     */
    void requestCloudInfo(ICallback<RequestCloudData> callback);

    /**
     * A value of the last stored config: a string as it is, an object or array as its JSON text;
     * null when there is none.
     */
    Object fetchValue(String key);
}
