/*
 * Stand-in for the APM library's ALog upload result callback (not the real library).
 */
package com.bytedance.apm.alog;

import org.json.JSONObject;

public interface d {
    void onCallback(boolean isUpload, JSONObject extra);
}
