package com.bytedance.ttgame.module.upgrade.api;

import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;

/**
 * A game's own upgrade dialog, shown instead of the default one.
 */
public interface ICustomDialogUI {

    void customDialog(UpgradeCheckResult result);
}
