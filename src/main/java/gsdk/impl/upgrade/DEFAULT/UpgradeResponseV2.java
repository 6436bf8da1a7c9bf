package gsdk.impl.upgrade.DEFAULT;

/**
 * The upgrade data of the V2 check (gsdk/update_platform/valid), carried by AppUpdateResponse.
 */
public class UpgradeResponseV2 {

    public static class Data {
        /** Store page; opened first. */
        public String url;
        public String storeUrl;
        /** H5 page opened when the store cannot be. */
        public String backupUrl;
        public int urlType;
        public String text;
        /** 1 when the upgrade is forced. */
        public int forceUpdate;
        public VersionInfo versionInfo;
        public String minVersion;
        public String maxVersion;
        /** The server already showed a dialog: the upgrade starts without one. */
        public boolean alreadyShowDialog;
        public int upgradeType;
    }

    public static class VersionInfo {
        public String version;
    }
}
