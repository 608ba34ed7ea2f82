/*
 * STAND-IN for the app's server (see StubServer): the training app's accounts and data set.
 * - /api/login (form login, password): the USER row whose USR_LOGIN is login, if ACCOUNTS holds that password for its
 *   USR_ID; answers {"STATUS":"OK","USR_ID":n}, else STATUS "KO".
 * - /api/forgot (form login): for a known login, a new password replaces the stored one and the mail that would carry
 *   it is stored under MAILS; STATUS "OK", or "KO" for an unknown login.
 * - /api/register_device (form id, token, device): stored under DEVICES, one row per user and device.
 * - /api/dataset (form id, login): every table of the app's database under its upper-cased name, each row with
 *   upper-cased column names; in the per-user tables (PER_USER) a row holding a USR_ID goes only to that user, the other
 *   tables' rows (rankings, users, duels) go to everyone; a value "/path" is sent as this server's
 *   absolute address; then server.datasetHooks complete it.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;

final class TrainingApi {

    /** The tables whose rows belong to one user. */
    private static final java.util.List<String> PER_USER = java.util.Arrays.asList("USERSTAT", "PROFILPOINTS", "NOTIFICATION", "MESSAGERIE", "HABILITATION", "BATTLE");

    /** The tables of the app's database (AppDatabase), as the data set names them. */
    static final String[] TABLES = {
            "AVATAR", "BATTLE", "BATTLEDUEL", "BATTLEDUELREPONSE", "BATTLERANKING", "CLASSEMENT", "CLASSEMENTSANSFAUTE",
            "CLASSEMENTTEMPSFORT", "CLASSEMENTTYPE", "COMMUNICATION", "CONCOURSNATIONAL", "CONTACT", "FAQ", "FAQCATEGORIE",
            "HABILITATION", "LSV", "MESSAGERIE", "MESSAGERIETHEME", "MODULE", "NOTIFICATION", "PAROLEEXPERT", "PRODUIT",
            "PRODUITARGUMENTAIRE", "PRODUITCATEGORIE", "PRODUITCONCURRENT", "PRODUITMARQUE", "PROFILPOINTS", "QUESTION",
            "QUIZ", "RDP", "REPONSE", "RESEAU", "SONDAGE", "SONDAGEREPONSE", "SPOT", "TEMPSFORT", "USER", "USERSTAT",
    };

    private static final SecureRandom RANDOM = new SecureRandom();

    static void install(StubServer server) {
        server.register("/api/login", call -> login(server, call));
        server.register("/api/forgot", call -> forgot(server, call));
        server.register("/api/register_device", call -> registerDevice(server, call));
        server.register("/api/dataset", call -> dataset(server, call));
    }

    private static StubServer.Reply status(String status) throws Exception {
        return StubServer.Reply.json(new JSONObject().put("STATUS", status));
    }

    /** The USER row of this login, or null. */
    private static JSONObject userByLogin(StubServer server, String login) throws Exception {
        JSONArray users = server.array("USER");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (!login.isEmpty() && login.equals(u.optString("USR_LOGIN"))) return u;
        }
        return null;
    }

    /** The USER row of this id, or null. */
    private static JSONObject userById(StubServer server, int userId) throws Exception {
        JSONArray users = server.array("USER");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getInt("USR_ID") == userId) return users.getJSONObject(i);
        }
        return null;
    }

    /** The ACCOUNTS row of this user, or null. */
    private static JSONObject account(StubServer server, int userId) throws Exception {
        JSONArray accounts = server.array("ACCOUNTS");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getInt("USR_ID") == userId) return accounts.getJSONObject(i);
        }
        return null;
    }

    private static StubServer.Reply login(StubServer server, StubServer.Call call) throws Exception {
        JSONObject user = userByLogin(server, call.get("login"));
        JSONObject account = user == null ? null : account(server, user.getInt("USR_ID"));
        if (account == null || call.get("password").isEmpty() || !call.get("password").equals(account.getString("PASSWORD"))) {
            return status("KO");
        }
        return StubServer.Reply.json(new JSONObject().put("STATUS", "OK").put("USR_ID", user.getInt("USR_ID")));
    }

    private static StubServer.Reply forgot(StubServer server, StubServer.Call call) throws Exception {
        JSONObject user = userByLogin(server, call.get("login"));
        if (user == null) return status("KO");
        int userId = user.getInt("USR_ID");
        String password = Integer.toString(100000 + RANDOM.nextInt(900000), 36);
        JSONObject account = account(server, userId);
        if (account == null) server.array("ACCOUNTS").put(account = new JSONObject().put("USR_ID", userId));
        account.put("PASSWORD", password);
        server.array("MAILS").put(new JSONObject().put("USR_ID", userId).put("TO", user.optString("USR_MAIL"))
                .put("TEXT", "Votre nouveau mot de passe : " + password));
        return status("OK");
    }

    private static StubServer.Reply registerDevice(StubServer server, StubServer.Call call) throws Exception {
        int userId = call.getInt("id");
        if (userById(server, userId) == null || call.get("token").isEmpty()) return status("KO");
        JSONArray devices = server.array("DEVICES");
        for (int i = devices.length() - 1; i >= 0; i--) {
            JSONObject d = devices.getJSONObject(i);
            if (d.getInt("USR_ID") == userId && d.getString("DEVICE").equals(call.get("device"))) devices.remove(i);
        }
        devices.put(new JSONObject().put("USR_ID", userId).put("TOKEN", call.get("token")).put("DEVICE", call.get("device")));
        return status("OK");
    }

    /** A value "/path" is a path on this server: the row gets its absolute address. */
    private static JSONObject withUrls(JSONObject row, String base) throws Exception {
        for (String key : row.keySet()) {
            if (row.get(key) instanceof String && row.getString(key).startsWith("/")) row.put(key, base + row.getString(key).substring(1));
        }
        return row;
    }

    private static StubServer.Reply dataset(StubServer server, StubServer.Call call) throws Exception {
        int userId = call.getInt("id");
        JSONObject user = userByLogin(server, call.get("login"));
        if (user == null || user.getInt("USR_ID") != userId) return status("KO");
        JSONObject dataset = new JSONObject().put("STATUS", "OK");
        for (String table : TABLES) {
            JSONArray rows = server.array(table);
            JSONArray own = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // copies: the hooks may change them, the stored rows stay as they are
                if (!PER_USER.contains(table) || !row.has("USR_ID") || row.getInt("USR_ID") == userId) own.put(withUrls(new JSONObject(row.toString()), call.base));
            }
            dataset.put(table, own);
        }
        for (StubServer.DatasetHook hook : server.datasetHooks) hook.complete(userId, dataset);
        return StubServer.Reply.json(dataset);
    }
}
