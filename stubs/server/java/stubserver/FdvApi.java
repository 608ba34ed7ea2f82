/*
 * STAND-IN for the app's server (see StubServer): the FDV split screen. A user's plannings and shops on a platform
 * (form UTI_LOGIN = the profile's code, CLIENT = the platform id; JSON arrays) and the dashboard page, all computed from
 * the data file's FDV_* tables: FDV_ACCES gives the sectors each code covers on a platform, FDV_MAGASINS the shops of
 * each platform, FDV_PLANNINGS each code's visits to a shop. A code's platforms (its profile) are in FIELD_PROFILS.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class FdvApi {

    static void install(StubServer server) {
        server.register("/districom/fdv_plannings", call -> StubServer.Reply.json(plannings(server, call.get("UTI_LOGIN"), call.get("CLIENT"))));
        server.register("/districom/fdv_magasins", call -> StubServer.Reply.json(magasins(server, call.get("UTI_LOGIN"), call.get("CLIENT"))));
        server.register("/districom/fdv_dashboard", call -> StubServer.Reply.html(dashboard(server, call.get("UTI_LOGIN"), call.get("CLIENT"))));
        // reference: one planning's page (a tap on its bubble on the map)
        server.register("/districom/fdv_planning", call -> {
            String page = planningPage(server, call.get("reference"));
            return page == null ? StubServer.Reply.notFound() : StubServer.Reply.html(page);
        });
    }

    /** The sectors a code covers on a platform (none when the code has no access to it). */
    private static List<String> secteurs(StubServer server, String code, String client) throws JSONException {
        List<String> secteurs = new ArrayList<>();
        JSONArray acces = server.array("FDV_ACCES");
        for (int i = 0; i < acces.length(); i++) {
            JSONObject a = acces.getJSONObject(i);
            if (a.getString("UTI_LOGIN").equalsIgnoreCase(code) && a.getString("CLIENT").equalsIgnoreCase(client)) {
                JSONArray s = a.getJSONArray("SECTEURS");
                for (int j = 0; j < s.length(); j++) secteurs.add(s.getString(j));
            }
        }
        return secteurs;
    }

    private static JSONObject magasin(StubServer server, int id) throws JSONException {
        JSONArray magasins = server.array("FDV_MAGASINS");
        for (int i = 0; i < magasins.length(); i++) {
            if (magasins.getJSONObject(i).getInt("mag_id") == id) return magasins.getJSONObject(i);
        }
        return null;
    }

    /** The shops of the platform in the code's sectors. */
    static JSONArray magasins(StubServer server, String code, String client) throws JSONException {
        List<String> secteurs = secteurs(server, code, client);
        JSONArray out = new JSONArray();
        JSONArray magasins = server.array("FDV_MAGASINS");
        for (int i = 0; i < magasins.length(); i++) {
            JSONObject m = magasins.getJSONObject(i);
            if (m.getString("CLIENT").equalsIgnoreCase(client) && secteurs.contains(m.getString("sec_libelle"))) {
                JSONObject row = new JSONObject(m.toString());
                row.remove("CLIENT");
                out.put(row);
            }
        }
        return out;
    }

    /** The code's plannings at the platform's shops, each with its shop's name, address and position. */
    static JSONArray plannings(StubServer server, String code, String client) throws JSONException {
        JSONArray out = new JSONArray();
        if (secteurs(server, code, client).isEmpty()) return out;
        JSONArray plannings = server.array("FDV_PLANNINGS");
        for (int i = 0; i < plannings.length(); i++) {
            JSONObject p = plannings.getJSONObject(i);
            JSONObject m = magasin(server, p.getInt("mag_id"));
            if (!p.getString("UTI_LOGIN").equalsIgnoreCase(code) || m == null || !m.getString("CLIENT").equalsIgnoreCase(client)) continue;
            out.put(new JSONObject()
                    .put("reference", p.getString("reference"))
                    .put("magasin", m.getString("mag_name"))
                    .put("adresse", m.getString("mag_address"))
                    .put("cp", m.getString("mag_postal_code"))
                    .put("ville", m.getString("mag_city"))
                    .put("latitude", m.get("mag_latitude"))
                    .put("longitude", m.get("mag_longitude"))
                    .put("etat", p.getString("etat"))
                    .put("dateprev", p.getString("dateprev"))
                    .put("heuredeb", p.getString("heuredeb"))
                    .put("heurefin", p.getString("heurefin")));
        }
        return out;
    }

    private static final String[][] ETATS = {
            {"1", "Théorique", "#077EEC"}, {"2", "Prévisionnel", "#FF0000"}, {"3", "Réalisé sans CR", "#FFCE00"}, {"4", "Réalisé", "#2FAA49"},
    };

    /**
     * The global offline cache (cache_content) keeps the pages of the code's plannings still to come, each under its
     * address: the map's bubble opens it offline, and the list marks those plannings as preloaded.
     */
    static void addPlanningPages(StubServer server, String code, String base, JSONArray urlCache) throws JSONException {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray plannings = server.array("FDV_PLANNINGS");
        for (int i = 0; i < plannings.length(); i++) {
            JSONObject p = plannings.getJSONObject(i);
            if (!p.getString("UTI_LOGIN").equalsIgnoreCase(code) || p.getString("dateprev").compareTo(today) < 0) continue;
            String reference = p.getString("reference");
            urlCache.put(new JSONObject().put("key", base + "districom/fdv_planning?reference=" + URLEncoder.encode(reference, StandardCharsets.UTF_8))
                    .put("data", planningPage(server, reference)));
        }
    }

    /** A planning's page: its shop, address, date, hours and state. */
    static String planningPage(StubServer server, String reference) throws JSONException {
        JSONArray plannings = server.array("FDV_PLANNINGS");
        for (int i = 0; i < plannings.length(); i++) {
            JSONObject p = plannings.getJSONObject(i);
            JSONObject m = magasin(server, p.getInt("mag_id"));
            if (!p.getString("reference").equals(reference) || m == null) continue;
            String etat = "";
            for (String[] e : ETATS) if (e[0].equals(p.getString("etat"))) etat = e[1];
            return "<html><head><meta charset=\"utf-8\"><title>" + reference + "</title></head><body><h1>" + m.getString("mag_name")
                    + "</h1><p>" + m.getString("mag_address") + ", " + m.getString("mag_postal_code") + " " + m.getString("mag_city")
                    + "</p><p>Planning " + reference + " : " + p.getString("dateprev").substring(0, 10) + ", " + p.getString("heuredeb")
                    + " - " + p.getString("heurefin") + "</p><p class=\"etat\">" + etat + "</p></body></html>";
        }
        return null;
    }

    /** The dashboard: the code's plannings on the platform counted by state (every code's and platform's when not given). */
    static String dashboard(StubServer server, String code, String client) throws JSONException {
        JSONArray plannings = new JSONArray();
        if (!code.isEmpty() || !client.isEmpty()) {
            plannings = plannings(server, code, client);
        } else {
            JSONArray acces = server.array("FDV_ACCES");
            for (int i = 0; i < acces.length(); i++) {
                JSONArray part = plannings(server, acces.getJSONObject(i).getString("UTI_LOGIN"), acces.getJSONObject(i).getString("CLIENT"));
                for (int j = 0; j < part.length(); j++) plannings.put(part.get(j));
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Tableau de bord FDV</title></head><body>")
                .append("<h1>Tableau de bord FDV</h1><table>");
        for (String[] etat : ETATS) {
            int n = 0;
            for (int i = 0; i < plannings.length(); i++) if (plannings.getJSONObject(i).getString("etat").equals(etat[0])) n++;
            html.append("<tr><td style=\"color:").append(etat[2]).append("\">").append(etat[1])
                    .append("</td><td class=\"etat-").append(etat[0]).append("\">").append(n).append("</td></tr>");
        }
        return html.append("<tr><td>Total</td><td class=\"total\">").append(plannings.length()).append("</td></tr></table></body></html>").toString();
    }
}
