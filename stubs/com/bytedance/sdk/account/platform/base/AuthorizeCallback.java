/*
 * Stand-in for the account-platform library's sign-in callback (not the real library).
 */
package com.bytedance.sdk.account.platform.base;

public interface AuthorizeCallback {

    void onError(int errorCode, String message);
}
