/*
 * Stand-in for the account-platform library's sign-in callback (not the real library).
 */
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

public interface AuthorizeCallback {

    void onSuccess(Bundle data);

    void onError(int errorCode, String message);
}
