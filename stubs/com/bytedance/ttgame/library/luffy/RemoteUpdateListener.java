/*
 * Stand-in for the outside key-value and settings store library (not the real library): told when a
 * fetch of the remote settings brings the key it was registered for.
 */
package com.bytedance.ttgame.library.luffy;

public interface RemoteUpdateListener {

    void onUpdate(String key, Object value);
}
