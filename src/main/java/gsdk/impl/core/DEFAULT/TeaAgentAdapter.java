/*
 * Implements ITeaAgent by forwarding each call to the static TeaAgent, AppLog or NetUtil APIs,
 * keeping no state. Three methods do not forward: the open UDID is the fixed string "openudid",
 * and the OAID and channel lookups return "" whatever the context.
 */
package gsdk.impl.core.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.core.applog.ITeaAgent;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;

import java.util.Map;

import org.json.JSONObject;

public class TeaAgentAdapter implements ITeaAgent {
    @Override
    public String getServerDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getInstallId() {
        return TeaAgent.getInstallId();
    }

    @Override
    public void getSSIDs(Map<String, String> params) {
        TeaAgent.getSSIDs(params);
    }

    @Override
    public void tryWaitDeviceInit() {
        TeaAgent.tryWaitDeviceInit();
    }

    @Override
    public String addCommonParams(String url, boolean isOnLine) {
        return AppLog.addCommonParams(url, isOnLine);
    }

    @Override
    public void onNetConfigUpdate(JSONObject result, boolean isFirst) {
        AppLog.onNetConfigUpdate(result, isFirst);
    }

    @Override
    public String getUserId() {
        return AppLog.getUserId();
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean isHttps) {
        NetUtil.putCommonParams(params, isHttps);
    }

    @Override
    public String fetchAppLogOpenUdid() {
        // Callers get this constant string on every call, not a value looked up on the device.
        return "openudid";
    }

    @Override
    public String getOaid(Context context) {
        return "";
    }

    @Override
    public String getPangoLinkChannel(Context context) {
        return "";
    }
}
