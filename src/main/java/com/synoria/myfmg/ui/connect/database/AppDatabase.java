/*
 * Declares the app's Room database. The @Database annotation lists the entity classes that become
 * tables at schema version 8, and Room implements the abstract DAO getters at the bottom.
 * getDatabase lazily builds one shared instance stored in the file "app_database" and registers
 * seven migrations. Room chains these in order to bring an older on-device file up to version 8; a
 * version 5 file, for example, runs MIGRATION_5_6, MIGRATION_6_7, then MIGRATION_7_8. A fixed
 * thread pool is offered for writes, though queries are also allowed on the main thread.
 */
package com.synoria.myfmg.ui.connect.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.synoria.myfmg.ui.connect.dao.AvatarDao;
import com.synoria.myfmg.ui.connect.dao.BattleDao;
import com.synoria.myfmg.ui.connect.dao.BattleDuelDao;
import com.synoria.myfmg.ui.connect.dao.BattleDuelReponseDao;
import com.synoria.myfmg.ui.connect.dao.BattleRankingDao;
import com.synoria.myfmg.ui.connect.dao.ClassementDao;
import com.synoria.myfmg.ui.connect.dao.ClassementSansFauteDao;
import com.synoria.myfmg.ui.connect.dao.ClassementTempsFortDao;
import com.synoria.myfmg.ui.connect.dao.ClassementTypeDao;
import com.synoria.myfmg.ui.connect.dao.CommunicationDao;
import com.synoria.myfmg.ui.connect.dao.ConcoursNationalDao;
import com.synoria.myfmg.ui.connect.dao.ContactDao;
import com.synoria.myfmg.ui.connect.dao.FAQCategorieDao;
import com.synoria.myfmg.ui.connect.dao.FAQDao;
import com.synoria.myfmg.ui.connect.dao.HabilitationDao;
import com.synoria.myfmg.ui.connect.dao.LSVDao;
import com.synoria.myfmg.ui.connect.dao.MessagerieDao;
import com.synoria.myfmg.ui.connect.dao.MessagerieThemeDao;
import com.synoria.myfmg.ui.connect.dao.ModuleDao;
import com.synoria.myfmg.ui.connect.dao.NotificationDao;
import com.synoria.myfmg.ui.connect.dao.ParoleExpertDao;
import com.synoria.myfmg.ui.connect.dao.ProduitArgumentaireDao;
import com.synoria.myfmg.ui.connect.dao.ProduitCategorieDao;
import com.synoria.myfmg.ui.connect.dao.ProduitConcurrentDao;
import com.synoria.myfmg.ui.connect.dao.ProduitDao;
import com.synoria.myfmg.ui.connect.dao.ProduitMarqueDao;
import com.synoria.myfmg.ui.connect.dao.ProfilPointsDao;
import com.synoria.myfmg.ui.connect.dao.QuestionDao;
import com.synoria.myfmg.ui.connect.dao.QuizDao;
import com.synoria.myfmg.ui.connect.dao.RDPDao;
import com.synoria.myfmg.ui.connect.dao.ReponseDao;
import com.synoria.myfmg.ui.connect.dao.ReseauDao;
import com.synoria.myfmg.ui.connect.dao.SondageDao;
import com.synoria.myfmg.ui.connect.dao.SondageReponseDao;
import com.synoria.myfmg.ui.connect.dao.SpotDao;
import com.synoria.myfmg.ui.connect.dao.TempsFortDao;
import com.synoria.myfmg.ui.connect.dao.UserDao;
import com.synoria.myfmg.ui.connect.dao.UserStatDao;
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
import com.synoria.myfmg.ui.connect.model.ProduitArgumentaire;
import com.synoria.myfmg.ui.connect.model.ProduitCategorie;
import com.synoria.myfmg.ui.connect.model.ProduitConcurrent;
import com.synoria.myfmg.ui.connect.model.Produit;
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Raising version requires a Migration from the previous number, registered in getDatabase. An
 * entity added here without a matching CREATE TABLE in a migration makes Room's schema check fail
 * on upgraded installs.
 */
