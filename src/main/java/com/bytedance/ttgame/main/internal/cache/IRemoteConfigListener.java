package com.bytedance.ttgame.main.internal.cache;

/**
 * Told when a fetch of the remote config brings the key the listener was added for.
 */
public interface IRemoteConfigListener {

    void onUpdate(String key, Object value);
}
