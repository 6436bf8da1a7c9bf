/*
 * Stand-in routes of the game's server (not the real one): device register and the applog event upload.
 * The device id is derived from the device's own ids in the request, so the same device gets the same id.
 */
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(GameServer server) {
        server.route("/service/2/device_register/", DeviceRoutes::deviceRegister);
        server.route("/service/2/app_log/", DeviceRoutes::appLog);
    }

    /** Body {"header":{"openudid":…,"aid":…}}; answers ids that depend on the device and the app alone. */
    static Object deviceRegister(GameServer.Request request) {
        JsonObject header = request.json().has("header") ? request.json().getAsJsonObject("header") : new JsonObject();
        String openUdid = header.has("openudid") ? header.get("openudid").getAsString() : "";
        if (openUdid.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "missing openudid");
            return error;
        }
        String aid = header.has("aid") ? header.get("aid").getAsString() : "";
        JsonObject reply = new JsonObject();
        reply.addProperty("device_id", idOf("did:" + openUdid));
        reply.addProperty("install_id", idOf("iid:" + aid + ":" + openUdid));
        reply.addProperty("server_time", System.currentTimeMillis() / 1000);
        return reply;
    }

    /** Body {"header":…,"event_v3":[…]}; counts the events it received. */
    static Object appLog(GameServer.Request request) {
        JsonObject body = request.json();
        int count = 0;
        for (String key : new String[]{"event", "event_v3", "log_data"}) {
            JsonElement list = body.get(key);
            if (list instanceof JsonArray) {
                count += ((JsonArray) list).size();
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("magic_tag", "ss_app_log");
        reply.addProperty("message", "success");
        reply.addProperty("count", count);
        return reply;
    }

    private static long idOf(String seed) {
        long bits = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits();
        return Math.abs(bits % 9_000_000_000_000_000L) + 1_000_000_000_000_000L;
    }
}
