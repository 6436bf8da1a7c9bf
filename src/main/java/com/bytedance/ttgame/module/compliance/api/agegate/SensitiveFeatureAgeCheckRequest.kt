/*
 * Carries an optional scene key and birth date for a sensitive-feature age check.
 */
package com.bytedance.ttgame.module.compliance.api.agegate

data class SensitiveFeatureAgeCheckRequest(
        val sceneKey: String? = null,
        val birthDate: String? = null
)