@Database(entities = {Avatar.class,
        Battle.class,
        BattleDuel.class,
        BattleDuelReponse.class,
        BattleRanking.class,
        Classement.class,
        ClassementSansFaute.class,
        ClassementTempsFort.class,
        ClassementType.class,
        Communication.class,
        ConcoursNational.class,
        FAQ.class,
        FAQCategorie.class,
        Habilitation.class,
        LSV.class,
        Module.class,
        Notification.class,
        ParoleExpert.class,
        ProfilPoints.class,
        Produit.class,
        ProduitArgumentaire.class,
        ProduitCategorie.class,
        ProduitConcurrent.class,
        ProduitMarque.class,
        Question.class,
        Quiz.class,
        RDP.class,
        Reponse.class,
        Reseau.class,
        Sondage.class,
        SondageReponse.class,
        Spot.class,
        TempsFort.class,
        Contact.class,
        Messagerie.class,
        MessagerieTheme.class,
        User.class,
        UserStat.class,
        },
        version = 8)
public abstract class AppDatabase extends RoomDatabase {

    // One thread per processor the runtime reports, e.g. 8 on an eight-core device; read once when
    // the class loads.
    private static final int NUMBER_OF_THREADS = Runtime.getRuntime().availableProcessors();

    // Shared pool for background writes. With more than one thread, separately submitted tasks can
    // run at the same time, so their order is not guaranteed.
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    // volatile so a thread that sees a non-null reference also sees the fully built database,
    // which the double-checked lock in getDatabase relies on.
    public static volatile AppDatabase DB_INSTANCE;

