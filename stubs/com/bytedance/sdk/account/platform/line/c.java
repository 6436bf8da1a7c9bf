/*
 * Stand-in for the account-platform library's LINE initializer (not the real library): it makes a LINE
 * service that cannot sign in, so every authorize request is answered as not completed.
 */
package com.bytedance.sdk.account.platform.line;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.account.platform.api.k;
import com.bytedance.sdk.account.platform.base.ActivityResultHandler;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;

public class c {

    /** Error code of a sign-in that was not completed. */
    public static final int ERROR_NOT_COMPLETED = -1;

    private final String channelId;

    public c(String channelId) {
        this.channelId = channelId;
    }

    public Class<k> serviceClass() {
        return k.class;
    }

    public k create(Context context) {
        return new k() {
            @Override
            public ActivityResultHandler authorize(Activity activity, AuthorizeCallback callback) {
                if (callback != null) {
                    callback.onError(ERROR_NOT_COMPLETED, "line sign-in not completed, channel " + channelId);
                }
                return new ActivityResultHandler() {
                };
            }
        };
    }
}
