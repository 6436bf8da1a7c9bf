/*
 * Forwards every IUpgradeService call to one UpgradeService that it creates and owns, logging
 * onProxyApiEnter on that instance's monitor first. Each record passes the module tag, the
 * interface and implementation names, the method name, its parameter type names and its return
 * type name, so the monitor can tell which API was entered. Renaming a method or changing its
 * parameters means updating its strings too.
 */
package com.bytedance.ttgame.module.upgrade;

import android.app.Activity;

import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;

/**
 * Wraps one UpgradeService and reports onProxyApiEnter before each forwarded call.
 */
public class Proxy__UpgradeService implements IUpgradeService {

    /**
     * Created with the proxy and never replaced, so every forwarded call and getProxy reach the
     * same instance.
     */
    private UpgradeService proxy = new UpgradeService();

    /**
     * Returns the wrapped instance. Calls made on it directly skip the onProxyApiEnter record.
     */
    public IUpgradeService getProxy() {
        return proxy;
    }

    @Override
    public void setUpgradeCallBack(IUpgradeCallBack callBack) {
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "setUpgradeCallBack", new String[]{"com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack"}, "void");
        // The callback is handed over unchanged; the proxy adds no null check.
        proxy.setUpgradeCallBack(callBack);
    }

    @Override
    public void setCustomDialog(ICustomDialogUI customDialogUI) {
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "setCustomDialog", new String[]{"com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI"}, "void");
        proxy.setCustomDialog(customDialogUI);
    }

    @Override
    public boolean isHykbUpdateInstalled(Activity activity) {
        // The boolean comes straight from the wrapped service; the proxy adds no logic of its own.
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "isHykbUpdateInstalled", new String[]{"android.app.Activity"}, "boolean");
        return proxy.isHykbUpdateInstalled(activity);
    }

    @Override
    public void tryForceUpgrade(Activity activity) {
        // tryForceUpgrade and tryForceUpgradeV2 record different method names, so monitoring keeps
        // the V1 and V2 checks apart.
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "tryForceUpgrade", new String[]{"android.app.Activity"}, "void");
        proxy.tryForceUpgrade(activity);
    }

    @Override
    public void tryForceUpgradeV2(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "tryForceUpgradeV2", new String[]{"android.app.Activity"}, "void");
        proxy.tryForceUpgradeV2(activity);
    }

    @Override
    public void startForceUpgrade(Activity activity) {
        // The record is logged before the call, so it appears even if the wrapped call throws.
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "startForceUpgrade", new String[]{"android.app.Activity"}, "void");
        proxy.startForceUpgrade(activity);
    }

    @Override
    public void startForceUpgradeV2(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "startForceUpgradeV2", new String[]{"android.app.Activity"}, "void");
        proxy.startForceUpgradeV2(activity);
    }

    @Override
    public void cancelUpgrade() {
        // There are no arguments, so the parameter type array is empty.
        proxy.moduleApiMonitor.onProxyApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService", "cancelUpgrade", new String[]{}, "void");
        proxy.cancelUpgrade();
    }
}
