/*
 * Builds the two account-switch analytics events and hands them to IMainInternalService.sendLog.
 * The begin event has no parameters, while the check-result event carries "result" as an int.
 */
package gsdk.impl.account.toutiao;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the account-switch events through IMainInternalService.sendLog.
 */
public class AppLogTransferHelper {

    public static final String EVENT_SWITCH_LOGIN_BEGIN = "switch_login_begin";
    public static final String EVENT_SWITCH_LOGIN_CHECK_RESULT = "switch_login_check_result";

    public static void sendSwitchLoginBegin() {
        sendLog(EVENT_SWITCH_LOGIN_BEGIN, new JSONObject());
    }

    /**
     * result is sent as 1 (passed) or 0.
     */
    public static void sendSwitchLoginCheckResult(boolean result) {
        JSONObject params = new JSONObject();
        try {
            // Example: true is sent as {"result":1} and false as {"result":0}.
            params.put("result", result ? 1 : 0);
        } catch (JSONException ignored) {
        }
        // The event is sent even if the put had failed, in which case it goes out with empty
        // params.
        sendLog(EVENT_SWITCH_LOGIN_CHECK_RESULT, params);
    }

    private static void sendLog(String event, JSONObject params) {
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // If the main service is not registered, the event is dropped with no error.
        if (mainService != null) {
            mainService.sendLog(event, params);
        }
    }
}