    // Returns the one shared instance, creating it on the first call; later calls ignore their
    // context argument.
    public static AppDatabase getDatabase(final Context context) {
        if (DB_INSTANCE == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            synchronized (AppDatabase.class) {
                if (DB_INSTANCE == null) {
                    // The application context keeps the singleton from holding the shorter-lived
                    // context passed in. allowMainThreadQueries lifts Room's check that would
                    // throw on main-thread queries, so such calls block that thread until done. No
                    // destructive fallback is set, so a file at a version with no migration chain
                    // to 8 fails to open instead of being wiped.
                    DB_INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "app_database")
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,
                                    MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                                    MIGRATION_7_8)
                            .build();
                }
            }
        }
        // Building does not open the file; the migrations run when the database is first opened,
        // such as on the first DAO query.
        return DB_INSTANCE;
    }

    // Each migration runs inside the SQLite helper's upgrade transaction, so a failing statement
    // leaves the file at its old version.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing Module rows get mod_timer 0; SQLite accepts ADD COLUMN with NOT NULL only
            // when a non-null default is given.
            database.execSQL("ALTER TABLE Module ADD COLUMN mod_timer INTEGER NOT NULL DEFAULT 0");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The TEXT column stays nullable with an empty-string default, so existing rows read
            // '' rather than null.
            database.execSQL("ALTER TABLE ParoleExpert ADD COLUMN pex_image TEXT DEFAULT ''");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Six statements because SQLite's ALTER TABLE adds one column at a time; the integer
            // columns are NOT NULL with 0, the text ones nullable with ''.
            database.execSQL("ALTER TABLE User ADD COLUMN cli_id INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE User ADD COLUMN plt_id INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE User ADD COLUMN plt_libelle TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE User ADD COLUMN cli_libelle TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE User ADD COLUMN cli_description TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE User ADD COLUMN cli_image TEXT DEFAULT ''");
        }
    };

    // Largest step: adds columns to six existing tables and creates five new ones.
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE User ADD COLUMN cli_banner TEXT DEFAULT ''");

            database.execSQL("ALTER TABLE SondageReponse ADD COLUMN soa_score INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE ProduitCategorie ADD COLUMN prc_image TEXT DEFAULT ''");

            // Adds the objectif_or column that UserStatDao_Impl binds and reads; rows from version
            // 4 start at 0.
            database.execSQL("ALTER TABLE UserStat ADD COLUMN objectif_or INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE RDP ADD COLUMN rdp_source TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE RDP ADD COLUMN rdp_date TEXT DEFAULT ''");

            // IF NOT EXISTS lets the step run on a file that already has the table. The columns,
            // types and NOT NULL flags must match the Spot entity, or Room rejects the migrated
            // schema.
            database.execSQL("CREATE TABLE IF NOT EXISTS Spot (spot_id INTEGER NOT NULL, " +
                    "spot_libelle TEXT, " +
                    "spot_description TEXT, " +
                    "spot_image TEXT, " +
                    "PRIMARY KEY(spot_id))");

            database.execSQL("ALTER TABLE Module ADD COLUMN mod_actif INTEGER NOT NULL DEFAULT 0");

            database.execSQL("CREATE TABLE IF NOT EXISTS Contact (ctc_id INTEGER NOT NULL, " +
                    "ctc_libelle TEXT, " +
                    "ctc_magasin TEXT, " +
                    "ctc_image TEXT, " +
                    "ctc_adresse TEXT, " +
                    "ctc_tel TEXT, " +
                    "ctc_url TEXT, " +
                    "PRIMARY KEY(ctc_id))");

            database.execSQL("CREATE TABLE IF NOT EXISTS Communication (com_id INTEGER NOT NULL, " +
                    "com_libelle TEXT, " +
                    "com_description TEXT, " +
                    "com_image TEXT, " +
                    "com_fichier TEXT, " +
                    "PRIMARY KEY(com_id))");

            database.execSQL("ALTER TABLE RDP ADD COLUMN rdp_tags TEXT DEFAULT ''");

            // msg_reponse_lu and msg_traite are NOT NULL with no default, which works here because
            // the new table starts empty.
            database.execSQL("CREATE TABLE IF NOT EXISTS Messagerie (msg_id INTEGER NOT NULL, " +
                    "mst_id INTEGER NOT NULL, " +
                    "mst_libelle TEXT, " +
                    "msg_question TEXT, " +
                    "msg_reponse TEXT, " +
                    "msg_reponse_lu INTEGER NOT NULL, " +
                    "msg_traite INTEGER NOT NULL, " +
                    "PRIMARY KEY(msg_id))");

            database.execSQL("CREATE TABLE IF NOT EXISTS MessagerieTheme (mst_id INTEGER NOT NULL, " +
                    "mst_libelle TEXT, " +
                    "PRIMARY KEY(mst_id))");

        }
    };

    static final Migration MIGRATION_5_6 = new Migration(5, 6) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Adds rdp_banner to the User table; existing users get ''.
            database.execSQL("ALTER TABLE User ADD COLUMN rdp_banner TEXT DEFAULT ''");

        }
    };

    static final Migration MIGRATION_6_7 = new Migration(6, 7) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE ParoleExpert ADD COLUMN pex_date TEXT DEFAULT ''");

            // prc_ordre is NOT NULL, so every existing category starts at order 0.
            database.execSQL("ALTER TABLE ProduitCategorie ADD COLUMN prc_ordre INTEGER NOT NULL DEFAULT 0");
        }
    };

    static final Migration MIGRATION_7_8 = new Migration(7, 8) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Two nullable image columns on BattleDuel; existing duels read '' for both.
            database.execSQL("ALTER TABLE BattleDuel ADD COLUMN usr_1_image TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE BattleDuel ADD COLUMN usr_2_image TEXT DEFAULT ''");
        }
    };

    // Room implements each abstract getter to return the DAO for its entity; callers reach them
    // through the instance from getDatabase.
    public abstract AvatarDao avatarDao();
    public abstract BattleDao battleDao();
    public abstract BattleDuelDao battleDuelDao();
    public abstract BattleDuelReponseDao battleDuelReponseDao();
    public abstract BattleRankingDao battleRankingDao();
    public abstract ClassementDao classementDao();
    public abstract ClassementSansFauteDao classementSansFauteDao();
    public abstract ClassementTempsFortDao classementTempsFortDao();
    public abstract ClassementTypeDao classementTypeDao();
    public abstract CommunicationDao communicationDao();
    public abstract ConcoursNationalDao concoursNationalDao();
    public abstract ContactDao contactDao();
    public abstract FAQDao faqDao();
    public abstract FAQCategorieDao faqCategorieDao();
    public abstract HabilitationDao habilitationDao();
    public abstract LSVDao lsvDao();
    public abstract MessagerieDao messagerieDao();
    public abstract MessagerieThemeDao messagerieThemeDao();
    public abstract ModuleDao moduleDao();
    public abstract NotificationDao notificationDao();
    public abstract ParoleExpertDao paroleExpertDao();
    public abstract ProduitDao produitDao();
    public abstract ProduitArgumentaireDao produitArgumentaireDao();
    public abstract ProduitCategorieDao produitCategorieDao();
    public abstract ProduitConcurrentDao produitConcurrentDao();
    public abstract ProduitMarqueDao produitMarqueDao();
    public abstract ProfilPointsDao profilPointsDao();
    public abstract QuestionDao questionDao();
    public abstract QuizDao quizDao();
    public abstract RDPDao rdpDao();
    public abstract ReponseDao reponseDao();
    public abstract ReseauDao reseauDao();
    public abstract SondageDao sondageDao();
    public abstract SondageReponseDao sondageReponseDao();
    public abstract SpotDao spotDao();
    public abstract TempsFortDao tempsFortDao();
    public abstract UserDao userDao();
    // Writes made through this DAO refresh the LiveData from its getAll and getStatForUser, as
    // long as they go through this same instance.
    public abstract UserStatDao userStatDao();


}
