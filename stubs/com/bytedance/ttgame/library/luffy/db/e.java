/*
 * Stand-in for the outside key-value and settings store library's database part (not the real
 * library): one SQLite database ("luffy.db") in the context the store was given; e.a registers a
 * module's entities, each a table whose columns are the entity's public fields, keyed by its "id".
 */
package com.bytedance.ttgame.library.luffy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.ttgame.library.luffy.c;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class e {

    private static final Set<Class<?>> entities = ConcurrentHashMap.newKeySet();
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private e() {
    }

    public static void a(DbInterceptor interceptor) {
        for (Class<?> entity : interceptor.getEntities()) {
            database().execSQL(createSql(entity));
            entities.add(entity);
        }
    }

    static synchronized SQLiteDatabase database() {
        Context context = c.getInstance().getContext();
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, "luffy.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    static SQLiteDatabase databaseFor(Class<?> entity) {
        if (!entities.contains(entity)) {
            throw new IllegalStateException("entity not registered: " + entity.getName());
        }
        return database();
    }

    static List<Field> columns(Class<?> entity) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entity.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String createSql(Class<?> entity) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(entity.getSimpleName()).append(" (");
        List<Field> fields = columns(entity);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i > 0 ? ", " : "").append(field.getName()).append(' ')
                    .append(field.getType() == String.class ? "TEXT" : "INTEGER");
            if ("id".equals(field.getName())) {
                sql.append(" PRIMARY KEY");
            }
        }
        return sql.append(')').toString();
    }
}
