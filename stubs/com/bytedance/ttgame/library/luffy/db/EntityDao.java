/*
 * Stand-in for the outside key-value and settings store library's database part (not the real
 * library): reads and writes the rows of one registered entity class (see e) through SQLite; its
 * fields are texts and whole numbers.
 */
package com.bytedance.ttgame.library.luffy.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EntityDao<T> {

    private final Class<T> entity;
    private final String table;

    public EntityDao(Class<T> entity) {
        this.entity = entity;
        this.table = entity.getSimpleName();
    }

    public void insert(T row) {
        try {
            ContentValues values = new ContentValues();
            for (Field field : e.columns(entity)) {
                Object value = field.get(row);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), String.valueOf(value));
                }
            }
            e.databaseFor(entity).insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void delete(T row) {
        try {
            Object id = entity.getField("id").get(row);
            e.databaseFor(entity).delete(table, "id = ?", new String[]{String.valueOf(id)});
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public Query query() {
        return new Query();
    }

    public class Query {
        private String orderBy;

        /** Orders by a field of the entity, oldest/smallest first unless desc. */
        public Query orderBy(String column, boolean desc) {
            for (Field field : e.columns(entity)) {
                if (field.getName().equals(column)) {
                    orderBy = column + (desc ? " DESC" : " ASC");
                    return this;
                }
            }
            throw new IllegalArgumentException("no column " + column);
        }

        public List<T> find() {
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = e.databaseFor(entity).query(table, null, null, null, null, null, orderBy)) {
                while (cursor.moveToNext()) {
                    T row = entity.getDeclaredConstructor().newInstance();
                    for (Field field : e.columns(entity)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index < 0 || cursor.isNull(index)) {
                            continue;
                        }
                        if (field.getType() == String.class) {
                            field.set(row, cursor.getString(index));
                        } else {
                            field.set(row, cursor.getLong(index));
                        }
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            return rows;
        }
    }
}
