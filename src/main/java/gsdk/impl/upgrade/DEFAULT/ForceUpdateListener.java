package gsdk.impl.upgrade.DEFAULT;

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;

/**
 * Result of the V1 check. Listeners implement the first three; UpgradeManager calls the defaults
 * below, which hand on to them.
 */
public interface ForceUpdateListener {

    void onUpgradeAvailable(UpgradeCheckResponse.Data data);

    void onNoUpgrade();

    void onError(int errorCode, String errorMsg, int privacySignStatus);

    default void onUpdate(UpgradeCheckResponse.Data data) {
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
