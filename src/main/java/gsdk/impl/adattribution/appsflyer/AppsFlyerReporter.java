/*
 * Builds JSON payloads about AppsFlyer attribution and sends them through the main internal
 * service's sendLog as af_info, af_info_fail, af_start and af_init events. Each payload carries
 * the current time in milliseconds and the AppsFlyer UID for the given context; the info and fail
 * events take the login id from the config service, while start and init use the one passed in.
 * Each sender catches any Throwable and logs its message, keeping reporting errors inside these
 * methods.
 */
package gsdk.impl.adattribution.appsflyer;

import android.content.Context;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;

import java.util.Map;

import org.json.JSONObject;

public class AppsFlyerReporter {

    /**
     * Looked up once in the static initializer and shared by every sender's catch block.
     */
    public static IGLogService logger;

    static {
        logger = ModuleManager.INSTANCE.getService(IGLogService.class);
    }

    /**
     * A null login id becomes an empty string, so the payload field is a string.
     */
    private static String getLoginId() {
        String loginId =ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId();
        if(loginId==null) {
            return "";
        }
        return loginId;
    }

    /**
     * 获取当前时间戳
     */
    private static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static void sendAppsFlyerInfo(Context mContext, Map<String, Object> data) {
        try {
            // String.valueOf turns a missing af_status into the text "null", which is not
            // "Organic", so media_source then comes from data.
            String af_status = String.valueOf(data.get("af_status"));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hp_time", getCurrentTime());
            jsonObject.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(mContext));
            jsonObject.put("campaign", data.get("campaign")==null?"":data.get("campaign"));
            // Case-sensitive after trimming: " Organic " maps to organic, while "organic" falls
            // through to data's media_source.
            if ("Organic".equals(af_status.trim())) {
                jsonObject.put("media_source", "organic");
            } else {
                jsonObject.put("media_source", data.get("media_source"));
            }
            jsonObject.put("login_id",getLoginId());
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("af_info", jsonObject);
        } catch (Throwable e) {
            logger.e("gsdk_appsflyer_service", e.getMessage());
        }
    }

    public static void sendAppsFlyerInfoFail(Context mContext, String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hp_time", getCurrentTime());
            jsonObject.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(mContext));
            // error_code holds the parsed number or -1, while error_msg keeps the raw string.
            jsonObject.put("error_code", parseErrorCode(code));
            jsonObject.put("error_msg", code);
            jsonObject.put("login_id", getLoginId());
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("af_info_fail", jsonObject);
        } catch (Throwable e) {
            logger.e("gsdk_appsflyer_service", e.getMessage());
        }
    }

    /**
     * Start and init payloads differ only in event name; a null loginId is sent as an empty
     * string.
     */
    public static void sendAppsFlyerStart(Context mContext, String loginId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hp_time", getCurrentTime());
            jsonObject.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(mContext));
            jsonObject.put("login_id", loginId == null ? "" : loginId);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("af_start", jsonObject);
        } catch (Throwable e) {
            logger.e("gsdk_appsflyer_service", e.getMessage());
        }
    }

    public static void sendAppsFlyerInit(Context mContext, String loginId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hp_time", getCurrentTime());
            jsonObject.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(mContext));
            jsonObject.put("login_id", loginId == null ? "" : loginId);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("af_init", jsonObject);
        } catch (Throwable e) {
            logger.e("gsdk_appsflyer_service", e.getMessage());
        }
    }

    /**
     * Expects exactly one colon followed by digits: "fail: 41" splits into "fail" and " 41" and
     * returns 41; "a:b:3" has three parts and "x:-5" has a minus sign, both giving -1, and "fail:"
     * keeps one part after split drops the trailing empty string. A null message, or digits beyond
     * int range, throw here; sendAppsFlyerInfoFail catches both.
     */
    public static int parseErrorCode(String errorMessage) {
        String[] parts = errorMessage.split(":");  //获取错误码

        if (parts.length == 2 && isNumeric(parts[1].trim())) {  //判断错误码否符合规范
            return Integer.parseInt(parts[1].trim());
        }
        return -1;
    }

    private static boolean isNumeric(String str) {
        // The empty check is needed because the digit loop would otherwise accept an empty string.
        if (str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null after printing the stack trace when the lookup throws.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
