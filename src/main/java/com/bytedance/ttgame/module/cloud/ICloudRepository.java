/*
 * Declares the network fetch of cloud configuration, whose result reaches the caller through the
 * callback as RequestCloudData.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

interface ICloudRepository {

    /**
     * 通过网络获取云端配置
     */
    void requestCloudInfo(ICallback<RequestCloudData> callback);

}
