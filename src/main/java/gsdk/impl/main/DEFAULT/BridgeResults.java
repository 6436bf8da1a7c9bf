/*
 * Builds b values through b.Companion factories so that callers pick an outcome by method name
 * rather than by code. The private createResult maps an internal code to a factory and attaches an
 * empty JSONObject, while the WithData variants call the factories directly to pass their own
 * JSON.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.sdk.bridge.model.b;

import org.json.JSONObject;

/**
 * Bridge结果工具类
 */
public class BridgeResults {
    
    /**
     * Codes map as follows: 0 error, 1 success, -1 no privilege, -2 method not found, -3 params
     * error. Any other code leaves bridgeResult null, and that null is returned. The success
     * factory takes data first and the message second, the reverse of the others.
     */
    private static b createResult(String msg, int code) {
        b bridgeResult = null;
        switch (code) {
            case 0:
                bridgeResult = b.Companion.createErrorResult(msg, new JSONObject());
                break;
            case -1:
                bridgeResult = b.Companion.createNoPrivilegeResult(msg, new JSONObject());
                break;
            case 1:
                bridgeResult = b.Companion.createSuccessResult(new JSONObject(), msg);
                break;
            case -2:
                bridgeResult = b.Companion.createMethodNotFoundResult(msg, new JSONObject());
                break;
            case -3:
                bridgeResult = b.Companion.createParamsErrorResult(msg, new JSONObject());
                break;
        }
        return bridgeResult;
    }
    
    public static b createError(String msg) {
        return createResult(msg, 0);
    }
    
    public static b createDefaultError() {
        return createError("error");
    }
    
    /**
     * The message is fixed to error; only the data varies.
     */
    public static b createErrorWithData(JSONObject data) {
        return b.Companion.createErrorResult("error", data);
    }
    
    public static b createContextNullResult() {
        return createError("Context is null");
    }
    
    public static b createSuccess(String msg) {
        return createResult(msg, 1);
    }
    
    public static b createDefaultSuccess() {
        return createSuccess("success");
    }
    
    /**
     * The message is fixed to success; ABTestBridgeModule, for example, passes a command's result
     * map converted to JSON.
     */
    public static b createSuccessWithData(JSONObject data) {
        return b.Companion.createSuccessResult(data, "success");
    }
    
    public static b createNoPrivilege(String msg) {
        return createResult(msg, -1);
    }
    
    public static b createDefaultNoPrivilege() {
        return createNoPrivilege("noPrivilege");
    }
    
    public static b createMethodNotFound(String msg) {
        return createResult(msg, -2);
    }
    
    public static b createParamsError(String msg) {
        return createResult(msg, -3);
    }
}
