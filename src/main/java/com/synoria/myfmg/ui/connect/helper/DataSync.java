/*
 * Refreshes the local database from the server through two chained POST requests on one Volley
 * queue. The first request updates the URL constants; the second fetches the user's dataset from
 * the url_json_dataset it may just have set. write walks the tables in a fixed order through view
 * models taken from the activity, and fill maps each JSON row onto a new model object by
 * reflection. Before success is reported, whenWritten waits until the database write executor has
 * drained. Each failure handled by the response and error callbacks reports false.
 */
package com.synoria.myfmg.ui.connect.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synoria.myfmg.ui.connect.database.AppDatabase;
import com.synoria.myfmg.ui.connect.model.Avatar;
import com.synoria.myfmg.ui.connect.model.Battle;
import com.synoria.myfmg.ui.connect.model.BattleDuel;
import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;
import com.synoria.myfmg.ui.connect.model.BattleRanking;
import com.synoria.myfmg.ui.connect.model.Classement;
import com.synoria.myfmg.ui.connect.model.ClassementSansFaute;
import com.synoria.myfmg.ui.connect.model.ClassementTempsFort;
import com.synoria.myfmg.ui.connect.model.ClassementType;
import com.synoria.myfmg.ui.connect.model.Communication;
import com.synoria.myfmg.ui.connect.model.ConcoursNational;
import com.synoria.myfmg.ui.connect.model.Contact;
import com.synoria.myfmg.ui.connect.model.FAQ;
import com.synoria.myfmg.ui.connect.model.FAQCategorie;
import com.synoria.myfmg.ui.connect.model.Habilitation;
import com.synoria.myfmg.ui.connect.model.LSV;
import com.synoria.myfmg.ui.connect.model.Messagerie;
import com.synoria.myfmg.ui.connect.model.MessagerieTheme;
import com.synoria.myfmg.ui.connect.model.Module;
import com.synoria.myfmg.ui.connect.model.Notification;
import com.synoria.myfmg.ui.connect.model.ParoleExpert;
import com.synoria.myfmg.ui.connect.model.Produit;
import com.synoria.myfmg.ui.connect.model.ProduitArgumentaire;
import com.synoria.myfmg.ui.connect.model.ProduitCategorie;
import com.synoria.myfmg.ui.connect.model.ProduitConcurrent;
import com.synoria.myfmg.ui.connect.model.ProduitMarque;
import com.synoria.myfmg.ui.connect.model.ProfilPoints;
import com.synoria.myfmg.ui.connect.model.Question;
import com.synoria.myfmg.ui.connect.model.Quiz;
import com.synoria.myfmg.ui.connect.model.RDP;
import com.synoria.myfmg.ui.connect.model.Reponse;
import com.synoria.myfmg.ui.connect.model.Reseau;
import com.synoria.myfmg.ui.connect.model.Sondage;
import com.synoria.myfmg.ui.connect.model.SondageReponse;
import com.synoria.myfmg.ui.connect.model.Spot;
import com.synoria.myfmg.ui.connect.model.TempsFort;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.model.UserStat;
import com.synoria.myfmg.ui.connect.viewmodel.AvatarViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.BattleViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.BattleDuelViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.BattleDuelReponseViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.BattleRankingViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementSansFauteViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementTempsFortViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ClassementTypeViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.CommunicationViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ConcoursNationalViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ContactViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.FAQViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.FAQCategorieViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.HabilitationViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.LSVViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieThemeViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ModuleViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.NotificationViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ParoleExpertViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitArgumentaireViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitCategorieViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitConcurrentViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitMarqueViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProfilPointsViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.QuestionViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.QuizViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.RDPViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ReponseViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ReseauViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.SondageViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.SondageReponseViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.SpotViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.TempsFortViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserStatViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

/**
 * Synchronisation des données de l'appli : met à jour la table des URL (comme GlobalReceiver), puis demande le jeu
 * de données de l'utilisateur à url_json_dataset et l'écrit dans chaque table par son view model : insert de chaque
 * ligne reçue, puis deleteNotIn des ids reçus.
 * Le jeu de données : {"STATUS":"OK", "<TABLE>":[{"<COLONNE>":valeur, ...}, ...], ...}, le nom de chaque table et de
 * chaque colonne en majuscules. Une table absente de la réponse n'est pas touchée ; une colonne absente (ou null)
 * donne 0 ou "" ; les entiers peuvent venir en texte.
 */
public class DataSync {

