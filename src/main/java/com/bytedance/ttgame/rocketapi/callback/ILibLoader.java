package com.bytedance.ttgame.rocketapi.callback;

/**
 * Loads a native library by its short name (without "lib" and ".so").
 */
public interface ILibLoader {
    void loadLibrary(String name);
}
