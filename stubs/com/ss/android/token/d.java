/* Stand-in for the account token manager (not the real library): takes the hosts whose requests would share the login token cookie; this stand-in sets no token cookie. */
package com.ss.android.token;

import java.util.List;

public class d {
    public static void addConfigHost(List<String> hosts) {
    }
}
