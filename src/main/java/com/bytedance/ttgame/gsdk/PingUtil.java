package com.bytedance.ttgame.gsdk;

public class PingUtil {
    static {
        // The native library loads when the class initializes; if it is missing, the first access
        // throws UnsatisfiedLinkError.
        System.loadLibrary("ping");
    }

    /**
     * 通过 native 库 ping 目标，返回结果描述文本。
     */
    public static native String pingNative(String host, int timeOut, int times);
}
