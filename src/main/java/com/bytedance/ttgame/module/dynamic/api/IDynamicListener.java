package com.bytedance.ttgame.module.dynamic.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;

import java.util.HashMap;

/**
 * Events of a dynamic page. onFailed and onDegrade mean the page cannot be shown, so the caller
 * shows its native screen instead.
 */
public interface IDynamicListener {

    void onFailed(String errorMsg);

    void onDegrade(HashMap<String, Object> params);

    void onPageCreated();

    void onMessage(UnityMessage message);

    void onError(GSDKError error);

    void onWindowCreated(String type);
}
