/*
 * Stand-in for the crash library's crash types (not the real library).
 */
package com.bytedance.crash;

public enum CrashType {
    JAVA("java"), GAME("game"), ALL("all");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
