/*
 * Exposes two A/B-experiment operations to web pages in two layers: annotated bridge methods, and
 * SyncCommand objects registered with the web-view service. Each bridge method packs its
 * parameters into a map and calls handleWebSyncAction with type 1 and the same name the matching
 * command returns from name(). The command looks up IABTestService and either registers an
 * experiment or reads a value. Failures come back as an error_msg entry, which the bridge method
 * turns into an error result. The constructor runs registerCommands, which also fetches the logger
 * the bridge methods use.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.abtest.api.IABTestService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.SyncCommand;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ABTestBridgeModule {

    private static final String LOG_TAG = "gsdk_webview_service";

    private IGLogService logger;

    /**
     * Reads value, key, owner and desc from the map built by registerExperiments and passes them
     * in the order key, desc, owner, value. On success it returns an empty map, which the caller
     * treats as success because no error_msg key is present.
     */
    private Command registerExperimentsCommand = new SyncCommand() {
        @Override
        public Map execute(Context context, Map args) {
            IABTestService abTestService = ModuleManager.INSTANCE.getService(IABTestService.class);
            Map result = new HashMap<>();
            if (abTestService != null) {

                String value = (String) args.get("value");
                String key = (String) args.get("key");
                String owner = (String) args.get("owner");
                String desc = (String) args.get("desc");

                abTestService.registerExperiment(key, desc, owner, value);

            }else {
                // This error_msg entry is what the bridge method checks to report the missing
                // service.
                result = new HashMap<>();
                result.put("error_msg","module is not exit => ABtest");
                return result;
            }
            return new HashMap();
        }

        @Override
        public String name() {
            return "registerExperiments";
        }
    };

    private Command getExperimentValueCommand = new SyncCommand() {
        @Override
        public Map execute(Context context, Map args) {
            IABTestService abTestService = ModuleManager.INSTANCE.getService(IABTestService.class);
            Map result = new HashMap<>();
            if (abTestService != null) {

                String key = (String) args.get("key");

                String value =  abTestService.getExperimentValue(key);

                // The service's value is stored under result, and getExperimentValue later wraps
                // the whole map as JSON data.
                result = new HashMap<>();
                try {
                    result.put("result",value);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.put("error_msg",e.toString());
                }


            }else {
                result = new HashMap<>();
                result.put("error_msg","module is not exit => ABtest");
                return result;
            }

            return result;
        }

        @Override
        public String name() {
            return "getExperimentValue";
        }
    };



    public ABTestBridgeModule() {
        registerCommands();
    }

    /**
     * Both commands are registered with type 1, the type the bridge methods pass to
     * handleWebSyncAction. If the web-view service is missing, nothing is registered, but the
     * logger is still fetched.
     */
    private void registerCommands() {
        IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);

        if (webViewService != null) {
            webViewService.registerCommand(
                1,
                registerExperimentsCommand
            );

            webViewService.registerCommand(1,getExperimentValueCommand);
        }

        logger = ModuleManager.INSTANCE.getService(IGLogService.class);
    }

    @BridgeMethod(value= BridgeConstants.AppBridgeMethods.REGISTER_EXPERIMENTS, sync = "SYNC")
    public b registerExperiments(@BridgeParam(value="key")String key,
                                  @BridgeParam(value="owner")String owner,
                                  @BridgeParam(value="desc")String desc,
                                  @BridgeParam(value="defaultValue")Object defaultValue) {

        String value = "";
        // Only a String default is forwarded; any other type, or null, registers an empty string
        // as the value.
        if (defaultValue instanceof String) {
            value = (String) defaultValue;
        }
        logger.d(LOG_TAG, "key: "+key + "owner: "+owner+"desc: "+desc+"defaultValue: "+defaultValue);

        IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);

        if (webViewService != null) {
            Map args = new HashMap();
            args.put("value",value);
            args.put("key",key);
            args.put("owner",owner);
            args.put("desc",desc);

            Map result = webViewService.handleWebSyncAction(null, 1,
                        BridgeConstants.AppBridgeMethods.REGISTER_EXPERIMENTS, args);

            // Any non-null error_msg becomes an error result; otherwise success is returned with
            // an empty JSON object as data.
            if (result.get("error_msg") != null) {
                return BridgeResults.createError((String) result.get("error_msg"));
            }
                return BridgeResults.createSuccessWithData(new JSONObject());
        }

        return BridgeResults.createError("webviewService is null");

    }

    @BridgeMethod(value= BridgeConstants.AppBridgeMethods.GET_EXPERIMENT_VALUE, sync = "SYNC")
    public b getExperimentValue(@BridgeParam(value="key")String key,@BridgeParam(value="exposure")String exposure) {

        IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
        logger.d(LOG_TAG, "getAppInfo");
        if (webViewService != null) {


            Map args = new HashMap();
            args.put("key",key);
            args.put("exposure",exposure);

            Map result = webViewService.handleWebSyncAction(null, 1,
                    BridgeConstants.AppBridgeMethods.GET_EXPERIMENT_VALUE, args);

            if (result.get("error_msg") != null) {
                return BridgeResults.createError((String) result.get("error_msg"));
            }

            // The command's map becomes the success data, so a map holding result under that key
            // becomes a JSON object with a result field.
            return BridgeResults.createSuccessWithData(new JSONObject(result));
        }

        return BridgeResults.createError("webviewService is null");
    }

 }
