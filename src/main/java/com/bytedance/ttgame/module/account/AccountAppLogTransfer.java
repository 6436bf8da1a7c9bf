/*
 * Turns a database failure into one applog event: a JSON object with thread_name and error_msg
 * goes to whatever IMainInternalService the module manager returns, which for MainInternalService
 * hands it to AppLog.onEventV3.
 */
package com.bytedance.ttgame.module.account;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the account events through IMainInternalService.sendLog.
 */
public class AccountAppLogTransfer implements IAccountAppLogTransfer {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Event "sqlite_exception" with the thread name and the exception's class and message.
     */
    @Override
    public void catchSQLiteException(String threadName, Exception e) {
        moduleApiMonitor.onApiEnter("account:impl", "com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer", "com.bytedance.ttgame.module.account.AccountAppLogTransfer", "catchSQLiteException", new String[]{"java.lang.String", "java.lang.Exception"}, "void");
        JSONObject params = new JSONObject();
        try {
            params.put("thread_name", threadName);
            // String.valueOf gives "null" for a null exception, so a missing exception still
            // yields an event.
            params.put("error_msg", String.valueOf(e));
        } catch (JSONException ignored) {
        }
        // Sent even if a put failed, with whatever keys were set before the failure.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("sqlite_exception", params);
    }
}
