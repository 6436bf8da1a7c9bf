/*
 * Stand-in for the optional licence-verification module of the attribution library (not the real module,
 * which no registry serves): the library calls checkLicense when it initialises; there is no licence
 * server here, so every check is refused through onLvlFailure.
 */
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused: no licence server"));
    }
}
