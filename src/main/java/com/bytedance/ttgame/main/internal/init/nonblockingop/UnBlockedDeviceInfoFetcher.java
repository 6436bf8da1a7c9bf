/*
 * Fetches the device ID and install ID without blocking, answering each caller's callback with
 * success, failure or a per-request timeout. fetchDeviceInfo answers at once if a device ID is
 * known, otherwise asyncRegisterDevice queues an AsyncRequestInfo, starts a shared countdown timer
 * and calls sendAsyncRequest, spaced at least one second after the previous request ended. Results
 * come back through deviceInfoListener, and timer ticks poll for the device ID; both drain the
 * shared asyncRequestList under its lock. Callbacks of queued requests run on the main thread. A
 * lifecycle observer sends a new request when the app returns to the foreground without a device
 * ID.
 */
package com.bytedance.ttgame.main.internal.init.nonblockingop;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.init.DeviceInfoHelper;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;

import gsdk.impl.core.DEFAULT.LogUrlManager;

import java.util.LinkedList;
import java.util.List;

public class UnBlockedDeviceInfoFetcher {

    private static final String GSDK_INIT_TAG = "gsdk_init";
    /**
     * Wall-clock start of the first request or timer run; the network-unavailable path measures
     * its 30-second limit from it. It is set only while still 0, so it holds the first start.
     */
    private long START_TIME = 0;
    private static final String ERR_MSG_DEVICE_REGISTER_NOT_INIT = "drm not init";
    private static final String ERR_MSG_DEVICE_REGISTER_REQUEST_TIMEOUT = "Device register request is timeout";
    private static final String ERR_MSG_NETWORK_NOT_AVAILABLE = "network is not available";
    private static final String ERR_MSG_LOADING_APP_LOG_ONLINE_CONFIG = "is loading online config";
    private static final String ERR_MSG_APP_LOG_NOT_INIT = "not init";
    private static final String ERR_MSG_DEVICE_ID_IS_LOADING = "device id is loading";
    private static final String ERR_MSG_DEVICE_REGISTER_OPTIMIZATION_NOT_ENABLE = "FetchDeviceInfo cant be used without device_register_optimization enable";

    /**
     * Minimum gap in milliseconds between the end of one request and the start of the next one
     * queued by asyncRegisterDevice.
     */
    private static final int MIN_REQUEST_INTERVAL = 1000;

    private static final int DEVICE_INFO_FAIL = -902003;
    private static final int DEVICE_INFO_TIMEOUT = -902002;
    private static final int DEVICE_INFO_ILLEGAL = -902004;

    /**
     * elapsedRealtime when the last request ended or the timer expired. Starting at 0 lets the
     * first request go out at once.
     */
    private long lastRequestEndTime;

    /**
     * Set by sendAsyncRequest and cleared on load success, load failure or timer expiry; while
     * set, new sends are skipped unless LogUrlManager reports the bdtracker switch.
     */
    private boolean isRequestingDeviceInfo;
    /**
     * Pending requests. Timed-out entries are set to null rather than removed, so indices stay
     * valid during a pass; the list is cleared only after a success or failure has been delivered
     * to all entries.
     */
    private final List<AsyncRequestInfo> asyncRequestList = new LinkedList<>();

