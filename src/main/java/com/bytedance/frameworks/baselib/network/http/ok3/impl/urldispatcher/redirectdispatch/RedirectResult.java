/*
 * Match value carrying one flag: whether redirect dispatch applies to the matched rule.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.redirectdispatch;

import com.bytedance.frameworks.baselib.network.config.hostpathmatch.MatchValue;

public class RedirectResult extends MatchValue {

    boolean enabled;
}
