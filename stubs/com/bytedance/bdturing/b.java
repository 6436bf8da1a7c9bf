/*
 * Stand-in for the bdturing verification library's result callback (not the real library).
 */
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface b {

    void onFail(int code, JSONObject json);

    void onSuccess(int code, JSONObject json);
}