    /**
     * Scratch lists filled during one processDidNotFetched pass. Entry i in one matches entry i in
     * the other, and processTimeoutCallbacks empties both.
     */
    private final List<GSDKDeviceInfoUpdateCallback> timeOutCallbackList = new LinkedList<>();
    private final List<Integer> timeoutRequestIndexList = new LinkedList<>();

    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the looper of the thread that first creates the singleton, and used to delay
     * sendAsyncRequest.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());

    /**
     * Shared by all pending requests. Each tick and the finish polls the device ID through
     * checkRequestStatus, and processDidNotFetched may extend the timer so it outlasts the longest
     * request timeout.
     */
    private final MutableCountdownTimer countdownTimer = new MutableCountdownTimer(30000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            log(Log.DEBUG, "onTick: " + millisUntilFinished);
            checkRequestStatus(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            log(Log.DEBUG, "onFinish");
            // Passing 0 marks final expiry, so every pending request is timed out and the request
            // state is reset.
            checkRequestStatus(0);
        }
    };

    /**
     * Type of the request in flight: 1 for a foreground retry, 2 for a caller request. It is
     * reported to CoreModuleIniter on success.
     */
    private int currentRequestType = 0;

    private final IDeviceInfoListener deviceInfoListener = new IDeviceInfoListener() {
        @Override
        public void loadSuccess(String did, String iid) {
            log(Log.DEBUG, "DeviceRegister request onDeviceInfoLoad, did: " + did + " iid: " + iid);
            CoreModuleIniter.INSTANCE.setDidType(currentRequestType);
            // The timer is cancelled before callbacks run, so no tick can answer the same requests
            // a second time.
            countdownTimer.cancel();
            processSuccessCallbacks(did, iid);
            lastRequestEndTime = SystemClock.elapsedRealtime();
            isRequestingDeviceInfo = false;
            log(Log.DEBUG, "DeviceRegister request onDeviceInfoLoad, lastRequestEndTime: " + lastRequestEndTime + " isRequestingDeviceInfo: " + isRequestingDeviceInfo);
        }

        @Override
        public void loadFailed(String errorMsg) {
            log(Log.ERROR, "DeviceRegister request onFailure");
            // Transient errors leave the timer running and the requests queued, so later ticks can
            // still pick up a device ID or time the requests out; other errors fail all pending
            // requests now.
            if (!preProcessDeviceRegisterRequestFail(errorMsg)) {
                countdownTimer.cancel();
                processFailCallbacks(errorMsg);
            }
            lastRequestEndTime = SystemClock.elapsedRealtime();
            isRequestingDeviceInfo = false;
            log(Log.ERROR, "DeviceRegister request onFailure, lastRequestEndTime: " + lastRequestEndTime + " isRequestingDeviceInfo: " + isRequestingDeviceInfo);
        }
    };

    private final IGLogService iGLogService = ModuleManager.INSTANCE.getService(IGLogService.class);
    private final IMainInternalService iMainInternalService =
            ModuleManager.INSTANCE.getService(IMainInternalService.class);

    private static UnBlockedDeviceInfoFetcher sInstance;

    private UnBlockedDeviceInfoFetcher() {
    }

    /**
     * Lazily creates the single instance with double-checked locking on the class object.
     */
    public static UnBlockedDeviceInfoFetcher getInstance() {
        if (sInstance == null) {
            synchronized (UnBlockedDeviceInfoFetcher.class) {
                if (sInstance == null) {
                    sInstance = new UnBlockedDeviceInfoFetcher();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        // One-element array used as a mutable flag that the anonymous observer can change.
        final boolean[] background = {false};
        // The lifecycle observer is registered from the main thread, whatever thread calls init.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    void onForeground() {
                        log(Log.DEBUG, "App onForeground");
                        // The first ON_START after registration does nothing. A request is sent
                        // only when the app comes back from the background without a device ID.
                        if (background[0]) {
                            if (TextUtils.isEmpty(getDeviceID())) {
                                sendAsyncRequest(1);
                            }
                        }
                        background[0] = false;
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    void onBackground() {
                        background[0] = true;
                        log(Log.DEBUG, "App onBackground");
                    }
                });
            }
        });


    }

    /**
     * Called from timer ticks with the time left, or with 0 when the timer finishes. A device ID
     * that has appeared by any route answers every pending request with success.
     */
    private void checkRequestStatus(long millisLeft) {
        final String did = getDeviceID();
        if (TextUtils.isEmpty(did)) {
            processDidNotFetched(millisLeft);

            // Only final expiry clears the in-flight flag here; on a normal tick the request may
            // still answer through the listener.
            if (millisLeft == 0) {
                // countdownTimer finished
                lastRequestEndTime = SystemClock.elapsedRealtime();
                isRequestingDeviceInfo = false;
            }
        } else {
            processDidAlreadyFetched(did, getInstallID());
            lastRequestEndTime = SystemClock.elapsedRealtime();
            isRequestingDeviceInfo = false;
        }
    }

    private void processDidAlreadyFetched(String did, String iid) {
        log(Log.DEBUG, "processDidAlreadyFetched, did: " + did + " iid: " + iid);
        countdownTimer.cancel();
        processSuccessCallbacks(did, iid);
    }

    /**
     * Caller must allow asyncRequestList to be nulled; the pass runs under its lock, and
     * processTimeoutCallbacks depends on that lock too.
     */
    private void processDidNotFetched(long millisLeft) {
        log(Log.DEBUG, "processDidNotFetched: " + millisLeft);
        synchronized (asyncRequestList) {
            for (int i = 0; i < asyncRequestList.size(); i++) {
                final AsyncRequestInfo currentRequestInfo = asyncRequestList.get(i);
                if (currentRequestInfo == null) {
                    continue;
                }

                if (millisLeft > 0) {
                    final long requestStartTimeStamp = currentRequestInfo.getStartTimeStamp();
                    final long requestTimeout = currentRequestInfo.getTimeout();
                    // Example: a request that started at 10000 ms with timeout 5000, checked at
                    // 16000 ms, has -1000 ms left and is timed out.
                    final long requestTimeoutMillisLeft = (requestStartTimeStamp + requestTimeout
                            - SystemClock.elapsedRealtime());
                    log(Log.DEBUG, "currentRequestInfo is requestStartTimeStamp: " + requestStartTimeStamp
                            + " requestTimeout: " + requestTimeout
                            + " requestTimeoutMillisLeft: " + requestTimeoutMillisLeft);
                    if (requestTimeoutMillisLeft <= 0) {
                        timeOutCallbackList.add(currentRequestInfo.getCallback());
                        timeoutRequestIndexList.add(i);
                        log(Log.DEBUG, "currentRequest is timeout, millisLeft: " + millisLeft
                                + " currentRequestIndex: " + i);
                    }

                    // Extends the timer when this request outlives it. Example: start 10000,
                    // timeout 40000, now 12000 gives 38000 ms left. With 28000 ms on the timer,
                    // 10000 ms are added.
                    if (requestTimeoutMillisLeft > millisLeft) {
                        countdownTimer.addMillisInFuture(requestTimeoutMillisLeft - millisLeft);
                        log(Log.DEBUG, "countdownTimer addMillisInFuture: " + (requestTimeoutMillisLeft - millisLeft));
                    }
                } else {
                    // At timer expiry every remaining request times out, whatever its own timeout.
                    timeOutCallbackList.add(currentRequestInfo.getCallback());
                    timeoutRequestIndexList.add(i);
                }
            }
            processTimeoutCallbacks();
        }
    }

    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Runs the callback at once on the main thread, or posts it there from any other thread.
     */
    private void invokeSuccessCallbackInMainThread(final GSDKDeviceInfoUpdateCallback callback, final String deviceId, final String installId) {
        if (isMainThread()) {
            callback.onSuccess(deviceId, installId);
        } else {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceId, installId);
                }
            });
        }
    }

    private void invokeFailCallbackInMainThread(final GSDKDeviceInfoUpdateCallback callback, final int errorCode, final String errorMsg) {
        if (isMainThread()) {
            callback.onFail(errorCode, errorMsg);
        } else {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Answers every non-null queued callback with the same IDs, then empties the queue. Entries
     * nulled by timeouts are skipped.
     */
    private void processSuccessCallbacks(String did, String iid) {
        log(Log.DEBUG, "DeviceRegister request success, did: " + did + " iid: " + iid);
        synchronized (asyncRequestList) {
            for (int i = 0; i < asyncRequestList.size(); i++) {
                AsyncRequestInfo currentRequestInfo = asyncRequestList.get(i);

                if (currentRequestInfo == null) {
                    continue;
                }

                GSDKDeviceInfoUpdateCallback currentRequestCallback = currentRequestInfo.getCallback();
                if (currentRequestCallback == null) {
                    continue;
                }

                invokeSuccessCallbackInMainThread(currentRequestCallback, did, iid);
            }

            asyncRequestList.clear();
        }
    }

    /**
     * Runs without its own lock and relies on processDidNotFetched holding asyncRequestList. Each
     * timed-out request gets DEVICE_INFO_TIMEOUT and its slot is set to null, so later passes skip
     * it.
     */
    private void processTimeoutCallbacks() {
        log(Log.DEBUG, "processTimeoutCallbacks");
        for (int i = 0; i < timeOutCallbackList.size(); i++) {
            GSDKDeviceInfoUpdateCallback currentCallback = timeOutCallbackList.get(i);

            if (currentCallback != null) {
                invokeFailCallbackInMainThread(currentCallback, DEVICE_INFO_TIMEOUT, ERR_MSG_DEVICE_REGISTER_REQUEST_TIMEOUT);
            }

            int currentRequestIndex = timeoutRequestIndexList.get(i);
            asyncRequestList.set(currentRequestIndex, null);
        }

        timeOutCallbackList.clear();
        timeoutRequestIndexList.clear();
    }

    /**
     * Every pending request gets DEVICE_INFO_FAIL with the listener's message, and the queue is
     * emptied.
     */
    private void processFailCallbacks(String errorMessage) {
        log(Log.DEBUG, "processFailCallbacks, errorMsg: " + errorMessage);
        synchronized (asyncRequestList) {
            for (int i = 0; i < asyncRequestList.size(); i++) {
                AsyncRequestInfo currentRequestInfo = asyncRequestList.get(i);

                if (currentRequestInfo == null) {
                    continue;
                }

                GSDKDeviceInfoUpdateCallback currentRequestCallback = currentRequestInfo.getCallback();
                if (currentRequestCallback == null) {
                    continue;
                }

                invokeFailCallbackInMainThread(currentRequestCallback, DEVICE_INFO_FAIL, errorMessage);
            }

            asyncRequestList.clear();
        }
    }

    public String getDeviceID() {
        return iMainInternalService.getDeviceId();
    }

    private String getInstallID() {
        return iMainInternalService.getInstallId();
    }

    /**
     * Value of the deviceRegisterOptimization flag in the SDK config. fetchDeviceInfo queues
     * requests only when it is true.
     */
    private boolean isDRNoneBlockOpEnable() {
        return iMainInternalService.getSdkConfig()
                .deviceRegisterOptimization;
    }

    /**
     * Public entry point. A null callback is ignored. A known device ID, or a disabled
     * optimization flag, is answered on the caller's thread without queuing.
     */
    public void fetchDeviceInfo(long timeout, GSDKDeviceInfoUpdateCallback callback) {
        log(Log.DEBUG, "fetchDeviceInfo, timeout: " + timeout);
        if (callback == null) {
            log(Log.DEBUG, "fetchDeviceInfo, callback is null");
            return;
        }

        String did = getDeviceID();
        String iid = getInstallID();
        if (!TextUtils.isEmpty(did)) {
            log(Log.DEBUG, "fetchDeviceInfo callback success, did: " + did + " iid: " + iid);
            callback.onSuccess(did, iid);
        } else if (!isDRNoneBlockOpEnable()) {
            log(Log.ERROR, ERR_MSG_DEVICE_REGISTER_OPTIMIZATION_NOT_ENABLE);
            callback.onFail(DEVICE_INFO_ILLEGAL, ERR_MSG_DEVICE_REGISTER_OPTIMIZATION_NOT_ENABLE);
        } else {
            asyncRegisterDevice(timeout, callback);
        }
    }

    /**
     * Timeouts under 100 ms are answered right away from the current device ID. Longer ones are
     * queued and answered later on the main thread.
     */
    public void asyncRegisterDevice(long timeout, GSDKDeviceInfoUpdateCallback callback) {
        log(Log.DEBUG, "asyncRegisterDevice, timeout: " + timeout);
        if (timeout < 100) {
            if (TextUtils.isEmpty(getDeviceID())) {
                log(Log.DEBUG, "asyncRegisterDevice, callback onFail errorMsg: " + ERR_MSG_DEVICE_REGISTER_REQUEST_TIMEOUT);
                callback.onFail(DEVICE_INFO_TIMEOUT, ERR_MSG_DEVICE_REGISTER_REQUEST_TIMEOUT);
            } else {
                log(Log.DEBUG, "asyncRegisterDevice, callback onSuccess did: " + getDeviceID());
                callback.onSuccess(getDeviceID(), getInstallID());
            }
            // the callback has already been answered, so it is not queued again
            return;
        }

        // A timer already running is left alone; a later request with a longer timeout extends it
        // on the next tick.
        if (!countdownTimer.isRunning()) {
            countdownTimer.start();
            if (START_TIME == 0) {
                START_TIME = System.currentTimeMillis();
            }
            log(Log.DEBUG, "asyncRegisterDevice, countdownTimer start");
        }

        synchronized (asyncRequestList) {
            long requestStartTimestamp = SystemClock.elapsedRealtime();
            asyncRequestList.add(new AsyncRequestInfo(requestStartTimestamp, timeout, callback));
            log(Log.DEBUG, "asyncRequestList add AsyncRequestInfo, requestStartTimestamp: "
                    + requestStartTimestamp + " timeout: " + timeout);

            // Enforces MIN_REQUEST_INTERVAL. Example: last end at 5000 ms, now 5400 ms gives 1000
            // - 400 = 600 ms of delay. A negative or zero result sends now.
            final long millisToWait = MIN_REQUEST_INTERVAL - (SystemClock.elapsedRealtime() - lastRequestEndTime);
            if (millisToWait > 0) {
                log(Log.DEBUG, "sendAsyncRequest " + millisToWait + " ms later");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendAsyncRequest(2);
                    }
                }, millisToWait);
            } else {
                log(Log.DEBUG, "sendAsyncRequest now");
                sendAsyncRequest(2);
            }
        }
    }

    /**
     * Only one device-ID update is in flight at a time, unless the bdtracker switch is on. A
     * skipped call relies on the running request's listener to answer the queue.
     */
    public void sendAsyncRequest(int currentRequestType) {
        if (isRequestingDeviceInfo && !LogUrlManager.INSTANCE.isSwitchToBdtracker()) {
            log(Log.DEBUG, "sendAsyncRequest, isRequestingDeviceInfo");
            return;
        }
        this.currentRequestType = currentRequestType;
        isRequestingDeviceInfo = true;
        DeviceInfoHelper.tryUpdateDeviceId(deviceInfoListener);
        long currentTime = System.currentTimeMillis();
        if (START_TIME == 0) {
            START_TIME = currentTime;
        }
        log(Log.ERROR, "sendAsyncRequest");
    }

    /**
     * Returns true for states expected to resolve on their own, which are loading or not yet
     * initialized. A null or empty message becomes a generic one, which falls to the default case.
     */
    private boolean preProcessDeviceRegisterRequestFail(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "DeviceRegister unknown fail";
        }

        log(Log.ERROR, "preProcessDeviceRegisterRequestFail, errorMsg: " + errorMsg);

        switch (errorMsg) {
            case ERR_MSG_DEVICE_REGISTER_NOT_INIT:
            case ERR_MSG_LOADING_APP_LOG_ONLINE_CONFIG:
            case ERR_MSG_APP_LOG_NOT_INIT:
            case ERR_MSG_DEVICE_ID_IS_LOADING:
                return true;
            // Network loss is tolerated for 30000 ms of wall-clock time from START_TIME. After
            // that a timeout event is sent and the failure is delivered.
            case ERR_MSG_NETWORK_NOT_AVAILABLE:
                long currentTime = System.currentTimeMillis();
                if (START_TIME == 0) {
                    START_TIME = currentTime;
                }
                if (currentTime - START_TIME >= 30000) {
                    BaseModuleIniter.INSTANCE.sendTimeoutEvent();
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Routes debug and error messages to the SDK log service when one is available and to
     * android.util.Log otherwise. Other levels are dropped.
     */
    private void log(int logLevel, String msg) {
        switch (logLevel) {
            case Log.DEBUG:
                if (iGLogService != null) {
                    iGLogService.d(GSDK_INIT_TAG, msg);
                } else {
                    Log.d(GSDK_INIT_TAG, msg);
                }
                break;
            case Log.ERROR:
                if (iGLogService != null) {
                    iGLogService.e(GSDK_INIT_TAG, msg);
                } else {
                    Log.e(GSDK_INIT_TAG, msg);
                }
                break;
            default:
        }
    }
}
