/*
 * STAND-IN for the app's server (see StubServer): the battles. A battle (data "BATTLE") is played as duels of two users
 * on the battle's quiz (data "QUIZ", "QUESTION", "REPONSE", the tables the data set also fills). Registration pairs a
 * user into a duel, each answer is stored and scored against the quiz's correct answers, and once both players have
 * answered every question the duel's winner is set from their scores. Duels and answers are server records, kept in
 * memory under "BATTLE_DUELS" and "BATTLE_ANSWERS". A battle row holding a USR_ID is that user's (BATTLE is one of the
 * data set's per-user tables). The data-set hook adds each battle's USB_DONE for the user.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

final class BattleApi {

    private final StubServer server;

    private BattleApi(StubServer server) {
        this.server = server;
    }

    static void install(StubServer server) {
        BattleApi api = new BattleApi(server);
        server.register("/api/battle_inscription", api::inscription);
        server.register("/api/battle_check", api::check);
        server.register("/api/battle_check_duel", api::checkDuel);
        server.register("/api/battle_reponse", api::reponse);
        server.datasetHooks.add(api::complete);
    }

    /** Form id, btl_id: puts the user in a duel of the running battle (the same one each time); the duel and the quiz. */
    private StubServer.Reply inscription(StubServer.Call call) throws Exception {
        int usr = call.getInt("id");
        JSONObject battle = find("BATTLE", "BTL_ID", call.getInt("btl_id"));
        if (user(usr) == null || battle == null || !running(battle)) return StubServer.Reply.json(status("KO"));
        JSONObject duel = duelOf(battle.getInt("BTL_ID"), usr);
        if (duel == null) {
            for (JSONObject d : rows("BATTLE_DUELS")) {
                if (d.getInt("BTL_ID") == battle.getInt("BTL_ID") && d.isNull("USR_2_ID")) {
                    duel = d.put("USR_2_ID", usr);
                    break;
                }
            }
        }
        if (duel == null) {
            duel = new JSONObject().put("USB_ID", nextId("BATTLE_DUELS", "USB_ID", 500)).put("BTL_ID", battle.getInt("BTL_ID"))
                    .put("USR_1_ID", usr).put("USR_2_ID", JSONObject.NULL).put("USB_VAINQUEUR_ID", JSONObject.NULL);
            server.array("BATTLE_DUELS").put(duel);
        }
        return StubServer.Reply.json(status("OK").put("duel", duel.getInt("USB_ID")).put("QUIZ", quiz(battle.getInt("QIZ_ID"))));
    }

    /** Form id, usb_id: the battle of that duel (else the user's running battle, else the first one running), all its duels. */
    private StubServer.Reply check(StubServer.Call call) throws Exception {
        int usr = call.getInt("id");
        JSONObject duel = find("BATTLE_DUELS", "USB_ID", call.getInt("usb_id"));
        JSONObject battle = duel != null ? find("BATTLE", "BTL_ID", duel.getInt("BTL_ID")) : null;
        for (JSONObject b : rows("BATTLE")) {
            if (battle == null && running(b) && duelOf(b.getInt("BTL_ID"), usr) != null) battle = b;
        }
        for (JSONObject b : rows("BATTLE")) {
            // the first running battle of the user's data set (a row holding a USR_ID is that user's only)
            if (battle == null && running(b) && b.optInt("USR_ID", usr) == usr) battle = b;
        }
        JSONObject reply = status("OK");
        if (battle != null) {
            JSONArray duels = new JSONArray();
            for (JSONObject o : rows("BATTLE_DUELS")) {
                if (o.getInt("BTL_ID") == battle.getInt("BTL_ID")) duels.put(duel(o));
            }
            reply.put("BATTLE", new JSONObject().put("BTL_ID", battle.getInt("BTL_ID")).put("DUELS", duels));
        }
        return StubServer.Reply.json(reply);
    }

    /** Form id, usb_id: that duel, its two players and their answers so far. */
    private StubServer.Reply checkDuel(StubServer.Call call) throws Exception {
        JSONObject duel = find("BATTLE_DUELS", "USB_ID", call.getInt("usb_id"));
        if (duel == null) return StubServer.Reply.json(status("KO"));
        return StubServer.Reply.json(status("OK").put("DUEL", duel(duel)));
    }

    /**
     * Form id, btl_id, qiz_id, usb_id, reponse (Base64 of the JSON array of the questions answered so far, each
     * {QUQ_ID, REPONSE: [{QUA_ID, QUA_CHECKED}]}): stores each question's first answer with its score.
     */
    private StubServer.Reply reponse(StubServer.Call call) throws Exception {
        int usr = call.getInt("id");
        JSONObject duel = find("BATTLE_DUELS", "USB_ID", call.getInt("usb_id"));
        JSONObject battle = find("BATTLE", "BTL_ID", call.getInt("btl_id"));
        if (duel == null || battle == null || duel.getInt("BTL_ID") != battle.getInt("BTL_ID") || !running(battle)
                || (duel.optInt("USR_1_ID") != usr && duel.optInt("USR_2_ID") != usr)) {
            return StubServer.Reply.json(status("KO"));
        }
        int qiz = battle.getInt("QIZ_ID");
        JSONArray questions = new JSONArray(new String(Base64.getDecoder().decode(call.get("reponse")), StandardCharsets.UTF_8));
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            int quq = q.getInt("QUQ_ID");
            JSONObject question = find("QUESTION", "QUQ_ID", quq);
            if (question == null || question.getInt("QIZ_ID") != qiz || answer(duel.getInt("USB_ID"), usr, quq) != null) continue;
            // right when every correct choice is checked and no other one
            boolean correct = true;
            for (JSONObject choice : rows("REPONSE")) {
                if (choice.getInt("QUQ_ID") == quq && (choice.getInt("QUA_CORRECT") == 1) != checked(q, choice.getInt("QUA_ID"))) {
                    correct = false;
                }
            }
            server.array("BATTLE_ANSWERS").put(new JSONObject().put("BQRA_ID", nextId("BATTLE_ANSWERS", "BQRA_ID", 9000))
                    .put("USB_ID", duel.getInt("USB_ID")).put("USR_ID", usr).put("QUQ_ID", quq).put("QUA_CORRECT", correct ? 1 : 0)
                    .put("REPONSE", q.getJSONArray("REPONSE")));
        }
        decide(duel, qiz);
        return StubServer.Reply.json(status("OK"));
    }

    /** Once both players have answered every question: the better score wins; a tie has no winner (""). */
    private void decide(JSONObject duel, int qiz) throws JSONException {
        if (duel.isNull("USR_1_ID") || duel.isNull("USR_2_ID")) return;
        int total = 0;
        for (JSONObject o : rows("QUESTION")) {
            if (o.getInt("QIZ_ID") == qiz) total++;
        }
        int[] answered = new int[2];
        int[] score = new int[2];
        for (JSONObject a : rows("BATTLE_ANSWERS")) {
            if (a.getInt("USB_ID") != duel.getInt("USB_ID")) continue;
            int side = a.getInt("USR_ID") == duel.getInt("USR_1_ID") ? 0 : 1;
            answered[side]++;
            score[side] += a.getInt("QUA_CORRECT");
        }
        if (answered[0] < total || answered[1] < total) return;
        duel.put("USB_VAINQUEUR_ID", score[0] == score[1] ? "" : duel.get(score[0] > score[1] ? "USR_1_ID" : "USR_2_ID"));
    }

    /** A duel as the app reads it: players (an empty slot left out), winner (null until decided), answers in answer order. */
    private JSONObject duel(JSONObject d) throws JSONException {
        JSONObject out = new JSONObject().put("USB_ID", d.getInt("USB_ID")).put("USB_VAINQUEUR_ID", d.opt("USB_VAINQUEUR_ID"));
        if (!out.has("USB_VAINQUEUR_ID")) out.put("USB_VAINQUEUR_ID", JSONObject.NULL);
        for (String slot : new String[]{"USER_1", "USER_2"}) {
            JSONObject u = d.isNull("USR_" + slot.charAt(5) + "_ID") ? null : user(d.getInt("USR_" + slot.charAt(5) + "_ID"));
            if (u != null) {
                out.put(slot, new JSONObject().put("USR_ID", u.getInt("USR_ID")).put("USR_LNAME", u.optString("USR_LNAME"))
                        .put("USR_FNAME", u.optString("USR_FNAME")).put("USR_IMAGE", u.optString("USR_IMAGE")));
            }
        }
        List<JSONObject> answers = new ArrayList<>();
        for (JSONObject o : rows("BATTLE_ANSWERS")) {
            if (o.getInt("USB_ID") == d.getInt("USB_ID")) answers.add(o);
        }
        answers.sort((a, b) -> Integer.compare(a.optInt("BQRA_ID"), b.optInt("BQRA_ID")));
        JSONArray reponses = new JSONArray();
        for (JSONObject a : answers) {
            reponses.put(new JSONObject().put("BQRA_ID", a.getInt("BQRA_ID")).put("USR_ID", a.getInt("USR_ID"))
                    .put("QUA_CORRECT", a.getInt("QUA_CORRECT")));
        }
        return out.put("REPONSES", reponses);
    }

    /** The quiz with its questions and their choices, as registration returns it. */
    private JSONObject quiz(int qiz) throws JSONException {
        JSONObject quiz = find("QUIZ", "QIZ_ID", qiz);
        JSONArray questions = new JSONArray();
        for (JSONObject q : rows("QUESTION")) {
            if (q.getInt("QIZ_ID") != qiz) continue;
            JSONArray answers = new JSONArray();
            for (JSONObject r : rows("REPONSE")) {
                JSONObject a = r;
                if (a.getInt("QUQ_ID") == q.getInt("QUQ_ID")) {
                    answers.put(new JSONObject().put("QUA_ID", a.getInt("QUA_ID")).put("QUA_LIBELLE", a.getString("QUA_LIBELLE"))
                            .put("QUA_CORRECT", a.getInt("QUA_CORRECT")));
                }
            }
            questions.put(new JSONObject().put("QUQ_ID", q.getInt("QUQ_ID")).put("QUQ_LIBELLE", q.getString("QUQ_LIBELLE"))
                    .put("QUQ_CORRECTION", q.optString("QUQ_CORRECTION")).put("ANSWERS", answers));
        }
        return new JSONObject().put("QIZ_ID", qiz).put("QIZ_LIBELLE", quiz != null ? quiz.optString("QIZ_LIBELLE") : "")
                .put("QUESTIONS", questions);
    }

    /** The data set's per-user field of each battle: USB_DONE "y" once the user has answered all its questions. */
    private void complete(int usr, JSONObject dataset) throws Exception {
        JSONArray battles = dataset.optJSONArray("BATTLE");
        for (int i = 0; battles != null && i < battles.length(); i++) {
            JSONObject b = battles.getJSONObject(i);
            JSONObject duel = duelOf(b.getInt("BTL_ID"), usr);
            boolean done = duel != null;
            for (JSONObject q : rows("QUESTION")) {
                if (q.getInt("QIZ_ID") == b.getInt("QIZ_ID") && (duel == null || answer(duel.getInt("USB_ID"), usr, q.getInt("QUQ_ID")) == null)) {
                    done = false;
                }
            }
            b.put("USB_DONE", done ? "y" : "n");
        }
    }

    private boolean checked(JSONObject question, int qua) throws JSONException {
        JSONArray choices = question.getJSONArray("REPONSE");
        for (int i = 0; i < choices.length(); i++) {
            JSONObject c = choices.getJSONObject(i);
            if (c.getInt("QUA_ID") == qua) return c.getInt("QUA_CHECKED") == 1;
        }
        return false;
    }

    private JSONObject answer(int usb, int usr, int quq) throws JSONException {
        for (JSONObject a : rows("BATTLE_ANSWERS")) {
            if (a.getInt("USB_ID") == usb && a.getInt("USR_ID") == usr && a.getInt("QUQ_ID") == quq) return a;
        }
        return null;
    }

    private JSONObject duelOf(int btl, int usr) throws JSONException {
        for (JSONObject d : rows("BATTLE_DUELS")) {
            if (d.getInt("BTL_ID") == btl && (d.optInt("USR_1_ID") == usr || d.optInt("USR_2_ID") == usr)) return d;
        }
        return null;
    }

    private JSONObject user(int usr) throws JSONException {
        return usr == 0 ? null : find("USER", "USR_ID", usr);
    }

    /** The rows under key, in their order. */
    private List<JSONObject> rows(String key) throws JSONException {
        JSONArray array = server.array(key);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) rows.add(array.getJSONObject(i));
        return rows;
    }

    private JSONObject find(String key, String idKey, int id) throws JSONException {
        for (JSONObject o : rows(key)) {
            if (o.optInt(idKey) == id) return o;
        }
        return null;
    }

    private int nextId(String key, String idKey, int first) throws JSONException {
        int next = first;
        for (JSONObject o : rows(key)) next = Math.max(next, o.getInt(idKey) + 1);
        return next;
    }

    private static boolean running(JSONObject battle) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date now = new Date();
            return !now.before(format.parse(battle.getString("BTL_DEBUT"))) && now.before(format.parse(battle.getString("BTL_FIN")));
        } catch (ParseException e) {
            return false;
        }
    }

    private static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("STATUS", status);
    }
}
