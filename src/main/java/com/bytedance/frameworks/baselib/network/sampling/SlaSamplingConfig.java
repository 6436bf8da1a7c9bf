/*
 * Holds the process-wide SLA sampling configuration: per-aid settings, fetch status, how long the
 * first fetch took, and which log targets are on. loadConfig parses a JSON setting, records the
 * fetch duration on its first call and stores the setting under its cache key, skipping one equal
 * to the stored setting. RequestLogSampler looks settings up by aid and asks a setting's rule to
 * evaluate a request, which yields a SamplingResult carrying a result code. The nested enums
 * expose their int values through getValue.
 */
package com.bytedance.frameworks.baselib.network.sampling;

import android.os.SystemClock;

import com.bytedance.frameworks.baselib.network.utils.UrlPatternMatcher;
import com.bytedance.retrofit2.client.Request;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SlaSamplingConfig {
    /**
     * Header names under which sampling outcomes can be reported; nothing in this class writes
     * them.
     */
    public static final String HEADER_ALLOW_COLLECTION = "x-tt-sla-api-allow-collection";
    public static final String HEADER_HAS_SAMPLED = "x-tt-sla-has-sampled";
    public static final String HEADER_FIRST_CONFIG_DELAY = "x-tt-sla-first-config-delay";
    public static final String HEADER_SAMPLING_RESULT_CODE = "x-tt-sla-sampling-result-code";
    public static final String HEADER_SAMPLING_DURATION = "x-tt-sla-sampling-duration";
    public static final String HEADER_NO_SETTING_REASON = "x-tt-sla-no-setting-reason";

    /**
     * Wraps a string set; two KeySets are equal when their sets are equal or both are null.
     */
    public static class KeySet {
        private Set<String> values;

        public KeySet(Set<String> values) {
            this.values = values;
        }

        public Set<String> getValues() {
            return values;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            try {
                if (o == null || getClass() != o.getClass()) return false;

                KeySet keySet = (KeySet) o;

                return Objects.equals(values, keySet.values);
            } catch (Exception e) {
                return false;
            }

        }
    }

    /**
     * Per-setting rule deciding collection from the request URL and path; excludedNames and
     * excludedPaths are stored and exposed but not read by evaluate.
     */
    public static class SamplingRule {
        private boolean allowAll;
        private boolean uploadAll;

        private List<UrlPatternMatcher> blacklistRegexes;
        private List<UrlPatternMatcher> allowRegexes;

        private List<String> excludedNames;
        private List<String> excludedPaths;

        public SamplingRule(boolean allowAll, boolean uploadAll, List<UrlPatternMatcher> blacklistRegexes, List<String> excludedNames, List<UrlPatternMatcher> allowRegexes, List<String> excludedPaths) {
            this.allowAll = allowAll;
            this.uploadAll = uploadAll;
            this.blacklistRegexes = blacklistRegexes;
            this.allowRegexes = allowRegexes;
            this.excludedNames = excludedNames;
            this.excludedPaths = excludedPaths;
        }

        public boolean isAllowAll() {
            return allowAll;
        }

        public boolean isUploadAll() {
            return uploadAll;
        }

        public List<String> getExcludedNames() {
            return excludedNames;
        }

        public List<String> getExcludedPaths() {
            return excludedPaths;
        }

        /**
         * Checks in a fixed order: allowAll, URL blacklist, uploadAll, path allow list. The result
         * is always marked sampled, and only allowCollection and the code vary. For example, with
         * uploadAll true and a URL matching a blacklist pattern, the blacklist wins and collection
         * is refused with code 122.
         */
        public SamplingResult evaluate(Request request) {
            SamplingResult result = new SamplingResult();
            result.sampled = true;

            if (allowAll) {
                result.allowCollection = true;
                result.resultCode = ResultCode.ResultSlaBaseApiAll;
                return result;
            }

            if (blacklistRegexes != null && !blacklistRegexes.isEmpty()) {
                for (UrlPatternMatcher blacklistRegex : blacklistRegexes) {
                    // The blacklist matches the full URL, whereas the allow list below matches
                    // only the path.
                    if (blacklistRegex.matchesUrl(request.getUrl())) {
                        result.allowCollection = false;
                        result.resultCode = ResultCode.ResultSlaUrlRegexBlackList;
                        return result;
                    }
                }
            }

            if (uploadAll) {
                result.allowCollection = true;
                result.resultCode = ResultCode.ResultSlaApiAllUpload;
                return result;
            }

            if (allowRegexes != null && !allowRegexes.isEmpty()) {
                for (UrlPatternMatcher allowRegex : allowRegexes) {
                    if (allowRegex.matchesPath(request.getPath())) {
                        result.allowCollection = true;
                        result.resultCode = ResultCode.ResultSlaApiAllowList;
                        return result;
                    }
                }
            }

            // Reached when no allow pattern matched or there were none.
            result.allowCollection = false;
            result.resultCode = ResultCode.ResultSlaNoMatchRule;

            return result;
        }

        /**
         * Only the two flags and the two pattern lists take part; the excluded name and path lists
         * do not.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            try {
                if (o == null || getClass() != o.getClass()) return false;

                SamplingRule that = (SamplingRule) o;

                return allowAll == that.allowAll && uploadAll == that.uploadAll
                        && Objects.equals(blacklistRegexes, that.blacklistRegexes)
                        && Objects.equals(allowRegexes, that.allowRegexes);
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Outcome of one sampling decision; the defaults describe nothing decided yet, with duration
     * -1 meaning unknown.
     */
    public static class SamplingResult {
        public boolean sampled = false;
        public boolean allowCollection = false;
        public ResultCode resultCode = ResultCode.ResultNone;
        public LogType logType = LogType.UnknownLogType;
        public SlaSamplingConfig.FetchStatus fetchStatus = FetchStatus.NONE;
        public long duration = -1;
    }

    public enum LogType {
        UnknownLogType(0),
        SlaApiLog(1),
        SlaEventLog(2);

        final int value;

        LogType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Numeric codes are exposed through getValue; for example ResultSlaNoMatchRule reports 129.
     */
    public enum ResultCode {
        ResultNone(0),
        ResultSlaDisabled(100),
        ResultSlaNoSetting(101),
        ResultSlaMoveLineFeature(103),
        ResultSlaInvalidSdkAidHeader(104),
        ResultSlaNoAvailableSetting(105),
        ResultSlaNoAvailableRule(106),
        ResultSlaInvalidRequest(107),
        ResultSlaBaseApiAll(120),
        ResultSlaApiAllUpload(121),
        ResultSlaUrlRegexBlackList(122),
        ResultSlaNoMatchRule(129),
        ResultSlaHitCommonLogType(130),
        ResultSlaApiAllowList(131);

        final int value;

        ResultCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * One parsed config for an aid, holding its rule and allowed key set; the three-argument
     * constructor sets key to 0.
     */
    public static class SamplingSetting {
        private SamplingKey cachedKey;

        private int aid;
        private int key;
        private SamplingRule rule;
        private KeySet allowedSet;

        public SamplingSetting(int aid, SamplingRule rule, KeySet allowedSet) {
            this(aid, 0, rule, allowedSet);
        }

        public SamplingSetting(int aid, int key, SamplingRule rule, KeySet allowedSet) {
            this.aid = aid;
            this.key = key;
            this.rule = rule;
            this.allowedSet = allowedSet;
        }

        public int getAid() {
            return aid;
        }

        public int getKey() {
            return key;
        }

        public SamplingRule getRule() {
            return rule;
        }

        public KeySet getAllowedSet() {
            return allowedSet;
        }

        /**
         * Built lazily from key and then reused; loadConfig stores the setting under this key.
         */
        public SamplingKey getCacheKey() {
            if (cachedKey == null) {
                cachedKey = new SamplingKey(key);
            }

            return cachedKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SamplingSetting that = (SamplingSetting) o;
            // Equality covers aid, key, rule and allowed set, which lets loadConfig skip an
            // unchanged setting.
            return aid == that.aid && key == that.key
                    && Objects.equals(rule, that.rule) && Objects.equals(allowedSet, that.allowedSet);
        }
    }

    /**
     * Map key wrapping one int; equals and hashCode both use it, so equal values find the same map
     * entry.
     */
    public static class SamplingKey {
        private int aid;

        public SamplingKey(int aid) {
            this.aid = aid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SamplingKey that = (SamplingKey) o;
            return aid == that.aid;
        }

        @Override
        public int hashCode() {
            return Objects.hash(aid);
        }
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized SlaSamplingConfig getInstance() {
        if (instance == null) {
            instance = new SlaSamplingConfig();
        }

        return instance;
    }

    private static SlaSamplingConfig instance;

    /**
     * Concurrent map, so lookups from request threads and writes from loadConfig can overlap.
     */
    private final ConcurrentHashMap<SamplingKey, SamplingSetting> configs = new ConcurrentHashMap<>();

    private volatile FetchStatus fetchStatus = FetchStatus.NO_CALLBACK;

    // 起始时刻（uptime），单位: ms.
    private volatile long startUptime = -1;

    // 拉取SLA配置耗时，单位：秒.
    private volatile long samplingDuration = -1;

    /**
     * getEnabledTargets hands out this same set object and setSlardarEnabled edits it in place.
     */
    private volatile EnumSet<LogTarget> enabledTargets = EnumSet.noneOf(LogTarget.class);

    public boolean isConfigEmpty() {
        return configs.isEmpty();
    }

    public SamplingSetting getDefaultConfig() {
        return getConfig(0);
    }

    /**
     * Builds a new key just for the lookup; aid 0 is the default config, as getDefaultConfig
     * shows.
     */
    public SamplingSetting getConfig(int aid) {
        SamplingKey key = new SamplingKey(aid);
        return configs.get(key);
    }

    public void clearConfigs() {
        configs.clear();
    }

    public void setSlardarEnabled(boolean enabled) {
        if (enabled) {
            enabledTargets.add(LogTarget.SLARDAR);
        } else {
            enabledTargets.remove(LogTarget.SLARDAR);
        }
    }

    public EnumSet<LogTarget> getEnabledTargets() {
        return enabledTargets;
    }

    // 日志采集路径：SLARDAR
    // 若新增采集路径，需要新增类型
    public enum LogTarget {

        NONE(0), //没有采集路径(无意义状态)
        SLARDAR(1), //Slardar路径
        APPLOG(2); //APPLOG路径

        final int value;

        private LogTarget(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // 拉取配置状态：
    // - NONE：已成功加载配置
    // - NO_CALLBACK：【默认】尚未收到拉取配置回调
    // - CONFIG_EMPTY：拉取配置为空
    // - AID_FETCH_FAILED：拉取目标aid配置失败
    // - NO_MATCHING_CONFIG：拉取到配置,无目标aid配置
    // - PARSE_CONFIG_HAS_EXCEPTION：拉取到配置，解析配置失败
    public enum FetchStatus {

        NONE(0),
        NO_CALLBACK(1),
        CONFIG_EMPTY(2),
        AID_FETCH_FAILED(3),
        NO_MATCHING_CONFIG(4),
        PARSE_CONFIG_HAS_EXCEPTION(5);

        final int value;

        private FetchStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public FetchStatus getFetchStatus() {
        return fetchStatus;
    }

    public void setFetchStatus(FetchStatus status) {
        this.fetchStatus = status;
    }

    public void setStartUptime(long startUptime) {
        this.startUptime = startUptime;
    }

    public long getSamplingDuration() {
        return this.samplingDuration;
    }

    /**
     * Returns true only when a new or changed setting was stored; a parse failure, an exception or
     * a setting equal to the stored one returns false. A successful parse sets fetch status to
     * NONE even when the setting is then skipped as unchanged.
     */
    public boolean loadConfig(JSONObject configMap, int aid) {
        try {
            // Recorded only on the first call, as whole seconds since startUptime; for example, a
            // start at 2000 ms and a call at 7500 ms give 5.
            if (samplingDuration < 0) {
                samplingDuration = (SystemClock.uptimeMillis() - startUptime) / 1000;
            }
            SamplingSetting setting = SlaConfigParser.parse(configMap, aid);
            if (setting != null) {
                this.fetchStatus = FetchStatus.NONE;
            } else {
                return false;
            }

            SamplingKey key = setting.getCacheKey();
            SamplingSetting localSetting = configs.get(key);
            if (localSetting != null && localSetting.equals(setting)) {
                return false;
            }
            configs.put(key, setting);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
