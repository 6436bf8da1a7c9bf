/*
 * Event wrapping one Profile, stored and returned as given.
 */
package com.bytedance.bdinstall.callback.event;

import com.bytedance.bdinstall.Profile;

public class ProfileEvent {
    private Profile profile;
    public ProfileEvent(Profile profile) {
        this.profile = profile;
    }
    public Profile getProfile() {
        return profile;
    }
}
