/*
 * Switches the app's display language among a fixed set of numbered choices, where 0 means follow
 * the system locale. parseLanguage turns a code into a number and getLocale turns the number into
 * a Locale. changeLanguage then sets the JVM default locale, pushes it into the given context and
 * the application context, and stores the number in shared preferences under one key. init and
 * changeContextLocale reapply the stored number. On API 33 and later the locale goes through
 * LocaleManager, and getCurrentLanguage reads it back from there as a code.
 */
package com.bytedance.ttgame.main.internal.language;

import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

import java.util.Locale;

public class LanguageManager {

  /**
   * Preference key for the stored choice number; changeLanguage both reads and writes it.
   */
  private static final String LANG_CONFIG = "language_config";

  /**
   * Applies the stored choice to the application before registering the callback, so the
   * application starts with the saved language.
   */
  public static void init(Application application) {
    changeContextLocale(application);
    application.registerComponentCallbacks(new LanguageComponentCallback(application));
  }

  /**
   * Parses the code and always saves the result: "ja" becomes 5 and is stored, while an
   * unrecognised code stores 0, so the app then follows the system.
   */
  public static Context changeLanguage(Context context, String language) {
    return changeLanguage(context, parseLanguage(language), true);
  }

  // 0 means "follow the system locale"
  private static int parseLanguage(String language) {
    if (language == null) {
      return 0;
    }
    switch (language) {
      case "en":
        return 1;

      case "zh-Hans":
        return 2;

      case "th":
        return 3;

      case "zh-Hant":
        return 4;

      case "ja":
        return 5;

      case "ko":
        return 6;

      case "ar":
        return 7;

      case "id":
        return 8;

      case "es":
        return 9;

      case "pt":
        return 10;

      case "vi":
        return 11;

      case "ru":
        return 12;

      case "tr":
        return 13;

      case "de":
        return 14;

      case "fr":
        return 15;

      case "it":
        return 16;

      case "nl":
        return 17;

      case "pl":
        return 18;
    }
    return 0;
  }

  public static synchronized Context changeLanguage(Context context, int language,
      boolean needSave) {
    // When needSave is false the language argument is ignored and the stored number is used
    // instead, so the 0 passed by changeContextLocale only fills the parameter.
    int saveLanguage = language;
    if (!needSave) {
      saveLanguage = SpUtil.getSharedPreferences(LANG_CONFIG, context, 0);
    }
    Locale locale = getLocale(saveLanguage);
    Locale.setDefault(locale);
    // For an activity or other non-application context, the application's resources are updated as
    // well, so both report the same locale.
    if (!(context instanceof Application)) {
      updateConfiguration(context.getApplicationContext(), locale, saveLanguage);
    }
    // Callers must use the returned context, because from API N up to 32 it is a new configuration
    // context rather than the one passed in.
    Context newContext = updateConfiguration(context, locale, saveLanguage);
    if (needSave) {
      // The choice is written only after it has been applied, and only on the saving path, so
      // reapplying never overwrites the stored value.
      SpUtil.setSharedPreferences(LANG_CONFIG, saveLanguage, context);
    }
    return newContext;
  }

  private static Context updateConfiguration(Context context, Locale locale, int lang) {
    Resources res = context.getResources();
    Configuration config = res.getConfiguration();
    DisplayMetrics metrics = res.getDisplayMetrics();
    // On API 33+ the locale is applied through LocaleManager and the input context is returned
    // unchanged; choice 0 clears the app locales, so the app keeps following the system. config is
    // not modified here, so the updateConfiguration below writes back the current configuration.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      LocaleManager localeManager = context.getSystemService(LocaleManager.class);
      LocaleList localeList = lang == 0 ? LocaleList.getEmptyLocaleList() : new LocaleList(locale);
      localeManager.setApplicationLocales(localeList);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      config.setLocale(locale);
      context = context.createConfigurationContext(config);
    } else {
      config.locale = locale;
    }
    res.updateConfiguration(config, metrics);
    return context;
  }

  public static Context changeContextLocale(Context context) {
    return changeLanguage(context, 0, false);
  }

  private static Locale getLocale(int lang) {
    switch (lang) {

      case 1:
        return Locale.US;

      case 2:
        return Locale.SIMPLIFIED_CHINESE;

      case 4:
        return Locale.TRADITIONAL_CHINESE;

      case 5:
        return Locale.JAPAN;

      case 6:
        return Locale.KOREA;

      case 7:
        return new Locale("ar", "SA");

      case 3:
        return new Locale("th", "TH", "TH");

      case 8:
        // Uses Java's legacy "in" language code for Indonesian; getCurrentLanguage maps "in" back
        // to "id", so parseLanguage can read it.
        return new Locale("in", "ID");


      case 9:
        return new Locale("es", "ES");


      case 10:
        return new Locale("pt", "PT");


      case 11:
        return new Locale("vi", "VN");


      case 12:
        return new Locale("ru", "RU");


      case 13:
        return new Locale("tr", "TR");


      case 14:
        return new Locale("de", "DE");


      case 15:
        return new Locale("fr", "FR");


      case 16:
        return new Locale("it", "IT");


      case 17:
        return new Locale("nl", "NL");


      case 18:
        return new Locale("pl", "PL");


      default:
        // 0 and unknown values follow the system locale
        return getLocaleWithVersion(Resources.getSystem().getConfiguration());
    }
  }

  private static Locale getLocaleWithVersion(Configuration systemConfig) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Only the first entry of the system locale list is used.
      return systemConfig.getLocales().get(0);
    }
    return systemConfig.locale;
  }

  public static String getCurrentLanguage() {
    Locale locale = Locale.getDefault();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      LocaleManager localeManager = ModuleManager.INSTANCE.getAppContext().getSystemService(LocaleManager.class);
      // SDK >= 33,用户没有配置过语言时currentAppLocale 为null
      Locale currentAppLocale = localeManager.getApplicationLocales().get(0);
      if (currentAppLocale != null) {
        locale = currentAppLocale;
      }
    }
    if (locale == null) {
      return "en";
    }
    String systemCurrentLanguage = locale.getLanguage();
    String country = locale.getCountry();
    // Only zh with the TW, HK or MO country gives "zh-Hant"; any other Chinese locale returns
    // plain "zh", which parseLanguage maps to 0 rather than 2.
    if ("zh".equalsIgnoreCase(systemCurrentLanguage)) {
      if ("tw".equalsIgnoreCase(country) || "hk".equalsIgnoreCase(country) || "mo".equalsIgnoreCase(country)) {
        return "zh-Hant";
      }
    } else if ("in".equalsIgnoreCase(systemCurrentLanguage)) {
      return "id";
    }
    return systemCurrentLanguage;
  }
}
