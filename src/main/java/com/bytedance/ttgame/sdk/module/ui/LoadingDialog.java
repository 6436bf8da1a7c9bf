package com.bytedance.ttgame.sdk.module.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner over the activity while the SDK waits; onShow / onDismiss open and close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    public void onShow() {
        show();
    }

    public void onDismiss() {
        dismiss();
    }
}
