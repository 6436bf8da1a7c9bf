package com.bytedance.ttgame.module.crash

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType

/**
 * Attaches the scene the game was in to every crash report, under the "scene" key.
 */
class SceneTagUserData(private val scene: String) : AttachUserData {
    override fun getUserData(type: CrashType?): Map<String, String> {
        return mapOf(CrashService.SCENE_TAG_KEY to scene)
    }
}
