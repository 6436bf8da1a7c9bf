/*
 * Holds a component's names and version, with Gson keys set for the platform names.
 */
package com.bytedance.ttgame.module.common

import com.google.gson.annotations.SerializedName

data class ComponentInfo(
        val name: String = "",
        @SerializedName("android_name")
        val nativeName: String = "")
{
    @SerializedName("unity_name")
    var unityName: String = ""
    /**
     * Body properties are left out of the data-class equals, hashCode, copy and toString.
     */
    var version: String =""

    constructor(name: String, nativeName: String, version: String): this(name, nativeName) {
        this.version = version
    }

}
