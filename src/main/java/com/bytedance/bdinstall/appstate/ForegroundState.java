/*
 * Contract for reading foreground status, asking whether any resume happened, and setting one
 * foreground callback.
 */
package com.bytedance.bdinstall.appstate;

public interface ForegroundState {
  interface ForegroundCallback {
    void onForeground();
  }
  boolean isForeground();
  void setCallback(ForegroundCallback callback);
  boolean hasBeenResumed();
}
