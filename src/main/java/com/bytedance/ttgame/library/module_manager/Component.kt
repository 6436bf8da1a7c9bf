package com.bytedance.ttgame.library.module_manager

/** One component of the suite, with its implementations by flavour name (e.g. "DEFAULT"). */
class Component {
    var name: String = ""
    var version: String = ""
    var impls: Map<String, Impl>? = null

    class Impl {
        var version: String? = null
    }
}
