package com.bytedance.ttgame.rocketapi;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The game's entry to the SDK's services: hands out the same instances as ModuleManager.
 */
public class Rocket {
    private static final Rocket INSTANCE = new Rocket();

    private Rocket() {
    }

    public static Rocket getInstance() {
        return INSTANCE;
    }

    public <T> T getComponent(Class<T> clazz) {
        return ModuleManager.INSTANCE.getService(clazz);
    }
}
