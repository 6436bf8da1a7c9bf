/*
 * Registers three bridge modules through f.INSTANCE.registerGlobalBridge, in the order account,
 * web-main, then A/B test, and then fetches IRealNameService.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.sdk.bridge.f;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.bridge.base.AccountBridgeModule;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;

import timber.log.Timber;

/**
 * Web Bridge 注册器
 */
public class WebBridgeRegistrar {
    private static final String TAG = "WebBridgeRegistery";

    /**
     * 注册 Web Bridge
     */
    public static void registerBridges() {
        // Constructing ABTestBridgeModule also registers its commands with the web-view service.
        // An exception at any step is logged at info level, and the steps after it are skipped.
        try {
            // 注册账号相关 Bridge
            f.INSTANCE.registerGlobalBridge(new AccountBridgeModule());
            
            // 注册 Web-Main Bridge
            f.INSTANCE.registerGlobalBridge(new WebMainBridgeModule());

            // 注册 AB 实验 Bridge
            f.INSTANCE.registerGlobalBridge(new ABTestBridgeModule());

            // 获取实名服务
            ModuleManager.INSTANCE.getService(IRealNameService.class);
            
            Timber.tag(TAG).d("registerBridge");
        } catch (Exception e) {
            Timber.tag(TAG).i("registerBridge error: " + e);
        }
    }
}
