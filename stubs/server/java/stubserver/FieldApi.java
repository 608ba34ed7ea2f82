/*
 * STAND-IN for the app's server (see StubServer): the field app. Profiles (FIELD_PROFILS: a code's FDV and VAD
 * platforms and section labels), the section pages and the notifications and à-propos pages rendered as plain HTML
 * from FIELD_PAGES, FIELD_NOTIFICATIONS and FIELD_APROPOS, the offline caches built from those pages (and the FDV
 * planning pages of FdvApi), and the push tokens registered per code (FIELD_TOKENS).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class FieldApi {

    static final String[] LIBELLES = {"ANIMATION_LIBELLE", "MERCH_LIBELLE", "PLV_LIBELLE", "PHEDRE_LIBELLE",
            "VAD_LIBELLE", "RH_LIBELLE"};

    static void install(StubServer server) {
        // code: the code's platforms and labels (every label, "" where the profile has none)
        server.register("/districom/profil", call -> {
            JSONObject profil = profil(server, call.get("code"));
            if (profil == null) {
                return StubServer.Reply.json(new JSONObject().put("STATUS", "KO").put("MESSAGE", "Code inconnu."));
            }
            JSONObject libelles = new JSONObject();
            JSONObject own = profil.optJSONObject("LIBELLES");
            for (String key : LIBELLES) libelles.put(key, own == null ? "" : own.optString(key, ""));
            return StubServer.Reply.json(new JSONObject().put("STATUS", "OK").put("CODE", profil.getString("CODE"))
                    .put("FDV_PLATEFORMES", profil.optJSONArray("FDV_PLATEFORMES") != null ? profil.getJSONArray("FDV_PLATEFORMES") : new JSONArray())
                    .put("VAD_PLATEFORMES", profil.optJSONArray("VAD_PLATEFORMES") != null ? profil.getJSONArray("VAD_PLATEFORMES") : new JSONArray())
                    .put("LIBELLES", libelles));
        });
        for (String section : new String[]{"animations", "merch", "plv", "rh", "vad_total"}) {
            server.register("/districom/" + section, call -> StubServer.Reply.html(page(server, section)));
        }
        server.register("/portal3/plv/offline.html", call -> StubServer.Reply.html(page(server, "offline")));
        server.register("/portal/myfmg/apropos.html", call -> {
            JSONObject apropos = server.data.getJSONObject("FIELD_APROPOS");
            return StubServer.Reply.html(html(apropos.getString("TITRE"), paragraphs(apropos.getJSONArray("TEXTE"))));
        });
        // code: that code's notifications, newest first
        server.register("/portal/myfmg/notifications.php", call -> {
            List<JSONObject> list = notifications(server, call.get("code"));
            StringBuilder body = new StringBuilder();
            if (list.isEmpty()) body.append("<p>Aucune notification.</p>");
            for (JSONObject n : list) {
                body.append("<div><h2>").append(escape(n.getString("TITRE"))).append("</h2><p><small>")
                        .append(escape(n.getString("DATE"))).append("</small></p><p>")
                        .append(escape(n.getString("TEXTE"))).append("</p></div>");
            }
            return StubServer.Reply.html(html("Mes notifications", body.toString()));
        });
        // code: the global offline cache (the PLV page, the code's upcoming planning pages under their address, the
        // code's notifications as data)
        server.register("/districom/cache_content", call -> {
            JSONArray urlCache = new JSONArray().put(new JSONObject().put("key", "plv").put("data", page(server, "plv")));
            FdvApi.addPlanningPages(server, call.get("code"), call.base, urlCache);
            JSONArray dataCache = new JSONArray();
            for (JSONObject n : notifications(server, call.get("code"))) dataCache.put(n);
            return StubServer.Reply.json(new JSONObject().put("url_cache", urlCache).put("data_cache", dataCache));
        });
        // code: the merchandising offline cache of a known code (the merchandising page under "CR")
        server.register("/districom/merch_cache", call -> {
            JSONArray urlCache = new JSONArray();
            if (profil(server, call.get("code")) != null) {
                urlCache.put(new JSONObject().put("key", "CR").put("data", page(server, "merch")));
            }
            return StubServer.Reply.json(new JSONObject().put("url_cache", urlCache));
        });
        // code, token: the code's device token
        server.register("/districom/register_token", call -> {
            if (call.get("code").isEmpty() || call.get("token").isEmpty()) {
                return StubServer.Reply.json(new JSONObject().put("STATUS", "KO"));
            }
            if (!server.data.has("FIELD_TOKENS")) server.data.put("FIELD_TOKENS", new JSONObject());
            server.data.getJSONObject("FIELD_TOKENS").put(call.get("code").toUpperCase(), new JSONObject()
                    .put("TOKEN", call.get("token"))
                    .put("DATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return StubServer.Reply.json(new JSONObject().put("STATUS", "OK"));
        });
    }

    /** The profile of a code (codes match whatever their case), or null. */
    static JSONObject profil(StubServer server, String code) throws JSONException {
        JSONArray profils = server.array("FIELD_PROFILS");
        for (int i = 0; i < profils.length(); i++) {
            if (!code.isEmpty() && profils.getJSONObject(i).getString("CODE").equalsIgnoreCase(code)) {
                return profils.getJSONObject(i);
            }
        }
        return null;
    }

    static List<JSONObject> notifications(StubServer server, String code) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray rows = server.array("FIELD_NOTIFICATIONS");
        for (int i = 0; i < rows.length(); i++) {
            if (!code.isEmpty() && rows.getJSONObject(i).getString("CODE").equalsIgnoreCase(code)) {
                list.add(rows.getJSONObject(i));
            }
        }
        list.sort((a, b) -> b.optString("DATE").compareTo(a.optString("DATE")));
        return list;
    }

    /** A section page of FIELD_PAGES ({"TITRE": ..., "TEXTE": [paragraphs]}) as HTML. */
    static String page(StubServer server, String section) throws JSONException {
        JSONObject page = server.data.getJSONObject("FIELD_PAGES").getJSONObject(section);
        return html(page.getString("TITRE"), paragraphs(page.getJSONArray("TEXTE")));
    }

    static String paragraphs(JSONArray texte) throws JSONException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < texte.length(); i++) body.append("<p>").append(escape(texte.getString(i))).append("</p>");
        return body.toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
