/*
 * Resolves component versions and the host platform lazily, on the first call to
 * getComponentVersion or getPlatform, through ensureLoaded's double-checked lock. If gsdk.json can
 * be opened from the app assets, the platform becomes "unity" and the map is filled from that
 * file's dsl.components array. Otherwise the platform becomes "android" and the map is filled from
 * the components registered with ModuleManager. Either way the map is keyed by name and filled
 * inside the lock before loaded is set.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;
import android.content.res.AssetManager;

import com.bytedance.ttgame.library.module_manager.Component;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.common.ComponentInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * 加载 APP assets/gsdk.json 组件信息配置
 * <p>
 * Unity platform，json 文件存在 assets/gsdk.json。
 * Android platform，该文件不存在。
 */
public class ComponentInfoLoader {

    private static final String TAG = "ComponentInfo";
    private static final String CONFIG_FILE_NAME = "gsdk.json";

    private static final String PLATFORM_UNITY = "unity";
    private static final String PLATFORM_ANDROID = "android";

    /**
     * Application context taken in the constructor; it is used only to reach the assets.
     */
    private Context context;

    /**
     * Empty until the first load finishes; after that it is "unity" or "android".
     */
    private String platform = "";
    private final ConcurrentHashMap<String, ComponentInfo> componentInfos = new ConcurrentHashMap<>(32);

    /**
     * Volatile so the unlocked read in ensureLoaded sees the map and platform written before it
     * was set to true.
     */
    private volatile boolean loaded = false;

    public ComponentInfoLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 获取组件版本
     */
    public String getComponentVersion(String nativeName) {
        ensureLoaded();
        ComponentInfo componentInfo = componentInfos.get(nativeName);
        if (componentInfo != null) {
            return componentInfo.getVersion();
        }
        // A name missing from the map yields an empty string rather than null, including every
        // lookup when the config listed no components.
        Timber.tag(TAG).w("get component(%s) version, but doesn't cache.", nativeName);
        return "";
    }

    /**
     * 获取平台
     */
    public String getPlatform() {
        ensureLoaded();
        return platform;
    }

    private void ensureLoaded() {
        // Fast path with no locking once loading has finished.
        if (loaded) return;

        synchronized (this) {
            // Checked again inside the lock so that two threads racing past the first check load
            // only once.
            if (!loaded) {
                AssetManager assetManager = context.getAssets();
                InputStream inputStream = null;
                try {
                    // The stream is opened only to test whether the asset exists, and the finally
                    // closes it straight away; loadUnityConfig opens it again to parse it.
                    inputStream = assetManager.open(CONFIG_FILE_NAME);
                    // Unity platform
                } catch (IOException e) {
                    e.printStackTrace();
                    // Android platform
                } finally {
                    closeQuietly(inputStream);
                }

                // After closing, a non-null reference still means the open succeeded, and that is
                // what selects the Unity path.
                if (inputStream != null) {
                    // Unity platform
                    platform = PLATFORM_UNITY;
                    loadUnityConfig();
                } else {
                    // Android platform
                    loadFromModuleManager();
                    platform = PLATFORM_ANDROID;
                }

                // Set last, so if a loader throws an unchecked exception such as a Gson parse
                // error, loaded stays false and the next call tries again.
                loaded = true;
            }
        }
    }

    private void loadUnityConfig() {
        AssetManager assetManager = context.getAssets();
        Gson gson = new Gson();

        JsonObject json = null;
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(CONFIG_FILE_NAME);
            json = gson.fromJson(new BufferedReader(new InputStreamReader(inputStream)), JsonObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }

        // A read failure, a null parse result or a missing dsl key leaves the map empty, even
        // though the platform is already set to unity.
        if (json == null || !json.has("dsl")) {
            Timber.tag(TAG).w("init component info for platform unity, but json = null or dsl = null.");
            return;
        }

        JsonObject dsl = json.getAsJsonObject("dsl");
        if (!dsl.has("components")) {
            Timber.tag(TAG).w("init component info for platform unity, but dsl.components = null.");
            return;
        }

        Type listType = new TypeToken<List<ComponentInfo>>() {
        }.getType();
        // Each array element becomes a ComponentInfo; entries that share a native name overwrite
        // earlier ones in the loop below.
        List<ComponentInfo> componentList = gson.fromJson(dsl.getAsJsonArray("components"), listType);

        for (ComponentInfo info : componentList) {
            componentInfos.put(info.getNativeName(), info);
        }
    }

    private void loadFromModuleManager() {
        for (Component component : ModuleManager.INSTANCE.getGSDKSuite().getComponents().values()) {
            String name = component.getName();
            String version = component.getVersion();
            // The first constructor argument is left empty; the component name is used both as the
            // info's name and as the map key.
            ComponentInfo info = new ComponentInfo("", name, version);
            componentInfos.put(name, info);
        }
    }

    /**
     * A null argument is ignored, and an IOException from close is logged rather than rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
