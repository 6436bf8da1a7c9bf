/* Stand-in for the retrofit fork's client.SsCall (not the real library): one exchange a client runs. */
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface SsCall {
    Response execute() throws IOException;
}
