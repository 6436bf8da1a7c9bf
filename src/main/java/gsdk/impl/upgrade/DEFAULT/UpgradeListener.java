package gsdk.impl.upgrade.DEFAULT;

/**
 * Result of the V2 check. Listeners implement the first three; UpgradeManager calls the defaults
 * below, which hand on to them.
 */
public interface UpgradeListener {

    void onUpgradeAvailable(UpgradeResponseV2.Data data);

    void onNoUpgrade();

    void onError(int errorCode, String errorMsg, int privacySignStatus);

    default void onUpdate(UpgradeResponseV2.Data data) {
        onUpgradeAvailable(data);
    }

    default void onNoUpdate() {
        onNoUpgrade();
    }

    default void onError(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg, 0);
    }

    /**
     * A timed-out attempt that is tried again; the final outcome still comes through the calls above.
     */
    default void onErrorWithRetry(int errorCode, String errorMsg, int retryNo) {
    }
}
