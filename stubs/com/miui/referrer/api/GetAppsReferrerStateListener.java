/*
 * Stand-in for a store's install-referrer client library (not the real library, which no registry
 * serves), under the names the attribution library calls: told the setup result of a connection.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);
}
