/*
 * Replays a JSON-lines call file against the started SDK and prints a trace. Each line is
 * dispatched by its key to the bridge, the web bridge, a reflective static call, or a click on the
 * current dialog. After every line, the permissions the activity last asked for are granted and
 * the main looper runs for the line's wait. A newly showing dialog then becomes the target of
 * later clicks. At the end, the request count for each server path is printed and the server is
 * stopped.
 */
package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.CalendarContract;

import com.bytedance.sdk.bridge.f;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import devicecalendar.CalendarProvider;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The host's part, as a Unity game would play it: an Activity, the start, then the calls of a
 * JSON-lines file (-Dcalls=FILE), each reply, callback and event printed on a line of its own.
 * {"tunnel":"unity","call":"getAppsFlyerUID","params":{}} is a bridge call,
 * {"web":"getAppInfo","params":{},"url":…} a web bridge call from a page at url, {"static":"pkg.Class.method","args":[…]} a
 * static call (a Context or Activity parameter gets the Activity), {"click":"view_id"} a tap on a view of the
 * dialog shown (each dialog shown is printed). "wait" (ms) lets async work end.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        Host host = Host.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the device's calendar provider
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Prints every reply and event with its tunnel, so the output interleaves calls, replies
        // and events in the order they happen.
        GBridgeManager.Receiver printer = new GBridgeManager.Receiver() {
            @Override
            public void onResult(String tunnel, String callName, Object result) {
                System.out.println("reply " + tunnel + " " + callName + " " + result);
            }

            @Override
            public void onEvent(String tunnel, String event, JSONObject data) {
                System.out.println("event " + tunnel + " " + event + " " + data);
            }
        };
        GBridgeManager.setReceiver(Host.TUNNEL, printer);
        // Stays null until a dialog shows; a click before that throws and is printed as an error.
        Dialog shown = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) continue;
            // Parsing sits outside the try, so a line that is not JSON ends the whole run instead
            // of printing an error.
            JSONObject call = new JSONObject(line);
            System.out.println("call " + line);
            // Any failure inside one call is printed as an error, and the run goes on with the
            // next line.
            try {
                if (call.has("tunnel")) {
                    // The printer is set on the line's own tunnel first, so replies on tunnels
                    // other than the Unity one are printed too.
                    GBridgeManager.setReceiver(call.getString("tunnel"), printer);
                    GBridgeManager.call(call.getString("tunnel"), call.getString("call"), call.optJSONObject("params"));
                } else if (call.has("web")) {
                    d page = new d(activity, call.optString("url", "http://127.0.0.1/"));
                    System.out.println("web " + call.getString("web") + " " + f.INSTANCE.call(page, call.getString("web"), call.optJSONObject("params")));
                } else if (call.has("static")) {
                    System.out.println("static " + call.getString("static") + " " + callStatic(activity, call.getString("static"), call.optJSONArray("args")));
                } else if (call.has("click")) {
                    // The view id is looked up by name in the activity's package; an unknown name
                    // gives id 0.
                    shown.findViewById(activity.getResources().getIdentifier(call.getString("click"), "id", activity.getPackageName())).performClick();
                }
            } catch (Exception e) {
                System.out.println("error " + e);
            }
            // the user allows what the activity asked for
            ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
            if (asked != null) {
                Shadows.shadowOf(host.app).grantPermissions(asked.requestedPermissions);
            }
            // Waits 200 ms unless the line gives its own wait.
            Host.settle(call.optLong("wait", 200));
            // If no dialog has ever been shown, both sides are null and nothing is printed. A new
            // dialog is taken only while it is showing.
            if (ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing()) {
                shown = ShadowDialog.getLatestDialog();
                System.out.println("dialog " + shown.getClass().getSimpleName());
            }
        }
        for (String path : host.server.paths()) {
            System.out.println("server " + path + " " + host.server.received(path).size() + " requests");
        }
        host.server.stop();
    }

    /**
     * Splits "pkg.Class.method" at the last dot and takes the first public method, inherited ones
     * included, whose name and parameter count match the args. Among overloads with the same
     * count, the choice follows getMethods order. Context parameters get the activity whatever the
     * JSON holds there, so a one-parameter method taking a Context receives the activity for args
     * [null].
     */
    private static Object callStatic(Activity activity, String target, JSONArray args) throws Exception {
        int dot = target.lastIndexOf('.');
        Class<?> type = Class.forName(target.substring(0, dot));
        int count = args == null ? 0 : args.length();
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(target.substring(dot + 1)) || method.getParameterCount() != count) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[count];
            for (int i = 0; i < count; i++) {
                values[i] = Context.class.isAssignableFrom(types[i]) ? activity : value(args.get(i), types[i]);
            }
            return method.invoke(null, values);
        }
        throw new NoSuchMethodException(target + " with " + count + " args");
    }

    /**
     * Converts one JSON value to a parameter type. Numbers become long or int, booleans pass as
     * they are, and JSON arrays are built element by element into String[] or int[].
     * JSONObject.NULL becomes null, and anything else passes unchanged; e.g. [3,4] for int[] gives
     * int[]{3, 4}.
     */
    private static Object value(Object json, Class<?> type) throws Exception {
        if (type == long.class) return ((Number) json).longValue();
        if (type == int.class) return ((Number) json).intValue();
        if (type == boolean.class) return json;
        if (type == String[].class || type == int[].class) {
            JSONArray array = (JSONArray) json;
            Object out = java.lang.reflect.Array.newInstance(type.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) java.lang.reflect.Array.set(out, i, value(array.get(i), type.getComponentType()));
            return out;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
