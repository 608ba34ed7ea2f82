/*
 * Builds every server address once, when the class is loaded, by appending a path to SERVER, so
 * endpoints, portals and page addresses all share one host. The address fields are public and not
 * final, so callers can swap any of them at runtime while SERVER itself stays fixed.
 * injectLibraries uses the same SERVER value as the base for cached HTML, so pages loaded without
 * a base address fetch their relative resources from the host the endpoints use.
 */
package com.synoria.myfmg.ui.helper;

/**
 * Adresses du serveur de l'application. Toutes sont construites depuis SERVER, l'adresse de base du serveur
 * (par défaut cette machine), que la propriété système "myfmg.server" remplace.
 * Les URL de l'appli connect sont mises à jour depuis la table des URL du serveur (GlobalReceiver).
 */
public class Constants {

    /**
     * Read only once, at class initialisation. A slash is appended, so the property value is
     * expected without one, and each path below is written without a leading slash. Setting the
     * property after this class is loaded has no effect.
     */
    private static final String SERVER = System.getProperty("myfmg.server", "http://127.0.0.1:8080") + "/";

    /**
     * Each _test field, and url_api_urls_districom, starts with the same value as its counterpart;
     * they differ only once one of them is reassigned.
     */
    public static String url_api_urls = SERVER + "api/urls";
    public static String url_api_urls_districom = SERVER + "api/urls";
    public static String url_json_dataset = SERVER + "api/dataset";
    public static String url_user_login = SERVER + "api/login";
    public static String url_user_login_infos = SERVER + "api/login_infos";
    public static String url_user_forgot = SERVER + "api/forgot";
    public static String url_register_device = SERVER + "api/register_device";
    public static String url_update_profil = SERVER + "api/update_profil";
    public static String url_update_profil_test = SERVER + "api/update_profil";
    public static String url_like_module = SERVER + "api/like";
    public static String url_like_module_test = SERVER + "api/like";
    public static String url_module_quiz = SERVER + "api/module_quiz";
    public static String url_module_quiz_test = SERVER + "api/module_quiz";
    public static String url_read_notifications = SERVER + "api/read_notifications";
    public static String url_read_notifications_test = SERVER + "api/read_notifications";
    public static String url_read_message = SERVER + "api/read_message";
    public static String url_read_message_test = SERVER + "api/read_message";
    public static String url_nouveau_message = SERVER + "api/nouveau_message";
    public static String url_nouveau_message_test = SERVER + "api/nouveau_message";
    public static String url_sondage_reponse = SERVER + "api/sondage_reponse";
    public static String url_sondage_reponse_test = SERVER + "api/sondage_reponse";
    public static String url_battle_check = SERVER + "api/battle_check";
    public static String url_battle_check_test = SERVER + "api/battle_check";
    public static String url_battle_check_duel = SERVER + "api/battle_check_duel";
    public static String url_battle_check_duel_test = SERVER + "api/battle_check_duel";
    public static String url_battle_inscription = SERVER + "api/battle_inscription";
    public static String url_battle_inscription_test = SERVER + "api/battle_inscription";
    public static String url_battle_reponse = SERVER + "api/battle_reponse";
    public static String url_battle_reponse_test = SERVER + "api/battle_reponse";
    public static String url_vitrine = SERVER + "vitrine.html";
    public static String url_bibliotheque = SERVER + "bibliotheque.html";
    public static String CLIENT_URL = SERVER + "client.html";
    public static String url_register_token_districom = SERVER + "districom/register_token";
    public static String url_animations_districom = SERVER + "districom/animations";
    public static String url_merch_districom = SERVER + "districom/merch";
    public static String url_rh_districom = SERVER + "districom/rh";
    public static String url_vad_total_districom = SERVER + "districom/vad_total";
    public static String url_fdv_dashboard_districom = SERVER + "districom/fdv_dashboard";
    public static String url_fdv_json_districom = SERVER + "districom/fdv_plannings";
    public static String url_fdv_magasins_districom = SERVER + "districom/fdv_magasins";
    public static String url_plv_districom = SERVER + "districom/plv";
    public static String url_profil_districom = SERVER + "districom/profil";
    public static String url_cache_content_districom = SERVER + "districom/cache_content";
    public static String url_merch_cache_districom = SERVER + "districom/merch_cache";
    public static String url_fdv_planning_districom = SERVER + "districom/fdv_planning";
    /** Portails des pages notifications, à propos et hors-ligne. */
    public static String url_portal = SERVER + "portal/";
    public static String url_portal3 = SERVER + "portal3/";

    /** Image d'en-tête par défaut (PNG en Base64). */
    public static final String TOP_IMAGE_BASE64 = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAECAIAAAAI1ii7AAAAEUlEQVR4nGOQ8+0hCTEMPg0Aih09wai1P+UAAAAASUVORK5CYII=";

    /**
     * Prépare une page HTML mise en cache pour être affichée sans adresse de base : ses liens relatifs
     * (scripts, feuilles de style, images) sont résolus depuis le serveur.
     */
    public static String injectLibraries(String html) {
        // SERVER ends in a slash, so a relative link such as css/app.css resolves to that path
        // directly under the server root.
        String base = "<base href=\"" + SERVER + "\">";
        // Lower-casing is only for the search, so <HEAD> matches too. Only the first bare <head>
        // tag counts: one with attributes, like <head lang="fr">, is not found and falls to the
        // prefix case.
        int head = html.toLowerCase().indexOf("<head>");
        // Six is the length of <head>. For "<html><head><title>" head is 6, the cut falls at 12,
        // and the result is "<html><head>" + base + "<title>". Without a head tag the base goes
        // before the whole page.
        return head < 0 ? base + html : html.substring(0, head + 6) + base + html.substring(head + 6);
    }
}
