package com.bytedance.ttgame.framework.module.util

/** This build is the global (i18n) flavour of the SDK, not the mainland one. */
fun isI18nFlavor(): Boolean = true

fun isCnFlavor(): Boolean = !isI18nFlavor()
