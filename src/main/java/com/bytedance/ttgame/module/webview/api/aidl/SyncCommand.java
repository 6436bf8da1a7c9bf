package com.bytedance.ttgame.module.webview.api.aidl;

/**
 * A command whose result map is returned to the caller of handleWebSyncAction at once.
 */
public abstract class SyncCommand implements Command {
}
