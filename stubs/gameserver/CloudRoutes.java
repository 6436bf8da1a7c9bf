/*
 * Stand-in routes of the game's server (not the real one): the cloud config. The config per
 * channel_id comes from cloud_config.json ("default" for other channels).
 */
package gameserver;

import com.google.gson.JsonObject;

final class CloudRoutes {

    private CloudRoutes() {
    }

    static void register(GameServer server) {
        server.route("/gsdk/cloud/config", CloudRoutes::config);
        server.route("/gsdk/privatization/cloud/config", CloudRoutes::config);
    }

    /** Form field channel_id; answers that channel's agreement URLs and config values. */
    static Object config(GameServer.Request request) {
        String channel = request.param("channel_id");
        JsonObject reply = new JsonObject();
        if (channel == null || channel.isEmpty()) {
            reply.addProperty("code", -1);
            reply.addProperty("message", "missing channel_id");
            return reply;
        }
        JsonObject configs = GameServer.data("cloud_config.json");
        reply.addProperty("code", 0);
        reply.addProperty("message", "success");
        reply.add("data", configs.get(configs.has(channel) ? channel : "default"));
        return reply;
    }
}
