package com.bytedance.ttgame.sdk.module.ui;

/**
 * Click of a dialog button.
 */
public interface OnClickListener {

    void onClicked();
}
