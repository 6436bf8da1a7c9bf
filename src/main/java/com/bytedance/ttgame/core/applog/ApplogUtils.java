package com.bytedance.ttgame.core.applog;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.init.SdkAppContext;

import java.util.Locale;

/**
 * Values the applog header and the realtime events carry about the app and the device.
 */
public class ApplogUtils {

    /** The channel the app reports, in the order SdkAppContext gives it to the applog library. */
    public static String getChannel(Context context, SdkConfig sdkConfig) {
        return new SdkAppContext(context, sdkConfig).getChannel();
    }

    /** The country of the device's locale; province and city are not known without a location. */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getProvince() {
        return "";
    }

    public static String getCity() {
        return "";
    }

    public static String getNewCountry() {
        return getCountry();
    }

    public static String getNewProvince() {
        return getProvince();
    }

    public static String getNewCity() {
        return getCity();
    }

    /** "sandbox" when the config says so, else "online". */
    public static String getEnvironment() {
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        SdkConfig config = service == null ? null : service.getSdkConfig();
        return config != null && config.mIsSandBox ? "sandbox" : "online";
    }

    /** The launch of this process is a cold start. */
    public static String getLaunchType() {
        return "cold";
    }

    /** The store region of the device: the SIM's country, else the locale's. */
    public static String getStoreRegionDevice(Context context) {
        String region = null;
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            region = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return region == null ? "" : region.toUpperCase(Locale.ROOT);
    }
}
