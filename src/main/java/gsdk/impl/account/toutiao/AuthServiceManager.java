package gsdk.impl.account.toutiao;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;

/**
 * Initialises the third-party sign-in service the service map gives.
 */
public class AuthServiceManager {

    private static final AuthServiceManager INSTANCE = new AuthServiceManager();

    public static AuthServiceManager getInstance() {
        return INSTANCE;
    }

    public void initAuthService(Context context) {
        IThirdAuthorizeService authorizeService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class);
        if (context == null || authorizeService == null) {
            return;
        }
        authorizeService.init(context);
    }
}
