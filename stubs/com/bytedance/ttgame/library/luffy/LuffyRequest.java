/*
 * Stand-in for the outside key-value and settings store library (not the real library): one remote
 * settings request. The store fetches getUrl() with getParams() on update() and keeps the "settings"
 * object of the answer in the remote config repo.
 */
package com.bytedance.ttgame.library.luffy;

import java.util.Map;

public interface LuffyRequest {

    String getUrl();

    Map<String, String> getParams();
}
