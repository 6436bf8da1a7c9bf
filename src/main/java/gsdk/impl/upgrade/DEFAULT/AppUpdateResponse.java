package gsdk.impl.upgrade.DEFAULT;

/**
 * Server answer of the V2 check: code 0 with data is an upgrade, code 1 none, other codes errors.
 */
public class AppUpdateResponse {

    public int code;
    public String message;
    public UpgradeResponseV2.Data data;
}
