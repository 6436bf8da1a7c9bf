/*
 * Base for events that build a JSON parameter object, hand it to a session's event receiver under
 * a label, then reset themselves.
 */
package com.bytedance.bdinstall.callback.event;

import android.text.TextUtils;

import com.bytedance.bdinstall.EventSession;
import com.bytedance.bdinstall.Logger2;

import org.json.JSONObject;

public abstract class TrackableEvent {

  protected abstract void reset();
  protected abstract JSONObject buildParams();

  /**
   * 上报事件参数后重置状态
   */
  public void track(EventSession session, String label) {
    JSONObject jsonObject = buildParams();
    // With no session or receiver, the parameters are built but nothing is sent and reset is
    // skipped.
    if (session != null && session.getEventReceiver() != null) {
      session.getEventReceiver().onEvent(label, jsonObject);
      // An empty label only suppresses logging; the event is still delivered.
      if (!TextUtils.isEmpty(label)) {
        Logger2.debug("EventTracking  " + label + session.getId() + ", " + jsonObject);
      }

      reset();
      if (!TextUtils.isEmpty(label)) {
        Logger2.debug("EventTracking  " + label + session.getId() + " reset.");
      }
    }
  }
}
