/*
 * Stand-in for the account SDK's verification hook (not the real library): the part the account SDK asks
 * to verify a request.
 */
package com.ss.android.account.dbtring;

import android.content.Context;

public abstract class a_2 {

    public abstract boolean init(Context context);

    public abstract void showVerifyDialog(int challengeCode, String data, b.a_2 callback);
}
