/*
 * Asks the game server whether the device is an emulator, caches the answer in shared preferences
 * and reports each outcome to the caller and to monitoring services. isEmulator sends the request
 * asynchronously. A body with code 0 and data is stored as "true" or "false", passed to onSuccess
 * and logged as a success with its duration. Any other response, or a network failure, goes
 * through sendCallbackBySp, which answers from the cached value if one exists and logs a failure
 * either way. Monitoring always goes to the SDK monitor log service, and also to the common
 * monitor service when it is present.
 */
package com.bytedance.ttgame.main.internal.emulator;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.EmulatorResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class EmulatorManager {

    public static final String DEVICE_IS_EMULATOR_ALL = "device_is_emulator_all";  // 模拟器判断全部打点
    public static final String DEVICE_IS_EMULATOR_ERROR = "device_is_emulator_error";  // 模拟器判断失败打点
    public static final String RESULT_UNKNOWN = "unknown";  // 模拟器判断错误返回一个未知结果
    /**
     * Lazily created singleton, assigned once inside the synchronized block of getInstance.
     */
    private static EmulatorManager sInstance;
    public static final String IS_EMULATOR = "is_emulator";
    /**
     * Error code reported when the request fails with no HTTP response at all.
     */
    public static final int NETWORK_ERROR_CODE = -3000;
    private static final String MonitorLogTAG = "game_debug_monitor";
    /**
     * Client bound to GSDK_SERVER_URL, built once in the constructor and reused for every check.
     */
    private final IRetrofit retrofit;

    private EmulatorManager() {
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two managers.
     */
    public static EmulatorManager getInstance() {
        if (sInstance == null) {
            synchronized (EmulatorManager.class) {
                if (sInstance == null) {
                    sInstance = new EmulatorManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns at once and delivers the answer later through the callback; startTime is taken
     * before enqueue, so the success duration covers the whole round trip.
     */
    public void isEmulator(final ICallback<EmulatorResult> result){
        // 开始调用接口的时间
        long startTime = System.currentTimeMillis();
        retrofit.create(EmulatorApi.class).
                whetherDeviceIsSimulator(true).
                enqueue(new Callback<EmulatorResponse>() {
                    @Override
                    public void onResponse(Call<EmulatorResponse> call, SsResponse<EmulatorResponse> response) {
                        if (response == null || !response.isSuccessful()) {
                            // response == null 或请求状态异常
                            if (response != null) {
                                // 模拟器层无错误信息，默认“fail”，errorBody不为空取应用层的状态码及状态描述
                                String message = "fail";
                                if (response.errorBody() != null) {
                                    message = response.errorBody().toString();
                                }
                                // 应用层异常，response的对应属性都为0，默认-1
                                int code = response.code() == 0 ? -1 : response.code();
                                sendCallbackBySp(code, message, result);
                            }
                        } else {
                            EmulatorResponse emulatorResponse = response.body();
                            // All three conditions must hold for success; a body with code 5 falls
                            // through to the fallback below with code 5 and the body's message.
                            if (emulatorResponse != null && emulatorResponse.code == 0 && emulatorResponse.data != null) {
                                // 检测成功
                                boolean isEmulator = emulatorResponse.data.isEmulator;
                                // 把从接口请求到的数据存入Sp文件中
                                SpUtil.setSharedPreferences(IS_EMULATOR,
                                        String.valueOf(isEmulator),
                                        ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                                // The verdict is cached before the callback check, so a null
                                // callback still updates the cache and still produces the success
                                // monitor event.
                                if (result != null) {
                                    result.onSuccess(new EmulatorResult((new GSDKError(0, emulatorResponse.message, emulatorResponse.code, emulatorResponse.message)), isEmulator));
                                }
                                long duration = System.currentTimeMillis() - startTime;
                                emulatorSuccessMonitor(duration, isEmulator);
                                // Returning here keeps a successful check from also reaching the
                                // fallback path below.
                                return;
                            }
                            // 模拟器层状态码和描述
                            int code = response.code();
                            // 模拟器层无错误信息，默认的状态描述“fail”
                            String msg = "fail";
                            // response.body()不为空时更新模拟器层的状态码及状态描述
                            if (emulatorResponse != null) {
                                // When a body exists, its own code and message replace the HTTP
                                // status, which is 2xx on this branch.
                                code = emulatorResponse.code;
                                msg = emulatorResponse.message;
                            }
                            sendCallbackBySp(code, msg, result);
                        }
                    }

                    @Override
                    public void onFailure(Call<EmulatorResponse> call, Throwable throwable) {
                        //将模拟器层获取失败的信息置为-3000和原因，从预存的本地数据中获取结果
                        sendCallbackBySp(NETWORK_ERROR_CODE, throwable != null ? throwable.getMessage() : "", result);
                    }
                });
    }

    /**
     * The cached value is read with "unknown" as its default, so "unknown" means no earlier check
     * has succeeded on this install.
     */
    private void sendCallbackBySp(int code, String message, ICallback<EmulatorResult> callback) {
        String isEmulator = SpUtil.getSharedPreferences(IS_EMULATOR,
                ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(),
                RESULT_UNKNOWN);
        // With no cached verdict the caller gets onFailed, with outer code -232101, the server or
        // HTTP code as the inner code, and isEmulator false.
        if (RESULT_UNKNOWN.equals(isEmulator)) {
            // 本地取不到模拟器结果，回传错误和相关结果
            callback.onFailed((new EmulatorResult(new GSDKError(-232101, message, code, message), false)));
            emulatorFailMonitor(code, message, "unkonwn");
        } else {
            // Boolean.parseBoolean turns "true" into true and any other stored text into false.
            boolean isEmulatorResult = Boolean.parseBoolean(isEmulator);
            // 将存于SP中的结果回传
            callback.onSuccess((new EmulatorResult(new GSDKError(0, "成功"), isEmulatorResult)));
            // 调用接口失败时打点
            emulatorFailMonitor(code, message, String.valueOf(isEmulatorResult));
            }
    }

    /**
     * Sends category status 0 with error code 0, the duration as a metric, and the device id with
     * the verdict as extra data, both as an event and as a common log.
     */
    public void emulatorSuccessMonitor(long duration, boolean isEmulator) {
        // 开始检测成功打点
        reportMonitor(DEVICE_IS_EMULATOR_ALL, getCategoryObject(0, 0), metricObject(duration), extraObject(String.valueOf(isEmulator)));
        sendMonitorCommonLog(extraObject(String.valueOf(isEmulator)));
    }

    /**
     * Sends two events, the general one and the error-only one, each with status 1 and the failing
     * code and no metric, followed by a common log.
     */
    public void emulatorFailMonitor(int code, String message, String result) {
        // 开始检测失败打点
        JSONObject extraObject = extraObject(result);
        try {
            // 失败时的错误码与错误描述
            extraObject.put("error_code", code);
            extraObject.put("error_msg", message);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        reportMonitor(DEVICE_IS_EMULATOR_ALL, getCategoryObject(1, code), null, extraObject);
        reportMonitor(DEVICE_IS_EMULATOR_ERROR, getCategoryObject(1, code), null, extraObject);
        sendMonitorCommonLog(extraObject);
    }

    // 将不同的信息包装起来调用上报接口
    private void reportMonitor(String event, JSONObject categoryObject, JSONObject metricObject, JSONObject extraObject) {

        // The extra data is nested under the key "extra", giving for example
        // {"extra":{"device_id":"…","is_emulator":"true","error_code":-3000}}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("extra", extraObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        ICommonMonitorService commonMonitorService = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
        // The common monitor service may be absent and is checked first; the SDK monitor log
        // service is called without a check.
        if (null != commonMonitorService) {
            commonMonitorService.monitorEvent(event, categoryObject, metricObject, jsonObject);
        }
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(event, categoryObject, metricObject, jsonObject);
    }

    // 包装模拟器结果的状态值
    private JSONObject getCategoryObject(int status, int errorCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("error_code", errorCode);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return jsonObject;
    }

    // 包装模拟器请求的耗时
    private static JSONObject metricObject(long elapse) {
        JSONObject jsonObject = new JSONObject();
        // A negative elapsed time leaves the metric object empty instead of recording a duration
        // below zero.
        if (elapse >= 0L) {
            try {
                jsonObject.put("duration", elapse);
            }
            catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        return jsonObject;
    }

    // 包装模拟器检测的结果值
    private JSONObject extraObject(String isEmulator) {
        JSONObject jsonObject = new JSONObject();
        // Any exception is caught, so if the device id lookup throws, the object is returned
        // without both keys.
        try {
            // 将设备号及设备检测结果放入jsonObject中
            jsonObject.put("device_id",
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId());
            jsonObject.put(IS_EMULATOR, isEmulator);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // 将所有日志信息打印到一个LOG日志中
    private void sendMonitorCommonLog(JSONObject payload) {
        // The same payload goes under the tag game_debug_monitor to the common monitor service, if
        // present, and to the SDK monitor log service.
        ICommonMonitorService commonMonitorService = ModuleManager.INSTANCE.getService(ICommonMonitorService.class);
        if (null != commonMonitorService) {
            commonMonitorService.monitorCommonLog(MonitorLogTAG, payload);
        }
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog(MonitorLogTAG, payload);
    }
}
