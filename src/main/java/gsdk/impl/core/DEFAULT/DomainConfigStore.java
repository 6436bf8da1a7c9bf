/*
 * Holds two static config maps and resolves string settings by key, checking the primary map first
 * and the fallback second. setConfigMaps must run before getConfigValue, because lookups read the
 * static fields directly. The key constants name the log URL, passport host and account
 * privatization settings.
 */
package gsdk.impl.core.DEFAULT;

import android.text.TextUtils;

import java.util.HashMap;

public class DomainConfigStore {

    public static final String LOG_URL_KEY = "log_url";
    public static final String PASSPORT_HOST_MERGE_KEY = "passport_host_merge";
    public static final String PASSPORT_HOST_KEY = "passport_host";
    public static final String PASSPORT_HOST_MERGE_VA_KEY = "passport_host_merge_va";
    public static final String PASSPORT_HOST_VA_KEY = "passport_host_va";
    public static final String ACCOUNT_PRIVATIZATION_SANDBOX_KEY = "account_privatization_sandbox";
    public static final String ACCOUNT_PRIVATIZATION_KEY = "account_privatization";

    private static HashMap<String, Object> primaryConfig;
    private static HashMap<String, Object> fallbackConfig;

    public static void setConfigMaps(HashMap<String, Object> primary, HashMap<String, Object> fallback) {
        primaryConfig = primary;
        fallbackConfig = fallback;
    }

    public static HashMap<String, Object> getPrimaryConfig() {
        return primaryConfig;
    }

    public static HashMap<String, Object> getFallbackConfig() {
        return fallbackConfig;
    }

    /**
     * A null or empty key gives "". A key present in the primary map wins even when it maps to
     * null, which becomes "". Example: primary {log_url: null} with fallback {log_url: "x"}
     * returns "". Otherwise the fallback value is returned as is, possibly null. Values must be
     * Strings, or the cast throws ClassCastException.
     */
    public static String getConfigValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (primaryConfig != null && primaryConfig.containsKey(key)) {
            String value = (String) primaryConfig.get(key);
            return value == null ? "" : value;
        }
        return (String) fallbackConfig.get(key);
    }
}
