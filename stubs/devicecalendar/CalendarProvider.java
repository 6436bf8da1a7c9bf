/*
 * Stand-in for the device's calendar provider (not the real one, which is part of the host system): a
 * ContentProvider for the com.android.calendar authority over an SQLite file, with the calendars, events and
 * reminders tables and the columns CalendarBridge reads and writes. Reading needs READ_CALENDAR and writing
 * WRITE_CALENDAR, and deleting a calendar or an event deletes what belongs to it. Registered by the host
 * example and the tests (Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY)).
 */
package devicecalendar;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

public class CalendarProvider extends ContentProvider {

    private static final String[] TABLES = {"calendars", "events", "reminders"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i], i * 2);
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i] + "/#", i * 2 + 1);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "calendar_standin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                        + " account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER,"
                        + " calendar_access_level INTEGER, ownerAccount TEXT, sync_events INTEGER, visible INTEGER)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER NOT NULL,"
                        + " title TEXT, description TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER,"
                        + " allDay INTEGER, eventTimezone TEXT NOT NULL)");
                db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL,"
                        + " minutes INTEGER, method INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** Twice the table's index, plus one when the URI ends in a row id. */
    private int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URL " + uri);
        return code;
    }

    /** A URI with a row id adds "_id = ?" in front of the selection and the id in front of its args. */
    private static String where(int code, String selection) {
        if (code % 2 == 0) return selection;
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] whereArgs(int code, Uri uri, String[] selectionArgs) {
        if (code % 2 == 0) return selectionArgs;
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (n > 0) System.arraycopy(selectionArgs, 0, args, 1, n);
        return args;
    }

    private void enforce(String permission) {
        if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: requires " + permission);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        enforce(Manifest.permission.READ_CALENDAR);
        int code = match(uri);
        return helper.getReadableDatabase().query(TABLES[code / 2], projection, where(code, selection),
                whereArgs(code, uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        enforce(Manifest.permission.WRITE_CALENDAR);
        long id = helper.getWritableDatabase().insertOrThrow(TABLES[match(uri) / 2], null, values);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        enforce(Manifest.permission.WRITE_CALENDAR);
        int code = match(uri);
        if (values == null || values.size() == 0) return 0;
        return helper.getWritableDatabase().update(TABLES[code / 2], values, where(code, selection),
                whereArgs(code, uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        enforce(Manifest.permission.WRITE_CALENDAR);
        int code = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = TABLES[code / 2];
        String where = where(code, selection);
        String[] args = whereArgs(code, uri, selectionArgs);
        db.beginTransaction();
        try {
            // What belongs to the deleted rows goes with them: a calendar's events, an event's reminders.
            String ids = "SELECT _id FROM " + table + (where == null ? "" : " WHERE " + where);
            if (table.equals("calendars")) {
                db.delete("reminders", "event_id IN (SELECT _id FROM events WHERE calendar_id IN (" + ids + "))", args);
                db.delete("events", "calendar_id IN (" + ids + ")", args);
            } else if (table.equals("events")) {
                db.delete("reminders", "event_id IN (" + ids + ")", args);
            }
            int rows = db.delete(table, where, args);
            db.setTransactionSuccessful();
            return rows;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
