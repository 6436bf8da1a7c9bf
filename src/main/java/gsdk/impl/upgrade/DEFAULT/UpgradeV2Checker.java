/*
 * Thin wrapper over the UpgradeManager singleton that forwards the current and base versions,
 * names and apk identities along with the stored listener.
 */
package gsdk.impl.upgrade.DEFAULT;

import android.app.Activity;

/**
 * V2 check through UpgradeManager.checkAppUpdate.
 */
public class UpgradeV2Checker {

    private UpgradeListener listener;

    public void setUpgradeListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at call time, so setUpgradeListener has to be called before
     * checkUpgrade for the result to reach it.
     */
    public void checkUpgrade(Activity activity, String channel, String appId, int versionCode, int baseVersionCode,
                             String versionName, String baseVersionName, String apkIdentity, String baseApkIdentity) {
        UpgradeManager.getInstance().checkAppUpdate(channel, appId, versionCode, baseVersionCode, versionName,
                baseVersionName, apkIdentity, baseApkIdentity, listener);
    }
}
