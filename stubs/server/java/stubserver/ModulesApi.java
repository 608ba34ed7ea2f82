/*
 * STAND-IN for the app's server (see StubServer): the training modules. Likes (form id, mod_id, like y/n) are stored
 * under MODULE_LIKES; quiz answers (form id, mod_id, qiz_id, reponse = Base64 of the JSON answers) are scored against
 * the stored REPONSE rows, the result is stored under MODULE_RESULTS and answered as RECAP. The data-set hook gives
 * each user's MODULE rows their like count, like, done, note and points, and makes relative media paths absolute.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

final class ModulesApi {

    static void install(StubServer server) {
        server.register("/api/like", call -> like(server, call));
        server.register("/api/module_quiz", call -> quiz(server, call));
        server.datasetHooks.add((userId, dataset) -> complete(server, userId, dataset));
    }

    private static StubServer.Reply status(String status) throws Exception {
        return StubServer.Reply.json(new JSONObject().put("STATUS", status));
    }

    private static JSONObject module(StubServer server, int modId) throws Exception {
        JSONArray modules = server.array("MODULE");
        for (int i = 0; i < modules.length(); i++) {
            if (modules.getJSONObject(i).getInt("MOD_ID") == modId) return modules.getJSONObject(i);
        }
        return null;
    }

    /** Index in rows of the row of this user and module, or -1. */
    private static int find(JSONArray rows, int userId, int modId) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            if (r.getInt("USR_ID") == userId && r.getInt("MOD_ID") == modId) return i;
        }
        return -1;
    }

    private static StubServer.Reply like(StubServer server, StubServer.Call call) throws Exception {
        int userId = call.getInt("id");
        int modId = call.getInt("mod_id");
        String like = call.get("like");
        if (userId == 0 || module(server, modId) == null || !(like.equals("y") || like.equals("n"))) return status("ERROR");
        JSONArray likes = server.array("MODULE_LIKES");
        int at = find(likes, userId, modId);
        if (like.equals("y") && at < 0) likes.put(new JSONObject().put("USR_ID", userId).put("MOD_ID", modId));
        if (like.equals("n") && at >= 0) likes.remove(at);
        return status("OK");
    }

    private static StubServer.Reply quiz(StubServer server, StubServer.Call call) throws Exception {
        int userId = call.getInt("id");
        int modId = call.getInt("mod_id");
        int qizId = call.getInt("qiz_id");
        JSONObject module = module(server, modId);
        if (userId == 0 || module == null || module.getInt("QIZ_ID") != qizId) return status("ERROR");
        JSONArray answers;
        try {
            answers = new JSONArray(new String(Base64.getDecoder().decode(call.get("reponse")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return status("ERROR");
        }

        // answers checked by the user ("1"; "0" and "-1" are unchecked), by question
        Set<String> checked = new HashSet<>();
        for (int i = 0; i < answers.length(); i++) {
            JSONObject q = answers.getJSONObject(i);
            JSONArray reps = q.getJSONArray("REPONSE");
            for (int j = 0; j < reps.length(); j++) {
                JSONObject r = reps.getJSONObject(j);
                if (r.getString("QUA_CHECKED").equals("1")) checked.add(q.getString("QUQ_ID") + "/" + r.getString("QUA_ID"));
            }
        }
        // a question is right when the checked answers are exactly its correct ones
        Set<Integer> questions = new HashSet<>();
        Set<Integer> wrong = new HashSet<>();
        JSONArray reponses = server.array("REPONSE");
        for (int i = 0; i < reponses.length(); i++) {
            JSONObject r = reponses.getJSONObject(i);
            if (r.getInt("QIZ_ID") != qizId) continue;
            int quqId = r.getInt("QUQ_ID");
            questions.add(quqId);
            boolean isChecked = checked.contains(quqId + "/" + r.getInt("QUA_ID"));
            if (isChecked != (r.getInt("QUA_CORRECT") == 1)) wrong.add(quqId);
        }
        int total = questions.size();
        int right = total - wrong.size();

        JSONObject points = server.data.getJSONObject("MODULE_POINTS");
        int suivi = points.getInt("SUIVI");
        int acquis = right * points.getInt("BONNE_REPONSE");
        int note = total == 0 ? 0 : Math.round(4f * right / total);
        int taux = total == 0 ? 0 : Math.round(100f * right / total);

        // the newest result of a module replaces the older one and goes last
        JSONArray results = server.array("MODULE_RESULTS");
        int at = find(results, userId, modId);
        if (at >= 0) results.remove(at);
        results.put(new JSONObject().put("USR_ID", userId).put("MOD_ID", modId).put("QIZ_ID", qizId)
                .put("USM_NOTE", note).put("TOTAL", suivi + acquis).put("SANS_FAUTE", total > 0 && right == total));
        // modules done in a row without a mistake, this one included
        int consecutifs = 0;
        for (int i = results.length() - 1; i >= 0; i--) {
            JSONObject r = results.getJSONObject(i);
            if (r.getInt("USR_ID") != userId) continue;
            if (!r.getBoolean("SANS_FAUTE")) break;
            consecutifs++;
        }

        JSONObject recap = new JSONObject().put("USM_NOTE", note).put("MOD_SUIVI_POINTS", suivi)
                .put("TAUX_CORRECT", taux + "%").put("PTS_ACQUIS", acquis).put("NB_CONSECUTIFS", consecutifs)
                .put("TOTAL", suivi + acquis);
        return StubServer.Reply.json(new JSONObject().put("STATUS", "OK").put("RECAP", recap));
    }

    /** The user's own state of each module in the data set (copies: the stored rows stay as they are). */
    private static void complete(StubServer server, int userId, JSONObject dataset) throws Exception {
        JSONArray modules = dataset.optJSONArray("MODULE");
        if (modules == null) return;
        JSONArray likes = server.array("MODULE_LIKES");
        JSONArray results = server.array("MODULE_RESULTS");
        JSONArray own = new JSONArray();
        for (int i = 0; i < modules.length(); i++) {
            JSONObject m = new JSONObject(modules.getJSONObject(i).toString());
            int modId = m.getInt("MOD_ID");
            int nbLikes = 0;
            for (int j = 0; j < likes.length(); j++) {
                if (likes.getJSONObject(j).getInt("MOD_ID") == modId) nbLikes++;
            }
            m.put("NB_LIKES", nbLikes);
            m.put("USM_LIKE", find(likes, userId, modId) >= 0 ? "y" : "n");
            int at = find(results, userId, modId);
            JSONObject result = at >= 0 ? results.getJSONObject(at) : null;
            m.put("USM_DONE", result != null ? "y" : "n");
            m.put("USM_NOTE", result != null ? result.getInt("USM_NOTE") : 0);
            m.put("USM_PTS_CLASSEMENT", result != null ? result.getInt("TOTAL") : 0);
            String media = m.getString("MOD_MEDIA");
            if (!media.isEmpty() && !media.contains("://")) m.put("MOD_MEDIA", server.url() + "/" + media);
            own.put(m);
        }
        dataset.put("MODULE", own);
    }
}
