/*
 * Sets up the verification component with app, device and region details from the main internal
 * service, then shows its verify dialog on a registered activity. The activity is supplied through
 * a weak reference that callers set and clear with registerDialogContext and
 * unRegisterDialogContext. showVerifyDialog builds the component lazily if initDBTuring has not
 * run. It then reports the outcome as a plain success or failure through the caller's callback.
 */
package com.bytedance.ttgame.sdk.module.account.turing;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdturing.c;
import com.bytedance.bdturing.e;
import com.bytedance.bdturing.l;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.passport.IBdTuringService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.ss.android.account.dbtring.b;

import gsdk.impl.account.toutiao.BdTuringDependency;
import gsdk.impl.account.toutiao.SharkProcessingDialog;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public class BdTruingImpl extends com.ss.android.account.dbtring.a_2 implements IBdTuringService {
    /**
     * Only a weak reference is held, so the activity can still be collected. It is null before
     * registration and after unRegisterDialogContext.
     */
    private WeakReference<Activity> verifyDialogActivity;
    /**
     * Null until initDBTuring stores the instance that init(config) returns.
     */
    private com.bytedance.bdturing.a_2 mBdTuring;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void registerDialogContext(WeakReference<Activity> verifyDialogActivity) {
        moduleApiMonitor.onApiEnter("account:impl:toutiao",
                "com.bytedance.ttgame.module.account.passport.IBdTuringService",
                "com.bytedance.ttgame.sdk.module.account.turing.BdTruingImpl",
                "registerDialogContext", new java.lang.String[]{"java.lang.ref.WeakReference"}, "void");
        this.verifyDialogActivity = verifyDialogActivity;
    }

    @Override
    public void unRegisterDialogContext() {
        moduleApiMonitor.onApiEnter("account:impl:toutiao",
                "com.bytedance.ttgame.module.account.passport.IBdTuringService",
                "com.bytedance.ttgame.sdk.module.account.turing.BdTruingImpl",
                "unRegisterDialogContext", new java.lang.String[]{}, "void");
        this.verifyDialogActivity = null;
    }

    @Override
    public void initDBTuring() {
        moduleApiMonitor.onApiEnter("account:impl:toutiao",
                "com.bytedance.ttgame.module.account.passport.IBdTuringService",
                "com.bytedance.ttgame.sdk.module.account.turing.BdTruingImpl",
                "initDBTuring", new java.lang.String[]{}, "void");
        // Server region, app id, channel, device id and install id all come from the main internal
        // service. Language comes from the default locale, and the version code comes from the app
        // context.
        c config = new c.a_2()
                .regionType(mappingServerRegionToRegionType(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().serverRegion))
                .appId(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId)
                .appName(AppInfoUtil.getAppName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                .appVersion("" + AppInfoUtil.getAppVersionCode(ModuleManager.INSTANCE.getAppContext()))
                .language(Locale.getDefault().getLanguage())
                .channel(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel)
                .deviceId(ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId())
                .installId(ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId())
                .a(new BdTuringDependency())
                .a(SharkProcessingDialog.buildHostConfig())
                .a(new l() {
                    // The field is read again on every call, so the supplier follows later
                    // register and unregister calls. It returns null when nothing is registered or
                    // the activity has been collected.
                    @Override
                    public Activity a() {
                        if (verifyDialogActivity != null) {
                            return verifyDialogActivity.get();
                        } else {
                            return null;
                        }
                    }
                })
                .eventClient(new e() {
                    @Override
                    public void onEvent(String eventName, JSONObject params) {
                        // Every event name and its JSON params are forwarded unchanged to the main
                        // service's sendLog.
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(eventName, params);
                    }
                })
                .build(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());

        com.bytedance.bdturing.ttnet.c.b();


        mBdTuring = com.bytedance.bdturing.a_2.getInstance().init(config);
    }

    @Override
    public void showVerifyDialog(final int challengeCode, String data, final b.a_2 callback) {
        // Lazy setup means callers do not have to call initDBTuring first.
        if (mBdTuring == null) {
            initDBTuring();
        }
        if (mBdTuring == null) {
            LoginLogger.e("BdTruingImpl", "mBdTuring is null");
            callback.onFail();
            return;
        }
        // The challenge code is written to the shared config on every call, so the latest call's
        // code replaces any earlier one.
        mBdTuring.getConfig().setChallengeCode(challengeCode);
        // The dialog is shown only on a live registered activity. Otherwise callback fails at once.
        if (verifyDialogActivity != null && verifyDialogActivity.get() != null) {
            // The error code, result code and JSON payloads are dropped. The caller only learns
            // whether the check succeeded or failed.
            mBdTuring.showVerifyDialog(this.verifyDialogActivity.get(), 2, new com.bytedance.bdturing.b() {
                @Override
                public void onFail(int errorCode, JSONObject jsonObject) {
                    callback.onFail();
                }

                @Override
                public void onSuccess(int code, JSONObject data) {
                    callback.onSuccess();
                }
            });
        } else {
            callback.onFail();
        }
    }

    /**
     * Only region 20 maps to REGION_USA_EAST; any other value, for example 10, falls through to
     * REGION_SINGAPOER.
     */
    private c.b mappingServerRegionToRegionType(int serverRegion) {
        switch (serverRegion) {
            case 20:
                return c.b.REGION_USA_EAST;
            default:
                return c.b.REGION_SINGAPOER;
        }
    }

    @Override
    public boolean init(Context context) {
        return true;
    }
}