    /**
     * run wraps this callback so that the request queue is stopped before it is called.
     */
    public interface Listener {
        /** Sur le thread principal : ok une fois toutes les tables écrites, sinon l'échec. */
        void onSyncDone(boolean ok);
    }

    /**
     * Starts a sync and returns at once; the result comes through listener. usr_id and login are
     * sent as form parameters, and the view models that store the rows are looked up from the
     * activity's ViewModelProvider only once the dataset has arrived.
     */
    public static void run(final FragmentActivity activity, final int usr_id, final String login, final Listener listener) {

        // A new queue is made for each sync; done stops it once a result is known, so its
        // dispatcher threads end with that sync.
        final RequestQueue queue = Volley.newRequestQueue(activity);
        // Every outcome is reported through done, which stops the queue first and then calls the
        // caller's listener.
        final Listener done = ok -> {
            queue.stop();
            listener.onSyncDone(ok);
        };

        // La table des URL d'abord, comme GlobalReceiver : l'adresse du jeu de données peut en venir.
        StringRequest urls = new StringRequest(Request.Method.POST, Constants.url_api_urls_districom, response -> {
            try {
                JSONObject jo = new JSONObject(response);
                // Only a response with STATUS "OK" and a URLS array moves on; a different status,
                // a missing array or malformed JSON falls through and reports false.
                if (jo.has("STATUS") && jo.getString("STATUS").equals("OK") && jo.has("URLS")) {
                    setUrls(jo.getJSONArray("URLS"));
                    // The dataset request is built only after setUrls, so it reads the
                    // url_json_dataset value the server has just sent. Building it earlier would
                    // keep the previous address.
                    queue.add(dataset(activity, usr_id, login, done));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached on a status other than "OK", a missing URLS array, or a JSONException from
            // parsing or from setUrls.
            done.onSyncDone(false);
        }, error -> {
            // Network and HTTP errors from Volley arrive here and end the sync with false.
            Log.i("VOLLEY ERROR", error.toString());
            done.onSyncDone(false);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The form body carries an empty urls parameter together with the login.
                params.put("urls", "");
                params.put("login", login);
                return params;
            }
        };
        queue.add(urls);
    }

    /**
     * Builds the request for the user's data without sending it. Its URL is read from Constants at
     * the moment this method runs.
     */
    private static StringRequest dataset(final FragmentActivity activity, final int usr_id, final String login, final Listener listener) {
        return new StringRequest(Request.Method.POST, Constants.url_json_dataset, response -> {
            try {
                JSONObject data = new JSONObject(response);
                // On "OK" every table is written. Success is reported only after the queued
                // database writes have finished, not when write returns.
                if (data.has("STATUS") && data.getString("STATUS").equals("OK")) {
                    write(activity, data);
                    whenWritten(() -> listener.onSyncDone(true));
                    return;
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
            listener.onSyncDone(false);
        }, error -> {
            Log.i("VOLLEY ERROR", error.toString());
            listener.onSyncDone(false);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The user id is sent as decimal text, so 42 becomes "42".
                params.put("id", String.valueOf(usr_id));
                params.put("login", login);
                return params;
            }
        };
    }

    /** Chaque table du jeu de données, par son view model. */
    private static void write(FragmentActivity activity, JSONObject data) throws JSONException {
        // The provider belongs to the activity, so each view model is created on first use and
        // reused by later syncs from the same activity.
        ViewModelProvider provider = new ViewModelProvider(activity);
        AvatarViewModel avatar = provider.get(AvatarViewModel.class);
        // Each call gives the JSON key, a way to build an empty row and a way to store it. It also
        // names the field holding the row's id and the call that drops rows whose ids were not
        // received.
        table(data, "AVATAR", Avatar::new, avatar::insert, o -> o.ava_id, avatar::deleteNotIn);
        BattleViewModel battle = provider.get(BattleViewModel.class);
        table(data, "BATTLE", Battle::new, battle::insert, o -> o.btl_id, battle::deleteNotIn);
        BattleDuelViewModel battleDuel = provider.get(BattleDuelViewModel.class);
        table(data, "BATTLEDUEL", BattleDuel::new, battleDuel::insert, o -> o.btd_id, battleDuel::deleteNotIn);
        BattleDuelReponseViewModel battleDuelReponse = provider.get(BattleDuelReponseViewModel.class);
        table(data, "BATTLEDUELREPONSE", BattleDuelReponse::new, battleDuelReponse::insert, o -> o.bdr_id, battleDuelReponse::deleteNotIn);
        BattleRankingViewModel battleRanking = provider.get(BattleRankingViewModel.class);
        // Rankings have no id here: every row reports 0 and the deletion step does nothing, so the
        // insert calls are the only change made to this table.
        table(data, "BATTLERANKING", BattleRanking::new, battleRanking::insert, o -> 0, ids -> { });
        ClassementViewModel classement = provider.get(ClassementViewModel.class);
        table(data, "CLASSEMENT", Classement::new, classement::insert, o -> o.cls_id, classement::deleteNotIn);
        ClassementSansFauteViewModel classementSansFaute = provider.get(ClassementSansFauteViewModel.class);
        // Both leaderboards use usr_id as their id, so the list passed to deleteNotIn holds user
        // ids.
        table(data, "CLASSEMENTSANSFAUTE", ClassementSansFaute::new, classementSansFaute::insert, o -> o.usr_id, classementSansFaute::deleteNotIn);
        ClassementTempsFortViewModel classementTempsFort = provider.get(ClassementTempsFortViewModel.class);
        table(data, "CLASSEMENTTEMPSFORT", ClassementTempsFort::new, classementTempsFort::insert, o -> o.usr_id, classementTempsFort::deleteNotIn);
        ClassementTypeViewModel classementType = provider.get(ClassementTypeViewModel.class);
        table(data, "CLASSEMENTTYPE", ClassementType::new, classementType::insert, o -> o.clt_id, classementType::deleteNotIn);
        CommunicationViewModel communication = provider.get(CommunicationViewModel.class);
        table(data, "COMMUNICATION", Communication::new, communication::insert, o -> o.com_id, communication::deleteNotIn);
        ConcoursNationalViewModel concoursNational = provider.get(ConcoursNationalViewModel.class);
        table(data, "CONCOURSNATIONAL", ConcoursNational::new, concoursNational::insert, o -> o.ccn_id, concoursNational::deleteNotIn);
        ContactViewModel contact = provider.get(ContactViewModel.class);
        table(data, "CONTACT", Contact::new, contact::insert, o -> o.ctc_id, contact::deleteNotIn);
        FAQViewModel faq = provider.get(FAQViewModel.class);
        table(data, "FAQ", FAQ::new, faq::insert, o -> o.faq_id, faq::deleteNotIn);
        FAQCategorieViewModel faqCategorie = provider.get(FAQCategorieViewModel.class);
        table(data, "FAQCATEGORIE", FAQCategorie::new, faqCategorie::insert, o -> o.fac_id, faqCategorie::deleteNotIn);
        HabilitationViewModel habilitation = provider.get(HabilitationViewModel.class);
        table(data, "HABILITATION", Habilitation::new, habilitation::insert, o -> o.hab_id, habilitation::deleteNotIn);
        LSVViewModel lsv = provider.get(LSVViewModel.class);
        table(data, "LSV", LSV::new, lsv::insert, o -> o.lsv_id, lsv::deleteNotIn);
        MessagerieViewModel messagerie = provider.get(MessagerieViewModel.class);
        table(data, "MESSAGERIE", Messagerie::new, messagerie::insert, o -> o.msg_id, messagerie::deleteNotIn);
        MessagerieThemeViewModel messagerieTheme = provider.get(MessagerieThemeViewModel.class);
        table(data, "MESSAGERIETHEME", MessagerieTheme::new, messagerieTheme::insert, o -> o.mst_id, messagerieTheme::deleteNotIn);
        ModuleViewModel module = provider.get(ModuleViewModel.class);
        table(data, "MODULE", Module::new, module::insert, o -> o.mod_id, module::deleteNotIn);
        NotificationViewModel notification = provider.get(NotificationViewModel.class);
        // Notification is built with zero and empty-string constructor arguments, and fill then
        // overwrites every public int or String field that it finds.
        table(data, "NOTIFICATION", () -> new Notification(0, 0, "", "", "", "", ""), notification::insert, o -> o.not_id, notification::deleteNotIn);
        ParoleExpertViewModel paroleExpert = provider.get(ParoleExpertViewModel.class);
        table(data, "PAROLEEXPERT", ParoleExpert::new, paroleExpert::insert, o -> o.pex_id, paroleExpert::deleteNotIn);
        ProduitViewModel produit = provider.get(ProduitViewModel.class);
        table(data, "PRODUIT", Produit::new, produit::insert, o -> o.prd_id, produit::deleteNotIn);
        ProduitArgumentaireViewModel produitArgumentaire = provider.get(ProduitArgumentaireViewModel.class);
        table(data, "PRODUITARGUMENTAIRE", ProduitArgumentaire::new, produitArgumentaire::insert, o -> o.par_id, produitArgumentaire::deleteNotIn);
        ProduitCategorieViewModel produitCategorie = provider.get(ProduitCategorieViewModel.class);
        table(data, "PRODUITCATEGORIE", ProduitCategorie::new, produitCategorie::insert, o -> o.prc_id, produitCategorie::deleteNotIn);
        ProduitConcurrentViewModel produitConcurrent = provider.get(ProduitConcurrentViewModel.class);
        table(data, "PRODUITCONCURRENT", ProduitConcurrent::new, produitConcurrent::insert, o -> o.pcc_id, produitConcurrent::deleteNotIn);
        ProduitMarqueViewModel produitMarque = provider.get(ProduitMarqueViewModel.class);
        table(data, "PRODUITMARQUE", ProduitMarque::new, produitMarque::insert, o -> o.pma_id, produitMarque::deleteNotIn);
        ProfilPointsViewModel profilPoints = provider.get(ProfilPointsViewModel.class);
        table(data, "PROFILPOINTS", ProfilPoints::new, profilPoints::insert, o -> o.ppt_id, profilPoints::deleteNotIn);
        QuestionViewModel question = provider.get(QuestionViewModel.class);
        table(data, "QUESTION", Question::new, question::insert, o -> o.quq_id, question::deleteNotIn);
        QuizViewModel quiz = provider.get(QuizViewModel.class);
        table(data, "QUIZ", Quiz::new, quiz::insert, o -> o.qiz_id, quiz::deleteNotIn);
        RDPViewModel rdp = provider.get(RDPViewModel.class);
        table(data, "RDP", RDP::new, rdp::insert, o -> o.rdp_id, rdp::deleteNotIn);
        ReponseViewModel reponse = provider.get(ReponseViewModel.class);
        // Answers use qua_id as the id handed to deleteNotIn.
        table(data, "REPONSE", Reponse::new, reponse::insert, o -> o.qua_id, reponse::deleteNotIn);
        ReseauViewModel reseau = provider.get(ReseauViewModel.class);
        table(data, "RESEAU", Reseau::new, reseau::insert, o -> o.res_id, reseau::deleteNotIn);
        SondageViewModel sondage = provider.get(SondageViewModel.class);
        table(data, "SONDAGE", Sondage::new, sondage::insert, o -> o.son_id, sondage::deleteNotIn);
        SondageReponseViewModel sondageReponse = provider.get(SondageReponseViewModel.class);
        table(data, "SONDAGEREPONSE", SondageReponse::new, sondageReponse::insert, o -> o.soa_id, sondageReponse::deleteNotIn);
        SpotViewModel spot = provider.get(SpotViewModel.class);
        table(data, "SPOT", Spot::new, spot::insert, o -> o.spot_id, spot::deleteNotIn);
        TempsFortViewModel tempsFort = provider.get(TempsFortViewModel.class);
        table(data, "TEMPSFORT", TempsFort::new, tempsFort::insert, o -> o.tpf_id, tempsFort::deleteNotIn);
        UserViewModel user = provider.get(UserViewModel.class);
        table(data, "USER", User::new, user::insert, o -> o.usr_id, user::deleteNotIn);
        UserStatViewModel userStat = provider.get(UserStatViewModel.class);
        // Like rankings: every id is 0 and the deletion step does nothing.
        table(data, "USERSTAT", UserStat::new, userStat::insert, o -> 0, ids -> { });
        // UserDao.insert ignore un utilisateur déjà présent : la mise à jour porte ses changements.
        table(data, "USER", User::new, user::update, o -> o.usr_id, ids -> { });
    }

    /**
     * Les lignes de la table key : chacune remplie depuis son objet JSON et insérée, puis deleteNotIn des ids reçus
     * (BattleRanking et UserStat n'en ont pas : leurs lignes sont remplacées par l'insertion).
     */
    private static <T> void table(JSONObject data, String key, Supplier<T> create, Consumer<T> insert,
                                  ToIntFunction<T> id, Consumer<ArrayList<Integer>> deleteNotIn) throws JSONException {
        // A key absent from the response leaves that table untouched. A key present with an empty
        // array still calls deleteNotIn, with an empty list.
        if (!data.has(key)) return;
        JSONArray rows = data.getJSONArray(key);
        // Ids are collected in row order; a row that appears twice is inserted twice and its id is
        // listed twice.
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // Each row gets a fresh object, so no value carries over from the previous row.
            // getJSONObject throws if an element is not a JSON object.
            T obj = fill(create.get(), rows.getJSONObject(i));
            // Rows are inserted one by one as they are parsed. If a later row fails, the earlier
            // rows stay inserted and the deletion for this table is skipped.
            insert.accept(obj);
            ids.add(id.applyAsInt(obj));
        }
        // Called once, after the last row, with every received id.
        deleteNotIn.accept(ids);
    }

    /** Chaque champ public du modèle prend la valeur de sa colonne (nom en majuscules). */
    private static <T> T fill(T obj, JSONObject row) {
        // getFields lists only public fields, inherited ones included, so private and protected
        // fields are never set.
        for (Field f : obj.getClass().getFields()) {
            // Static fields belong to the class rather than to a row, so they are skipped.
            if (Modifier.isStatic(f.getModifiers())) continue;
            // A field named ava_id reads the column "AVA_ID".
            Object value = row.opt(f.getName().toUpperCase());
            // A missing column and a JSON null both become "", which gives 0 for an int field and
            // "" for a String field.
            String text = value == null || value == JSONObject.NULL ? "" : value.toString();
            try {
                // Ints accept numbers or text: 5 and "5" both give 5 and "" gives 0. "5.0", "abc"
                // or a value past the int range throw NumberFormatException up to dataset. Fields
                // of any other type keep whatever the constructor gave them.
                if (f.getType() == int.class) {
                    f.setInt(obj, text.isEmpty() ? 0 : Integer.parseInt(text));
                } else if (f.getType() == String.class) {
                    f.set(obj, text);
                }
            } catch (IllegalAccessException e) {
                // A public final field makes set throw IllegalAccessException. It is rethrown
                // unchecked, and dataset's catch does not cover it.
                throw new IllegalStateException(e);
            }
        }
        return obj;
    }

    /** Les écritures des view models passent par databaseWriteExecutor : listener une fois qu'il n'a plus rien à faire. */
    private static void whenWritten(Runnable then) {
        // The cast gives access to the executor's active count and queue, which the polling loop
        // checks.
        final ThreadPoolExecutor writes = (ThreadPoolExecutor) AppDatabase.databaseWriteExecutor;
        final Handler main = new Handler(Looper.getMainLooper());
        // Polling runs on its own thread, so neither the main thread nor the write threads wait on
        // it.
        new Thread(() -> {
            int idle = 0;
            // Needs two idle checks in a row, 10 ms apart. For checks reading busy, idle, busy,
            // idle, idle, the counter goes 0, 1, 0, 1, 2, and the post happens after the fifth
            // check. A single idle gap between two writes is not taken for the end.
            while (idle < 2) {
                SystemClock.sleep(10);
                idle = writes.getActiveCount() == 0 && writes.getQueue().isEmpty() ? idle + 1 : 0;
            }
            // then runs on the main thread, which is where onSyncDone is promised to be called.
            main.post(then);
        }).start();
    }

    /** Les adresses de la table des URL, par libellé. */
    static void setUrls(JSONArray urls) throws JSONException {
        // Each entry needs string URL and LIBELLE keys, or getString throws. A label not listed
        // below is ignored, and when a label repeats, the later entry wins.
        for (int i = 0; i < urls.length(); i++) {
            JSONObject url_obj = urls.getJSONObject(i);
            String url = url_obj.getString("URL");
            switch (url_obj.getString("LIBELLE")) {
                // Setting url_json_dataset here is what lets run send the dataset request to the
                // address the server gives.
                case "json": Constants.url_json_dataset = url; break;
                case "battle_check": Constants.url_battle_check = url; break;
                case "battle_reponse": Constants.url_battle_reponse = url; break;
                case "battle_inscription": Constants.url_battle_inscription = url; break;
                case "battle_check_duel": Constants.url_battle_check_duel = url; break;
                case "like": Constants.url_like_module = url; break;
                case "module_quiz": Constants.url_module_quiz = url; break;
                case "read_notifications": Constants.url_read_notifications = url; break;
                case "login": Constants.url_user_login = url; break;
                case "login_infos": Constants.url_user_login_infos = url; break;
                case "forgot": Constants.url_user_forgot = url; break;
                case "nouveau_message": Constants.url_nouveau_message = url; break;
                case "read_message": Constants.url_read_message = url; break;
                case "vitrine": Constants.url_vitrine = url; break;
                case "update_profil": Constants.url_update_profil = url; break;
                case "sondage_reponse": Constants.url_sondage_reponse = url; break;
                case "register_device": Constants.url_register_device = url; break;
            }
        }
    }
}
