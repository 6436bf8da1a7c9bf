/*
 * Lets callers start a refresh of the device id and install id and hear the result through
 * IDeviceInfoListener. tryUpdateDeviceId adds the listener to a shared static list, registers one
 * internal listener with DeviceRegisterManager on the first call only, and then starts an update.
 * The internal listener passes each registration change, remote config result and local load
 * result to every listener in the list. Listeners are never removed, so each one keeps receiving
 * later events too.
 */
package com.bytedance.ttgame.main.internal.init;

import com.bytedance.ttgame.main.internal.init.nonblockingop.IDeviceInfoListener;
import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.DeviceRegisterManager;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceInfoHelper {

    /**
     * compareAndSet on this flag lets only one caller, even among threads racing, register
     * INTERNAL_LISTENER.
     */
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);

    /**
     * A copy-on-write list lets notifications iterate while other threads add listeners, without a
     * ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<IDeviceInfoListener> LISTENERS = new CopyOnWriteArrayList<>();

    private static void updateDidAndIid() {
        // The switch picks the bdtracker AppLog update, called with 30 * 1000 and null, over the
        // DeviceRegisterManager update.
        if (AppLog.getSwitchToBdtracker()) {
            com.bytedance.applog.AppLog.updateDidAndIid(30 * 1000, null);
        } else {
            DeviceRegisterManager.updateDidAndIid();
        }
    }

    private static final DeviceRegisterManager.OnDeviceConfigUpdateListener INTERNAL_LISTENER = new DeviceRegisterManager.OnDeviceConfigUpdateListener() {
        @Override
        public void onDeviceRegistrationInfoChanged(String did, String iid) {
            notifySuccess(did, iid);
        }

        @Override
        public void onRemoteConfigUpdate(boolean success, boolean abChanged) {
            if (success) {
                // On success the ids are read back from AppLog, because this callback does not
                // carry them.
                notifySuccess(AppLog.getServerDeviceId(), AppLog.getInstallId());
            } else {
                notifyFail("远程加载失败");
            }
        }

        @Override
        public void onDidLoadLocally(boolean success) {
            if (success) {
                notifySuccess(AppLog.getServerDeviceId(), AppLog.getInstallId());
            } else {
                notifyFail("本地加载失败");
            }
        }

        private void notifySuccess(String did, String iid) {
            for (IDeviceInfoListener listener : LISTENERS) {
                if (listener != null) {
                    listener.loadSuccess(did, iid);
                }
            }
        }

        private void notifyFail(String errMsg) {
            for (IDeviceInfoListener listener : LISTENERS) {
                if (listener != null) {
                    listener.loadFailed(errMsg);
                }
            }
        }
    };


    public static void tryUpdateDeviceId(IDeviceInfoListener listener) {
        // The contains check keeps one listener from being listed twice, so passing the same
        // listener again still gives one notification per event.
        if (null != listener && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
        if (REGISTERED.compareAndSet(false, true)) {
            DeviceRegisterManager.addOnDeviceConfigUpdateListener(INTERNAL_LISTENER);
        }
        // An update is requested on every call, including calls after the first registration.
        updateDidAndIid();
    }
}
