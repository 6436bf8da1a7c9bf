/*
 * Holds the display text for configuration settings as public static String fields: intervals,
 * sizes, sampling, app identity and modes. Each value is fixed text with spaces and capitals, so
 * any comparison against one must match its case and spacing exactly. The fields are not final, so
 * any code can reassign a label, and the change is seen by every later reader.
 */
package com.bytedance.applog.log;

public class LogConfigKeys {
    /**
     * These fields are neither volatile nor final, so the Java memory model does not guarantee
     * that another thread sees a reassignment without some other synchronization.
     */
    public static String dauFix = "Dau Fix";
    public static String httpProxy = "HTTP Proxy";
    public static String serverDomain = "Server Domain";
    /**
     * The labels ending in "Interval" (here and below) differ only in their first words. A match
     * that checks only the suffix would confuse them.
     */
    public static String expBatchInterval = "EXP Batch Interval";
    public static String forwardEvent = "Forward Event";
    public static String terminateImmediately = "Terminate Immediately";
    public static String bgSessionInterval = "BgSession Interval";
    public static String batchInterval = "Batch Interval";
    public static String abTestInterval = "ABTest Interval";
    public static String bav = "BAV";
    public static String abTest = "ABTest";
    public static String realtimeEvents = "Realtime Events";
    public static String disableDetail = "Disable Detail";
    public static String serverInterval = "Server Interval";
    public static String compressType = "Compress Type";
    public static String logBack = "Log Back";
    /**
     * "Pack Size Limited" and "Max Pack Size" are separate labels with different text, though both
     * concern pack size.
     */
    public static String packSizeLimited = "Pack Size Limited";
    public static String maxPackSize = "Max Pack Size";
    public static String ignorePriority = "Ignore Priority";
    public static String newUserMode = "New User Mode";
    /**
     * "AppLog Version" and "AppLog Region" are separate from the plain "Region" label further
     * down.
     */
    public static String appLogVersion = "AppLog Version";
    public static String appLogRegion = "AppLog Region";
    public static String apiEncrypt = "API Encrypt";
    public static String debugLog = "Debug Log";
    public static String customLog = "Custom Log";
    public static String autoStart = "Auto Start";
    public static String autoActive = "Auto Active";
    public static String silence = "Silence";
    public static String spName = "Sp Name";
    public static String dbName = "Db Name";
    public static String lifecycle = "Lifycycle";
    public static String disablePersonalization = "Disable Personalization";
    public static String minorVersion = "Minor Version";
    /**
     * "Version Code", "Version Name" and "Minor Version" are three distinct strings, not variants
     * of one key.
     */
    public static String versionCode = "Version Code";
    public static String versionName = "Version Name";
    public static String appName = "App Name";
    public static String process = "Process";
    public static String region = "Region";
    public static String language = "Language";
    public static String playSession = "Play Session";
    /**
     * "Event Sampling" and "Tea Sampling" are separate labels with the same suffix.
     */
    public static String eventSampling = "Event Sampling";
    public static String teaSampling = "Tea Sampling";
    public static String eventPriority = "Event Priority";
    public static String eventUserId = "Event User Id";
    /**
     * The two tourist labels share the prefix "Tourist". Match on the full text to tell them
     * apart.
     */
    public static String touristMode = "Tourist Mode";
    public static String touristEvent = "Tourist Event";
}
