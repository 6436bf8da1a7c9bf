/*
 * Fetches remote settings synchronously and returns a d from the c interface's request method.
 * request builds an UpdateSettingsApi on the server URL and calls fetchSettings with the unique id
 * and user creation time from IGameSdkConfigService, then blocks on execute. A successful response
 * goes through convertResponse. An exception, a null body or an unsuccessful response yields a d
 * with success set to false.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.news.common.settings.api.c;
import com.bytedance.news.common.settings.api.d;
import com.bytedance.news.common.settings.api.f;
import com.bytedance.retrofit2.Call;
import com.bytedance.ttgame.core.cache.SettingsResponse;
import com.bytedance.ttgame.core.sdkmonitor.ModuleLogger;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.module.abtest.impl.api.UpdateSettingsApi;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.json.JSONObject;

import timber.log.Timber;

public class SettingsRequestService implements c {
    private static final IModuleLogger LOGGER = new ModuleLogger("gsdk_abtest_service");

    @Override
    public d request() {
        LOGGER.d("SettingsRequestServiceImpl", "start");
        Call<SettingsResponse> settingsResponseCall = ModuleManager.INSTANCE.getService(
                IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(UpdateSettingsApi.class).fetchSettings(true,
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId(),
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUserCreateTime()
        );
        SettingsResponse settingsResponse = null;
        try {
            // execute blocks until the response arrives. A failure is logged and leaves
            // settingsResponse null, which falls through to the failure result below.
            settingsResponse = settingsResponseCall.execute().body();
            Timber.tag("gsdk_abtest_service").i("perfrom request abtest settings success.");
        } catch (Exception e) {
            LOGGER.e("SettingsRequestServiceImpl", "error:" + e.getCause() + " " + e.getLocalizedMessage());
        }
        // Success is checked here and again in convertResponse, which copies isSuccess into the
        // returned d.
        if (settingsResponse != null && settingsResponse.isSuccess()) {
            return convertResponse(settingsResponse);
        } else {
            LOGGER.d("SettingsRequestServiceImpl", "failed");
        }
        d settingsInfo = new d();
        settingsInfo.success = false;
        return settingsInfo;
    }

    /**
     * Returns null only when the response or its data is null. Absent settings or vid info become
     * empty JSON objects. If an exception is thrown partway, it is printed and the partly filled d
     * is returned; for example, success and settingsData are set but vidInfo is not when the vid
     * info conversion fails.
     */
    private d convertResponse(SettingsResponse response) {
        if (response != null && response.getData() != null) {
            d settingsInfo = new d();
            try {
                JSONObject settingsJson;
                if (response.getData().getSettings() != null) {
                    settingsJson = new JSONObject(response.getData().getSettings());
                } else {
                    settingsJson = new JSONObject();
                }
                settingsInfo.success = response.isSuccess();
                settingsInfo.settingsData = new f(settingsJson, null);

                JSONObject vids;
                if (response.getData().getVidInfos() != null) {
                    vids = new JSONObject(response.getData().getVidInfos());
                }else {
                    vids = new JSONObject();
                }
                settingsInfo.vidInfo = vids;

                LOGGER.d("SettingsRequestServiceImpl", "settingJson:" + settingsJson + " vids:" + vids);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return settingsInfo;
        }
        return null;
    }
}
