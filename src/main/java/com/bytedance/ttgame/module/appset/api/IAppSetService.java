/*
 * Module contract for an AppSet service: one method initializes it with a Context, the other adds
 * common parameters into a Bundle.
 */
package com.bytedance.ttgame.module.appset.api;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * AppSet服务对外接口
 */
public interface IAppSetService extends IModuleApi {
    void init(Context context);

    void putCommonParams(Bundle bundle);
}
