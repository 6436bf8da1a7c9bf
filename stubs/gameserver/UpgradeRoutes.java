/*
 * Stand-in routes of the game's server (not the real one): the upgrade checks. The version the request
 * carries is compared with the latest version in upgrade.json; an older version gets the data file's URLs
 * and text, forced when the data says so or when the version is below its min_version.
 */
package gameserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class UpgradeRoutes {

    private UpgradeRoutes() {
    }

    static void register(GameServer server) {
        server.route("/gsdk/forceupdate/valid", UpgradeRoutes::forceUpdate);
        server.route("/gsdk/update_platform/valid", UpgradeRoutes::updatePlatform);
    }

    /** V1, query version_name: code 0, with data when an upgrade exists. */
    static Object forceUpdate(GameServer.Request request) {
        String version = request.param("version_name");
        JsonObject upgrade = GameServer.data("upgrade.json");
        if (compare(version, upgrade.get("latest_version").getAsString()) >= 0) {
            return answer(0, "success", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("channelId", request.param("app_name"));
        data.put("url", upgrade.get("url").getAsString());
        data.put("bakUrl", upgrade.get("backup_url").getAsString());
        data.put("urlType", upgrade.get("url_type").getAsInt());
        data.put("text", upgrade.get("text").getAsString());
        data.put("forceUpdate", forced(version, upgrade));
        data.put("forceUpdateType", 1);
        data.put("version", upgrade.get("latest_version").getAsString());
        data.put("minVersion", upgrade.get("min_version").getAsString());
        data.put("maxVersion", upgrade.get("latest_version").getAsString());
        data.put("antiHijacking", 0);
        return answer(0, "success", data);
    }

    /** V2, JSON body with version_name: code 0 with data when an upgrade exists, else code 1. */
    static Object updatePlatform(GameServer.Request request) {
        String version = request.json().get("version_name").getAsString();
        JsonObject upgrade = GameServer.data("upgrade.json");
        if (compare(version, upgrade.get("latest_version").getAsString()) >= 0) {
            return answer(1, "no update", null);
        }
        Map<String, Object> versionInfo = new LinkedHashMap<>();
        versionInfo.put("version", upgrade.get("latest_version").getAsString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", upgrade.get("url").getAsString());
        data.put("storeUrl", upgrade.get("url").getAsString());
        data.put("backupUrl", upgrade.get("backup_url").getAsString());
        data.put("urlType", upgrade.get("url_type").getAsInt());
        data.put("text", upgrade.get("text").getAsString());
        data.put("forceUpdate", forced(version, upgrade));
        data.put("versionInfo", versionInfo);
        data.put("minVersion", upgrade.get("min_version").getAsString());
        data.put("maxVersion", upgrade.get("latest_version").getAsString());
        data.put("alreadyShowDialog", false);
        data.put("upgradeType", upgrade.get("upgrade_type").getAsInt());
        return answer(0, "success", data);
    }

    private static int forced(String version, JsonObject upgrade) {
        boolean forced = upgrade.get("force_update").getAsInt() == 1
                || compare(version, upgrade.get("min_version").getAsString()) < 0;
        return forced ? 1 : 0;
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    /** Compares dotted versions part by part as numbers: "1.10" is after "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
