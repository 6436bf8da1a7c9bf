/*
 * Stores per-module logic-path rows in a local SQLite table and deletes them by module. insert and
 * clear are synchronized on the object, and both get their database through database(). That
 * method builds a new open helper whenever ModuleManager.appContext is a different object from the
 * one it last used.
 */
package com.bytedance.ttgame.core.log

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.GLogPathData

/**
 * Keeps the path data logged per module (table path_info of gsdk_glog_path.db) for backtracking.
 */
object GLogPathDB {

    private const val TABLE = "path_info"

    private var helper: SQLiteOpenHelper? = null
    private var helperContext: Context? = null

    // Opened in the app context the module manager holds now.
    private fun database(): SQLiteDatabase {
        val context = ModuleManager.appContext
        if (helper == null || helperContext !== context) {
            helperContext = context
            // The schema version is 1, so onUpgrade has nothing to migrate. onCreate runs only
            // when the file has no table yet.
            helper = object : SQLiteOpenHelper(context, "gsdk_glog_path.db", null, 1) {
                override fun onCreate(db: SQLiteDatabase) {
                    db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, module TEXT, class_name TEXT, method TEXT, logic TEXT, time INTEGER)")
                }

                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                }
            }
        }
        // Opening the writable database creates the file on first use, which runs onCreate.
        return helper!!.writableDatabase
    }

    @Synchronized
    fun insert(module: String, data: GLogPathData) {
        val values = ContentValues()
        values.put("module", module)
        values.put("class_name", data.currentClass)
        values.put("method", data.currentMethod)
        values.put("logic", data.currentLogic)
        // time is the wall-clock milliseconds at insert, not a time taken from GLogPathData.
        values.put("time", System.currentTimeMillis())
        database().insert(TABLE, null, values)
    }

    @Synchronized
    fun clear(module: String) {
        // Deletes every row for this module. The name is bound as an argument, not spliced into
        // the SQL.
        database().delete(TABLE, "module = ?", arrayOf(module))
    }
}
