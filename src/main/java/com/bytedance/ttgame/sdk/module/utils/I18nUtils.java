package com.bytedance.ttgame.sdk.module.utils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

public class I18nUtils {
    /** Server region 20 is the US east region; 10 (Singapore) and the others are not America. */
    private static final int SERVER_REGION_AMERICA = 20;

    public static boolean isAmerica() {
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        SdkConfig config = service == null ? null : service.getSdkConfig();
        return config != null && config.serverRegion == SERVER_REGION_AMERICA;
    }
}
