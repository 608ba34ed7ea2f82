/*
 * STAND-IN for the app's server (see StubServer): the training app's alerts and messaging. Read marks for notifications
 * and messages are stored per user on their rows (NOTIFICATION, MESSAGERIE rows carry their USR_ID); a new message is
 * stored with its theme; an answer given by the support (POST /api/repondre_message: msg_id, reponse) reaches the user
 * in the next sync.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessagingApi {

    static void install(StubServer server) {
        // id, not_id: "0" marks every notification of the user read
        server.register("/api/read_notifications", call -> {
            JSONArray rows = server.array("NOTIFICATION");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (row.optInt("USR_ID") == call.getInt("id")
                        && (call.getInt("not_id") == 0 || row.optInt("NOT_ID") == call.getInt("not_id"))) {
                    row.put("NOT_LU", "y");
                }
            }
            return StubServer.Reply.json(new JSONObject().put("STATUS", "OK"));
        });
        // id, msg_id: the answer of that message is read; every read is counted
        server.register("/api/read_message", call -> {
            JSONObject row = message(server, call.getInt("msg_id"));
            if (row == null || row.optInt("USR_ID") != call.getInt("id")) {
                return StubServer.Reply.json(new JSONObject().put("STATUS", "KO"));
            }
            row.put("MSG_REPONSE_LU", 1);
            row.put("NB_LECTURES", row.optInt("NB_LECTURES") + 1);
            return StubServer.Reply.json(new JSONObject().put("STATUS", "OK"));
        });
        // id, mst_id, question: the new message, as the row the app stores
        server.register("/api/nouveau_message", call -> {
            JSONObject theme = null;
            JSONArray themes = server.array("MESSAGERIETHEME");
            for (int i = 0; i < themes.length(); i++) {
                if (themes.getJSONObject(i).getInt("MST_ID") == call.getInt("mst_id")) theme = themes.getJSONObject(i);
            }
            if (theme == null || call.get("question").trim().isEmpty()) {
                return StubServer.Reply.json(new JSONObject().put("STATUS", "KO"));
            }
            JSONArray rows = server.array("MESSAGERIE");
            int id = 0;
            for (int i = 0; i < rows.length(); i++) id = Math.max(id, rows.getJSONObject(i).getInt("MSG_ID"));
            JSONObject row = new JSONObject().put("MSG_ID", id + 1).put("USR_ID", call.getInt("id"))
                    .put("MST_ID", theme.getInt("MST_ID")).put("MST_LIBELLE", theme.getString("MST_LIBELLE"))
                    .put("MSG_QUESTION", call.get("question")).put("MSG_REPONSE", "")
                    .put("MSG_REPONSE_LU", 0).put("MSG_TRAITE", 0);
            rows.put(row);
            return StubServer.Reply.json(new JSONObject().put("STATUS", "OK").put("MESSAGERIE", row));
        });
        // msg_id, reponse: the support answers a message
        server.register("/api/repondre_message", call -> {
            JSONObject row = message(server, call.getInt("msg_id"));
            if (row == null) return StubServer.Reply.json(new JSONObject().put("STATUS", "KO"));
            row.put("MSG_REPONSE", call.get("reponse")).put("MSG_TRAITE", 1).put("MSG_REPONSE_LU", 0);
            return StubServer.Reply.json(new JSONObject().put("STATUS", "OK"));
        });
    }

    private static JSONObject message(StubServer server, int msgId) throws Exception {
        JSONArray rows = server.array("MESSAGERIE");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("MSG_ID") == msgId) return rows.getJSONObject(i);
        }
        return null;
    }
}
