package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;
import android.app.Application;

/**
 * Gives bridge modules the host's application and its activity in front.
 */
public interface IApplicationProvider {
    Application getApplication();

    Activity getCurrentActivity();
}
