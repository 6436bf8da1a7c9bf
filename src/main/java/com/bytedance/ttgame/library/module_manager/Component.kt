package com.bytedance.ttgame.library.module_manager

/** One component of the suite, with its implementations by flavour name (e.g. "DEFAULT"). */
class Component(val name: String, val version: String, val impls: Map<String, Impl>?) {

    class Impl(val version: String?)
}
