/*
 * Robolectric tests of the app's Room database. Writes go in through the view models, scoped to a
 * throwaway activity, and come back out through LiveData that `latest` observes and polls. Two
 * further tests drive Room's schema validation: one on a freshly created database whose identity
 * table was dropped, one on a hand-built version 1 file that must migrate. The tests open the
 * database file "app_database" and the `AppDatabase.DB_INSTANCE` singleton; the fresh-database
 * test closes and clears that singleton so the next `getDatabase` reopens the file.
 */
package com.synoria.myfmg.ui.connect.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.TestApp;
import com.synoria.myfmg.ui.connect.model.Messagerie;
import com.synoria.myfmg.ui.connect.model.MessagerieTheme;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieThemeViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.MessagerieViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** The tables at version 1: those of version 8 less what MIGRATION_1_2 to MIGRATION_7_8 add. */
    private static final String[] VERSION_1 = {
            "Avatar (ava_id INTEGER NOT NULL, ava_content TEXT, PRIMARY KEY(ava_id))",
            "Battle (btl_id INTEGER NOT NULL, qiz_id INTEGER NOT NULL, btl_libelle TEXT, btl_debut TEXT, btl_fin TEXT, btl_debut_max TEXT, usb_done TEXT, PRIMARY KEY(btl_id))",
            "BattleDuel (btd_id INTEGER NOT NULL, btl_id INTEGER NOT NULL, usr_1_id INTEGER NOT NULL, usr_2_id INTEGER NOT NULL, btd_vainqueur_id INTEGER NOT NULL, PRIMARY KEY(btd_id))",
            "BattleDuelReponse (bdr_id INTEGER NOT NULL, btd_id INTEGER NOT NULL, usr_id INTEGER NOT NULL, bdr_correct INTEGER NOT NULL, PRIMARY KEY(bdr_id))",
            "BattleRanking (btl_id INTEGER NOT NULL, btd_id INTEGER NOT NULL, usr_id INTEGER NOT NULL, PRIMARY KEY(btl_id, btd_id, usr_id))",
            "Classement (cls_id INTEGER NOT NULL, clt_id INTEGER NOT NULL, usr_id INTEGER NOT NULL, clt_libelle TEXT, cls_points INTEGER NOT NULL, cls_rang INTEGER NOT NULL, PRIMARY KEY(cls_id))",
            "ClassementSansFaute (usr_id INTEGER NOT NULL, csf_rang INTEGER NOT NULL, csf_nb INTEGER NOT NULL, PRIMARY KEY(usr_id))",
            "ClassementTempsFort (usr_id INTEGER NOT NULL, ctf_rang INTEGER NOT NULL, ctf_points INTEGER NOT NULL, PRIMARY KEY(usr_id))",
            "ClassementType (clt_id INTEGER NOT NULL, clt_libelle TEXT, PRIMARY KEY(clt_id))",
            "ConcoursNational (ccn_id INTEGER NOT NULL, usr_id INTEGER NOT NULL, cls_points INTEGER NOT NULL, cls_rang INTEGER NOT NULL, PRIMARY KEY(ccn_id))",
            "FAQ (faq_id INTEGER NOT NULL, fac_id INTEGER NOT NULL, fac_libelle TEXT, faq_question TEXT, faq_answer TEXT, PRIMARY KEY(faq_id))",
            "FAQCategorie (fac_id INTEGER NOT NULL, fac_libelle TEXT, PRIMARY KEY(fac_id))",
            "Habilitation (hab_id INTEGER NOT NULL, hab_libelle TEXT, PRIMARY KEY(hab_id))",
            "LSV (lsv_id INTEGER NOT NULL, lsv_description TEXT, lsv_image TEXT, PRIMARY KEY(lsv_id))",
            "Module (mod_id INTEGER NOT NULL, prd_id INTEGER NOT NULL, qiz_id INTEGER NOT NULL, mod_libelle TEXT, mod_media TEXT, mod_start_date TEXT, usm_done TEXT, usm_note INTEGER NOT NULL, usm_like TEXT, usm_pts_classement INTEGER NOT NULL, nb_likes INTEGER NOT NULL, mod_downloaded INTEGER NOT NULL, mod_media_offline TEXT, PRIMARY KEY(mod_id))",
            "Notification (not_id INTEGER NOT NULL, noc_id INTEGER NOT NULL, noc_libelle TEXT, not_message TEXT, not_url TEXT, not_sent_date TEXT, not_lu TEXT, PRIMARY KEY(not_id))",
            "ParoleExpert (pex_id INTEGER NOT NULL, usr_id INTEGER NOT NULL, pex_description TEXT, pex_media TEXT, PRIMARY KEY(pex_id))",
            "ProfilPoints (ppt_id INTEGER NOT NULL, usr_id INTEGER NOT NULL, ppt_date TEXT, ppt_points INTEGER NOT NULL, ppt_motif TEXT, PRIMARY KEY(ppt_id))",
            "Produit (prd_id INTEGER NOT NULL, prc_id INTEGER NOT NULL, pma_id INTEGER NOT NULL, prd_libelle TEXT, prd_image TEXT, prd_fiche_produit TEXT, PRIMARY KEY(prd_id))",
            "ProduitArgumentaire (par_id INTEGER NOT NULL, pcc_id INTEGER NOT NULL, prd_id INTEGER NOT NULL, par_fiche_argu TEXT, PRIMARY KEY(par_id))",
            "ProduitCategorie (prc_id INTEGER NOT NULL, prc_libelle TEXT, PRIMARY KEY(prc_id))",
            "ProduitConcurrent (pcc_id INTEGER NOT NULL, prc_id INTEGER NOT NULL, pma_id INTEGER NOT NULL, pcc_libelle TEXT, pcc_image TEXT, PRIMARY KEY(pcc_id))",
            "ProduitMarque (pma_id INTEGER NOT NULL, pma_libelle TEXT, PRIMARY KEY(pma_id))",
            "Question (quq_id INTEGER NOT NULL, qiz_id INTEGER NOT NULL, quq_libelle TEXT, quq_correction TEXT, PRIMARY KEY(quq_id))",
            "Quiz (qiz_id INTEGER NOT NULL, qiz_libelle TEXT, PRIMARY KEY(qiz_id))",
            "RDP (rdp_id INTEGER NOT NULL, rdp_libelle TEXT, rdp_description TEXT, rdp_image TEXT, rdp_url TEXT, PRIMARY KEY(rdp_id))",
            "Reponse (qua_id INTEGER NOT NULL, quq_id INTEGER NOT NULL, qiz_id INTEGER NOT NULL, qua_libelle TEXT, qua_correct INTEGER NOT NULL, isChecked INTEGER NOT NULL, PRIMARY KEY(qua_id))",
            "Reseau (res_id INTEGER NOT NULL, res_libelle TEXT, PRIMARY KEY(res_id))",
            "Sondage (son_id INTEGER NOT NULL, son_libelle TEXT, son_question TEXT, son_debut TEXT, son_fin TEXT, soa_id INTEGER NOT NULL, PRIMARY KEY(son_id))",
            "SondageReponse (soa_id INTEGER NOT NULL, son_id INTEGER NOT NULL, soa_libelle TEXT, PRIMARY KEY(soa_id))",
            "TempsFort (tpf_id INTEGER NOT NULL, tft_id INTEGER NOT NULL, tft_libelle TEXT, tpf_description TEXT, tpf_debut TEXT, tpf_fin TEXT, tpf_pts_bonus INTEGER NOT NULL, PRIMARY KEY(tpf_id))",
            "User (usr_id INTEGER NOT NULL, usr_lname TEXT, usr_fname TEXT, usr_login TEXT, rol_id INTEGER NOT NULL, rol_libelle TEXT, grp_id INTEGER NOT NULL, grp_libelle TEXT, usr_mail TEXT, bdg_id INTEGER NOT NULL, ava_id INTEGER NOT NULL, usr_image TEXT, PRIMARY KEY(usr_id))",
            "UserStat (stat_id INTEGER NOT NULL, usr_id INTEGER NOT NULL, nb_modules_done INTEGER NOT NULL, nb_modules INTEGER NOT NULL, nb_consecutifs INTEGER NOT NULL, cls_rang INTEGER NOT NULL, PRIMARY KEY(stat_id))",
    };

    /**
     * `setup()` drives the activity through create, start and resume, so observers tied to it are
     * active and receive values; the view models of the tests are scoped to it.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Room only computes a LiveData's value while something observes it, so a no-op observer is
     * attached first; the predicate then sees the current value, which is null before the first
     * emission, hence the null checks in callers. Each call adds one more no-op observer.
     */
    private <T> T latest(LiveData<T> data, Predicate<T> until) {
        data.observe(activity, value -> { });
        TestApp.waitFor(() -> until.test(data.getValue()));
        return data.getValue();
    }

    @Test
    public void freshDatabase_userWrittenThroughViewModelComesBackThroughLiveData() {
        // User 41 is written through the view model, then read back by id through LiveData, then
        // renamed with an update.
        UserViewModel users = new ViewModelProvider(activity).get(UserViewModel.class);
        User user = new User();
        user.usr_id = 41;
        user.usr_fname = "Lea";
        users.insert(user);

        LiveData<User> found = users.findById(41);
        assertEquals("Lea", latest(found, u -> u != null).usr_fname);

        // The synchronous query returns a list; element 0 is the row inserted above, whose name is
        // changed in place before the update.
        User renamed = users.getUserById(41).get(0);
        renamed.usr_fname = "Léa";
        users.update(renamed);
        // The same LiveData as above emits again after the update, so the wait holds once the new
        // name arrives; `u` is already non-null here because `found` held the first user.
        assertEquals("Léa", latest(found, u -> "Léa".equals(u.usr_fname)).usr_fname);
    }

    /**
     * Themes 1 and 2 are stored with message 5 in theme 2; pruning with the kept ids [1] must drop
     * theme 2 but leave the message, so the prune touches themes only.
     */
    @Test
    public void themePruneKeepsMessagesAndDropsThemesTheServerNoLongerSends() {
        MessagerieThemeViewModel themes = new ViewModelProvider(activity).get(MessagerieThemeViewModel.class);
        MessagerieViewModel messages = new ViewModelProvider(activity).get(MessagerieViewModel.class);
        for (int id = 1; id <= 2; id++) {
            MessagerieTheme theme = new MessagerieTheme();
            theme.mst_id = id;
            themes.insert(theme);
        }
        Messagerie message = new Messagerie();
        message.msg_id = 5;
        message.mst_id = 2;
        messages.insert(message);
        // Both waits make sure the three inserts have landed before pruning, so the prune isn't
        // racing them.
        latest(messages.getAll(), list -> list != null && list.size() == 1);
        latest(themes.getAll(), list -> list != null && list.size() == 2);

        // The argument is the list of theme ids to keep, here only 1.
        themes.deleteNotIn(new ArrayList<>(Collections.singletonList(1)));

        List<MessagerieTheme> left = latest(themes.getAll(), list -> list != null && list.size() == 1);
        assertEquals(1, left.get(0).mst_id);
        // Message 5 still exists though its theme 2 was removed.
        assertEquals(1, messages.getAll().getValue().size());
    }

    @Test
    public void freshDatabasePassesRoomSchemaCheck() {
        Context context = RuntimeEnvironment.getApplication();
        // Opening a writable database makes Room create the file and its tables for the current
        // version.
        AppDatabase.getDatabase(context).getOpenHelper().getWritableDatabase();
        // Closing and clearing the singleton lets the file be changed underneath and forces the
        // next `getDatabase` to build a new instance that opens it again.
        AppDatabase.DB_INSTANCE.close();
        AppDatabase.DB_INSTANCE = null;
        // Flag 0 is `SQLiteDatabase.OPEN_READWRITE`, opening the existing file Room just created
        // at the app's database path.
        SQLiteDatabase created = SQLiteDatabase.openDatabase(context.getDatabasePath("app_database").getPath(), null, 0);
        created.execSQL("DROP TABLE room_master_table");
        created.close();

        // Without its identity row, Room checks every table of the database against the schema it expects.
        AppDatabase.getDatabase(context).getOpenHelper().getWritableDatabase();
    }

    /**
     * A version 1 file is built by hand with one user row, then Room must run each migration up to
     * 8 and accept the result.
     */
    @Test
    public void databaseFromVersion1MigratesTo8AndPassesRoomSchemaCheck() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_database"), null);
        // The tables are created from `VERSION_1` exactly, so any column a later version expects
        // has to come from a migration.
        for (String table : VERSION_1) old.execSQL("CREATE TABLE " + table);
        // `rol_id`, `grp_id`, `bdg_id` and `ava_id` are NOT NULL at version 1, so the row must
        // give them values or the insert fails.
        ContentValues row = new ContentValues();
        row.put("usr_id", 3);
        row.put("usr_fname", "Old");
        row.put("rol_id", 1);
        row.put("grp_id", 1);
        row.put("bdg_id", 0);
        row.put("ava_id", 0);
        old.insert("User", null, row);
        // The SQLite user version is what Room reads as the starting version; set to 1, it makes
        // Room run every migration from `MIGRATION_1_2` on.
        old.setVersion(1);
        old.close();

        // Opening runs MIGRATION_1_2 .. MIGRATION_7_8, then Room's schema check, which throws on a mismatch.
        List<User> users = AppDatabase.getDatabase(context).userDao().getUserById(3);

        // The first name written before migrating survives the table changes.
        assertEquals("Old", users.get(0).usr_fname);
        // `rdp_banner` isn't a column at version 1; the migrated row reads it as an empty string,
        // so the migration that adds it must give existing rows "" rather than null.
        assertEquals("", users.get(0).rdp_banner);
    }
}
