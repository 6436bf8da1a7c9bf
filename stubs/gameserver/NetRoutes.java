/*
 * Stand-in route of the game's server (not the real one) for the network layer: echoes what arrived, so a run
 * can see the common params and headers the SDK's requests carry.
 */
package gameserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class NetRoutes {

    private NetRoutes() {
    }

    static void register(GameServer server) {
        server.route("/net/echo/", NetRoutes::echo);
        server.route("/passport/net/echo/", NetRoutes::echo);
    }

    /** {"method", "path", "query":{name: value}, "headers":{lower-case name: first value}, "body"}. */
    static Object echo(GameServer.Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("method", request.method);
        reply.addProperty("path", request.path);
        JsonObject query = new JsonObject();
        for (Map.Entry<String, String> entry : request.query.entrySet()) {
            query.addProperty(entry.getKey(), entry.getValue());
        }
        reply.add("query", query);
        JsonObject headers = new JsonObject();
        for (Map.Entry<String, List<String>> entry : request.headers.entrySet()) {
            if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                headers.addProperty(entry.getKey().toLowerCase(), entry.getValue().get(0));
            }
        }
        reply.add("headers", headers);
        reply.addProperty("body", request.body);
        return reply;
    }
}
