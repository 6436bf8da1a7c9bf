package com.bytedance.ttgame.module.upgrade.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * App upgrade: V1 (forced update check) and V2 (update platform) checks, their dialogs and the jump
 * to the store or H5 page.
 */
public interface IUpgradeService extends IModuleApi {

    void setUpgradeCallBack(IUpgradeCallBack callBack);

    void setCustomDialog(ICustomDialogUI customDialogUI);

    boolean isHykbUpdateInstalled(Activity activity);

    void tryForceUpgrade(Activity activity);

    void tryForceUpgradeV2(Activity activity);

    void startForceUpgrade(Activity activity);

    void startForceUpgradeV2(Activity activity);

    void cancelUpgrade();
}
