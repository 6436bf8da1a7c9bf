/*
 * Supplies SharedPreferences for settings storage backed by ICacheService, unless a switch in the
 * cached crash settings turns this off. The switch is read on the first settings request that
 * finds the volatile field empty, and later calls reuse the stored flag without another lookup.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.h;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;

import org.json.JSONObject;

import timber.log.Timber;

public class FastSharedPreferencesProvider implements h {

    private static final String TAG = "FastSharedPreferencesImpl";

    private boolean fastSettingsEnabled = true;
    private volatile JSONObject godzillaSettings = null;

    @Override
    public SharedPreferences getSharedPreferences(Context context, String name, int mode, boolean isSettingsSP) {
        // Requests that are not for settings always get null.
        if (!isSettingsSP) {
            return null;
        }
        if (godzillaSettings == null) {
            JSONObject settings = ModuleManager.INSTANCE
                    .getService(ICacheService.class)
                    .optJsonObject("godzilla_crash_setting");
            if (settings.has("switch")) {
                JSONObject switchItem = settings.optJSONObject("switch");
                if (switchItem != null && switchItem.has("switch_thread_fast_settings")) {
                    // A missing switch block or key leaves the flag at its initial true, so fast
                    // settings stay on.
                    fastSettingsEnabled = switchItem.optBoolean("switch_thread_fast_settings", true);
                }
            }
            // Published after the switch is read, so a thread that sees it also sees the switch.
            godzillaSettings = settings;
        }
        // Each call creates a new FastSharedPreferences named after the requested file. When the
        // switch is off, null is returned instead.
        if (fastSettingsEnabled) {
            Timber.tag(TAG).d("use fast sp for " + name);
            return new FastSharedPreferences(name, ModuleManager.INSTANCE
                    .getService(ICacheService.class));
        } else {
            Timber.tag(TAG).d("close fast settings");
            return null;
        }
    }
}
