/* Stand-in for the retrofit fork's client.Client (not the real library): makes the exchange for a request. */
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface Client {
    SsCall newSsCall(Request request) throws IOException;

    /** Gives the client for each call. */
    interface Provider {
        Client get();
    }
}
