/*
 * The constructor registers app-wide activity lifecycle callbacks. When the owning activity is
 * destroyed, the callback marks the dialog destroyed, dismisses it and unregisters itself.
 * showLifecycleDialog refuses to show after that or while the activity is finishing; otherwise it
 * shows the dialog and fades in the view with id getRootResId. That view is looked up inside the
 * view given to setContextViewForAnimation.
 */
package com.bytedance.ttgame.sdk.module.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * A dialog tied to its activity: it is dismissed and marked destroyed when the activity is
 * destroyed, and is not shown on a finishing activity.
 */
public abstract class LifecycleDialog extends Dialog {

    protected Activity mActivity;
    /**
     * Set once by the lifecycle callback and never cleared, so a dialog cannot be shown again
     * after its activity is destroyed.
     */
    private boolean destroyed;
    private View animationView;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            // The Application reports every activity, so only the one that built this dialog is
            // acted on.
            if (activity == mActivity) {
                destroyed = true;
                dismissLifecycleDialog();
                // Unregistering drops the Application's reference to this callback and, through
                // it, to the dialog and its activity.
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    public LifecycleDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
        // Registration happens here rather than on show, so even a dialog that is never shown
        // stays registered until its activity is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * The id of the view that the show animation runs on.
     */
    public abstract int getRootResId();

    public void setContextViewForAnimation(View view) {
        animationView = view;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void showLifecycleDialog() {
        if (destroyed || mActivity.isFinishing()) {
            return;
        }
        show();
        // If setContextViewForAnimation was never called, or the view lacks the id, the dialog is
        // still shown, only without the fade.
        View root = animationView == null ? null : animationView.findViewById(getRootResId());
        if (root != null) {
            // Alpha goes from 0 to 1 over 200 ms.
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200);
            root.startAnimation(fadeIn);
        }
    }

    public void dismissLifecycleDialog() {
        // The isShowing guard turns a call from the destroy callback into a no-op when the dialog
        // was never shown or is already gone.
        if (isShowing()) {
            dismiss();
        }
    }
}
