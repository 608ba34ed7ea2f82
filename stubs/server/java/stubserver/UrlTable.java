/*
 * STAND-IN for the app's server (see StubServer): the URL table that the training app asks for before it registers a
 * device or runs a job (form "urls", optional "login"). Every address in it is on this server.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class UrlTable {

    /** The labels the app matches, with the path of each on this server. */
    private static final String[][] URLS = {
            {"battle_check", "api/battle_check"}, {"update_profil", "api/update_profil"}, {"forgot", "api/forgot"},
            {"module_quiz", "api/module_quiz"}, {"register_device", "api/register_device"}, {"json", "api/dataset"},
            {"like", "api/like"}, {"login", "api/login"}, {"read_notifications", "api/read_notifications"},
            {"battle_inscription", "api/battle_inscription"}, {"battle_reponse", "api/battle_reponse"},
            {"battle_check_duel", "api/battle_check_duel"}, {"login_infos", "api/login_infos"},
    };

    static void install(StubServer server) {
        server.register("/api/urls", call -> {
            JSONArray urls = new JSONArray();
            for (String[] u : URLS) urls.put(new JSONObject().put("LIBELLE", u[0]).put("URL", call.base + u[1]));
            return StubServer.Reply.json(new JSONObject().put("STATUS", "OK").put("URLS", urls));
        });
    }
}
