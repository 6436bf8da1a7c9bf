/*
 * Derives foreground state from activity lifecycle callbacks by counting resumed activities. The
 * first resume marks the app foreground, and a pause that drops the count to zero or below marks
 * it background. Only resume and pause carry logic; every other callback is empty. All state is
 * plain unsynchronized fields.
 */
package com.bytedance.bdinstall.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ForegroundState {
  private ForegroundCallback callback;
  /**
   * Resumes not yet matched by a pause. It is clamped back to 0 whenever it would stay negative.
   */
  private int resumedCount;
  private boolean foreground;
  /**
   * Set on the first resume and never cleared, so hasBeenResumed stays true after later pauses.
   */
  private boolean resumed;

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Guards against a count left negative by earlier unmatched pauses, so a resume from that
    // state still flips to foreground.
    if (resumedCount < 0) {
      resumedCount = 0;
    }

    if (resumedCount == 0) {
      markForeground();
    }
    resumedCount++;
    resumed = true;
    // Fires on every resume, not just the zero-to-one transition, so it can run while already in
    // the foreground.
    if (callback != null) {
      callback.onForeground();
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    --resumedCount;
    if (resumedCount <= 0) {
      markBackground();
    }

    // A pause with no matching resume leaves -1. Resetting it to 0 lets the next resume mark
    // foreground again.
    if (resumedCount < 0) {
      resumedCount = 0;
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  @Override
  public boolean isForeground() {
    return foreground;
  }

  private void markBackground() {
    foreground = false;

  }

  private void markForeground() {
    foreground = true;

  }

  @Override
  public void setCallback(ForegroundCallback callback) {
    this.callback = callback;
  }

  @Override
  public boolean hasBeenResumed() {
    return resumed;
  }
}
