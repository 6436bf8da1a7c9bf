package com.bytedance.ttgame.rocketapi;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IRocketApi extends IModuleApi {
    /** -1 unknown, 0 no network, else the kind of the current connection. */
    int getCurrentNetState(Context context);
}
