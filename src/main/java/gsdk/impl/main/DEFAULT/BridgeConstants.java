/*
 * Holds the string names shared by bridge annotations and web-view command lookups, grouped by
 * bridge. ABTestBridgeModule relies on REGISTER_EXPERIMENTS and GET_EXPERIMENT_VALUE equalling the
 * names its commands return.
 */
package gsdk.impl.main.DEFAULT;

public interface BridgeConstants {

     /**
     * 所有参数的键值
     */
    String ALL_PARAMS_KEY = "__all_params__";


    /**
     * AppBridge相关的方法名
     */
    interface AppBridgeMethods {
        String GET_APP_INFO = "getAppInfo";
        String LOGOUT = "logout";
        String REGISTER_EXPERIMENTS = "registerExperiments";
        String GET_EXPERIMENT_VALUE = "getExperimentValue";
        String UPDATE_PASS_INFO = "updatePassInfo";
    }

    /**
     * NetworkBridge相关的方法名
     */
    interface NetworkBridgeMethods {
        String GET_INFO = "getInfo";
        String PING_METHOD = "pingMethod";
        String DOWNLOAD_SPEED = "downloadSpeed";
        String RESOLVE_HOST_NAME = "resolveHostName";
        /**
         * Unlike the method names above, these three carry a network. prefix and an on…Result
         * form.
         */
        String ON_PING_RESULT = "network.onPingResult";
        String ON_DOWNLOAD_SPEED_RESULT = "network.onDownloadSpeedResult";
        String ON_RESOLVE_HOST_NAME_RESULT = "network.onResolveHostNameResult";
    }
}
