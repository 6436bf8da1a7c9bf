/*
 * Builds analytics events for each step of the age-gate check and for the gating of sensitive
 * functions, with one static method per event name. Each method fills a JSONObject, encoding
 * boolean flags as the strings "1"/"0", and adds the login id looked up through ModuleManager.
 * Some methods also add a repeat count read from the "tt_game" preferences. The object is then
 * passed to IMainInternalService.sendLog. Every method catches any Exception and only logs it, so
 * a missing service or a failing put never reaches the caller. No state is kept between calls.
 */
package gsdk.impl.compliance.agegate;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

public class AgeGateTracker {
    /**
     * Label for both the debug and error output of AgeCheckLog; it is static and not final, so
     * reassigning it changes the label of every later log line.
     */
    private static String tag = "AppLogTransfer";

    /**
     * Sends event age_gate_is_passed. status and uiFlag become "1"/"0". repeat_cnt comes from
     * preferences and is 0 when never stored. window_type is the given value only when uiFlag is
     * true, so windowType may be null when uiFlag is false.
     */
    public static void sendAgeGateIsPassed(boolean status, boolean uiFlag, String windowType) {
        try {
            // This class only reads the repeat counter from the private "tt_game" file and never
            // writes it.
            SharedPreferences sp = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getSharedPreferences("tt_game", Context.MODE_PRIVATE);
            int repeatCnt = sp.getInt("ttgame_age_gate_repeat_cnt", 0);
            JSONObject params = new JSONObject();
            params.put("status", status ? "1" : "0");
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("repeat_cnt", repeatCnt);
            // Example: uiFlag=false with windowType "x" sends window_type "be_null"; uiFlag=true
            // sends "x".
            params.put("window_type", uiFlag ? windowType : "be_null");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            AgeCheckLog.debug(tag, "sendAgeGateIsPassed->  " +
                    "status: " + status + "repeatCnt" + repeatCnt  +
                    " ui_flag: " + uiFlag +
                    " window_type: " + windowType);

            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_is_passed", params);
        } catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * Same payload and steps as sendAgeGateIsPassed, including the stored repeat count, but sent
     * as age_gate_is_in_cd.
     */
    public static void sendAgeGateIsInCd(boolean status, boolean uiFlag, String windowType) {
        try {
            SharedPreferences sp = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getSharedPreferences("tt_game", Context.MODE_PRIVATE);
            int repeatCnt = sp.getInt("ttgame_age_gate_repeat_cnt", 0);
            JSONObject params = new JSONObject();
            params.put("status", status ? "1" : "0");
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("repeat_cnt", repeatCnt);
            params.put("window_type", uiFlag ? windowType : "be_null");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());

            AgeCheckLog.debug(tag, "sendAgeGateIsInCD->  " +

                    "status: " + status + "repeatCnt" + repeatCnt  +
                    " ui_flag: " + uiFlag +
                    " window_type: " + windowType);

            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_is_in_cd", params);
        } catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * This payload has no status or repeat_cnt, so no preferences are read. It holds only ui_flag,
     * window_type (with the same "be_null" rule) and login_id.
     */
    public static void sendAgeGateEnterInfoPopShow(boolean uiFlag, String windowType) {
        try {
            JSONObject params = new JSONObject();
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("window_type", uiFlag ? windowType : "be_null");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            AgeCheckLog.debug(tag, "sendAgeGateEnterInfoPopShow->  " +
                    "ui_flag: " + uiFlag +
                    " window_type: " + windowType);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_enter_info_popup_show", params);
        } catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * Same fields as sendAgeGateEnterInfoPopShow, sent as age_gate_enter_info_confirm.
     */
    public static void sendAgeGateEnterInfoConfirm(boolean uiFlag, String windowType) {
        try {
            JSONObject params = new JSONObject();
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("window_type", uiFlag ? windowType : "be_null");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            AgeCheckLog.debug(tag, "sendAgeGateEnterInfoConfirm->  " +
                    "ui_flag: " + uiFlag +
                    " window_type: " + windowType);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_enter_info_confirm", params);
        }catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * Same payload as sendAgeGateIsPassed, including the stored repeat count, sent as
     * age_gate_is_required.
     */
    public static void sendAgeGateIsRequired(boolean status, boolean uiFlag, String windowType) {
        try {
            SharedPreferences sp = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getSharedPreferences("tt_game", Context.MODE_PRIVATE);
            int repeatCnt = sp.getInt("ttgame_age_gate_repeat_cnt", 0);
            JSONObject params = new JSONObject();
            params.put("status", status ? "1" : "0");
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("repeat_cnt", repeatCnt);
            params.put("window_type", uiFlag ? windowType : "be_null");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            AgeCheckLog.debug(tag, "sendAgeGateIsRequired->  " +
                    "status: " + status + "repeatCnt" + repeatCnt+
                    " ui_flag: " + uiFlag +
                    " window_type: " + windowType);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_is_required", params);
        }catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * Adds popupType, passed through unchanged, to the ui_flag/window_type/login_id payload. The
     * event name sent is age_gate_not_required_show.
     */
    public static void sendAgeGateNotSatisfyDialogShow(boolean uiFlag, String windowType, String popupType) {
        try {
            JSONObject params = new JSONObject();
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("window_type", uiFlag ? windowType : "be_null");
            params.put("popup_type", popupType);
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            AgeCheckLog.debug(tag, "sendAgeGateShowNotSatisfyDialog->  " +
                    "ui_flag: " + uiFlag +
                    " window_type: " + windowType +
                    " popup_type: " + popupType);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_not_required_show", params);
        }catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * Here status is a caller-supplied string stored as given, unlike the "1"/"0" status built
     * from a boolean in the other events. The event is sent as age_gate_not_required_quit.
     */
    public static void sendAgeGateNotSatisfyDialogQuit(boolean uiFlag, String windowType, String status) {
        try {
            JSONObject params = new JSONObject();
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("window_type", uiFlag ? windowType : "be_null");
            params.put("status", status);
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            AgeCheckLog.debug(tag, "sendAgeGateNotSatisfyDialogQuit->  " +
                    "ui_flag: " + uiFlag +
                    " window_type: " + windowType +
                    " status: " + status);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_not_required_quit", params);
        }catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * Minimal payload of ui_flag and login_id, with no debug log line, sent as
     * age_gate_judge_age_gate_all.
     */
    public static void sendAgeGateJudgeAll(boolean uiFlag) {
        try {
            JSONObject params = new JSONObject();
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_judge_age_gate_all", params);
        }catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * error_code is stored as a JSON number and error_msg as given, alongside ui_flag and
     * login_id.
     */
    public static void sendAgeGateJudgeFail(int errorCode, String errorMsg, boolean uiFlag) {
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("error_msg", errorMsg);
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_judge_age_gate_fail", params);
        }catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * Same payload as sendAgeGateJudgeAll, sent as age_gate_judge_age_gate_success.
     */
    public static void sendAgeGateJudgeSuccess(boolean uiFlag) {
        try {
            JSONObject params = new JSONObject();
            params.put("ui_flag", uiFlag ? "1" : "0");
            params.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_judge_age_gate_success", params);
        }catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * The only field is scene; unlike most events here, no login_id is added.
     */
    public static void sendAgeGateSensitiveFunctionStart(String funcName) {
        try {
            // 敏感功能开始运行触发
            JSONObject params = new JSONObject();
            params.put("scene", funcName);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_sensitive_function_start", params);
        } catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }

    /**
     * is_judge and is_allowed are sent as the JSON numbers 1/0, not the string flags used by the
     * other events. Example: isJudge=true, allow=false and error=null give scene, is_judge 1 and
     * is_allowed 0, with no error fields.
     */
    public static void sendAgeGateSensitiveFunctionResult(String funcName, boolean isJudge, boolean allow, GSDKError error) {
        try {
            JSONObject params = new JSONObject();
            params.put("scene", funcName);
            // 字段表示是否需要运行防沉迷功能， 1表示执行， 0表示不执行
            params.put("is_judge", isJudge ? 1 : 0);
            // 字段表示功能是否可以继续运行， 1表示可以继续运行， 0表示不可继续运行
            params.put("is_allowed", allow ? 1 : 0);
            // The SDK code, the interface code and the extra info are added only when an error
            // object is supplied.
            if (error != null) {
                // gsdk 内部错误码
                params.put("error_g_code", error.getCode());
                params.put("error_g_msg", error.getMessage());

                // 接口错误码
                params.put("error_code", error.getExtraErrorCode());
                params.put("error_msg", error.getExtraErrorMessage());

                // 其他
                params.put("error_extra", error.getAdditionalInfo());
            }
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("age_gate_sensitive_function_result", params);
        } catch (Exception e) {
            AgeCheckLog.error(tag, "", e);
        }
    }
}
