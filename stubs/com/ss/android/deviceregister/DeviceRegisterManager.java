/*
 * Stand-in for the device-register library (not the real one). It asks the game server's
 * /service/2/device_register/ route for this device's device id and install id, sending the device's
 * openudid and the app id, and keeps both in SharedPreferences, so a restart finds them without a
 * new request. Listeners are told when the ids are loaded or change.
 */
package com.ss.android.deviceregister;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ss.android.common.AppContext;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceRegisterManager {

    public interface OnDeviceConfigUpdateListener {
        void onDeviceRegistrationInfoChanged(String did, String iid);

        void onDidLoadLocally(boolean success);
    }

    public static final String REGISTER_PATH = "service/2/device_register/";
    private static final String SP_NAME = "device_register";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final List<OnDeviceConfigUpdateListener> sListeners = new CopyOnWriteArrayList<>();
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "device-register");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private static volatile Context sContext;
    private static volatile AppContext sAppContext;
    private static volatile String sServerUrl;
    private static volatile String sDeviceId = "";
    private static volatile String sInstallId = "";
    private static volatile String sOpenUdid = "";
    private static volatile CountDownLatch sReady = new CountDownLatch(1);

    /** Loads the kept ids; asks the server at serverUrl when there are none. */
    public static synchronized void init(Context context, AppContext appContext, String serverUrl) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppContext = appContext;
        sServerUrl = serverUrl;
        SharedPreferences sp = sp();
        sOpenUdid = sp.getString("openudid", "");
        if (TextUtils.isEmpty(sOpenUdid)) {
            String androidId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            sOpenUdid = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
            sp.edit().putString("openudid", sOpenUdid).apply();
        }
        sDeviceId = sp.getString("device_id", "");
        sInstallId = sp.getString("install_id", "");
        boolean local = !TextUtils.isEmpty(sDeviceId);
        sReady = new CountDownLatch(local ? 0 : 1);
        for (OnDeviceConfigUpdateListener l : sListeners) {
            l.onDidLoadLocally(local);
        }
        if (!local) {
            updateDidAndIid();
        }
    }

    /** Asks the server again for the ids (on a worker thread). */
    private static void updateDidAndIid() {
        if (sContext == null || TextUtils.isEmpty(sServerUrl)) {
            return;
        }
        sExecutor.execute(DeviceRegisterManager::register);
    }

    private static void register() {
        try {
            JSONObject header = new JSONObject();
            header.put("openudid", sOpenUdid);
            header.put("aid", sAppContext != null ? sAppContext.getAid() : 0);
            header.put("app_version", sAppContext != null ? sAppContext.getVersion() : "");
            header.put("channel", sAppContext != null ? sAppContext.getChannel() : "");
            header.put("package", sContext.getPackageName());
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("device_model", Build.MODEL);
            String body = new JSONObject().put("header", header).toString();
            Request request = new Request.Builder().url(sServerUrl + REGISTER_PATH)
                    .post(RequestBody.create(body, JSON)).build();
            try (Response response = sClient.newCall(request).execute()) {
                JSONObject answer = new JSONObject(response.body() != null ? response.body().string() : "{}");
                String did = answer.optString("device_id", "");
                String iid = answer.optString("install_id", "");
                if (!response.isSuccessful() || TextUtils.isEmpty(did) || "0".equals(did)) {
                    throw new IllegalStateException("device register answered " + response.code() + " " + answer);
                }
                sDeviceId = did;
                sInstallId = iid;
                sp().edit().putString("device_id", did).putString("install_id", iid).apply();
            }
            sReady.countDown();
            for (OnDeviceConfigUpdateListener l : sListeners) {
                l.onDeviceRegistrationInfoChanged(sDeviceId, sInstallId);
            }
        } catch (Exception e) {
            android.util.Log.w("DeviceRegister", "device register failed", e);
        }
    }

    private static SharedPreferences sp() {
        return sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Waits up to timeoutMs for a device id; false when there is none yet. */
    public static boolean waitForDeviceId(long timeoutMs) {
        if (sContext == null) {
            return false;
        }
        try {
            return sReady.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public static String getDeviceId() {
        return sDeviceId;
    }

    public static String getInstallId() {
        return sInstallId;
    }

    public static String getOpenUdid() {
        return sOpenUdid;
    }

    public static void addOnDeviceConfigUpdateListener(OnDeviceConfigUpdateListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    /** This stand-in reads no ad id. */
    public static void setAdIdConfig(k config) {
    }
}
