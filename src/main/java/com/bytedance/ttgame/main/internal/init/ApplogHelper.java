/*
 * Implements ITeaAgent by passing each call straight to static methods of TeaAgent, AppLog,
 * NetUtil or ChannelReader, so the rest of the SDK depends only on the interface. The class keeps
 * no state of its own. Calls to it are therefore as thread-safe as the static methods behind them.
 * fetchAppLogOpenUdid and getOaid call no library and return fixed strings.
 */
package com.bytedance.ttgame.main.internal.init;

import android.content.Context;

import com.bytedance.reader_apk.ChannelReader;
import com.bytedance.ttgame.core.applog.ITeaAgent;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;

import java.util.Map;

import org.json.JSONObject;

public class ApplogHelper implements ITeaAgent {
    @Override
    public String getServerDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getInstallId() {
        return TeaAgent.getInstallId();
    }

    @Override
    public void getSSIDs(Map<String, String> map) {
        TeaAgent.getSSIDs(map);
    }

    @Override
    public void tryWaitDeviceInit() {
        TeaAgent.tryWaitDeviceInit();
    }

    @Override
    public String addCommonParams(String uri, boolean isDomain) {
        return AppLog.addCommonParams(uri, isDomain);
    }

    @Override
    public String getPangoLinkChannel(Context context) {
        // Reads the channel written into the APK, the same source SdkAppContext checks first when
        // resolving a channel.
        return ChannelReader.getChannel(context);
    }

    @Override
    public void onNetConfigUpdate(JSONObject config, boolean isReportUri) {
        AppLog.onNetConfigUpdate(config, isReportUri);
    }

    @Override
    public String getUserId() {
        return AppLog.getUserId();
    }

    @Override
    public void putCommonParams(Map<String, String> commonParams, boolean needEncrypt) {
        NetUtil.putCommonParams(commonParams, needEncrypt);
    }

    @Override
    public String fetchAppLogOpenUdid() {
        // Returns the fixed string "openudid" without asking AppLog.
        return "openudid";
    }

    @Override
    public String getOaid(Context context) {
        // Returns an empty string for any context.
        return "";
    }
}
