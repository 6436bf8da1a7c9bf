/*
 * Translates a raw error code into a GSDKError that holds a mapped public code with a fixed
 * message, together with the raw code, the raw message and the extra info.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 错误映射工具类
 */
public class ErrorMapper {

    public static final String SUCCESS = "success";
    public static final String NETWORK_ERROR_MESSAGE = "网络错误";
    public static final String PARAM_ERROR_MESSAGE = "必填参数错误";
    public static final String SERVER_ERROR_MESSAGE = "服务端错误";
    public static final String UNKNOWN_ERROR_MESSAGE = "未知错误";


    /**
     * The mapping is 0 to 0, -80001 to -420001, -80000 to -423001, -5000 to -425000, and any other
     * code to -429999. For example, a raw -80000 yields -423001 with the network error message and
     * keeps -80000 as the raw code.
     */
    public static GSDKError mapError(int errorCode, String errorMessage, String additionalInfo) {
        switch (errorCode) {
            case 0:
                return new GSDKError(0, SUCCESS,
                    errorCode,errorMessage,additionalInfo);
            case -80001:
                return new GSDKError(-420001, PARAM_ERROR_MESSAGE,
                    errorCode,errorMessage,additionalInfo);
            case -80000:
                return new GSDKError(-423001, NETWORK_ERROR_MESSAGE,
                    errorCode,errorMessage,additionalInfo);
            case -5000:
                return new GSDKError(-425000, SERVER_ERROR_MESSAGE,
                    errorCode,errorMessage,additionalInfo);
            default:
                return new GSDKError(-429999, UNKNOWN_ERROR_MESSAGE,
                    errorCode,errorMessage,additionalInfo);
        }
    }
}
