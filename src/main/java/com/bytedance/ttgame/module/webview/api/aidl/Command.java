package com.bytedance.ttgame.module.webview.api.aidl;

import android.content.Context;

import java.util.Map;

/**
 * A command a web page's call runs through IWebViewService, found by its id and name().
 */
public interface Command {

    Map execute(Context context, Map args);

    String name();
}
