package gsdk.impl.upgrade.DEFAULT;

/**
 * V1 check through UpgradeManager.checkForceUpdate.
 */
public class ForceUpdateChecker {

    private ForceUpdateListener listener;

    public void setForceUpdateListener(ForceUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The channel op goes where UpgradeManager names appName: its "bsdkintl" rule reads a channel op.
     */
    public void checkForceUpdate(String channelOp, String appId, String versionName) {
        UpgradeManager.getInstance().checkForceUpdate(channelOp, appId, versionName, listener);
    }
}
