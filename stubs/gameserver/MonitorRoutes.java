/*
 * Stand-in routes of the monitor server (not the real one): the APM settings, the APM report batches,
 * the file and log uploads and the crash reports. Every request is kept by GameServer, so a run can
 * read back what arrived (server.received(path)).
 */
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MonitorRoutes {

    private MonitorRoutes() {
    }

    static void register(GameServer server) {
        server.route("/monitor/appmonitor/v2/settings", MonitorRoutes::settings);
        server.route("/monitor/collect/", MonitorRoutes::collect);
        server.route("/monitor/collect/c/exception", MonitorRoutes::files);
        server.route("/monitor/collect/c/logcollect", MonitorRoutes::files);
        server.route("/monitor/collect/c/crash", MonitorRoutes::crash);
    }

    /** Body {"header":{"aid":…}}; the log-type switches of monitor_settings.json for that aid, else the default ones. */
    static Object settings(GameServer.Request request) {
        JsonObject header = request.json().has("header") ? request.json().getAsJsonObject("header") : new JsonObject();
        String aid = header.has("aid") ? header.get("aid").getAsString() : "";
        JsonObject settings = GameServer.data("monitor_settings.json");
        JsonElement perAid = settings.getAsJsonObject("apps").get(aid);
        JsonObject data = new JsonObject();
        data.addProperty("aid", aid);
        data.add("allow_log_type", perAid != null ? perAid : settings.get("default"));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** Body {"header":…,"data":[…]}; counts the items it received. */
    static Object collect(GameServer.Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "success");
        reply.addProperty("count", request.json().has("data") ? request.json().getAsJsonArray("data").size() : 0);
        return reply;
    }

    /** A multipart/form-data upload; counts the files in it. */
    static Object files(GameServer.Request request) {
        int count = request.body.split("filename=\"", -1).length - 1;
        JsonObject reply = new JsonObject();
        reply.addProperty("errno", count > 0 ? 200 : 400);
        reply.addProperty("file_count", count);
        return reply;
    }

    /** A crash report as JSON; answers its type and the aid of its header. */
    static Object crash(GameServer.Request request) {
        JsonObject report = request.json();
        JsonObject reply = new JsonObject();
        reply.addProperty("message", report.has("crash_type") ? "success" : "missing crash_type");
        reply.addProperty("crash_type", report.has("crash_type") ? report.get("crash_type").getAsString() : "");
        reply.addProperty("aid", request.param("aid"));
        return reply;
    }
}
