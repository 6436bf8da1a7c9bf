package com.bytedance.ttgame.module.loccom.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Where the device is, as far as the device itself tells.
 */
public interface ILocationCommonService extends IModuleApi {

    LocationInfo getLocationInfo(Context context);
}
