/*
 * Looks up the app-set service once through ModuleManager, initializes it with a context, and
 * later lets callers add its common parameters to a Bundle. init must run first. Until then, or if
 * the lookup returns null or throws, putAppSetParams does nothing.
 */
package gsdk.impl.core.DEFAULT;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.appset.api.IAppSetService;

public class AppSetHelper {

    private static IAppSetService appSetService;

    public static void init(Context context) {
        initService(context);
    }

    private static void initService(Context context) {
        try {
            appSetService = ModuleManager.INSTANCE.getService(IAppSetService.class);
            if(appSetService != null) {
                appSetService.init(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putAppSetParams(Bundle params) {
        if(appSetService != null) {
            appSetService.putCommonParams(params);
        }
    }
}
