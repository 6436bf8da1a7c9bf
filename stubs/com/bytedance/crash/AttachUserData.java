/*
 * Stand-in for the crash library's attached user data (not the real library): asked for its
 * entries each time a report of the type it was registered for is built.
 */
package com.bytedance.crash;

import java.util.Map;

public interface AttachUserData {
    Map<String, String> getUserData(CrashType type);
}
