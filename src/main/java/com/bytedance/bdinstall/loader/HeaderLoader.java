/*
 * Builds and keeps the JSON header used for device registration, and applies the server's
 * registration response to that header, the id storage and the preferences. The first loadHeader
 * registers an ordered set of HeaderSource objects. Each load copies the previous header, merges
 * in snapshot data, and lets each source that needs reloading write its fields. Every change
 * publishes a newly merged JSONObject under the HeaderLoader class lock instead of editing the
 * live one in place. The constructor starts a background migration check, and getProfile blocks on
 * lock until that check sets ready. accept() stores the returned ids, reports id changes, and
 * notifies the event bus, the id listener and the register callback.
 */
package com.bytedance.bdinstall.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdinstall.EventReporter;
import com.bytedance.bdinstall.EventSession;
import com.bytedance.bdinstall.InstallOptions;
import com.bytedance.bdinstall.InstallRegistry;
import com.bytedance.bdinstall.JsonUtils;
import com.bytedance.bdinstall.Logger2;
import com.bytedance.bdinstall.Profile;
import com.bytedance.bdinstall.SessionCleaner;
import com.bytedance.bdinstall.ThreadHelper;
import com.bytedance.bdinstall.TokenService;
import com.bytedance.bdinstall.callback.EventBus;
import com.bytedance.bdinstall.callback.InstallFilter;
import com.bytedance.bdinstall.callback.event.JsonEvent;
import com.bytedance.bdinstall.callback.event.JsonPayloadEvent;
import com.bytedance.bdinstall.callback.event.ProfileEvent;
import com.bytedance.bdinstall.event.RegisterCallback;
import com.bytedance.bdinstall.migrate.OneKeyMigrator;
import com.bytedance.bdinstall.service.ServiceContext;
import com.bytedance.bdinstall.service.ServiceInterceptor;
import com.bytedance.bdinstall.service.ServiceManager;
import com.bytedance.bdinstall.storage.IdStorage;
import com.bytedance.bdinstall.storage.PreferenceIdStorage;
import com.bytedance.bdinstall.storage.StorageInitializer;
import com.bytedance.bdinstall.util.CallbackRegistry;
import com.bytedance.bdinstall.util.GlobalCache;
import com.bytedance.bdinstall.util.IdChangeListener;
import com.bytedance.bdinstall.util.PreferenceUtils;
import com.bytedance.bdinstall.util.SingletonFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderLoader implements InstallFilter {

    private static final AtomicBoolean STARTED_FLAG = new AtomicBoolean(true);

    public static final int STATE_NONE = 0;
    public static final int STATE_OK = 1;
    public static final int STATE_ERROR = 2;
    /**
     * Once failureCount passes this, a required source that throws SecurityException and is still
     * not ready is forced ready. getRetryFlags() != 0 adds the limit to failureCount in one step,
     * e.g. 0 becomes 0 + 1 + 10 = 11 > 10.
     */
    private static final int FAILURE_LIMIT = 10;

    /**
     * Preference keys written on each accept(): last synced version code, channel and aid.
     * isVersionChanged, isChannelChanged, isAidChanged and getRetryFlags compare against them.
     */
    private static final String KEY_INSTALL_VC = "dr_install_vc";
    private static final String KEY_CHANNEL = "dr_channel";
    private static final String KEY_AID = "dr_aid";

    /**
     * Arguments are cast by position, so get() must always receive context, session and options in
     * that order.
     */
    private static final SingletonFactory<HeaderSnapshot> SNAPSHOT_FACTORY =
            new SingletonFactory<HeaderSnapshot>() {
                @Override
                protected HeaderSnapshot create(Object... args) {
                    return new HeaderSnapshot((Context) args[0],
                            (EventSession) args[1], (InstallOptions) args[2]);
                }
            };

    /**
     * The LinkedHashMap keeps insertion order, so sources load in the order they were first put.
     * Putting a class key again swaps the instance but keeps its original position.
     */
    private final Map<Class<?>, HeaderSource> headerSources = new LinkedHashMap<>(32);
    /**
     * Monitor for the ready flag: runMigrationCheck notifies on it, and awaitReady waits on it.
     */
    private final Object lock = new Object();
    protected final Context context;
    private InstallOptions options;
    protected final EventSession session;
    private EventBus eventBus;
    private boolean headersRegistered = false;
    /**
     * Becomes true only after the migration check finishes, even if it throws, so getProfile does
     * not wait on a failed check forever.
     */
    private volatile boolean ready = false;
    /**
     * Lets start() run StorageInitializer.init only once.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private OneKeyMigrator migrator;
    private IdStorage storage;

    private boolean newUser; // 是否是新用户
    /**
     * Written only at the end of loadHeader; getHeaderIfReady returns null while it is false.
     */
    private boolean headerReady; // Header是否准备好

    private IdChangeListener idListener = null;

    private JSONObject header;
    /**
     * The four id caches are used only when session.isIdCacheEnabled(). An empty string means "not
     * cached", so empty results are fetched again on each read.
     */
    private String cachedDeviceId = "";
    private String cachedInstallId = "";
    private String cachedClientUdid = "";
    private String cachedOpenUdid = "";
    /**
     * Kept across loadHeader calls. It rises only in rounds where SecurityException failures
     * occurred and their count equals the number of required sources left not ready.
     */
    private int failureCount = 0;

    private final HeaderWriter headerWriter;

    public HeaderLoader(final Context context, final EventSession session,
                        final InstallOptions options) {
        this.context = context;
        this.options = options;
        this.session = session;
        this.header = new JSONObject();
        this.headerWriter = new HeaderWriter(session);
        // createStorage reads the session field, so session must be assigned before this call.
        this.storage = createStorage(context, options);
        this.idListener = InstallRegistry.get(String.valueOf(session.getAid())).getIdChangeListener();
        // Migration detection runs off the caller's thread. Until it finishes, getProfile and
        // anything calling it blocks.
        ThreadHelper.runAsync(session.getInstanceKey(), new Runnable() {
            @Override
            public void run() {
                runMigrationCheck();
            }
        });
    }

    /**
     * Wraps the preference-backed storage. If a ServiceInterceptor is registered for the aid, the
     * interceptor's returned storage is used in its place.
     */
    private IdStorage createStorage(Context context,
                                    InstallOptions options) {
        ServiceInterceptor hook = ServiceManager.getService(ServiceInterceptor.class,
                String.valueOf(session.getAid()));
        IdStorage delegate =
                new PreferenceIdStorage(context, options.getPreferences(session), session);
        if (hook != null) {
            return hook.intercept(IdStorage.class, delegate);
        } else {
            return delegate;
        }
    }

    /**
     * 初始化存储，可重复调用，仅首次调用生效
     */
    public void start() {
        // getAndSet makes only the first caller run init, even when calls race.
        if (!initialized.getAndSet(true)) {
            StorageInitializer.init(context, options, session);
        }
    }

    /**
     * 更新配置，按需重新加载Header
     */
    public void updateOptions(InstallOptions options, boolean reloadHeader) {
        // Unlike start(), storage is rebuilt and re-initialised on every options update.
        this.options = options;
        this.storage = createStorage(context, options);
        StorageInitializer.init(context, options, session);
        synchronized (headerSources) {
            // Replaces the option-dependent sources. If this runs before the first loadHeader,
            // these keys take the first positions and load ahead of the sources added later.
            // PreferenceHeaderSource is added only here.
            headerSources.put(OptionsHeaderSource.class, new OptionsHeaderSource(session,
                    options));
            headerSources.put(PreferenceHeaderSource.class, new PreferenceHeaderSource(context,
                    session, options));
            headerSources.put(DeviceHeaderSource.class, new DeviceHeaderSource(context,
                    session, options));
            headerSources.put(AppHeaderSource.class, new AppHeaderSource(context, session));
        }
        // The stored register_time is reset to 0 whenever options are replaced.
        clearRegisterTime(options);
        if (reloadHeader) {
            refresh();
        }
    }

    private void clearRegisterTime(InstallOptions option) {
        SharedPreferences sp = option.getPreferences(session);
        if (sp != null) {
            sp.edit().putLong("register_time", 0).apply();
        }
    }

    public void setEventBus(EventBus bus) {
        this.eventBus = bus;
    }

    /**
     * 加载最新Header并通知
     */
    public void refresh() {
        // The JsonEvent carries the newly loaded header even when headerReady is false.
        loadHeader();
        EventBus bus = eventBus;
        if (bus != null) {
            bus.post(new JsonEvent(getHeader()));
        }
        // getProfile waits for the migration check, so refresh can block until it completes.
        postProfileIfReady();
    }

    /**
     * 数据搬迁检测
     */
    protected void runMigrationCheck() {
        Context context = this.context;
        try {
            boolean detected = false;
            if (!session.isOneKeyMigrateDetectEnabled()) {
                Logger2.debug("disable OneKeyMigrateDetect");
            } else {
                // If one-key migration is found, the generic MigrateDetector below is skipped.
                detected = migrateOneKey(context, options);
            }
            if (!detected) {
                MigrateDetector.detect(context, options, session);
            }
        } finally {
            synchronized (lock) {
                ready = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * When one-key migration is detected, the migrate state is recorded with the current device id
     * and fresh-install detection runs. finish() is called in both outcomes.
     */
    private boolean migrateOneKey(Context context, InstallOptions options) {
        migrator = new OneKeyMigrator(context, session);
        boolean oneKey = migrator.isOneKeyMigrate();
        Logger2.debug("is one key migrate：" + oneKey);
        if (oneKey) {
            // getDeviceId may fill cachedDeviceId here when id caching is on.
            OneKeyMigrator.setMigrateState(context, session, getDeviceId(), true);
            FreshInstallDetector.detect(context, session, options);
        }
        migrator.finish();
        return oneKey;
    }


    /**
     * 只返回最新的Header，如需更新Header，请调用{@link #refresh}
     */
    public JSONObject getHeader() {
        return header;
    }

    /**
     * True only when the session has a non-empty sync source and the source opts in through
     * syncFromSub. Such sources reload on every loadHeader.
     */
    private boolean needsSync(HeaderSource source) {
        boolean needSync = !JsonUtils.isEmpty(session.getSyncSource()) && source.syncFromSub;
        if (Logger2.isDebug()) Logger2.debug("needSyncFromSub " + source + " " + needSync);
        return needSync;
    }

    /**
     * 加载Header
     */
    public boolean loadHeader() {
        synchronized (headerSources) {
            // Sources are registered lazily, once, on the first load.
            if (!headersRegistered) {
                headersRegistered = true;
                headerSources.put(DeviceHeaderSource.class, new DeviceHeaderSource(context, session, options));
                headerSources.put(BuildHeaderSource.class, new BuildHeaderSource(context, session));
                headerSources.put(OptionsHeaderSource.class, new OptionsHeaderSource(session, options));
                headerSources.put(DisplayHeaderSource.class, new DisplayHeaderSource(context));
                headerSources.put(AppHeaderSource.class, new AppHeaderSource(context, session));
                headerSources.put(PackageHeaderSource.class, new PackageHeaderSource(context, session));
                headerSources.put(LocaleHeaderSource.class, new LocaleHeaderSource(context));
                headerSources
                        .put(ConfigHeaderSource.class, new ConfigHeaderSource(session));
                headerSources.put(NetworkHeaderSource.class, new NetworkHeaderSource(context, session));
                headerSources.put(ExtraHeaderSource.class, new ExtraHeaderSource(context, session));
            }
        }
        synchronized (HeaderLoader.class) {
            JSONObject oldHeader = getHeader();
            JSONObject newHeader = new JSONObject();
            // Starting from a copy of the old header keeps fields from earlier loads unless a
            // source overwrites them. The live header is swapped only after all sources run.
            JsonUtils.merge(newHeader, oldHeader);
            int newHeaderMissCount = 0;
            // A valid snapshot contributes its data and leaves newHeaderMissCount at 0. In that
            // case every source counts as ready below, so headerReady ends up true whatever the
            // sources did.
            if (SNAPSHOT_FACTORY.get(context, session, options).isValid()) {
                JsonUtils.merge(newHeader, SNAPSHOT_FACTORY.get(context, session, options).getData());
            } else {
                newHeaderMissCount++;
            }

            boolean headerReady = true;
            int totalFailureCount = 0;
            int retryCount = 0;
            for (HeaderSource s : headerSources.values()) {
                // Sources that are ready, not alwaysReload and not syncing are skipped, but they
                // still count toward headerReady.
                if (!s.ready || s.alwaysReload || needsSync(s)) {
                    //如果Header已经准备好，不重复加载
                    try {
                        s.prepare(newHeader);
                        // load's result becomes the ready flag. If prepare or load throws, ready
                        // keeps its previous value.
                        s.ready = s.load(newHeader);
                    } catch (JSONException e) {
                        Logger2.error(e);
                    } catch (SecurityException e) {
                        // Optional sources ignore SecurityException. For a required source, e.g.
                        // failureCount 11 with ready false, the source is forced ready so the
                        // header can complete.
                        if (!s.optional) {
                            totalFailureCount++;
                            Logger2.error("loadHeader, " + failureCount, e);
                            if (!s.ready && failureCount > FAILURE_LIMIT) {
                                s.ready = true;
                            }
                        }
                    }
                    // retryCount counts required sources still not ready, but only when the
                    // snapshot was missing.
                    if (!s.ready && !s.optional && newHeaderMissCount != 0) {
                        retryCount++;
                    }
                }
                boolean currentHeaderReady = s.ready || s.optional
                        || newHeaderMissCount == 0;
                headerReady &= currentHeaderReady;
            }

            this.header = newHeader;
            this.headerReady = headerReady;
            if (Logger2.isDebug()) {
                Logger2.debug("loadHeader, " + headerReady + ", " + failureCount + ", " + header);
            } else {
                Logger2.info("loadHeader, " + headerReady + ", " + failureCount, null);
            }
            // Example: the snapshot is missing and two required sources throw SecurityException
            // and stay not ready, so total = 2 and retry = 2, and failureCount rises by 1. It
            // rises by 11 if the new header already has a valid device id and install id.
            if (totalFailureCount > 0 && totalFailureCount == retryCount) {
                failureCount++;
                if (getRetryFlags() != 0) {
                    failureCount += FAILURE_LIMIT;
                }
            }
        }
        return headerReady;
    }

    private String getSsid() {
        return storage.get("ssid");
    }

    /**
     * @return 0：did或iid无效；1：已同步的版本号与当前一致；2：版本号不一致
     */
    public int getRetryFlags() {
        // Returns 0 when neither device_id nor bd_did is valid, or when install_id is invalid.
        // Otherwise it returns 1 or 2 by comparing the stored version code (default 0) with the
        // header's version_code (default -1). With neither present, 0 != -1 gives 2.
        String did = getHeader().optString("device_id", "");
        String iid = getHeader().optString("install_id", "");
        String bdid = getHeader().optString("bd_did", "");
        if (!JsonUtils.isValidId(did) && !JsonUtils.isValidId(bdid)) {
            return 0;
        } else if (JsonUtils.isValidId(iid)) {
            long lastSyncedVc = PreferenceUtils.getPreferences(context, session)
                    .getLong(KEY_INSTALL_VC, 0);
            long currentVc = getHeader().optLong("version_code", -1);
            if (lastSyncedVc == currentVc) {
                return 1;
            }
            return 2;
        }

        return 0;
    }

    /**
     * 更新Header中的特定KV
     *
     * @return 值发生变化时返回true，否则返回false
     */
    public boolean updateHeader(String key, Object value) {
        boolean ret = false;
        Object oldValue = getHeader().opt(key);
        // Example: old "123" and new "123" returns false without copying. A null value counts as a
        // change only when the key currently has a value; org.json's put(key, null) then removes
        // the key.
        if ((value != null && !value.equals(oldValue)) || (value == null && oldValue != null)) {
            synchronized (HeaderLoader.class) {
                try {
                    JSONObject oldHeader = header;
                    JSONObject newHeader = new JSONObject();
                    JsonUtils.merge(newHeader, oldHeader);
                    newHeader.put(key, value);
                    header = newHeader;
                } catch (JSONException e) {
                    Logger2.error(e);
                }
                // Reports a change even if put threw JSONException and the header was left
                // unchanged.
                ret = true;
            }
        }
        if (Logger2.isDebug()) {
            Logger2.debug("updateHeader, " + key + ", " + oldValue + ", " + value);
        }
        return ret;
    }

    /**
     * A ServiceContext registered under the instance key takes precedence over the stored id.
     * Without one, it falls back to storage, defaulting to "".
     */
    private String fetchDeviceId() {
        ServiceContext serviceContext = ServiceManager.getService(ServiceContext.class,
                session.getInstanceKey());
        if (serviceContext != null) {
            return serviceContext.getDeviceId();
        }
        return storage.getOrDefault("device_id", "");
    }

    /**
     * 获取device_id，对外使用
     */
    public String getDeviceId() {
        // Only a non-empty result is cached, so an empty id is fetched again on every call.
        if (session.isIdCacheEnabled()) {
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                return cachedDeviceId;
            }
            return cachedDeviceId = fetchDeviceId();
        }
        return fetchDeviceId();
    }

    /**
     * May return null from storage. getProfile turns null or empty into "".
     */
    private String getInstallId() {
        if (session.isIdCacheEnabled()) {
            if (!TextUtils.isEmpty(cachedInstallId)) {
                return cachedInstallId;
            }
            return cachedInstallId
                    = storage.get("install_id");
        }
        return storage.get("install_id");
    }

    /**
     * May return null; getProfile passes client and open udid through without replacing null.
     */
    private String getClientUdid() {
        if (session.isIdCacheEnabled()) {
            if (!TextUtils.isEmpty(cachedClientUdid)) {
                return cachedClientUdid;
            }
            return cachedClientUdid
                    = PreferenceUtils.getPreferences(context, session).getString(
                    "clientudid", null);
        }
        return PreferenceUtils.getPreferences(context, session).getString(
                "clientudid", null);
    }

    private String getOpenUdid() {
        if (session.isIdCacheEnabled()) {
            if (!TextUtils.isEmpty(cachedOpenUdid)) {
                return cachedOpenUdid;
            }
            return cachedOpenUdid = PreferenceUtils.getPreferences(context, session).getString(
                    "openudid", null);
        }
        return PreferenceUtils.getPreferences(context, session).getString(
                "openudid", null);
    }

    public Profile getProfile() {
        synchronized (lock) {
            // wait() needs the monitor held, so awaitReady is called inside synchronized(lock).
            // The wait releases the monitor while blocked.
            awaitReady();
        }
        String did = getDeviceId();
        String iid = getInstallId();
        String ouid = getOpenUdid();
        String cuid = getClientUdid();
        String ssid = getSsid();
        // A new Profile is built each time, so this method never returns null.
        Profile profile = new Profile();
        profile.setDeviceId(TextUtils.isEmpty(did) ? "" : did);
        profile.setInstallId(TextUtils.isEmpty(iid) ? "" : iid);
        profile.setClientUdid(cuid);
        profile.setOpenUdid(ouid);
        profile.setSsid(ssid);
        return profile;
    }

    /**
     * Header准备好后才返回Header
     */
    public JSONObject getHeaderIfReady() {
        return headerReady ? getHeader() : null;
    }

    /**
     * Both sides default to 0, so with no stored code and no version_code in the header this
     * reports no change.
     */
    public boolean isVersionChanged() {
        return PreferenceUtils.getPreferences(context,
                session).getLong(KEY_INSTALL_VC, 0) != getHeader().optLong("version_code",
                0);
    }

    public void writeHeader(JSONObject header, InstallOptions options) {
        try {
            // JSONException is printed and swallowed, so callers cannot see a failed write.
            headerWriter.write(header, options);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id listener always receives the ids, even null or empty ones. A ProfileEvent is posted
     * only when client udid and device id are both non-empty.
     */
    public void notifyProfile() {
        Profile profile = getProfile();
        String cuId = null;
        String did = null;
        String ssid = null;
        if (profile != null) {
            cuId = profile.getClientUdid();
            did = profile.getDeviceId();
            ssid = profile.getSsid();
        }
        IdChangeListener listener = idListener;
        if (listener != null) {
            listener.onIdLoaded(cuId, did, ssid);
        }

        if (profile != null
                && !TextUtils.isEmpty(profile.getClientUdid())
                && !TextUtils.isEmpty(profile.getDeviceId())) {
            EventBus bus = eventBus;
            if (bus != null) {
                bus.post(new ProfileEvent(profile));
            }
        }
    }

    /**
     * Same ProfileEvent rule as notifyProfile, without the listener call. It also blocks until
     * migration detection is done.
     */
    public void postProfileIfReady() {
        Profile profile = getProfile();
        if (profile != null
                && !TextUtils.isEmpty(profile.getClientUdid())
                && !TextUtils.isEmpty(profile.getDeviceId())) {
            EventBus bus = eventBus;
            if (bus != null) {
                bus.post(new ProfileEvent(profile));
            }
        }
    }

    private void awaitReady() {
        // The loop re-checks ready after each wake-up. An interrupt is logged and waiting goes on,
        // and the thread's interrupt status stays cleared.
        while (!ready) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                Logger2.error(e);
            }
        }
    }

    @Override
    public boolean accept(JSONObject json, InstallOptions options, ServiceContext serviceContext) {
        if (json == null) {
            return false;
        }
        // The ids are read from the string-typed response fields device_id_str and install_id_str.
        String newDeviceId = json.optString("device_id_str",
                "");
        String newInstallId = json.optString("install_id_str", "");
        String deviceToken = json.optString("device_token", "");
        String newSsid = json.optString("ssid", "");
        String cd = json.optString("cd", "");
        int newUserInt = json.optInt("new_user", 0);
        // newUser is overwritten on every non-null response; a missing new_user field gives false.
        newUser = newUserInt > 0;
        if (Logger2.isDebug()) {
            Logger2.debug(
                    "saveRegisterInfo, " + newDeviceId + ", " + newInstallId + ", " + newSsid + ", "
                            + ", " + cd + ", " + json);
        }
        boolean deviceIdValid = JsonUtils.isValidId(newDeviceId);
        boolean installIdValid = JsonUtils.isValidId(newInstallId);
        JsonUtils.isValidId(cd);
        boolean ssidValid = JsonUtils.isValidId(newSsid);
        // Two editors, one for config preferences and one for per-session preferences. Both are
        // applied only after the id handling below. A JSONException thrown before that point
        // applies neither.
        SharedPreferences.Editor confEditor = session.getConfigPreferences().edit();
        SharedPreferences sp = PreferenceUtils.getPreferences(context, this.session);
        SharedPreferences.Editor editor = sp.edit();
        try {
            // 是否需要通知Header变化
            boolean updateId = false;
            // 是否有任一ID发生变化
            boolean idsChanged = false;
            long lastSyncedVc = sp.getLong(KEY_INSTALL_VC, 0);
            long currentVc = getHeader().optLong("version_code", 0);
            // Recording the current version code makes later getRetryFlags and isVersionChanged
            // treat it as synced.
            if (lastSyncedVc != currentVc) {
                //将最新版本号同步至本地
                editor.putLong(KEY_INSTALL_VC, currentVc);
            }
            editor.putString(KEY_CHANNEL, session.getChannel());
            editor.putString(KEY_AID, String.valueOf(session.getAid()));
            // On an invalid device id, the whole response is reported under the response key.
            if (!deviceIdValid) {
                JSONObject launch = new JSONObject();
                launch.put("response", json);
                EventReporter reporter = session.getEventReporter();
                if (reporter != null) {
                    reporter.report("tt_fetch_did_error", launch);
                }
            }
            // Read before any change, possibly from the cache. It is the "old" value for the
            // did_change report, the listener and didChanged.
            String oldDeviceId = getDeviceId();
            if (Logger2.isDebug()) {
                Logger2.debug("od=" + oldDeviceId + " nd=" + newDeviceId + " ck=" + deviceIdValid);
            }
            if (deviceIdValid) {
                // The header and the stored id are compared separately. A header mismatch
                // publishes the new id and triggers a JsonEvent. A mismatch with the stored id
                // reports did_change only if an old id existed.
                String oldHeaderDeviceId = this.header.optString("device_id", "");
                if (!newDeviceId.equals(oldHeaderDeviceId)) {
                    synchronized (HeaderLoader.class) {
                        JSONObject oldHeader = this.header;
                        JSONObject newHeader = new JSONObject();
                        JsonUtils.merge(newHeader, oldHeader);
                        newHeader.put("device_id", newDeviceId);
                        this.header = newHeader;
                    }
                    // serviceContext must be non-null whenever a new valid device id differs from
                    // the header's.
                    serviceContext.setDeviceId(newDeviceId);
                    updateId = true;
                    idsChanged = true;
                }
                if (!newDeviceId.equals(oldDeviceId)) {
                    if (!TextUtils.isEmpty(oldDeviceId)) {
                        reportDidChange(serviceContext, newDeviceId, oldDeviceId);
                    }
                    idsChanged = true;
                }
            }
            // Captured before updateHeader overwrites it. iid_change is reported only when there
            // was a previous id and the value actually changed.
            String oldInstallId = getHeader().optString("install_id", "");
            if (installIdValid && updateHeader("install_id", newInstallId)) {
                storage.put("install_id", newInstallId);
                if (!TextUtils.isEmpty(oldInstallId)) {
                    JSONObject iidChange = new JSONObject();
                    iidChange.put("old_id", oldInstallId);
                    iidChange.put("new_id", newInstallId);
                    EventReporter reporter = session.getEventReporter();
                    if (reporter != null) {
                        reporter.report("iid_change", iidChange);
                    }
                }
                updateId = true;
                idsChanged = true;
            }
            // Config preferences get the raw response strings, even when they are empty or
            // invalid.
            confEditor.putString("device_id", newDeviceId);
            confEditor.putString("install_id", newInstallId);
            String oldSsid = getHeader().optString("ssid", "");
            // ssid is updated like install_id but without a change report.
            if (ssidValid && updateHeader("ssid", newSsid)) {
                storage.put("ssid", newSsid);
                updateId = true;
                idsChanged = true;
            }
            session.writeTo(editor);
            editor.apply();
            confEditor.apply();

            // A TokenService must be registered under the aid string; it receives the device token
            // on every accepted response.
            TokenService tokenService = ServiceManager
                    .getService(TokenService.class,
                            String.valueOf(session.getAid()));
            tokenService.onDeviceToken(deviceToken, options);

            // Example: old "" and new "123" gives true; new "" always gives false.
            boolean didChanged = !TextUtils.equals(newDeviceId, oldDeviceId) && !TextUtils
                    .isEmpty(newDeviceId);
            boolean iidChanged =
                    !TextUtils.equals(newInstallId, oldInstallId) && !TextUtils
                            .isEmpty(newInstallId);

            // Need to Update Header if Changed
            if (updateId) {
                EventBus bus = eventBus;
                if (bus != null) {
                    bus.post(new JsonEvent(getHeader()));
                }
            }
            if (didChanged || iidChanged) {
                // Cached ids are dropped so the profile and later reads carry the new ids.
                cachedDeviceId = "";
                cachedInstallId = "";
                // Update Profile if Changed
                postProfileIfReady();
                // Migration state is cleared, with a null id and false, once a new device id or
                // install id arrives.
                OneKeyMigrator.setMigrateState(context, session, null, false);
            }
            IdChangeListener listener = idListener;
            if (listener != null) {
                // Called on every response; idsChanged tells the listener whether any id actually
                // moved.
                listener.onIdChanged(idsChanged, oldDeviceId, newDeviceId, oldInstallId, newInstallId,
                        oldSsid, newSsid);
            }

            RegisterCallback registerCallback =
                    CallbackRegistry.getInstance().getRegisterCallback(session.getAid());
            if (registerCallback != null) {
                // Reports true only when the device id changed and the header's new_user_mode flag
                // is not set.
                registerCallback.onRegister(didChanged && !this.header.optBoolean("new_user_mode"));
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
        // The raw response is posted only when both ids are valid, even if JSON handling above
        // stopped early.
        boolean idsValid = deviceIdValid && installIdValid;
        if (idsValid) {
            EventBus bus = eventBus;
            if (bus != null) {
                bus.post(new JsonPayloadEvent(json));
            }
        }
        return idsValid;
    }

    /**
     * Reports did_change with the old and new ids, the client udid, and the open udid unless
     * options disable it. Anything thrown is rethrown unchanged, so a JSONException still lands in
     * accept's handler and skips its remaining steps.
     */
    private void reportDidChange(ServiceContext serviceContext, String newDeviceId, String oldDeviceId) {
        try {
            String cuid = serviceContext.getClientUdid();
            JSONObject didChangeObj = new JSONObject();
            didChangeObj.put("old_id", oldDeviceId);
            didChangeObj.put("new_id", newDeviceId);
            if (!options.isOpenUdidDisabled()) {
                didChangeObj.put("openudid", serviceContext.getOpenUdid(true));
            }
            didChangeObj.put("clientudid", cuid);
            EventReporter reporter = session.getEventReporter();
            if (reporter != null) {
                reporter.report("did_change", didChangeObj);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean isChannelChanged() {
        String oldChannel = PreferenceUtils.getPreferences(context, session).getString(
                KEY_CHANNEL, null);
        // With nothing stored (null), this reports a change unless the session channel is also
        // null.
        return !TextUtils.equals(oldChannel, session.getChannel());
    }

    public boolean isAidChanged() {
        String oldAid = PreferenceUtils.getPreferences(context, session).getString(
                KEY_AID, null);
        return !TextUtils.equals(oldAid, String.valueOf(session.getAid()));
    }

    /**
     * Returns the ready header. Otherwise it initialises storage, loads once, and may still return
     * null if sources are not ready.
     */
    public JSONObject getHeaderOrLoad() {
        JSONObject ret = getHeaderIfReady();
        if (ret != null) {
            return ret;
        }
        start();
        loadHeader();
        return getHeaderIfReady();
    }

    /**
     * 当前是否是新用户，取自注册返回的new_user字段
     */
    @Deprecated
    public boolean isNewUser() {
        return newUser;
    }

    /**
     * Releases the ServiceContext registered under the aid string, then clears session data and
     * the global cache.
     */
    public void release() {
        ServiceContext serviceContext = ServiceManager.getService(ServiceContext.class,
                String.valueOf(session.getAid()));
        if (serviceContext != null) {
            serviceContext.release();
        }

        SessionCleaner.clean(context, session);
        GlobalCache.clear();
    }

    public InstallOptions getOptions() {
        return options;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
