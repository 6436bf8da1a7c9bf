/*
 * Host/path rule set whose per-rule values are integers turned into RedirectResult objects. The
 * base class does the loading and matching, while this subclass supplies the config key name and
 * the value parser.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.redirectdispatch;

import com.bytedance.frameworks.baselib.network.config.hostpathmatch.HostPathMatchConfig;
import com.bytedance.frameworks.baselib.network.config.hostpathmatch.MatchValue;

public class TtnetRedirectDispatchParser extends HostPathMatchConfig {

    @Override
    public String getConfigKey() {
        return "ttnet_redirect_dp";
    }

    @Override
    public MatchValue parseValue(Object obj) {
        return parse(obj);
    }

    /**
     * Only an Integer counts: 1 enables, any other integer such as 0 or 2 disables, and null or
     * another type such as a String yields null.
     */
    public RedirectResult parse(Object obj) {
        if (obj == null) {
            return null;
        }

        Integer value = null;
        if (obj instanceof Integer) {
            value = (Integer) obj;
        }
        if (value == null) {
            return null;
        }

        RedirectResult redirectResult = new RedirectResult();
        redirectResult.enabled = value == 1;

        return redirectResult;
    }
}
