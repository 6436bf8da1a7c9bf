/*
 * Adapts a ProfileSink into a bus listener for ProfileEvent, passing each event's Profile on. A
 * null sink makes delivery a no-op.
 */
package com.bytedance.bdinstall.callback;

import com.bytedance.bdinstall.ProfileSink;
import com.bytedance.bdinstall.callback.event.ProfileEvent;

public class ProfileSinkAdapter extends ListenerHolder<ProfileEvent, ProfileSink>
    implements EventListener<ProfileEvent> {

  public ProfileSinkAdapter(ProfileSink listener) {
    super(listener);
  }

  @Override
  public void onEvent(ProfileEvent event) {
    ProfileSink listener = getListener();
    if (listener != null) {
      listener.onProfile(event.getProfile());
    }
  }
}
