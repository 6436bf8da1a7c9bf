/*
 * Tests CalendarBridge's static API, whose methods return JSON strings carrying either code 0 with
 * data, or code -1 with a message. Calls reach the devicecalendar CalendarProvider registered at
 * the calendar authority. The ok and error helpers parse a reply and assert its code, showing the
 * reply when the code differs. The round trip covers the permission flow, calendars, events and
 * reminders, and the other test covers the error replies.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import devicecalendar.CalendarProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CalendarBridgeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registers the provider under CalendarContract.AUTHORITY so the bridge's calendar queries
        // resolve to it.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        Field context = CalendarBridge.class.getDeclaredField("sContext");
        context.setAccessible(true);
        // The static sContext is cleared by reflection so a context set by an earlier test does
        // not carry into the next one; the errors test relies on it being unset.
        context.set(null, null);
    }

    private static JSONObject ok(String reply) throws Exception {
        JSONObject json = new JSONObject(reply);
        assertEquals(reply, 0, json.getInt("code"));
        return json;
    }

    private static String error(String reply) throws Exception {
        JSONObject json = new JSONObject(reply);
        assertEquals(reply, -1, json.getInt("code"));
        return json.getString("message");
    }

    @Test
    public void eventRoundTrip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarBridge.setContext(activity);
        assertFalse(CalendarBridge.hasCalendarPermission());
        CalendarBridge.requestCalendarPermission(activity);
        // The permissions the bridge asked for are granted on the application shadow. They are
        // then reported back with request code 100 and two GRANTED results, for which
        // onRequestPermissionsResult returns true.
        String[] asked = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(asked);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        assertTrue(CalendarBridge.onRequestPermissionsResult(100, asked, granted));
        assertTrue(CalendarBridge.hasCalendarPermission());

        long calId = ok(CalendarBridge.addLocalCalendar("Game", "game_account")).getJSONObject("data").getLong("calendarId");
        // A second add for the same account name returns the existing calendar's id, and the
        // display name stays "Game".
        assertEquals(calId, ok(CalendarBridge.addLocalCalendar("Other", "game_account")).getJSONObject("data").getLong("calendarId"));
        assertEquals(calId, ok(CalendarBridge.getDefaultCalendarId()).getJSONObject("data").getLong("calendarId"));
        assertEquals("Game", ok(CalendarBridge.getCalendars()).getJSONArray("data").getJSONObject(0).getString("displayName"));

        // The last argument, 15, comes back below as the reminder's minutes.
        long eventId = ok(CalendarBridge.addEvent(calId, "Raid", "boss", "castle", 1000, 2000, 0, 15))
                .getJSONObject("data").getLong("eventId");
        // The window 2000–3000 finds the event that ends at 2000, so an event touching the
        // window's start counts. From 2001 on, the event is outside the window.
        JSONArray found = ok(CalendarBridge.queryEvents(calId, 2000, 3000)).getJSONArray("data");
        assertEquals(1, found.length());
        assertEquals("castle", found.getJSONObject(0).getString("location"));
        assertEquals(0, ok(CalendarBridge.queryEvents(calId, 2001, 3000)).getJSONArray("data").length());

        ok(CalendarBridge.updateEvent(eventId, "Raid 2", "", "", 0, 2500, -1));
        // After the update the event ends at 2500 and is found from 2001 on, and a calendar id of
        // 0 still finds it. The empty description is not written, so "boss" stays. With -1 passed,
        // the 15-minute reminder stays too.
        JSONObject updated = ok(CalendarBridge.queryEvents(0, 2001, 3000)).getJSONArray("data").getJSONObject(0);
        assertEquals("Raid 2", updated.getString("title"));
        assertEquals("boss", updated.getString("description"));
        assertEquals(15, ok(CalendarBridge.getReminders(eventId)).getJSONArray("data").getJSONObject(0).getInt("minutes"));

        assertEquals(1, ok(CalendarBridge.deleteEvent(eventId)).getJSONObject("data").getInt("deletedRows"));
        // Deleting the event also removes its reminder.
        assertEquals(0, ok(CalendarBridge.getReminders(eventId)).getJSONArray("data").length());
        assertEquals(1, ok(CalendarBridge.removeLocalCalendar(calId)).getJSONObject("data").getInt("deletedRows"));
        assertEquals(0, ok(CalendarBridge.getCalendars()).getJSONArray("data").length());
    }

    @Test
    public void errors() throws Exception {
        // Without setContext, calls fail with this message.
        assertEquals("Context not set. Call setContext() first.", error(CalendarBridge.getCalendars()));
        CalendarBridge.setContext(app);
        // The application context alone has no calendar permission, so adding an event is refused.
        assertTrue(error(CalendarBridge.addEvent(1, "t", "d", "l", 1, 2, 0, -1)).startsWith("Permission denied"));
        // A result with no permissions returns false.
        assertFalse(CalendarBridge.onRequestPermissionsResult(100, new String[0], new int[0]));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // For unknown ids, update and delete report "Event not found" and a reversed window is
        // refused. Removing a missing calendar, however, succeeds with 0 rows.
        assertEquals("Event not found", error(CalendarBridge.updateEvent(42, "t", "", "", 0, 0, -1)));
        assertEquals("Event not found", error(CalendarBridge.deleteEvent(42)));
        assertEquals("end time must be >= start time", error(CalendarBridge.queryEvents(0, 5, 4)));
        assertEquals(0, ok(CalendarBridge.removeLocalCalendar(42)).getJSONObject("data").getInt("deletedRows"));
    }
}
