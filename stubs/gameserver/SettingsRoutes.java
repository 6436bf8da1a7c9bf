/*
 * Stand-in routes of the game's server (not the real one): remote settings. The answer is the section of
 * settings.json that the request's "mode" names (sdk or app); an unknown mode gets an error code.
 */
package gameserver;

import com.google.gson.JsonObject;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(GameServer server) {
        server.route("/gsdk/settings/", SettingsRoutes::settings);
    }

    static Object settings(GameServer.Request request) {
        String mode = request.param("mode");
        JsonObject all = GameServer.data("settings.json");
        JsonObject reply = new JsonObject();
        if (mode == null || !all.has(mode)) {
            reply.addProperty("code", -1);
            reply.addProperty("message", "unknown settings mode " + mode);
            return reply;
        }
        JsonObject settings = all.getAsJsonObject(mode);
        JsonObject data = new JsonObject();
        data.add("settings", settings);
        data.addProperty("mode", mode);
        reply.addProperty("code", 0);
        reply.addProperty("message", "success");
        reply.add("data", data);
        return reply;
    }
}
