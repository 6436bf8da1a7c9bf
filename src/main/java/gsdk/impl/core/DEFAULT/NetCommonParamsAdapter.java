/*
 * Supplies the network library's common-parameter hooks, so request URLs and parameter maps get
 * the SDK version and a fixed sdk_app_id. URL decoration goes through INetService from
 * ModuleManager. Map decoration merges the same pair into the caller's map, then lets the
 * analytics agent add its own entries. The remaining callbacks do nothing, return the url
 * unchanged or return null. buildCommonParams builds a fresh map on every call.
 */
package gsdk.impl.core.DEFAULT;

import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.INetService;
import com.ss.android.common.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

public class NetCommonParamsAdapter implements com.bytedance.frameworks.baselib.network.http.e.b<com.bytedance.ttnet.http.b> {

    /**
     * Both result callbacks ignore their arguments.
     */
    @Override
    public void a(String s, long l, com.bytedance.ttnet.http.b result) {

    }

    @Override
    public void a(String eventName, Throwable throwable, long l, com.bytedance.ttnet.http.b result) {

    }

    @Override
    public String a(String url, boolean isOnline) {
        return ModuleManager.INSTANCE.getService(INetService.class).addCommonParams(url, isOnline, buildCommonParams());
    }

    /**
     * Returns url unchanged; the extra parameters are ignored and no common params are added on
     * this path.
     */
    @Override
    public String a(String url, boolean isOnline, Object... extraParameter) {
        return url;
    }

    @Override
    public Map<String, String> a(int scene) {
        // Returns null for every scene.
        return null;
    }

    @Override
    public Map<String, String> a(String url, boolean isOnline, int level) {
        return ModuleManager.INSTANCE.getService(INetService.class).addCommonParamsWithlevel(url, isOnline, level, buildCommonParams());
    }

    @Override
    public void a(Map<String, String> params, boolean isHttps) {
        // Mutates the caller's map: the SDK entries go in first, then the agent adds its own to
        // the same map.
        params.putAll(buildCommonParams());
        BaseAppLogContextHolder.getInstance().fetchTeaAgent().putCommonParams(params, isHttps);
    }

    @Override
    public void a() {
        AppLog.tryWaitDeviceInit();
    }

    private HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sdk_version", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion());
        // The app id is a fixed number turned into a string, not read from SdkConfig.
        params.put("sdk_app_id", String.valueOf(1782));
        return params;
    }
}
