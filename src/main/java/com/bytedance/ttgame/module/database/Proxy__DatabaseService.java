package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;

/**
 * Wraps one DatabaseService. Each method first logs onProxyApiEnter through the wrapped
 * instance's monitor, then calls it.
 */
public class Proxy__DatabaseService implements IDatabaseService {

    private DatabaseService proxy = new DatabaseService();

    public IDatabaseService getProxy(){ return proxy; }

    @Override
    public RequestCloudDao requestCloudDao() {
        proxy.moduleApiMonitor.onProxyApiEnter("database:impl", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "requestCloudDao", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        return proxy.requestCloudDao();
    }
}
