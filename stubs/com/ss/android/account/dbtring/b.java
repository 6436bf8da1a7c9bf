/*
 * Stand-in for the account SDK's verification callback holder (not the real library).
 */
package com.ss.android.account.dbtring;

public interface b {

    interface a_2 {
        void onSuccess();

        void onFail();
    }
}
