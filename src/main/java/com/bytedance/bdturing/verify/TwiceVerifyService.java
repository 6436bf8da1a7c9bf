/*
 * Routes verify requests to the shared TwiceVerifyManager instance and relays its result to the
 * listener; execute returns false without starting anything if the manager is not ready.
 */
package com.bytedance.bdturing.verify;

import com.bytedance.bdturing.VerifyListener;
import com.bytedance.bdturing.twiceverify.TwiceVerifyManager;
import com.bytedance.bdturing.verify.request.VerifyRequest;

public class TwiceVerifyService implements VerifyService {

    @Override
    public boolean execute(VerifyRequest request, final VerifyListener listener) {
        if (!TwiceVerifyManager.getInstance().isReady()) {
            return false;
        }
        TwiceVerifyManager.getInstance().startVerify(request, null, new TwiceVerifyManager.TwiceVerifyCallback() {
            @Override
            public void onSuccess() {
                // Success always reports code 0 with no payload.
                listener.onSuccess(0, null);
            }

            @Override
            public void onFail(int errCode, String message) {
                // The manager's error code is passed on, but its message is replaced by null.
                listener.onFail(errCode, null);
            }
        });
        return true;
    }

    @Override
    public boolean isProcess(int mode) {
        // Only modes 6, 7 and 10 are claimed by this service.
        return mode == 6
                || mode == 7
                || mode == 10;
    }
}
