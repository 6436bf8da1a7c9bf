/*
 * Stand-in for the bdturing verification library's event client (not the real library).
 */
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface e {

    void onEvent(String eventName, JSONObject params);
}
