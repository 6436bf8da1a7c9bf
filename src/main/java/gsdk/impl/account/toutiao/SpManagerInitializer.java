package gsdk.impl.account.toutiao;

import android.content.Context;

/**
 * Set-up of the account SDK's preferences. Nothing in this build keeps account preferences, so there
 * is nothing to set up.
 */
public class SpManagerInitializer {

    public static void initSpManager(Context context) {
    }
}
