package com.bytedance.applog.adaptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens an existing database without changing its schema version: the helper
 * requests the highest version, remembers the stored one in onUpgrade/onDowngrade
 * and writes it back in onOpen.
 */
class AppLogDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Stays Integer.MAX_VALUE unless onUpgrade or onDowngrade records the stored version.
     */
    private volatile int version = Integer.MAX_VALUE;

    AppLogDatabaseHelper(Context context, String name) {
        super(context, name, null, Integer.MAX_VALUE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        version = oldVersion;
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        version = oldVersion;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs after the helper has stamped Integer.MAX_VALUE, so the recorded version is put
        // back; a new file goes through onCreate instead and keeps Integer.MAX_VALUE.
        db.setVersion(version);
    }
}
