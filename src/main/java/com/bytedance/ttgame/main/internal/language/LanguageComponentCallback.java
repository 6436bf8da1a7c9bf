package com.bytedance.ttgame.main.internal.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Re-applies the app's chosen language when the system configuration changes (a change of the
 * system locale would otherwise replace it).
 */
public class LanguageComponentCallback implements ComponentCallbacks {
  private final Application application;

  public LanguageComponentCallback(Application application) {
    this.application = application;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    LanguageManager.changeContextLocale(application);
  }

  @Override
  public void onLowMemory() {
  }
}
