package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.module.database.api.RequestCloudData;

/**
 * Answer of the cloud config request: {code, message, data}. Code 0 is success.
 */
public class RequestCloudResponse {
    public int code;
    public String message;
    public RequestCloudData data;

    public boolean isSuccess() {
        return code == 0;
    }
}
