/*
 * Builds GSDKError values for IP lookup outcomes. Code 0 gives a plain success object; every other
 * code gives LocationCommonErrorCode.GET_IP_FAIL with the raw code, message and extra attached.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.loccom.api.common.LocationCommonErrorCode;

/**
 * IP获取错误工厂
 */
public class IpErrorFactory {
    public static final String SUCCESS_MESSAGE = "成功";
    public static final String IP_FAIL_MESSAGE = "IP获取失败";

    public static GSDKError createIpError(int code, String message, String extra) {
        switch (code) {
            case 0:
                return new GSDKError(0, SUCCESS_MESSAGE);
            // -211030 produces the same result as the default branch.
            case -211030:
                return new GSDKError(
                    LocationCommonErrorCode.GET_IP_FAIL,
                    IP_FAIL_MESSAGE,
                    code,
                    message,
                    extra
                );
            default:
                return new GSDKError(
                    LocationCommonErrorCode.GET_IP_FAIL,
                    IP_FAIL_MESSAGE,
                    code,
                    message,
                    extra
                );
        }
    }

 
    /**
     * Passes an empty extra; for example, code -1 yields GET_IP_FAIL with raw code -1 and the
     * given message.
     */
    public static GSDKError createIpErrorWithoutExtra(int code, String message) {
        return createIpError(code, message, "");
    }
}
