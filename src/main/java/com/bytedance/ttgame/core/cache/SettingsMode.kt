package com.bytedance.ttgame.core.cache

/**
 * Which remote settings a LuffyRequestImpl fetches: the SDK's own or the game app's.
 */
enum class SettingsMode(val value: String) {
    SDK("sdk"),
    APP("app")
}
