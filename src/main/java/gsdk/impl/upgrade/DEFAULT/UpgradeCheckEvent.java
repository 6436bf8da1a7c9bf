/*
 * Mutable holder for one check outcome: the caller fills it through the setters, and
 * UpgradeTracker.trackCheckResult reads the package-visible fields directly into same-named
 * snake_case keys. Fields that are never set keep the Java defaults: 0 for ints and null for
 * strings.
 */
package gsdk.impl.upgrade.DEFAULT;

/**
 * Result event of an upgrade check, sent by UpgradeTracker.trackCheckResult.
 */
public class UpgradeCheckEvent {

    String url;
    /**
     * The flags are stored as int rather than boolean, so the event carries numbers; the setters
     * accept any int without checking it.
     */
    int success;
    int hasUpdate;
    int duration;
    String maxVersion;
    String minVersion;
    int upgradeType;
    int forceUpdate;
    int errorCode;
    String errorMsg;
    int privacySignStatus;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setHasUpdate(int hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPrivacySignStatus(int privacySignStatus) {
        this.privacySignStatus = privacySignStatus;
    }
}
