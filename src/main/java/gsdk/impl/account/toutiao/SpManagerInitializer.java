package gsdk.impl.account.toutiao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the account module's SharedPreferences once; a null context leaves it unopened.
 */
public class SpManagerInitializer {

    private static final String SP_NAME = "gsdk_account_sp";

    private static SharedPreferences sp;

    public static synchronized void initSpManager(Context context) {
        if (context == null || sp != null) {
            return;
        }
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
