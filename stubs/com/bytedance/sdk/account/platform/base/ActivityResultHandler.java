/*
 * Stand-in for the account-platform library's activity-result handler (not the real library): what a
 * sign-in request hands back to the caller.
 */
package com.bytedance.sdk.account.platform.base;

public interface ActivityResultHandler {
}
