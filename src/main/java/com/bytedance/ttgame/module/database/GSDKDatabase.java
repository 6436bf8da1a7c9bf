/*
 * Stores cloud config rows in one SQLite table through SQLiteOpenHelper and serves them as a
 * RequestCloudDao. insert writes a row keyed by id, and getLastWithThread reads back the row with
 * the highest id. The JSON config is written as text and parsed back into a JsonObject on read.
 */
package com.bytedance.ttgame.module.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.google.gson.JsonParser;

/**
 * The SDK's SQLite file and its DAOs. The config values are kept as their JSON text.
 */
class GSDKDatabase extends SQLiteOpenHelper implements RequestCloudDao {

    private static final String NAME = "gsdk.db";
    private static final int VERSION = 1;

    GSDKDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here matches the six placeholders of insert and the select list of
        // getLastWithThread, so all three must change together.
        db.execSQL("CREATE TABLE request_cloud (id INTEGER PRIMARY KEY, protocol_url TEXT, protocol_url_version TEXT, policy_url TEXT, policy_url_version TEXT, config TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void insert(RequestCloudData data) {
        // INSERT OR REPLACE means a second insert with the same id overwrites the earlier row
        // instead of failing.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO request_cloud VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{data.id, data.protocolUrl, data.protocolUrlVersion, data.policyUrl, data.policyUrlVersion,
                        data.config == null ? null : data.config.toString()});
    }

    @Override
    public RequestCloudData getLastWithThread() {
        // On an empty table moveToFirst is false; try-with-resources closes the cursor on every
        // path.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, protocol_url, protocol_url_version, policy_url, policy_url_version, config FROM request_cloud ORDER BY id DESC LIMIT 1", null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RequestCloudData data = new RequestCloudData();
            data.id = cursor.getInt(0);
            data.protocolUrl = cursor.getString(1);
            data.protocolUrlVersion = cursor.getString(2);
            data.policyUrl = cursor.getString(3);
            data.policyUrlVersion = cursor.getString(4);
            // A null column stays null; text such as {"a":1} becomes a JsonObject again.
            data.config = cursor.isNull(5) ? null : JsonParser.parseString(cursor.getString(5)).getAsJsonObject();
            return data;
        }
    }
}
