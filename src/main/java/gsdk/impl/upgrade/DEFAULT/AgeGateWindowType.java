package gsdk.impl.upgrade.DEFAULT;

/**
 * Button clicked in the upgrade dialog.
 */
public enum AgeGateWindowType {
    CONFIRM,
    CANCEL
}
