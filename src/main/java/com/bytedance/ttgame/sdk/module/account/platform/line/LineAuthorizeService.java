/*
 * Adds Line as a third-party login platform for the account module. init always stores Line's
 * platform id, icon, background and text colour on Platform.Line. It then sets up the Line SDK
 * objects only when that id is non-empty. sendAuth forwards to the service kept from init, so init
 * must run first, or sendAuth logs an error and returns null. Each of the three methods records
 * its entry on moduleApiMonitor before doing its work.
 */
package com.bytedance.ttgame.sdk.module.account.platform.line;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.k;
import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.sdk.account.platform.base.e;
import com.bytedance.sdk.account.platform.line.c;
import com.bytedance.ttgame.library.api_common.annotations.ServiceVariant;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

import java.util.Map;

@ServiceVariant(variant = "line")
public class LineAuthorizeService implements IThirdAuthorizeService {

    /**
     * Stays null until init finds a non-empty platform id; sendAuth checks it before use.
     */
    private k lineService;
    /**
     * Public so the wrapping class in this package can record its own entries on the same monitor
     * instance.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void init(Context context) {
        moduleApiMonitor.onApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService", "init",
                new String[]{"android.content.Context"}, "void");
        // These four setters run before the configuration check. If linePlatFormId is empty,
        // Platform.Line still gets its icon and colours, but no service is created.
        Platform.Line.setPlatformId(AccountConstants.AuthConfig.linePlatFormId);
        Platform.Line.setIconId(R.drawable.icon_line);
        Platform.Line.setBackgroundIconId(R.drawable.shape_login_background_line);
        Platform.Line.setTextColorId(R.color.white);

        //如果没有配置，则不接入line登录
        if (!isParamsConfigured()) {
            return ;
        }

        // The instance passed in is built from the configured channel id. Whatever getService
        // returns becomes lineService, and sendAuth later uses it.
        e.init(context, new c[]{new c(AccountConstants.AuthConfig.sLineChannelId)});
        lineService = e.getService(k.class);
    }

    @Override
    public ActivityResultHandler sendAuth(final Activity activity, Map<String, Object> config, AuthorizeCallback authorizeCallback) {
        moduleApiMonitor.onApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService", "sendAuth",
                new String[]{"android.app.Activity", "java.util.Map",
                        "com.bytedance.sdk.account.platform.base.AuthorizeCallback"},
                "com.bytedance.sdk.account.platform.base.ActivityResultHandler");
        // This is reached when init has not run, or when init returned early because the platform
        // id was empty. The error goes to the log only if an IGLogService is registered, but the
        // null return happens either way.
        if (lineService == null) {
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account",
                    new GLogPathData.Builder("login")
                    .setCurrentClass(getClass().getSimpleName())
                    .setCurrentMethod("sendAuth")
                    .setCurrentLogic("lineService = null")
                    .build());
            }
            return null;
        }
        // The handler comes straight from lineService; config is not used on this path.
        return lineService.authorize(activity, authorizeCallback);
    }

    /**
     * @return whether the Line platform id is configured
     */
    @Override
    public boolean isParamsConfigured() {
        moduleApiMonitor.onApiEnter("account:impl:platform_line",
                "com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.line.LineAuthorizeService", "isParamsConfigured",
                new String[0], "boolean");
        // Because TextUtils.isEmpty treats null and "" as empty, both give false. Any other id,
        // such as "line", gives true. init calls this too, which records one more entry.
        return !TextUtils.isEmpty(Platform.Line.getPlatformId());
    }
}
