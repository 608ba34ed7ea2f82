/*
 * STAND-IN for the app's server (see StubServer): the training app's home and profile answers.
 * - api/sondage_reponse (id, son_id, soa_id): records the user's vote (one per user and poll, a new answer replaces the
 *   earlier one, kept under "SONDAGE_VOTES") and answers the poll with each answer's score, the share of the recorded
 *   votes in percent.
 * - api/update_profil (id, nom, prenom, email, ava_id, image): stores the new values on the user's USER row.
 * - Data set: each user gets the polls with their own answer (SOA_ID, -1 when not answered) and the scores computed from
 *   the votes.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HomeApi {

    static void install(StubServer server) {
        server.register("/api/sondage_reponse", call -> vote(server, call));
        server.register("/api/update_profil", call -> updateProfil(server, call));
        server.datasetHooks.add((userId, dataset) -> complete(server, userId, dataset));
    }

    private static StubServer.Reply vote(StubServer server, StubServer.Call call) throws JSONException {
        int usrId = call.getInt("id");
        int sonId = call.getInt("son_id");
        int soaId = call.getInt("soa_id");
        JSONObject poll = find(server.array("SONDAGE"), "SON_ID", sonId);
        JSONObject answer = find(server.array("SONDAGEREPONSE"), "SOA_ID", soaId);
        if (find(server.array("USER"), "USR_ID", usrId) == null || poll == null || answer == null
                || answer.optInt("SON_ID") != sonId) {
            return StubServer.Reply.json(new JSONObject().put("STATUS", "KO").put("MESSAGE", "Sondage ou réponse inconnu"));
        }
        JSONArray votes = server.array("SONDAGE_VOTES");
        for (int i = votes.length() - 1; i >= 0; i--) {
            JSONObject v = votes.getJSONObject(i);
            if (v.optInt("USR_ID") == usrId && v.optInt("SON_ID") == sonId) votes.remove(i);
        }
        votes.put(new JSONObject().put("USR_ID", usrId).put("SON_ID", sonId).put("SOA_ID", soaId));

        JSONArray answers = new JSONArray();
        for (JSONObject a : answersOf(server, sonId)) {
            answers.put(new JSONObject().put("SOA_ID", a.getInt("SOA_ID")).put("SOA_LIBELLE", a.getString("SOA_LIBELLE"))
                    .put("SOA_SCORE", score(server, sonId, a.getInt("SOA_ID"))));
        }
        JSONObject sondage = new JSONObject().put("SON_ID", sonId).put("SON_LIBELLE", poll.getString("SON_LIBELLE"))
                .put("SON_QUESTION", poll.getString("SON_QUESTION")).put("SON_DEBUT", poll.getString("SON_DEBUT"))
                .put("SON_FIN", poll.getString("SON_FIN")).put("SONDAGE_ANSWERS", answers);
        return StubServer.Reply.json(new JSONObject().put("STATUS", "OK").put("SONDAGES", new JSONArray().put(sondage)));
    }

    private static StubServer.Reply updateProfil(StubServer server, StubServer.Call call) throws JSONException {
        JSONObject user = find(server.array("USER"), "USR_ID", call.getInt("id"));
        String nom = call.get("nom").trim();
        String prenom = call.get("prenom").trim();
        String email = call.get("email").trim();
        int avaId = call.getInt("ava_id");
        if (user == null || nom.isEmpty() || prenom.isEmpty() || email.isEmpty()
                || (avaId != 0 && find(server.array("AVATAR"), "AVA_ID", avaId) == null)) {
            return StubServer.Reply.json(new JSONObject().put("STATUS", "KO").put("MESSAGE", "Profil incomplet ou inconnu"));
        }
        user.put("USR_LNAME", nom).put("USR_FNAME", prenom).put("USR_MAIL", email).put("AVA_ID", avaId)
                .put("USR_IMAGE", call.get("image"));
        return StubServer.Reply.json(new JSONObject().put("STATUS", "OK"));
    }

    private static void complete(StubServer server, int userId, JSONObject dataset) throws JSONException {
        JSONArray polls = dataset.optJSONArray("SONDAGE");
        for (int i = 0; polls != null && i < polls.length(); i++) {
            JSONObject poll = polls.getJSONObject(i);
            int answer = -1;
            for (int j = 0; j < server.array("SONDAGE_VOTES").length(); j++) {
                JSONObject v = server.array("SONDAGE_VOTES").getJSONObject(j);
                if (v.optInt("USR_ID") == userId && v.optInt("SON_ID") == poll.getInt("SON_ID")) answer = v.getInt("SOA_ID");
            }
            poll.put("SOA_ID", answer);
        }
        JSONArray answers = dataset.optJSONArray("SONDAGEREPONSE");
        for (int i = 0; answers != null && i < answers.length(); i++) {
            JSONObject a = answers.getJSONObject(i);
            a.put("SOA_SCORE", score(server, a.getInt("SON_ID"), a.getInt("SOA_ID")));
        }
    }

    /** The poll's answers, in the data's order. */
    private static List<JSONObject> answersOf(StubServer server, int sonId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = server.array("SONDAGEREPONSE");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("SON_ID") == sonId) list.add(all.getJSONObject(i));
        }
        return list;
    }

    /** The answer's share of the poll's recorded votes, in percent (0 while nobody voted). */
    private static int score(StubServer server, int sonId, int soaId) throws JSONException {
        int total = 0;
        int forAnswer = 0;
        JSONArray votes = server.array("SONDAGE_VOTES");
        for (int i = 0; i < votes.length(); i++) {
            JSONObject v = votes.getJSONObject(i);
            if (v.optInt("SON_ID") != sonId) continue;
            total++;
            if (v.optInt("SOA_ID") == soaId) forAnswer++;
        }
        return total == 0 ? 0 : Math.round(100f * forAnswer / total);
    }

    private static JSONObject find(JSONArray rows, String key, int id) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optInt(key, Integer.MIN_VALUE) == id) return rows.getJSONObject(i);
        }
        return null;
    }
}
