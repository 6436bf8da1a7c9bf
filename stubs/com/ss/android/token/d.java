/* Stand-in for the account token manager (not the real library): keeps the hosts whose requests share the login token cookie. */
package com.ss.android.token;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class d {
    private static final Set<String> sConfigHosts = new CopyOnWriteArraySet<>();

    public static void addConfigHost(List<String> hosts) {
        if (hosts != null) {
            sConfigHosts.addAll(hosts);
        }
    }
}
