/*
 * Stand-in routes of the game's server (not the real one): realtime events. A body is one event's JSON,
 * or with the header "Batched: true" several, one a line; each event is stored, and the answer counts
 * the events of this request and all stored so far.
 */
package gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RealtimeRoutes {

    static final String PATH = "/gsdk/realtime_event/";

    private RealtimeRoutes() {
    }

    static void register(GameServer server) {
        List<JsonObject> stored = Collections.synchronizedList(new ArrayList<>());
        server.route(PATH, request -> report(request, stored));
    }

    static Object report(GameServer.Request request, List<JsonObject> stored) {
        boolean batched = "true".equals(request.header("Batched"));
        String[] lines = batched ? request.body.split("\n") : new String[]{request.body};
        List<JsonObject> events = new ArrayList<>();
        for (String line : lines) {
            JsonObject event = JsonParser.parseString(line).getAsJsonObject();
            if (!event.has("event")) {
                throw new IllegalArgumentException("event without a name");
            }
            events.add(event);
        }
        stored.addAll(events);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("count", events.size());
        reply.addProperty("total", stored.size());
        return reply;
    }
}
