package gsdk.impl.upgrade.DEFAULT;

/**
 * Button clicked in the upgrade dialog.
 */
public enum UpgradeDialogButton {
    CONFIRM,
    CANCEL
}
