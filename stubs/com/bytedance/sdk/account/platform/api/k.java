/*
 * Stand-in for the account-platform library's LINE sign-in service (not the real library): there is no
 * LINE sign-in here, so every authorize request ends as a sign-in that was not completed.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;

public interface k {

    ActivityResultHandler authorize(Activity activity, AuthorizeCallback callback);
}
