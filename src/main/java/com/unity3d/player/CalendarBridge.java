/*
 * Exposes Android's calendar content provider through static methods that take plain values and
 * return results as JSON strings. setContext must run first: every provider call goes through
 * getContext, which throws until a Context is stored. Calendar, event and reminder methods catch
 * that and other exceptions and wrap outcomes with success as {"code":0,"data":...} or error as
 * {"code":-1,"message":...}. Permission methods return booleans instead: requestCalendarPermission
 * starts the runtime request and onRequestPermissionsResult reads the answer. getDefaultCalendarId
 * chains into addLocalCalendar when no calendar fits.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统日历操作桥接类
 * 所有公共方法为静态方法
 * 日历/事件/提醒操作统一返回 String(JSON)
 */
public class CalendarBridge {
    /**
     * Read and write are both needed; the same array is passed to the runtime request, so
     * grantResults comes back in this order.
     */
    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };
    /**
     * Tag passed with the permission request and checked again in onRequestPermissionsResult to
     * recognise its answer.
     */
    private static final int REQUEST_CALENDAR_PERMISSIONS = 100;

    // ========== Context注入机制 ==========
    /** 注入的Context（保存为ApplicationContext） */
    private static volatile Context sContext;

    /**
     * 注入Context，内部保存其ApplicationContext
     * @param context 任意Context（例如Activity）
     */
    public static synchronized void setContext(Context context) {
        Log.d("CalendarBridge", "setContext");
        // Keeping the application context means the static field does not hold an Activity for the
        // life of the process; a null argument throws NullPointerException here.
        sContext = context.getApplicationContext();
    }

    /**
     * 获取Context（统一入口）
     */
    private static Context getContext() {
        // The calendar methods catch this IllegalStateException and return it as error JSON, but
        // hasCalendarPermission has no try block, so there it reaches the caller.
        if (sContext == null) {
            throw new IllegalStateException("Context not set. Call setContext() first.");
        }
        return sContext;
    }

    /**
     * 获取ContentResolver
     */
    private static ContentResolver getResolver() {
        return getContext().getContentResolver();
    }

    // ==================== 权限相关 ====================

    public static boolean hasCalendarPermission() {
        Log.d("CalendarBridge", "hasCalendarPermission");
        Context ctx = getContext();
        for (String p : CALENDAR_PERMISSIONS) {
            // Returns false at the first permission not granted, so true means both read and write
            // are held.
            if (ContextCompat.checkSelfPermission(ctx, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestCalendarPermission(Activity activity) {
        Log.d("CalendarBridge", "requestCalendarPermission");
        // A null activity makes the call do nothing rather than fail.
        if (activity == null) return;
        // Below API 23 permissions are granted at install time, so no request is made and no
        // result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, CALENDAR_PERMISSIONS, REQUEST_CALENDAR_PERMISSIONS);
        }
    }

    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("CalendarBridge", "onRequestPermissionsResult");
        // false covers both "not this request" and "denied", so the caller cannot tell the two
        // apart from the return value.
        if (requestCode != REQUEST_CALENDAR_PERMISSIONS) return false;
        // Android delivers empty result arrays when the request was interrupted, which counts as
        // not granted.
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    // ==================== JSON响应工具方法 ====================

    private static String success(JSONObject data) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", 0);
            response.put("data", data);
        } catch (JSONException e) {
            // Fallback so a JSON failure still yields a code -1 envelope rather than an exception.
            return error("Internal JSON error: " + e.getMessage());
        }
        return response.toString();
    }

    /**
     * Same envelope as above, used by the methods that return lists.
     */
    private static String success(JSONArray data) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", 0);
            response.put("data", data);
        } catch (JSONException e) {
            return error("Internal JSON error: " + e.getMessage());
        }
        return response.toString();
    }

    private static String error(String message) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", -1);
            // A null message is replaced, so the message field is always present.
            response.put("message", message != null ? message : "Unknown error");
        } catch (JSONException e) {
            // Hand-written literal so error itself can never throw.
            return "{\"code\":-1,\"message\":\"Unknown error\"}";
        }
        return response.toString();
    }

    private static String error(Exception e) {
        // Prefers the exception message; an exception without one falls back to toString, which
        // gives at least its class name, and a null exception gives "Unknown error".
        return error(e != null && e.getMessage() != null ? e.getMessage() :
                (e != null ? e.toString() : "Unknown error"));
    }

    // ==================== 日历管理 ====================

    public static String addLocalCalendar(String displayName, String accountName) {
        Log.d("CalendarBridge", "addLocalCalendar displayName=" + displayName + " name=" + accountName);
        try {
            // Looks for a local-type calendar whose NAME equals accountName and returns its id, so
            // repeated calls reuse one calendar; displayName is not compared, so an existing
            // calendar is returned even if its display name differs.
            try (Cursor cursor = getResolver().query(
                    CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.ACCOUNT_TYPE + " = ? AND " + CalendarContract.Calendars.NAME + " = ?",
                    new String[]{CalendarContract.ACCOUNT_TYPE_LOCAL, accountName},
                    null)) {
                // A null cursor is treated the same as no match, and creation goes ahead.
                if (cursor != null && cursor.moveToFirst()) {
                    long existingId = cursor.getLong(0);
                    JSONObject data = new JSONObject();
                    data.put("calendarId", existingId);
                    return success(data);
                }
            }

            // accountName fills ACCOUNT_NAME, NAME and OWNER_ACCOUNT, so the NAME lookup above
            // finds this calendar on later calls; an empty displayName becomes "Local Calendar".
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            values.put(CalendarContract.Calendars.NAME, accountName);
            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    TextUtils.isEmpty(displayName) ? "Local Calendar" : displayName);
            values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF2196F3);
            // Owner access puts the calendar above the contributor level, so getCalendars lists it
            // and getDefaultCalendarId can pick it.
            values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                    CalendarContract.Calendars.CAL_ACCESS_OWNER);
            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            values.put(CalendarContract.Calendars.VISIBLE, 1);

            // The provider accepts inserts into the calendars table only from a sync adapter,
            // which requires the caller flag plus the account name and type as query parameters.
            Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                    .build();

            Uri insertedUri = getResolver().insert(uri, values);
            if (insertedUri == null) {
                return error("Insert local calendar failed, uri is null. Some devices do not support creating local calendars via SyncAdapter.");
            }

            // The returned URI ends with the new row id, e.g. a last segment of "7" gives 7; a
            // non-numeric segment throws and becomes error JSON below.
            long calendarId = Long.parseLong(insertedUri.getLastPathSegment());
            JSONObject data = new JSONObject();
            data.put("calendarId", calendarId);
            return success(data);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }

    public static String removeLocalCalendar(long calendarId) {
        Log.d("CalendarBridge", "removeLocalCalendar calendarId=" + calendarId);
        try {
            Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId);
            // Zero deleted rows is still reported as success with deletedRows 0, unlike
            // deleteEvent, which treats zero as an error.
            int rows = getResolver().delete(deleteUri, null, null);
            JSONObject data = new JSONObject();
            data.put("deletedRows", rows);
            return success(data);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }

    public static String getDefaultCalendarId() {
        Log.d("CalendarBridge", "getDefaultCalendarId");
        try {
            // Scans every calendar once. A local calendar wins at once; otherwise the first one
            // with contributor access or higher is kept; if neither exists, one is created.
            try (Cursor cursor = getResolver().query(
                    CalendarContract.Calendars.CONTENT_URI,
                    new String[]{
                            CalendarContract.Calendars._ID,
                            CalendarContract.Calendars.ACCOUNT_TYPE,
                            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
                    },
                    null, null, null)) {
                // -1 means no writable calendar has been seen yet.
                long defaultId = -1L;
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        String accountType = cursor.getString(1);
                        int accessLevel = cursor.getInt(2);
                        if (CalendarContract.ACCOUNT_TYPE_LOCAL.equals(accountType)) {
                            JSONObject data = new JSONObject();
                            data.put("calendarId", id);
                            return success(data);
                        }
                        // Example: rows (3, synced account, owner) then (5, local) set defaultId
                        // to 3, but the local row then returns 5, so a local calendar beats an
                        // earlier writable one.
                        if (defaultId < 0 && accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) {
                            defaultId = id;
                        }
                    }
                }
                if (defaultId > 0) {
                    JSONObject data = new JSONObject();
                    data.put("calendarId", defaultId);
                    return success(data);
                }
            }
            // Creates or reuses the calendar named "local_account"; because addLocalCalendar looks
            // up by name first, repeated calls do not pile up calendars, and its JSON is returned
            // unchanged.
            return addLocalCalendar("Local Calendar", "local_account");
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            // A null message here becomes "Unknown error" through error(String).
            return error(e.getMessage());
        }
    }

    public static String getCalendars() {
        Log.d("CalendarBridge", "getCalendars");
        try {
            Uri uri = CalendarContract.Calendars.CONTENT_URI;
            String[] projection = {
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.OWNER_ACCOUNT,
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
            };
            // Keeps only calendars where the user can add events (contributor level or higher) and
            // leaves out read-only ones.
            String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL +
                    " >= ?";
            String[] selectionArgs = {String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)};

            JSONArray list = new JSONArray();
            try (Cursor cursor = getResolver().query(uri, projection, selection, selectionArgs, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        JSONObject item = new JSONObject();
                        item.put("id", cursor.getLong(0));
                        item.put("accountName", cursor.getString(1));
                        item.put("displayName", cursor.getString(2));
                        item.put("ownerAccount", cursor.getString(3));
                        item.put("accessLevel", cursor.getInt(4));
                        list.put(item);
                    }
                }
            }
            // No matching calendars gives an empty array with code 0, not an error.
            return success(list);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }

    // ==================== 事件管理 ====================

    public static String addEvent(long calendarId, String title, String description,
            String location, long startMillis, long endMillis,
            int isAllDay, int reminderMinutes) {
        Log.d("CalendarBridge", "addEvent calendarId=" + calendarId +
                " title=" + title + " description=" + description +
                " location=" + location +
                " startMillis=" + startMillis + " endMillis=" + endMillis +
                " isAllDay=" + isAllDay + " reminderMinutes=" + reminderMinutes);
        try {
            ContentValues values = new ContentValues();
            // DTSTART and DTEND are epoch milliseconds; ALL_DAY takes the caller's int as given.
            values.put(Events.CALENDAR_ID, calendarId);
            values.put(Events.TITLE, title);
            values.put(Events.DESCRIPTION, description);
            values.put(Events.EVENT_LOCATION, location);
            values.put(Events.DTSTART, startMillis);
            values.put(Events.DTEND, endMillis);
            values.put(Events.ALL_DAY, isAllDay);
            // The provider requires a time zone on insert; the device's default zone is used.
            values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            Uri uri = getResolver().insert(Events.CONTENT_URI, values);
            if (uri == null) return error("Insert event failed, uri is null");

            // The new event id is the last path segment of the returned URI.
            long eventId = Long.parseLong(uri.getLastPathSegment());

            // A negative value means no reminder, and 0 alerts at the start time. A failed
            // reminder insert is only logged, so success with an eventId does not prove a reminder
            // exists.
            if (reminderMinutes >= 0) {
                try {
                    ContentValues rv = new ContentValues();
                    rv.put(Reminders.EVENT_ID, eventId);
                    rv.put(Reminders.MINUTES, reminderMinutes);
                    rv.put(Reminders.METHOD, Reminders.METHOD_ALERT);
                    getResolver().insert(Reminders.CONTENT_URI, rv);
                } catch (Exception e) {
                    Log.w("CalendarBridge", "Add reminder failed: " + e.getMessage());
                }
            }

            JSONObject data = new JSONObject();
            data.put("eventId", eventId);
            return success(data);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }

    public static String updateEvent(long eventId, String title, String description,
            String location, long startMillis, long endMillis, int isAllDay) {
        Log.d("CalendarBridge", "updateEvent eventId=" + eventId +
                " title=" + title + " description=" + description +
                " location=" + location + " startMillis=" + startMillis +
                " endMillis=" + endMillis + " isAllDay=" + isAllDay);
        try {
            Uri updateUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
            ContentValues values = new ContentValues();

            // Partial update: empty strings, times of 0 or less and isAllDay outside 0/1 leave
            // that column unchanged. For example, updateEvent(42, "", "", "Room B", 0, 0, -1)
            // changes only the location. It also means a field cannot be cleared to empty or set
            // to epoch 0.
            if (!TextUtils.isEmpty(title)) values.put(Events.TITLE, title);
            if (!TextUtils.isEmpty(description)) values.put(Events.DESCRIPTION, description);
            if (!TextUtils.isEmpty(location)) values.put(Events.EVENT_LOCATION, location);
            if (startMillis > 0) values.put(Events.DTSTART, startMillis);
            if (endMillis > 0) values.put(Events.DTEND, endMillis);
            if (isAllDay == 0 || isAllDay == 1) values.put(Events.ALL_DAY, isAllDay);

            int rows = getResolver().update(updateUri, values, null, null);
            // Zero affected rows is reported as a missing event.
            if (rows == 0) return error("Event not found");

            JSONObject data = new JSONObject();
            data.put("updatedRows", rows);
            return success(data);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }

    public static String deleteEvent(long eventId) {
        Log.d("CalendarBridge", "deleteEvent eventId=" + eventId);
        try {
            Uri deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
            int rows = getResolver().delete(deleteUri, null, null);
            // Zero rows means no event had that id, and it is reported as an error.
            if (rows == 0) return error("Event not found");

            JSONObject data = new JSONObject();
            data.put("deletedRows", rows);
            return success(data);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }

    public static String queryEvents(long calendarId, long startMillis, long endMillis) {
        Log.d("CalendarBridge", "queryEvents calendarId=" + calendarId +
                " startMillis=" + startMillis + " endMillis=" + endMillis);
        try {
            // Equal start and end are allowed, which queries a single instant.
            if (endMillis < startMillis) return error("end time must be >= start time");

            Uri uri = Events.CONTENT_URI;
            String[] projection = {
                    Events._ID,
                    Events.CALENDAR_ID,
                    Events.TITLE,
                    Events.DESCRIPTION,
                    Events.EVENT_LOCATION,
                    Events.DTSTART,
                    Events.DTEND,
                    Events.ALL_DAY
            };

            // Overlap test: an event counts if it starts at or before the window end and ends at
            // or after the window start. For a window of 1000–2000, an event at 1500–2500 is
            // included, 2000–3000 is included because touching the end counts, and 500–999 is
            // excluded. Rows with a null DTEND fail the comparison and are left out. The argument
            // order (end, then start) follows the placeholders.
            String selection = Events.DTSTART + " <= ? AND " + Events.DTEND + " >= ?";
            String[] selectionArgs = {String.valueOf(endMillis), String.valueOf(startMillis)};

            // A calendarId of 0 or less searches all calendars; otherwise the id is prepended, and
            // the arguments are rebuilt so the placeholder order still matches.
            if (calendarId > 0) {
                selection = Events.CALENDAR_ID + " = ? AND (" + selection + ")";
                selectionArgs = new String[]{String.valueOf(calendarId), String.valueOf(endMillis), String.valueOf(startMillis)};
            }

            JSONArray list = new JSONArray();
            // Results come sorted by start time, earliest first.
            try (Cursor cursor = getResolver().query(uri, projection, selection, selectionArgs, Events.DTSTART + " ASC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        JSONObject item = new JSONObject();
                        item.put("eventId", cursor.getLong(0));
                        item.put("calendarId", cursor.getLong(1));
                        item.put("title", cursor.getString(2));
                        item.put("description", cursor.getString(3));
                        item.put("location", cursor.getString(4));
                        // Start and end are returned as the stored epoch milliseconds.
                        item.put("startTime", cursor.getLong(5));
                        item.put("endTime", cursor.getLong(6));
                        item.put("allDay", cursor.getInt(7));
                        list.put(item);
                    }
                }
            }
            return success(list);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }

    // ==================== 提醒管理 ====================

    public static String getReminders(long eventId) {
        Log.d("CalendarBridge", "getReminders eventId=" + eventId);
        try {
            Uri uri = Reminders.CONTENT_URI;
            String[] projection = {
                    Reminders._ID,
                    Reminders.EVENT_ID,
                    Reminders.MINUTES,
                    Reminders.METHOD
            };
            // An unknown event id yields an empty array with code 0 rather than an error.
            String selection = Reminders.EVENT_ID + " = ?";
            String[] selectionArgs = {String.valueOf(eventId)};

            JSONArray list = new JSONArray();
            try (Cursor cursor = getResolver().query(uri, projection, selection, selectionArgs, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        JSONObject item = new JSONObject();
                        item.put("reminderId", cursor.getLong(0));
                        item.put("eventId", cursor.getLong(1));
                        item.put("minutes", cursor.getInt(2));
                        // method is the provider's int constant, e.g. METHOD_ALERT for reminders
                        // created by addEvent.
                        item.put("method", cursor.getInt(3));
                        list.put(item);
                    }
                }
            }
            return success(list);
        } catch (SecurityException e) {
            return error("Permission denied: " + e.getMessage());
        } catch (Exception e) {
            return error(e);
        }
    }
}
