/*
 * A single shared manager reads three sign-in settings from the SDK's raw config JSON into the
 * static AccountConstants.AuthConfig fields. It then initialises the IThirdAuthorizeService
 * registered with ModuleManager. The settings are written before the null checks, so they are
 * filled even when init is skipped.
 */
package gsdk.impl.account.toutiao;

import android.content.Context;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

import org.json.JSONObject;

/**
 * Fills AccountConstants.AuthConfig from the config file and initialises the third-party sign-in
 * service the service map gives.
 */
public class AuthServiceManager {

    private static final AuthServiceManager INSTANCE = new AuthServiceManager();

    public static AuthServiceManager getInstance() {
        return INSTANCE;
    }

    public void initAuthService(Context context) {
        JSONObject config = SdkCoreData.getInstance().getSdkConfig().rawConfig;
        // optBoolean gives false and optString gives "" when a key is absent, so missing keys
        // switch seamless login off and leave the LINE ids empty.
        AccountConstants.AuthConfig.isSeamlessLoginEnabled = config.optBoolean("seamless_login_enabled");
        AccountConstants.AuthConfig.linePlatFormId = config.optString("line_platform_id");
        AccountConstants.AuthConfig.sLineChannelId = config.optString("line_channel_id");
        IThirdAuthorizeService authorizeService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class);
        // A null context or an unregistered authorize service skips only the init; AuthConfig has
        // already been updated.
        if (context == null || authorizeService == null) {
            return;
        }
        authorizeService.init(context);
    }
}
