package gsdk.impl.upgrade.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;

/**
 * Version of the installed app, as AppInfoUtil reads it.
 */
public class AppInfoUtils {

    public static int getVersionCode(Context context) {
        return AppInfoUtil.getAppVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppInfoUtil.getAppVersionName(context);
    }
}
