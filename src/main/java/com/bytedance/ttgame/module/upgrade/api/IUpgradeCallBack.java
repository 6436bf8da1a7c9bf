package com.bytedance.ttgame.module.upgrade.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;

/**
 * Result of an upgrade check: an available upgrade, or the reason there is none.
 */
public interface IUpgradeCallBack {

    void onUpgradeSuccess(UpgradeCheckResult result);

    void onUpgradeFailed(GSDKError error);
}
