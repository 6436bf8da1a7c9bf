/*
 * Stand-in routes of the game's server (not the real one): the age gate's judge and server time.
 * The rule per country comes from agegate_rules.json ("default" for other countries); the server's
 * clock is the machine's, or -Dgameserver.now (seconds) when set.
 */
package gameserver;

import com.google.gson.JsonObject;

final class AgeGateRoutes {

    private AgeGateRoutes() {
    }

    static void register(GameServer server) {
        server.route("/gsdk/compliance/server_time", AgeGateRoutes::serverTime);
        server.route("/gsdk/compliance/age_gate/judge", AgeGateRoutes::judge);
    }

    static long now() {
        return Long.getLong("gameserver.now", System.currentTimeMillis() / 1000);
    }

    static Object serverTime(GameServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("timestamp", now());
        return answer(0, "success", data);
    }

    /** Query country=XX; answers the country's rule and the server time. */
    static Object judge(GameServer.Request request) {
        String country = request.param("country");
        if (country == null || country.isEmpty()) {
            return answer(-1, "missing country", null);
        }
        JsonObject rules = GameServer.data("agegate_rules.json");
        JsonObject data = rules.getAsJsonObject(rules.has(country) ? country : "default").deepCopy();
        data.addProperty("timestamp", now());
        return answer(0, "success", data);
    }

    private static JsonObject answer(int code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }
}
