/*
 * Hands out the cloud config DAO, backed by a single GSDKDatabase that is created lazily on the
 * first request and reused afterwards.
 */
package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;

/**
 * IDatabaseService over one GSDKDatabase, opened on first use with the app context.
 */
public class DatabaseService implements IDatabaseService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private GSDKDatabase database;

    @Override
    public synchronized RequestCloudDao requestCloudDao() {
        moduleApiMonitor.onApiEnter("database:impl", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "requestCloudDao", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        if (database == null) {
            database = new GSDKDatabase(ModuleManager.INSTANCE.getAppContext());
        }
        // The helper itself implements RequestCloudDao, so the database object is returned as the
        // DAO.
        return database;
    }
}
