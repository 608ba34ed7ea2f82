/*
 * Opens the SQLite file behind AppDatabase through a RoomOpenHelper, creates, drops and validates
 * its tables, wipes every row on request and hands out one lazily built DAO per table. The
 * delegate given to RoomOpenHelper carries the schema: createAllTables, dropAllTables and
 * onValidateSchema list the same tables and columns, and createInvalidationTracker and
 * clearAllTables repeat the table names. A changed table must therefore be edited in each of these
 * places, together with the schema version and the identity hash. Each DAO getter caches its
 * instance in a volatile field and guards creation with a lock on this database.
 */
package com.synoria.myfmg.ui.connect.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.synoria.myfmg.ui.connect.dao.AvatarDao;
import com.synoria.myfmg.ui.connect.dao.AvatarDao_Impl;
import com.synoria.myfmg.ui.connect.dao.BattleDao;
import com.synoria.myfmg.ui.connect.dao.BattleDao_Impl;
import com.synoria.myfmg.ui.connect.dao.BattleDuelDao;
import com.synoria.myfmg.ui.connect.dao.BattleDuelDao_Impl;
import com.synoria.myfmg.ui.connect.dao.BattleDuelReponseDao;
import com.synoria.myfmg.ui.connect.dao.BattleDuelReponseDao_Impl;
import com.synoria.myfmg.ui.connect.dao.BattleRankingDao;
import com.synoria.myfmg.ui.connect.dao.BattleRankingDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ClassementDao;
import com.synoria.myfmg.ui.connect.dao.ClassementDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ClassementSansFauteDao;
import com.synoria.myfmg.ui.connect.dao.ClassementSansFauteDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ClassementTempsFortDao;
import com.synoria.myfmg.ui.connect.dao.ClassementTempsFortDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ClassementTypeDao;
import com.synoria.myfmg.ui.connect.dao.ClassementTypeDao_Impl;
import com.synoria.myfmg.ui.connect.dao.CommunicationDao;
import com.synoria.myfmg.ui.connect.dao.CommunicationDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ConcoursNationalDao;
import com.synoria.myfmg.ui.connect.dao.ConcoursNationalDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ContactDao;
import com.synoria.myfmg.ui.connect.dao.ContactDao_Impl;
import com.synoria.myfmg.ui.connect.dao.FAQDao;
import com.synoria.myfmg.ui.connect.dao.FAQDao_Impl;
import com.synoria.myfmg.ui.connect.dao.FAQCategorieDao;
import com.synoria.myfmg.ui.connect.dao.FAQCategorieDao_Impl;
import com.synoria.myfmg.ui.connect.dao.HabilitationDao;
import com.synoria.myfmg.ui.connect.dao.HabilitationDao_Impl;
import com.synoria.myfmg.ui.connect.dao.LSVDao;
import com.synoria.myfmg.ui.connect.dao.LSVDao_Impl;
import com.synoria.myfmg.ui.connect.dao.MessagerieDao;
import com.synoria.myfmg.ui.connect.dao.MessagerieDao_Impl;
import com.synoria.myfmg.ui.connect.dao.MessagerieThemeDao;
import com.synoria.myfmg.ui.connect.dao.MessagerieThemeDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ModuleDao;
import com.synoria.myfmg.ui.connect.dao.ModuleDao_Impl;
import com.synoria.myfmg.ui.connect.dao.NotificationDao;
import com.synoria.myfmg.ui.connect.dao.NotificationDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ParoleExpertDao;
import com.synoria.myfmg.ui.connect.dao.ParoleExpertDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ProduitDao;
import com.synoria.myfmg.ui.connect.dao.ProduitDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ProduitArgumentaireDao;
import com.synoria.myfmg.ui.connect.dao.ProduitArgumentaireDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ProduitCategorieDao;
import com.synoria.myfmg.ui.connect.dao.ProduitCategorieDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ProduitConcurrentDao;
import com.synoria.myfmg.ui.connect.dao.ProduitConcurrentDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ProduitMarqueDao;
import com.synoria.myfmg.ui.connect.dao.ProduitMarqueDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ProfilPointsDao;
import com.synoria.myfmg.ui.connect.dao.ProfilPointsDao_Impl;
import com.synoria.myfmg.ui.connect.dao.QuestionDao;
import com.synoria.myfmg.ui.connect.dao.QuestionDao_Impl;
import com.synoria.myfmg.ui.connect.dao.QuizDao;
import com.synoria.myfmg.ui.connect.dao.QuizDao_Impl;
import com.synoria.myfmg.ui.connect.dao.RDPDao;
import com.synoria.myfmg.ui.connect.dao.RDPDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ReponseDao;
import com.synoria.myfmg.ui.connect.dao.ReponseDao_Impl;
import com.synoria.myfmg.ui.connect.dao.ReseauDao;
import com.synoria.myfmg.ui.connect.dao.ReseauDao_Impl;
import com.synoria.myfmg.ui.connect.dao.SondageDao;
import com.synoria.myfmg.ui.connect.dao.SondageDao_Impl;
import com.synoria.myfmg.ui.connect.dao.SondageReponseDao;
import com.synoria.myfmg.ui.connect.dao.SondageReponseDao_Impl;
import com.synoria.myfmg.ui.connect.dao.SpotDao;
import com.synoria.myfmg.ui.connect.dao.SpotDao_Impl;
import com.synoria.myfmg.ui.connect.dao.TempsFortDao;
import com.synoria.myfmg.ui.connect.dao.TempsFortDao_Impl;
import com.synoria.myfmg.ui.connect.dao.UserDao;
import com.synoria.myfmg.ui.connect.dao.UserDao_Impl;
import com.synoria.myfmg.ui.connect.dao.UserStatDao;
import com.synoria.myfmg.ui.connect.dao.UserStatDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase that Room.databaseBuilder loads by name. Each table holds
 * the columns its *Dao_Impl reads and writes, keyed on the columns its DELETE and UPDATE match
 * (Reponse on qua_id and SondageReponse on soa_id, as their DAOs do). int fields are INTEGER NOT
 * NULL and String fields nullable TEXT, the types the migrations in AppDatabase add. A database
 * upgraded from an older version is checked table by table in onValidateSchema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled once by its getter under a lock on this object. Being
  // volatile lets the getter's unlocked first check see an instance that another thread has
  // finished storing.
  private volatile AvatarDao _avatarDao;

  private volatile BattleDao _battleDao;

  private volatile BattleDuelDao _battleDuelDao;

  private volatile BattleDuelReponseDao _battleDuelReponseDao;

  private volatile BattleRankingDao _battleRankingDao;

  private volatile ClassementDao _classementDao;

  private volatile ClassementSansFauteDao _classementSansFauteDao;

  private volatile ClassementTempsFortDao _classementTempsFortDao;

  private volatile ClassementTypeDao _classementTypeDao;

  private volatile CommunicationDao _communicationDao;

  private volatile ConcoursNationalDao _concoursNationalDao;

  private volatile ContactDao _contactDao;

  private volatile FAQDao _faqDao;

  private volatile FAQCategorieDao _faqCategorieDao;

  private volatile HabilitationDao _habilitationDao;

  // Like every field here, _lsvDao is written only inside lsvDao()'s synchronized block and read
  // there without a lock.
  private volatile LSVDao _lsvDao;

  private volatile MessagerieDao _messagerieDao;

  private volatile MessagerieThemeDao _messagerieThemeDao;

  private volatile ModuleDao _moduleDao;

  private volatile NotificationDao _notificationDao;

  private volatile ParoleExpertDao _paroleExpertDao;

  private volatile ProduitDao _produitDao;

  private volatile ProduitArgumentaireDao _produitArgumentaireDao;

  private volatile ProduitCategorieDao _produitCategorieDao;

  private volatile ProduitConcurrentDao _produitConcurrentDao;

  private volatile ProduitMarqueDao _produitMarqueDao;

  private volatile ProfilPointsDao _profilPointsDao;

  private volatile QuestionDao _questionDao;

  // Backs quizDao(). Every caller of the QuizDao methods, including the REPLACE insert and
  // deleteNotIn, gets this one instance.
  private volatile QuizDao _quizDao;

  private volatile RDPDao _rdpDao;

  // Backs reponseDao(). The Reponse table it serves is keyed on qua_id, as the CREATE and
  // validation steps below require.
  private volatile ReponseDao _reponseDao;

  private volatile ReseauDao _reseauDao;

  private volatile SondageDao _sondageDao;

  private volatile SondageReponseDao _sondageReponseDao;

  private volatile SpotDao _spotDao;

  private volatile TempsFortDao _tempsFortDao;

  private volatile UserDao _userDao;

  // Last of the cached DAOs. No code here resets these fields, so a DAO lives as long as this
  // database object.
  private volatile UserStatDao _userStatDao;

  // Builds the SupportSQLiteOpenHelper that RoomDatabase uses for its connections. When the file
  // is opened, the RoomOpenHelper callback built here decides whether to create, migrate, drop or
  // validate the schema. The factory from the builder configuration then turns that callback into
  // the concrete helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(8) declares schema version 8, so a file at a lower version goes through the
    // builder's migrations, or the destructive path, before use. The first string after the
    // delegate is the identity hash that createAllTables also writes into room_master_table, and
    // RoomOpenHelper compares it with the stored value when the file opens. The second string is
    // the legacy hash Room uses for files that carry no master table. These strings and the CREATE
    // statements below have to change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs when the file has no schema yet, and again after dropAllTables on a destructive
      // migration. IF NOT EXISTS lets it pass over tables that are already present without error.
      // Every table is keyed on its own id column or columns, with no AUTOINCREMENT and no foreign
      // keys. Ids therefore come from whoever inserts the rows, and rows in different tables are
      // linked only by equal column values.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Avatar is keyed on ava_id. User also stores an ava_id, but with no foreign key, removing
        // an Avatar row leaves that value in User untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Avatar` (`ava_id` INTEGER NOT NULL, `ava_content` TEXT, PRIMARY KEY(`ava_id`))");
        // Battle is keyed on btl_id and carries a qiz_id matching Quiz's key. Nothing ties the
        // two, so QuizDao.deleteNotIn can remove a Quiz row while Battle rows still hold its id.
        // btl_debut, btl_fin, btl_debut_max and usb_done are TEXT and may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Battle` (`btl_id` INTEGER NOT NULL, `qiz_id` INTEGER NOT NULL, `btl_libelle` TEXT, `btl_debut` TEXT, `btl_fin` TEXT, `btl_debut_max` TEXT, `usb_done` TEXT, PRIMARY KEY(`btl_id`))");
        // BattleDuel is keyed on btd_id and holds its btl_id. The two players sit in fixed slots,
        // usr_1_id/usr_1_image and usr_2_id/usr_2_image. btd_vainqueur_id is INTEGER NOT NULL, so
        // every stored duel row holds some number there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BattleDuel` (`btd_id` INTEGER NOT NULL, `btl_id` INTEGER NOT NULL, `usr_1_id` INTEGER NOT NULL, `usr_1_image` TEXT, `usr_2_id` INTEGER NOT NULL, `usr_2_image` TEXT, `btd_vainqueur_id` INTEGER NOT NULL, PRIMARY KEY(`btd_id`))");
        // BattleDuelReponse is keyed on bdr_id, with btd_id and usr_id as plain columns.
        // bdr_correct is INTEGER NOT NULL, so it is never null in a stored row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BattleDuelReponse` (`bdr_id` INTEGER NOT NULL, `btd_id` INTEGER NOT NULL, `usr_id` INTEGER NOT NULL, `bdr_correct` INTEGER NOT NULL, PRIMARY KEY(`bdr_id`))");
        // BattleRanking is the only table here with a composite key. Only the triple (btl_id,
        // btd_id, usr_id) must be unique, so a usr_id may appear once for each btd_id, and
        // repeating the same triple is a key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BattleRanking` (`btl_id` INTEGER NOT NULL, `btd_id` INTEGER NOT NULL, `usr_id` INTEGER NOT NULL, PRIMARY KEY(`btl_id`, `btd_id`, `usr_id`))");
        // Classement is keyed on cls_id alone, so usr_id and clt_id may repeat across rows.
        // clt_libelle is stored beside clt_id rather than read from ClassementType, so the two
        // tables can disagree if only one is refreshed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Classement` (`cls_id` INTEGER NOT NULL, `clt_id` INTEGER NOT NULL, `usr_id` INTEGER NOT NULL, `clt_libelle` TEXT, `cls_points` INTEGER NOT NULL, `cls_rang` INTEGER NOT NULL, PRIMARY KEY(`cls_id`))");
        // ClassementSansFaute is keyed on usr_id itself, which allows at most one row per user.
        // csf_rang and csf_nb are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassementSansFaute` (`usr_id` INTEGER NOT NULL, `csf_rang` INTEGER NOT NULL, `csf_nb` INTEGER NOT NULL, PRIMARY KEY(`usr_id`))");
        // ClassementTempsFort is likewise keyed on usr_id, giving one row per user, with NOT NULL
        // ctf_rang and ctf_points.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassementTempsFort` (`usr_id` INTEGER NOT NULL, `ctf_rang` INTEGER NOT NULL, `ctf_points` INTEGER NOT NULL, PRIMARY KEY(`usr_id`))");
        // ClassementType maps clt_id to an optional clt_libelle. Classement rows repeat both
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassementType` (`clt_id` INTEGER NOT NULL, `clt_libelle` TEXT, PRIMARY KEY(`clt_id`))");
        // Communication requires only com_id. Its four TEXT columns, com_libelle through
        // com_fichier, may all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Communication` (`com_id` INTEGER NOT NULL, `com_libelle` TEXT, `com_description` TEXT, `com_image` TEXT, `com_fichier` TEXT, PRIMARY KEY(`com_id`))");
        // ConcoursNational is keyed on ccn_id, not usr_id, so a user may have more than one row.
        // It reuses the column names cls_points and cls_rang from Classement, and UserStat also
        // has a cls_rang column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConcoursNational` (`ccn_id` INTEGER NOT NULL, `usr_id` INTEGER NOT NULL, `cls_points` INTEGER NOT NULL, `cls_rang` INTEGER NOT NULL, PRIMARY KEY(`ccn_id`))");
        // FAQ is keyed on faq_id and copies fac_id and fac_libelle from FAQCategorie into each
        // row. faq_question and faq_answer may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAQ` (`faq_id` INTEGER NOT NULL, `fac_id` INTEGER NOT NULL, `fac_libelle` TEXT, `faq_question` TEXT, `faq_answer` TEXT, PRIMARY KEY(`faq_id`))");
        // FAQCategorie holds the fac_id and fac_libelle pairs that FAQ rows also store, keyed on
        // fac_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAQCategorie` (`fac_id` INTEGER NOT NULL, `fac_libelle` TEXT, PRIMARY KEY(`fac_id`))");
        // Habilitation is a plain id-to-label table keyed on hab_id. No other table here has a
        // hab_id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Habilitation` (`hab_id` INTEGER NOT NULL, `hab_libelle` TEXT, PRIMARY KEY(`hab_id`))");
        // LSV is keyed on lsv_id, with nullable lsv_description and lsv_image.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LSV` (`lsv_id` INTEGER NOT NULL, `lsv_description` TEXT, `lsv_image` TEXT, PRIMARY KEY(`lsv_id`))");
        // Module has 15 columns keyed on mod_id and refers to Produit by prd_id and to Quiz by
        // qiz_id, with no foreign keys. usm_note, usm_pts_classement, nb_likes, mod_downloaded,
        // mod_timer and mod_actif are INTEGER NOT NULL. usm_done, usm_like and mod_media_offline
        // are nullable TEXT, so a row can be stored with those three missing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Module` (`mod_id` INTEGER NOT NULL, `prd_id` INTEGER NOT NULL, `qiz_id` INTEGER NOT NULL, `mod_libelle` TEXT, `mod_media` TEXT, `mod_start_date` TEXT, `usm_done` TEXT, `usm_note` INTEGER NOT NULL, `usm_like` TEXT, `usm_pts_classement` INTEGER NOT NULL, `nb_likes` INTEGER NOT NULL, `mod_downloaded` INTEGER NOT NULL, `mod_media_offline` TEXT, `mod_timer` INTEGER NOT NULL, `mod_actif` INTEGER NOT NULL, PRIMARY KEY(`mod_id`))");
        // Notification is keyed on not_id and stores the noc_id and noc_libelle pair on each row.
        // not_lu is TEXT, not INTEGER, so it holds a string or null rather than a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`not_id` INTEGER NOT NULL, `noc_id` INTEGER NOT NULL, `noc_libelle` TEXT, `not_message` TEXT, `not_url` TEXT, `not_sent_date` TEXT, `not_lu` TEXT, PRIMARY KEY(`not_id`))");
        // ParoleExpert is keyed on pex_id, with usr_id as a plain column. pex_date is nullable
        // TEXT, so any ordering by date in SQL compares the stored text as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParoleExpert` (`pex_id` INTEGER NOT NULL, `usr_id` INTEGER NOT NULL, `pex_description` TEXT, `pex_media` TEXT, `pex_image` TEXT, `pex_date` TEXT, PRIMARY KEY(`pex_id`))");
        // ProfilPoints is keyed on ppt_id, so a usr_id may own many rows. ppt_points is a NOT NULL
        // integer, while ppt_date and ppt_motif are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfilPoints` (`ppt_id` INTEGER NOT NULL, `usr_id` INTEGER NOT NULL, `ppt_date` TEXT, `ppt_points` INTEGER NOT NULL, `ppt_motif` TEXT, PRIMARY KEY(`ppt_id`))");
        // Produit is keyed on prd_id and refers to ProduitCategorie by prc_id and to ProduitMarque
        // by pma_id. Both are NOT NULL integers with no foreign key behind them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Produit` (`prd_id` INTEGER NOT NULL, `prc_id` INTEGER NOT NULL, `pma_id` INTEGER NOT NULL, `prd_libelle` TEXT, `prd_image` TEXT, `prd_fiche_produit` TEXT, PRIMARY KEY(`prd_id`))");
        // ProduitArgumentaire is keyed on par_id and holds a pcc_id, matching ProduitConcurrent's
        // key, and a prd_id, matching Produit's key. par_fiche_argu may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProduitArgumentaire` (`par_id` INTEGER NOT NULL, `pcc_id` INTEGER NOT NULL, `prd_id` INTEGER NOT NULL, `par_fiche_argu` TEXT, PRIMARY KEY(`par_id`))");
        // ProduitCategorie is keyed on prc_id. prc_ordre is a NOT NULL integer, while prc_libelle
        // and prc_image may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProduitCategorie` (`prc_id` INTEGER NOT NULL, `prc_libelle` TEXT, `prc_image` TEXT, `prc_ordre` INTEGER NOT NULL, PRIMARY KEY(`prc_id`))");
        // ProduitConcurrent has the same prc_id and pma_id columns as Produit, keyed on its own
        // pcc_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProduitConcurrent` (`pcc_id` INTEGER NOT NULL, `prc_id` INTEGER NOT NULL, `pma_id` INTEGER NOT NULL, `pcc_libelle` TEXT, `pcc_image` TEXT, PRIMARY KEY(`pcc_id`))");
        // ProduitMarque maps pma_id to pma_libelle. Produit and ProduitConcurrent both hold pma_id
        // values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProduitMarque` (`pma_id` INTEGER NOT NULL, `pma_libelle` TEXT, PRIMARY KEY(`pma_id`))");
        // Question is keyed on quq_id and holds the qiz_id of its quiz. quq_libelle and
        // quq_correction may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`quq_id` INTEGER NOT NULL, `qiz_id` INTEGER NOT NULL, `quq_libelle` TEXT, `quq_correction` TEXT, PRIMARY KEY(`quq_id`))");
        // Quiz is the table behind QuizDao: qiz_id is the key that the REPLACE insert, findById
        // and deleteNotIn match on, and qiz_libelle is its only other column. Battle, Module,
        // Question and Reponse hold qiz_id values that nothing checks against it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quiz` (`qiz_id` INTEGER NOT NULL, `qiz_libelle` TEXT, PRIMARY KEY(`qiz_id`))");
        // RDP is keyed on rdp_id, with seven nullable TEXT columns. rdp_date is stored as text, so
        // SQL comparisons on it follow text order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RDP` (`rdp_id` INTEGER NOT NULL, `rdp_libelle` TEXT, `rdp_description` TEXT, `rdp_image` TEXT, `rdp_url` TEXT, `rdp_source` TEXT, `rdp_date` TEXT, `rdp_tags` TEXT, PRIMARY KEY(`rdp_id`))");
        // Reponse is keyed on qua_id and stores both quq_id and qiz_id, so its rows can be
        // selected by question or by quiz without a join. qua_correct and isChecked are NOT NULL
        // integers. isChecked keeps its camel-case spelling, which onValidateSchema must match
        // exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reponse` (`qua_id` INTEGER NOT NULL, `quq_id` INTEGER NOT NULL, `qiz_id` INTEGER NOT NULL, `qua_libelle` TEXT, `qua_correct` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, PRIMARY KEY(`qua_id`))");
        // Reseau is an id-to-label table keyed on res_id. No other table here stores res_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reseau` (`res_id` INTEGER NOT NULL, `res_libelle` TEXT, PRIMARY KEY(`res_id`))");
        // Sondage is keyed on son_id and also holds a NOT NULL soa_id, a column named like
        // SondageReponse's key. son_debut and son_fin are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sondage` (`son_id` INTEGER NOT NULL, `son_libelle` TEXT, `son_question` TEXT, `son_debut` TEXT, `son_fin` TEXT, `soa_id` INTEGER NOT NULL, PRIMARY KEY(`son_id`))");
        // SondageReponse is keyed on soa_id and holds the son_id of its Sondage. soa_score is a
        // NOT NULL integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SondageReponse` (`soa_id` INTEGER NOT NULL, `son_id` INTEGER NOT NULL, `soa_libelle` TEXT, `soa_score` INTEGER NOT NULL, PRIMARY KEY(`soa_id`))");
        // Spot is keyed on spot_id, with three nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Spot` (`spot_id` INTEGER NOT NULL, `spot_libelle` TEXT, `spot_description` TEXT, `spot_image` TEXT, PRIMARY KEY(`spot_id`))");
        // TempsFort is keyed on tpf_id and carries tft_id and tft_libelle together on each row.
        // tpf_debut and tpf_fin are nullable TEXT, and tpf_pts_bonus is a NOT NULL integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TempsFort` (`tpf_id` INTEGER NOT NULL, `tft_id` INTEGER NOT NULL, `tft_libelle` TEXT, `tpf_description` TEXT, `tpf_debut` TEXT, `tpf_fin` TEXT, `tpf_pts_bonus` INTEGER NOT NULL, PRIMARY KEY(`tpf_id`))");
        // Contact and the four tables after it come after TempsFort rather than in name order,
        // which SQLite does not mind since no table references another. Contact is keyed on
        // ctc_id, and its six other columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`ctc_id` INTEGER NOT NULL, `ctc_libelle` TEXT, `ctc_magasin` TEXT, `ctc_image` TEXT, `ctc_adresse` TEXT, `ctc_tel` TEXT, `ctc_url` TEXT, PRIMARY KEY(`ctc_id`))");
        // Messagerie is keyed on msg_id and copies mst_id and mst_libelle from MessagerieTheme.
        // msg_reponse_lu and msg_traite are NOT NULL integers, unlike Notification's not_lu, which
        // is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Messagerie` (`msg_id` INTEGER NOT NULL, `mst_id` INTEGER NOT NULL, `mst_libelle` TEXT, `msg_question` TEXT, `msg_reponse` TEXT, `msg_reponse_lu` INTEGER NOT NULL, `msg_traite` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        // MessagerieTheme holds the mst_id and mst_libelle pairs repeated in Messagerie.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessagerieTheme` (`mst_id` INTEGER NOT NULL, `mst_libelle` TEXT, PRIMARY KEY(`mst_id`))");
        // User has the most columns, twenty, keyed on usr_id. It stores six NOT NULL integer ids:
        // rol_id, grp_id, bdg_id, ava_id, cli_id and plt_id. For four of them it also keeps the
        // matching label inline (rol_libelle, grp_libelle, plt_libelle, cli_libelle), so showing
        // those labels needs no join.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`usr_id` INTEGER NOT NULL, `usr_lname` TEXT, `usr_fname` TEXT, `usr_login` TEXT, `rol_id` INTEGER NOT NULL, `rol_libelle` TEXT, `grp_id` INTEGER NOT NULL, `grp_libelle` TEXT, `usr_mail` TEXT, `bdg_id` INTEGER NOT NULL, `ava_id` INTEGER NOT NULL, `usr_image` TEXT, `cli_id` INTEGER NOT NULL, `plt_id` INTEGER NOT NULL, `plt_libelle` TEXT, `cli_libelle` TEXT, `cli_description` TEXT, `cli_image` TEXT, `cli_banner` TEXT, `rdp_banner` TEXT, PRIMARY KEY(`usr_id`))");
        // UserStat is keyed on stat_id rather than usr_id, so nothing in the schema limits a user
        // to one row. All seven of its columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserStat` (`stat_id` INTEGER NOT NULL, `usr_id` INTEGER NOT NULL, `nb_modules_done` INTEGER NOT NULL, `nb_modules` INTEGER NOT NULL, `nb_consecutifs` INTEGER NOT NULL, `cls_rang` INTEGER NOT NULL, `objectif_or` INTEGER NOT NULL, PRIMARY KEY(`stat_id`))");
        // room_master_table holds Room's own bookkeeping outside the entity tables, which is why
        // dropAllTables and clearAllTables leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper checks on later opens. INSERT OR REPLACE
        // overwrites the row with the same id, so running this again after a destructive drop
        // still leaves exactly one stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a0985e8d24b92cbabdee55390267ee6')");
      }

      // Used when RoomOpenHelper falls back to a destructive migration. It drops every entity
      // table, and the delegate's createAllTables then rebuilds them empty, so all stored rows are
      // lost. room_master_table survives and simply gets its hash rewritten.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Avatar`");
        _db.execSQL("DROP TABLE IF EXISTS `Battle`");
        _db.execSQL("DROP TABLE IF EXISTS `BattleDuel`");
        _db.execSQL("DROP TABLE IF EXISTS `BattleDuelReponse`");
        _db.execSQL("DROP TABLE IF EXISTS `BattleRanking`");
        _db.execSQL("DROP TABLE IF EXISTS `Classement`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassementSansFaute`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassementTempsFort`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassementType`");
        _db.execSQL("DROP TABLE IF EXISTS `Communication`");
        _db.execSQL("DROP TABLE IF EXISTS `ConcoursNational`");
        _db.execSQL("DROP TABLE IF EXISTS `FAQ`");
        _db.execSQL("DROP TABLE IF EXISTS `FAQCategorie`");
        _db.execSQL("DROP TABLE IF EXISTS `Habilitation`");
        _db.execSQL("DROP TABLE IF EXISTS `LSV`");
        _db.execSQL("DROP TABLE IF EXISTS `Module`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `ParoleExpert`");
        _db.execSQL("DROP TABLE IF EXISTS `ProfilPoints`");
        _db.execSQL("DROP TABLE IF EXISTS `Produit`");
        _db.execSQL("DROP TABLE IF EXISTS `ProduitArgumentaire`");
        _db.execSQL("DROP TABLE IF EXISTS `ProduitCategorie`");
        _db.execSQL("DROP TABLE IF EXISTS `ProduitConcurrent`");
        _db.execSQL("DROP TABLE IF EXISTS `ProduitMarque`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `Quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `RDP`");
        _db.execSQL("DROP TABLE IF EXISTS `Reponse`");
        _db.execSQL("DROP TABLE IF EXISTS `Reseau`");
        _db.execSQL("DROP TABLE IF EXISTS `Sondage`");
        _db.execSQL("DROP TABLE IF EXISTS `SondageReponse`");
        _db.execSQL("DROP TABLE IF EXISTS `Spot`");
        _db.execSQL("DROP TABLE IF EXISTS `TempsFort`");
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `Messagerie`");
        _db.execSQL("DROP TABLE IF EXISTS `MessagerieTheme`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `UserStat`");
        // Callbacks hear onDestructiveMigration only after every DROP has run, in list order.
        // mCallbacks may be null, hence the check before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after the new file's tables exist and its hash is stored, so a
      // builder callback's onCreate sees the full schema and may insert rows.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set first so that RoomDatabase methods reached from a callback use this
      // connection. The invalidation tracker is then initialised on the same connection, before
      // any callback's onOpen runs.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the builder's migrations. dropFtsSyncTriggers removes Room's FTS sync triggers
      // so a migration can alter tables. This schema has no FTS tables, as the empty shadow map in
      // createInvalidationTracker shows, so normally there is nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables, there are no sync triggers to recreate after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, rebuilds the TableInfo it expects and compares it with what TableInfo.read
      // finds in the open file. It stops at the first difference and returns an invalid result
      // whose text shows both sides, and RoomOpenHelper turns that into an exception that blocks
      // the open. Later tables are not examined. A migration must leave each table with exactly
      // these column names, types, NOT NULL flags and key positions, and with no extra columns,
      // foreign keys or indices.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are the name, the declared type, the NOT NULL flag, the position in
        // the primary key (0 when not part of it, 1 for a single-column key), the default value
        // and the origin. The map's size argument equals the column count but is only an initial
        // capacity. Avatar expects ava_id at key position 1 and a nullable ava_content.
        final HashMap<String, TableInfo.Column> _columnsAvatar = new HashMap<String, TableInfo.Column>(2);
        _columnsAvatar.put("ava_id", new TableInfo.Column("ava_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatar.put("ava_content", new TableInfo.Column("ava_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty for every table here. A table found with a foreign key or an index
        // of its own therefore no longer equals the expected description.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatar = new TableInfo("Avatar", _columnsAvatar, _foreignKeysAvatar, _indicesAvatar);
        // TableInfo.read takes the table's actual columns, keys and indices from the file. A
        // missing table reads back with no columns and fails the comparison.
        final TableInfo _existingAvatar = TableInfo.read(_db, "Avatar");
        if (! _infoAvatar.equals(_existingAvatar)) {
          // The message names the table, then the entity class in parentheses, then the expected
          // and found descriptions, so the differing column can be read off the two dumps.
          return new RoomOpenHelper.ValidationResult(false, "Avatar(com.synoria.myfmg.ui.connect.model.Avatar).\n"
                  + " Expected:\n" + _infoAvatar + "\n"
                  + " Found:\n" + _existingAvatar);
        }
        // Battle expects seven columns: btl_id at key position 1, qiz_id as a NOT NULL INTEGER,
        // and five nullable TEXT columns. A file whose Battle lacks usb_done, for example, fails
        // here and the open stops.
        final HashMap<String, TableInfo.Column> _columnsBattle = new HashMap<String, TableInfo.Column>(7);
        _columnsBattle.put("btl_id", new TableInfo.Column("btl_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattle.put("qiz_id", new TableInfo.Column("qiz_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattle.put("btl_libelle", new TableInfo.Column("btl_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattle.put("btl_debut", new TableInfo.Column("btl_debut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattle.put("btl_fin", new TableInfo.Column("btl_fin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattle.put("btl_debut_max", new TableInfo.Column("btl_debut_max", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattle.put("usb_done", new TableInfo.Column("usb_done", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBattle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBattle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBattle = new TableInfo("Battle", _columnsBattle, _foreignKeysBattle, _indicesBattle);
        final TableInfo _existingBattle = TableInfo.read(_db, "Battle");
        if (! _infoBattle.equals(_existingBattle)) {
          return new RoomOpenHelper.ValidationResult(false, "Battle(com.synoria.myfmg.ui.connect.model.Battle).\n"
                  + " Expected:\n" + _infoBattle + "\n"
                  + " Found:\n" + _existingBattle);
        }
        // BattleDuel expects btd_id as the key, NOT NULL for btl_id, usr_1_id, usr_2_id and
        // btd_vainqueur_id, and nullable text for the two image columns.
        final HashMap<String, TableInfo.Column> _columnsBattleDuel = new HashMap<String, TableInfo.Column>(7);
        _columnsBattleDuel.put("btd_id", new TableInfo.Column("btd_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuel.put("btl_id", new TableInfo.Column("btl_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuel.put("usr_1_id", new TableInfo.Column("usr_1_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuel.put("usr_1_image", new TableInfo.Column("usr_1_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuel.put("usr_2_id", new TableInfo.Column("usr_2_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuel.put("usr_2_image", new TableInfo.Column("usr_2_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuel.put("btd_vainqueur_id", new TableInfo.Column("btd_vainqueur_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBattleDuel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBattleDuel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBattleDuel = new TableInfo("BattleDuel", _columnsBattleDuel, _foreignKeysBattleDuel, _indicesBattleDuel);
        final TableInfo _existingBattleDuel = TableInfo.read(_db, "BattleDuel");
        if (! _infoBattleDuel.equals(_existingBattleDuel)) {
          return new RoomOpenHelper.ValidationResult(false, "BattleDuel(com.synoria.myfmg.ui.connect.model.BattleDuel).\n"
                  + " Expected:\n" + _infoBattleDuel + "\n"
                  + " Found:\n" + _existingBattleDuel);
        }
        // BattleDuelReponse expects four NOT NULL INTEGER columns, with bdr_id alone at key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsBattleDuelReponse = new HashMap<String, TableInfo.Column>(4);
        _columnsBattleDuelReponse.put("bdr_id", new TableInfo.Column("bdr_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuelReponse.put("btd_id", new TableInfo.Column("btd_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuelReponse.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleDuelReponse.put("bdr_correct", new TableInfo.Column("bdr_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBattleDuelReponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBattleDuelReponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBattleDuelReponse = new TableInfo("BattleDuelReponse", _columnsBattleDuelReponse, _foreignKeysBattleDuelReponse, _indicesBattleDuelReponse);
        final TableInfo _existingBattleDuelReponse = TableInfo.read(_db, "BattleDuelReponse");
        if (! _infoBattleDuelReponse.equals(_existingBattleDuelReponse)) {
          return new RoomOpenHelper.ValidationResult(false, "BattleDuelReponse(com.synoria.myfmg.ui.connect.model.BattleDuelReponse).\n"
                  + " Expected:\n" + _infoBattleDuelReponse + "\n"
                  + " Found:\n" + _existingBattleDuelReponse);
        }
        // BattleRanking's key positions 1, 2 and 3 must follow the PRIMARY KEY(btl_id, btd_id,
        // usr_id) order in createAllTables. A table keyed on the same columns in another order
        // reads back with different positions and fails.
        final HashMap<String, TableInfo.Column> _columnsBattleRanking = new HashMap<String, TableInfo.Column>(3);
        _columnsBattleRanking.put("btl_id", new TableInfo.Column("btl_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleRanking.put("btd_id", new TableInfo.Column("btd_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattleRanking.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBattleRanking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBattleRanking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBattleRanking = new TableInfo("BattleRanking", _columnsBattleRanking, _foreignKeysBattleRanking, _indicesBattleRanking);
        final TableInfo _existingBattleRanking = TableInfo.read(_db, "BattleRanking");
        if (! _infoBattleRanking.equals(_existingBattleRanking)) {
          return new RoomOpenHelper.ValidationResult(false, "BattleRanking(com.synoria.myfmg.ui.connect.model.BattleRanking).\n"
                  + " Expected:\n" + _infoBattleRanking + "\n"
                  + " Found:\n" + _existingBattleRanking);
        }
        // Classement expects six columns: the key cls_id, NOT NULL clt_id, usr_id, cls_points and
        // cls_rang, and the nullable clt_libelle.
        final HashMap<String, TableInfo.Column> _columnsClassement = new HashMap<String, TableInfo.Column>(6);
        _columnsClassement.put("cls_id", new TableInfo.Column("cls_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassement.put("clt_id", new TableInfo.Column("clt_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassement.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassement.put("clt_libelle", new TableInfo.Column("clt_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassement.put("cls_points", new TableInfo.Column("cls_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassement.put("cls_rang", new TableInfo.Column("cls_rang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassement = new TableInfo("Classement", _columnsClassement, _foreignKeysClassement, _indicesClassement);
        final TableInfo _existingClassement = TableInfo.read(_db, "Classement");
        if (! _infoClassement.equals(_existingClassement)) {
          return new RoomOpenHelper.ValidationResult(false, "Classement(com.synoria.myfmg.ui.connect.model.Classement).\n"
                  + " Expected:\n" + _infoClassement + "\n"
                  + " Found:\n" + _existingClassement);
        }
        // ClassementSansFaute must have usr_id itself at key position 1, not a separate id column.
        final HashMap<String, TableInfo.Column> _columnsClassementSansFaute = new HashMap<String, TableInfo.Column>(3);
        _columnsClassementSansFaute.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassementSansFaute.put("csf_rang", new TableInfo.Column("csf_rang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassementSansFaute.put("csf_nb", new TableInfo.Column("csf_nb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassementSansFaute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassementSansFaute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassementSansFaute = new TableInfo("ClassementSansFaute", _columnsClassementSansFaute, _foreignKeysClassementSansFaute, _indicesClassementSansFaute);
        final TableInfo _existingClassementSansFaute = TableInfo.read(_db, "ClassementSansFaute");
        if (! _infoClassementSansFaute.equals(_existingClassementSansFaute)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassementSansFaute(com.synoria.myfmg.ui.connect.model.ClassementSansFaute).\n"
                  + " Expected:\n" + _infoClassementSansFaute + "\n"
                  + " Found:\n" + _existingClassementSansFaute);
        }
        // ClassementTempsFort is checked the same way: usr_id at position 1 and two NOT NULL
        // integers.
        final HashMap<String, TableInfo.Column> _columnsClassementTempsFort = new HashMap<String, TableInfo.Column>(3);
        _columnsClassementTempsFort.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassementTempsFort.put("ctf_rang", new TableInfo.Column("ctf_rang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassementTempsFort.put("ctf_points", new TableInfo.Column("ctf_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassementTempsFort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassementTempsFort = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassementTempsFort = new TableInfo("ClassementTempsFort", _columnsClassementTempsFort, _foreignKeysClassementTempsFort, _indicesClassementTempsFort);
        final TableInfo _existingClassementTempsFort = TableInfo.read(_db, "ClassementTempsFort");
        if (! _infoClassementTempsFort.equals(_existingClassementTempsFort)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassementTempsFort(com.synoria.myfmg.ui.connect.model.ClassementTempsFort).\n"
                  + " Expected:\n" + _infoClassementTempsFort + "\n"
                  + " Found:\n" + _existingClassementTempsFort);
        }
        // ClassementType expects clt_id as the key and a nullable clt_libelle, the same pair that
        // Classement repeats.
        final HashMap<String, TableInfo.Column> _columnsClassementType = new HashMap<String, TableInfo.Column>(2);
        _columnsClassementType.put("clt_id", new TableInfo.Column("clt_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassementType.put("clt_libelle", new TableInfo.Column("clt_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassementType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassementType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassementType = new TableInfo("ClassementType", _columnsClassementType, _foreignKeysClassementType, _indicesClassementType);
        final TableInfo _existingClassementType = TableInfo.read(_db, "ClassementType");
        if (! _infoClassementType.equals(_existingClassementType)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassementType(com.synoria.myfmg.ui.connect.model.ClassementType).\n"
                  + " Expected:\n" + _infoClassementType + "\n"
                  + " Found:\n" + _existingClassementType);
        }
        // Communication expects com_id at key position 1 and four TEXT columns whose NOT NULL flag
        // is false.
        final HashMap<String, TableInfo.Column> _columnsCommunication = new HashMap<String, TableInfo.Column>(5);
        _columnsCommunication.put("com_id", new TableInfo.Column("com_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("com_libelle", new TableInfo.Column("com_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("com_description", new TableInfo.Column("com_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("com_image", new TableInfo.Column("com_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("com_fichier", new TableInfo.Column("com_fichier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunication = new TableInfo("Communication", _columnsCommunication, _foreignKeysCommunication, _indicesCommunication);
        final TableInfo _existingCommunication = TableInfo.read(_db, "Communication");
        if (! _infoCommunication.equals(_existingCommunication)) {
          return new RoomOpenHelper.ValidationResult(false, "Communication(com.synoria.myfmg.ui.connect.model.Communication).\n"
                  + " Expected:\n" + _infoCommunication + "\n"
                  + " Found:\n" + _existingCommunication);
        }
        // ConcoursNational expects ccn_id as the key. usr_id, cls_points and cls_rang are NOT NULL
        // integers outside the key.
        final HashMap<String, TableInfo.Column> _columnsConcoursNational = new HashMap<String, TableInfo.Column>(4);
        _columnsConcoursNational.put("ccn_id", new TableInfo.Column("ccn_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConcoursNational.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConcoursNational.put("cls_points", new TableInfo.Column("cls_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConcoursNational.put("cls_rang", new TableInfo.Column("cls_rang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConcoursNational = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConcoursNational = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConcoursNational = new TableInfo("ConcoursNational", _columnsConcoursNational, _foreignKeysConcoursNational, _indicesConcoursNational);
        final TableInfo _existingConcoursNational = TableInfo.read(_db, "ConcoursNational");
        if (! _infoConcoursNational.equals(_existingConcoursNational)) {
          return new RoomOpenHelper.ValidationResult(false, "ConcoursNational(com.synoria.myfmg.ui.connect.model.ConcoursNational).\n"
                  + " Expected:\n" + _infoConcoursNational + "\n"
                  + " Found:\n" + _existingConcoursNational);
        }
        // FAQ expects five columns. fac_id is NOT NULL but at key position 0, since only faq_id
        // forms the key.
        final HashMap<String, TableInfo.Column> _columnsFAQ = new HashMap<String, TableInfo.Column>(5);
        _columnsFAQ.put("faq_id", new TableInfo.Column("faq_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAQ.put("fac_id", new TableInfo.Column("fac_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAQ.put("fac_libelle", new TableInfo.Column("fac_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAQ.put("faq_question", new TableInfo.Column("faq_question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAQ.put("faq_answer", new TableInfo.Column("faq_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAQ = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAQ = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAQ = new TableInfo("FAQ", _columnsFAQ, _foreignKeysFAQ, _indicesFAQ);
        final TableInfo _existingFAQ = TableInfo.read(_db, "FAQ");
        if (! _infoFAQ.equals(_existingFAQ)) {
          return new RoomOpenHelper.ValidationResult(false, "FAQ(com.synoria.myfmg.ui.connect.model.FAQ).\n"
                  + " Expected:\n" + _infoFAQ + "\n"
                  + " Found:\n" + _existingFAQ);
        }
        // FAQCategorie expects fac_id at position 1, the same column that FAQ holds at position 0.
        final HashMap<String, TableInfo.Column> _columnsFAQCategorie = new HashMap<String, TableInfo.Column>(2);
        _columnsFAQCategorie.put("fac_id", new TableInfo.Column("fac_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFAQCategorie.put("fac_libelle", new TableInfo.Column("fac_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFAQCategorie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFAQCategorie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFAQCategorie = new TableInfo("FAQCategorie", _columnsFAQCategorie, _foreignKeysFAQCategorie, _indicesFAQCategorie);
        final TableInfo _existingFAQCategorie = TableInfo.read(_db, "FAQCategorie");
        if (! _infoFAQCategorie.equals(_existingFAQCategorie)) {
          return new RoomOpenHelper.ValidationResult(false, "FAQCategorie(com.synoria.myfmg.ui.connect.model.FAQCategorie).\n"
                  + " Expected:\n" + _infoFAQCategorie + "\n"
                  + " Found:\n" + _existingFAQCategorie);
        }
        // Habilitation expects only hab_id and a nullable hab_libelle. Any extra column found in
        // the file fails the check.
        final HashMap<String, TableInfo.Column> _columnsHabilitation = new HashMap<String, TableInfo.Column>(2);
        _columnsHabilitation.put("hab_id", new TableInfo.Column("hab_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabilitation.put("hab_libelle", new TableInfo.Column("hab_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHabilitation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHabilitation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHabilitation = new TableInfo("Habilitation", _columnsHabilitation, _foreignKeysHabilitation, _indicesHabilitation);
        final TableInfo _existingHabilitation = TableInfo.read(_db, "Habilitation");
        if (! _infoHabilitation.equals(_existingHabilitation)) {
          return new RoomOpenHelper.ValidationResult(false, "Habilitation(com.synoria.myfmg.ui.connect.model.Habilitation).\n"
                  + " Expected:\n" + _infoHabilitation + "\n"
                  + " Found:\n" + _existingHabilitation);
        }
        // LSV expects lsv_id as the key and its two TEXT columns as nullable.
        final HashMap<String, TableInfo.Column> _columnsLSV = new HashMap<String, TableInfo.Column>(3);
        _columnsLSV.put("lsv_id", new TableInfo.Column("lsv_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLSV.put("lsv_description", new TableInfo.Column("lsv_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLSV.put("lsv_image", new TableInfo.Column("lsv_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLSV = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLSV = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLSV = new TableInfo("LSV", _columnsLSV, _foreignKeysLSV, _indicesLSV);
        final TableInfo _existingLSV = TableInfo.read(_db, "LSV");
        if (! _infoLSV.equals(_existingLSV)) {
          return new RoomOpenHelper.ValidationResult(false, "LSV(com.synoria.myfmg.ui.connect.model.LSV).\n"
                  + " Expected:\n" + _infoLSV + "\n"
                  + " Found:\n" + _existingLSV);
        }
        // Module's map has fifteen entries. usm_done, usm_like and mod_media_offline are the TEXT
        // columns after mod_start_date, and every INTEGER column here has NOT NULL set, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsModule = new HashMap<String, TableInfo.Column>(15);
        _columnsModule.put("mod_id", new TableInfo.Column("mod_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("prd_id", new TableInfo.Column("prd_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("qiz_id", new TableInfo.Column("qiz_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("mod_libelle", new TableInfo.Column("mod_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("mod_media", new TableInfo.Column("mod_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("mod_start_date", new TableInfo.Column("mod_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("usm_done", new TableInfo.Column("usm_done", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("usm_note", new TableInfo.Column("usm_note", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("usm_like", new TableInfo.Column("usm_like", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("usm_pts_classement", new TableInfo.Column("usm_pts_classement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("nb_likes", new TableInfo.Column("nb_likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("mod_downloaded", new TableInfo.Column("mod_downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("mod_media_offline", new TableInfo.Column("mod_media_offline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("mod_timer", new TableInfo.Column("mod_timer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("mod_actif", new TableInfo.Column("mod_actif", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModule = new TableInfo("Module", _columnsModule, _foreignKeysModule, _indicesModule);
        final TableInfo _existingModule = TableInfo.read(_db, "Module");
        if (! _infoModule.equals(_existingModule)) {
          return new RoomOpenHelper.ValidationResult(false, "Module(com.synoria.myfmg.ui.connect.model.Module).\n"
                  + " Expected:\n" + _infoModule + "\n"
                  + " Found:\n" + _existingModule);
        }
        // Notification expects not_lu as nullable TEXT. A migration that declared it INTEGER would
        // fail the type comparison here.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(7);
        _columnsNotification.put("not_id", new TableInfo.Column("not_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("noc_id", new TableInfo.Column("noc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("noc_libelle", new TableInfo.Column("noc_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("not_message", new TableInfo.Column("not_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("not_url", new TableInfo.Column("not_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("not_sent_date", new TableInfo.Column("not_sent_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("not_lu", new TableInfo.Column("not_lu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.synoria.myfmg.ui.connect.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // ParoleExpert expects pex_id as the key, a NOT NULL usr_id, and four nullable TEXT
        // columns including pex_date.
        final HashMap<String, TableInfo.Column> _columnsParoleExpert = new HashMap<String, TableInfo.Column>(6);
        _columnsParoleExpert.put("pex_id", new TableInfo.Column("pex_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParoleExpert.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParoleExpert.put("pex_description", new TableInfo.Column("pex_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParoleExpert.put("pex_media", new TableInfo.Column("pex_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParoleExpert.put("pex_image", new TableInfo.Column("pex_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParoleExpert.put("pex_date", new TableInfo.Column("pex_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParoleExpert = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParoleExpert = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParoleExpert = new TableInfo("ParoleExpert", _columnsParoleExpert, _foreignKeysParoleExpert, _indicesParoleExpert);
        final TableInfo _existingParoleExpert = TableInfo.read(_db, "ParoleExpert");
        if (! _infoParoleExpert.equals(_existingParoleExpert)) {
          return new RoomOpenHelper.ValidationResult(false, "ParoleExpert(com.synoria.myfmg.ui.connect.model.ParoleExpert).\n"
                  + " Expected:\n" + _infoParoleExpert + "\n"
                  + " Found:\n" + _existingParoleExpert);
        }
        // ProfilPoints expects ppt_id as the key, NOT NULL usr_id and ppt_points, and nullable
        // ppt_date and ppt_motif.
        final HashMap<String, TableInfo.Column> _columnsProfilPoints = new HashMap<String, TableInfo.Column>(5);
        _columnsProfilPoints.put("ppt_id", new TableInfo.Column("ppt_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilPoints.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilPoints.put("ppt_date", new TableInfo.Column("ppt_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilPoints.put("ppt_points", new TableInfo.Column("ppt_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilPoints.put("ppt_motif", new TableInfo.Column("ppt_motif", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfilPoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfilPoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfilPoints = new TableInfo("ProfilPoints", _columnsProfilPoints, _foreignKeysProfilPoints, _indicesProfilPoints);
        final TableInfo _existingProfilPoints = TableInfo.read(_db, "ProfilPoints");
        if (! _infoProfilPoints.equals(_existingProfilPoints)) {
          return new RoomOpenHelper.ValidationResult(false, "ProfilPoints(com.synoria.myfmg.ui.connect.model.ProfilPoints).\n"
                  + " Expected:\n" + _infoProfilPoints + "\n"
                  + " Found:\n" + _existingProfilPoints);
        }
        // Produit expects prd_id at position 1, with prc_id and pma_id as NOT NULL non-key
        // integers.
        final HashMap<String, TableInfo.Column> _columnsProduit = new HashMap<String, TableInfo.Column>(6);
        _columnsProduit.put("prd_id", new TableInfo.Column("prd_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduit.put("prc_id", new TableInfo.Column("prc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduit.put("pma_id", new TableInfo.Column("pma_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduit.put("prd_libelle", new TableInfo.Column("prd_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduit.put("prd_image", new TableInfo.Column("prd_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduit.put("prd_fiche_produit", new TableInfo.Column("prd_fiche_produit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduit = new TableInfo("Produit", _columnsProduit, _foreignKeysProduit, _indicesProduit);
        final TableInfo _existingProduit = TableInfo.read(_db, "Produit");
        if (! _infoProduit.equals(_existingProduit)) {
          return new RoomOpenHelper.ValidationResult(false, "Produit(com.synoria.myfmg.ui.connect.model.Produit).\n"
                  + " Expected:\n" + _infoProduit + "\n"
                  + " Found:\n" + _existingProduit);
        }
        // ProduitArgumentaire expects par_id as the key. pcc_id and prd_id are required integers,
        // and par_fiche_argu is optional text.
        final HashMap<String, TableInfo.Column> _columnsProduitArgumentaire = new HashMap<String, TableInfo.Column>(4);
        _columnsProduitArgumentaire.put("par_id", new TableInfo.Column("par_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitArgumentaire.put("pcc_id", new TableInfo.Column("pcc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitArgumentaire.put("prd_id", new TableInfo.Column("prd_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitArgumentaire.put("par_fiche_argu", new TableInfo.Column("par_fiche_argu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduitArgumentaire = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduitArgumentaire = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduitArgumentaire = new TableInfo("ProduitArgumentaire", _columnsProduitArgumentaire, _foreignKeysProduitArgumentaire, _indicesProduitArgumentaire);
        final TableInfo _existingProduitArgumentaire = TableInfo.read(_db, "ProduitArgumentaire");
        if (! _infoProduitArgumentaire.equals(_existingProduitArgumentaire)) {
          return new RoomOpenHelper.ValidationResult(false, "ProduitArgumentaire(com.synoria.myfmg.ui.connect.model.ProduitArgumentaire).\n"
                  + " Expected:\n" + _infoProduitArgumentaire + "\n"
                  + " Found:\n" + _existingProduitArgumentaire);
        }
        // ProduitCategorie expects prc_ordre as a NOT NULL INTEGER next to two nullable TEXT
        // columns. Order in the map does not matter, only the set of columns.
        final HashMap<String, TableInfo.Column> _columnsProduitCategorie = new HashMap<String, TableInfo.Column>(4);
        _columnsProduitCategorie.put("prc_id", new TableInfo.Column("prc_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitCategorie.put("prc_libelle", new TableInfo.Column("prc_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitCategorie.put("prc_image", new TableInfo.Column("prc_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitCategorie.put("prc_ordre", new TableInfo.Column("prc_ordre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduitCategorie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduitCategorie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduitCategorie = new TableInfo("ProduitCategorie", _columnsProduitCategorie, _foreignKeysProduitCategorie, _indicesProduitCategorie);
        final TableInfo _existingProduitCategorie = TableInfo.read(_db, "ProduitCategorie");
        if (! _infoProduitCategorie.equals(_existingProduitCategorie)) {
          return new RoomOpenHelper.ValidationResult(false, "ProduitCategorie(com.synoria.myfmg.ui.connect.model.ProduitCategorie).\n"
                  + " Expected:\n" + _infoProduitCategorie + "\n"
                  + " Found:\n" + _existingProduitCategorie);
        }
        // ProduitConcurrent expects pcc_id as the key and the same prc_id and pma_id pair as
        // Produit.
        final HashMap<String, TableInfo.Column> _columnsProduitConcurrent = new HashMap<String, TableInfo.Column>(5);
        _columnsProduitConcurrent.put("pcc_id", new TableInfo.Column("pcc_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitConcurrent.put("prc_id", new TableInfo.Column("prc_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitConcurrent.put("pma_id", new TableInfo.Column("pma_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitConcurrent.put("pcc_libelle", new TableInfo.Column("pcc_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitConcurrent.put("pcc_image", new TableInfo.Column("pcc_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduitConcurrent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduitConcurrent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduitConcurrent = new TableInfo("ProduitConcurrent", _columnsProduitConcurrent, _foreignKeysProduitConcurrent, _indicesProduitConcurrent);
        final TableInfo _existingProduitConcurrent = TableInfo.read(_db, "ProduitConcurrent");
        if (! _infoProduitConcurrent.equals(_existingProduitConcurrent)) {
          return new RoomOpenHelper.ValidationResult(false, "ProduitConcurrent(com.synoria.myfmg.ui.connect.model.ProduitConcurrent).\n"
                  + " Expected:\n" + _infoProduitConcurrent + "\n"
                  + " Found:\n" + _existingProduitConcurrent);
        }
        // ProduitMarque expects just pma_id as the key and a nullable pma_libelle.
        final HashMap<String, TableInfo.Column> _columnsProduitMarque = new HashMap<String, TableInfo.Column>(2);
        _columnsProduitMarque.put("pma_id", new TableInfo.Column("pma_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduitMarque.put("pma_libelle", new TableInfo.Column("pma_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduitMarque = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduitMarque = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduitMarque = new TableInfo("ProduitMarque", _columnsProduitMarque, _foreignKeysProduitMarque, _indicesProduitMarque);
        final TableInfo _existingProduitMarque = TableInfo.read(_db, "ProduitMarque");
        if (! _infoProduitMarque.equals(_existingProduitMarque)) {
          return new RoomOpenHelper.ValidationResult(false, "ProduitMarque(com.synoria.myfmg.ui.connect.model.ProduitMarque).\n"
                  + " Expected:\n" + _infoProduitMarque + "\n"
                  + " Found:\n" + _existingProduitMarque);
        }
        // Question expects quq_id as the key and qiz_id as a required integer outside the key.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(4);
        _columnsQuestion.put("quq_id", new TableInfo.Column("quq_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("qiz_id", new TableInfo.Column("qiz_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("quq_libelle", new TableInfo.Column("quq_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("quq_correction", new TableInfo.Column("quq_correction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.synoria.myfmg.ui.connect.model.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Quiz expects qiz_id at position 1 and a nullable qiz_libelle. QuizDao's findById and
        // deleteNotIn match on exactly this key column.
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(2);
        _columnsQuiz.put("qiz_id", new TableInfo.Column("qiz_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("qiz_libelle", new TableInfo.Column("qiz_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuiz = new TableInfo("Quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        final TableInfo _existingQuiz = TableInfo.read(_db, "Quiz");
        if (! _infoQuiz.equals(_existingQuiz)) {
          return new RoomOpenHelper.ValidationResult(false, "Quiz(com.synoria.myfmg.ui.connect.model.Quiz).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        // RDP expects eight columns: rdp_id plus seven nullable TEXT ones.
        final HashMap<String, TableInfo.Column> _columnsRDP = new HashMap<String, TableInfo.Column>(8);
        _columnsRDP.put("rdp_id", new TableInfo.Column("rdp_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRDP.put("rdp_libelle", new TableInfo.Column("rdp_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRDP.put("rdp_description", new TableInfo.Column("rdp_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRDP.put("rdp_image", new TableInfo.Column("rdp_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRDP.put("rdp_url", new TableInfo.Column("rdp_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRDP.put("rdp_source", new TableInfo.Column("rdp_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRDP.put("rdp_date", new TableInfo.Column("rdp_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRDP.put("rdp_tags", new TableInfo.Column("rdp_tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRDP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRDP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRDP = new TableInfo("RDP", _columnsRDP, _foreignKeysRDP, _indicesRDP);
        final TableInfo _existingRDP = TableInfo.read(_db, "RDP");
        if (! _infoRDP.equals(_existingRDP)) {
          return new RoomOpenHelper.ValidationResult(false, "RDP(com.synoria.myfmg.ui.connect.model.RDP).\n"
                  + " Expected:\n" + _infoRDP + "\n"
                  + " Found:\n" + _existingRDP);
        }
        // Reponse expects qua_id as its only key column. The isChecked entry must keep that exact
        // spelling to match the column read back from the file.
        final HashMap<String, TableInfo.Column> _columnsReponse = new HashMap<String, TableInfo.Column>(6);
        _columnsReponse.put("qua_id", new TableInfo.Column("qua_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReponse.put("quq_id", new TableInfo.Column("quq_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReponse.put("qiz_id", new TableInfo.Column("qiz_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReponse.put("qua_libelle", new TableInfo.Column("qua_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReponse.put("qua_correct", new TableInfo.Column("qua_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReponse.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReponse = new TableInfo("Reponse", _columnsReponse, _foreignKeysReponse, _indicesReponse);
        final TableInfo _existingReponse = TableInfo.read(_db, "Reponse");
        if (! _infoReponse.equals(_existingReponse)) {
          return new RoomOpenHelper.ValidationResult(false, "Reponse(com.synoria.myfmg.ui.connect.model.Reponse).\n"
                  + " Expected:\n" + _infoReponse + "\n"
                  + " Found:\n" + _existingReponse);
        }
        // Reseau expects res_id as the key and a nullable res_libelle.
        final HashMap<String, TableInfo.Column> _columnsReseau = new HashMap<String, TableInfo.Column>(2);
        _columnsReseau.put("res_id", new TableInfo.Column("res_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReseau.put("res_libelle", new TableInfo.Column("res_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReseau = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReseau = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReseau = new TableInfo("Reseau", _columnsReseau, _foreignKeysReseau, _indicesReseau);
        final TableInfo _existingReseau = TableInfo.read(_db, "Reseau");
        if (! _infoReseau.equals(_existingReseau)) {
          return new RoomOpenHelper.ValidationResult(false, "Reseau(com.synoria.myfmg.ui.connect.model.Reseau).\n"
                  + " Expected:\n" + _infoReseau + "\n"
                  + " Found:\n" + _existingReseau);
        }
        // Sondage expects son_id at position 1 and soa_id as a NOT NULL integer outside the key.
        final HashMap<String, TableInfo.Column> _columnsSondage = new HashMap<String, TableInfo.Column>(6);
        _columnsSondage.put("son_id", new TableInfo.Column("son_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondage.put("son_libelle", new TableInfo.Column("son_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondage.put("son_question", new TableInfo.Column("son_question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondage.put("son_debut", new TableInfo.Column("son_debut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondage.put("son_fin", new TableInfo.Column("son_fin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondage.put("soa_id", new TableInfo.Column("soa_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSondage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSondage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSondage = new TableInfo("Sondage", _columnsSondage, _foreignKeysSondage, _indicesSondage);
        final TableInfo _existingSondage = TableInfo.read(_db, "Sondage");
        if (! _infoSondage.equals(_existingSondage)) {
          return new RoomOpenHelper.ValidationResult(false, "Sondage(com.synoria.myfmg.ui.connect.model.Sondage).\n"
                  + " Expected:\n" + _infoSondage + "\n"
                  + " Found:\n" + _existingSondage);
        }
        // SondageReponse expects soa_id at position 1, the column that Sondage holds outside its
        // key.
        final HashMap<String, TableInfo.Column> _columnsSondageReponse = new HashMap<String, TableInfo.Column>(4);
        _columnsSondageReponse.put("soa_id", new TableInfo.Column("soa_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondageReponse.put("son_id", new TableInfo.Column("son_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondageReponse.put("soa_libelle", new TableInfo.Column("soa_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSondageReponse.put("soa_score", new TableInfo.Column("soa_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSondageReponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSondageReponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSondageReponse = new TableInfo("SondageReponse", _columnsSondageReponse, _foreignKeysSondageReponse, _indicesSondageReponse);
        final TableInfo _existingSondageReponse = TableInfo.read(_db, "SondageReponse");
        if (! _infoSondageReponse.equals(_existingSondageReponse)) {
          return new RoomOpenHelper.ValidationResult(false, "SondageReponse(com.synoria.myfmg.ui.connect.model.SondageReponse).\n"
                  + " Expected:\n" + _infoSondageReponse + "\n"
                  + " Found:\n" + _existingSondageReponse);
        }
        // Spot expects spot_id as the key and three nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsSpot = new HashMap<String, TableInfo.Column>(4);
        _columnsSpot.put("spot_id", new TableInfo.Column("spot_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpot.put("spot_libelle", new TableInfo.Column("spot_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpot.put("spot_description", new TableInfo.Column("spot_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpot.put("spot_image", new TableInfo.Column("spot_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpot = new TableInfo("Spot", _columnsSpot, _foreignKeysSpot, _indicesSpot);
        final TableInfo _existingSpot = TableInfo.read(_db, "Spot");
        if (! _infoSpot.equals(_existingSpot)) {
          return new RoomOpenHelper.ValidationResult(false, "Spot(com.synoria.myfmg.ui.connect.model.Spot).\n"
                  + " Expected:\n" + _infoSpot + "\n"
                  + " Found:\n" + _existingSpot);
        }
        // TempsFort expects tpf_id as the key, tft_id and tpf_pts_bonus as NOT NULL integers, and
        // four nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsTempsFort = new HashMap<String, TableInfo.Column>(7);
        _columnsTempsFort.put("tpf_id", new TableInfo.Column("tpf_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempsFort.put("tft_id", new TableInfo.Column("tft_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempsFort.put("tft_libelle", new TableInfo.Column("tft_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempsFort.put("tpf_description", new TableInfo.Column("tpf_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempsFort.put("tpf_debut", new TableInfo.Column("tpf_debut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempsFort.put("tpf_fin", new TableInfo.Column("tpf_fin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempsFort.put("tpf_pts_bonus", new TableInfo.Column("tpf_pts_bonus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempsFort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempsFort = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempsFort = new TableInfo("TempsFort", _columnsTempsFort, _foreignKeysTempsFort, _indicesTempsFort);
        final TableInfo _existingTempsFort = TableInfo.read(_db, "TempsFort");
        if (! _infoTempsFort.equals(_existingTempsFort)) {
          return new RoomOpenHelper.ValidationResult(false, "TempsFort(com.synoria.myfmg.ui.connect.model.TempsFort).\n"
                  + " Expected:\n" + _infoTempsFort + "\n"
                  + " Found:\n" + _existingTempsFort);
        }
        // Contact expects ctc_id as the key and six nullable TEXT columns. It is checked at the
        // same point in the sequence where it is created, after TempsFort.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(7);
        _columnsContact.put("ctc_id", new TableInfo.Column("ctc_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("ctc_libelle", new TableInfo.Column("ctc_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("ctc_magasin", new TableInfo.Column("ctc_magasin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("ctc_image", new TableInfo.Column("ctc_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("ctc_adresse", new TableInfo.Column("ctc_adresse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("ctc_tel", new TableInfo.Column("ctc_tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("ctc_url", new TableInfo.Column("ctc_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (! _infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Contact(com.synoria.myfmg.ui.connect.model.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // Messagerie expects msg_id as the key, with msg_reponse_lu and msg_traite as NOT NULL
        // INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsMessagerie = new HashMap<String, TableInfo.Column>(7);
        _columnsMessagerie.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagerie.put("mst_id", new TableInfo.Column("mst_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagerie.put("mst_libelle", new TableInfo.Column("mst_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagerie.put("msg_question", new TableInfo.Column("msg_question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagerie.put("msg_reponse", new TableInfo.Column("msg_reponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagerie.put("msg_reponse_lu", new TableInfo.Column("msg_reponse_lu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagerie.put("msg_traite", new TableInfo.Column("msg_traite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagerie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagerie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagerie = new TableInfo("Messagerie", _columnsMessagerie, _foreignKeysMessagerie, _indicesMessagerie);
        final TableInfo _existingMessagerie = TableInfo.read(_db, "Messagerie");
        if (! _infoMessagerie.equals(_existingMessagerie)) {
          return new RoomOpenHelper.ValidationResult(false, "Messagerie(com.synoria.myfmg.ui.connect.model.Messagerie).\n"
                  + " Expected:\n" + _infoMessagerie + "\n"
                  + " Found:\n" + _existingMessagerie);
        }
        // MessagerieTheme expects mst_id as the key and a nullable mst_libelle.
        final HashMap<String, TableInfo.Column> _columnsMessagerieTheme = new HashMap<String, TableInfo.Column>(2);
        _columnsMessagerieTheme.put("mst_id", new TableInfo.Column("mst_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagerieTheme.put("mst_libelle", new TableInfo.Column("mst_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagerieTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagerieTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagerieTheme = new TableInfo("MessagerieTheme", _columnsMessagerieTheme, _foreignKeysMessagerieTheme, _indicesMessagerieTheme);
        final TableInfo _existingMessagerieTheme = TableInfo.read(_db, "MessagerieTheme");
        if (! _infoMessagerieTheme.equals(_existingMessagerieTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "MessagerieTheme(com.synoria.myfmg.ui.connect.model.MessagerieTheme).\n"
                  + " Expected:\n" + _infoMessagerieTheme + "\n"
                  + " Found:\n" + _existingMessagerieTheme);
        }
        // User's map has twenty entries: usr_id at key position 1, six more NOT NULL integer ids,
        // and thirteen nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(20);
        _columnsUser.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("usr_lname", new TableInfo.Column("usr_lname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("usr_fname", new TableInfo.Column("usr_fname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("usr_login", new TableInfo.Column("usr_login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rol_id", new TableInfo.Column("rol_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rol_libelle", new TableInfo.Column("rol_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("grp_id", new TableInfo.Column("grp_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("grp_libelle", new TableInfo.Column("grp_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("usr_mail", new TableInfo.Column("usr_mail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("bdg_id", new TableInfo.Column("bdg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ava_id", new TableInfo.Column("ava_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("usr_image", new TableInfo.Column("usr_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cli_id", new TableInfo.Column("cli_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("plt_id", new TableInfo.Column("plt_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("plt_libelle", new TableInfo.Column("plt_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cli_libelle", new TableInfo.Column("cli_libelle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cli_description", new TableInfo.Column("cli_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cli_image", new TableInfo.Column("cli_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cli_banner", new TableInfo.Column("cli_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rdp_banner", new TableInfo.Column("rdp_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.synoria.myfmg.ui.connect.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // UserStat is the last table checked. All seven of its columns are NOT NULL INTEGER, with
        // stat_id alone at position 1.
        final HashMap<String, TableInfo.Column> _columnsUserStat = new HashMap<String, TableInfo.Column>(7);
        _columnsUserStat.put("stat_id", new TableInfo.Column("stat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStat.put("usr_id", new TableInfo.Column("usr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStat.put("nb_modules_done", new TableInfo.Column("nb_modules_done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStat.put("nb_modules", new TableInfo.Column("nb_modules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStat.put("nb_consecutifs", new TableInfo.Column("nb_consecutifs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStat.put("cls_rang", new TableInfo.Column("cls_rang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStat.put("objectif_or", new TableInfo.Column("objectif_or", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserStat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStat = new TableInfo("UserStat", _columnsUserStat, _foreignKeysUserStat, _indicesUserStat);
        final TableInfo _existingUserStat = TableInfo.read(_db, "UserStat");
        if (! _infoUserStat.equals(_existingUserStat)) {
          return new RoomOpenHelper.ValidationResult(false, "UserStat(com.synoria.myfmg.ui.connect.model.UserStat).\n"
                  + " Expected:\n" + _infoUserStat + "\n"
                  + " Found:\n" + _existingUserStat);
        }
        // Reached only when every table matched, so the open can go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7a0985e8d24b92cbabdee55390267ee6", "404cf57ab7227d884456a82147bacb59");
    // The SQLite configuration reuses the context and file name from the builder configuration and
    // attaches the RoomOpenHelper callback. The create, upgrade and open events of the file
    // therefore reach the delegate above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the builder creates the helper. The file itself is not opened until a
    // readable or writable database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every entity table for the tracker to watch, so LiveData queries such as QuizDao.getAll
  // and findById re-run after writes to those tables. The shadow-table and view maps are empty
  // because the schema has no FTS tables and no views. A table missing from this list would still
  // store data, but its observers would not hear of changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Avatar","Battle","BattleDuel","BattleDuelReponse","BattleRanking","Classement","ClassementSansFaute","ClassementTempsFort","ClassementType","Communication","ConcoursNational","FAQ","FAQCategorie","Habilitation","LSV","Module","Notification","ParoleExpert","ProfilPoints","Produit","ProduitArgumentaire","ProduitCategorie","ProduitConcurrent","ProduitMarque","Question","Quiz","RDP","Reponse","Reseau","Sondage","SondageReponse","Spot","TempsFort","Contact","Messagerie","MessagerieTheme","User","UserStat");
  }

  // Deletes every row of every entity table in one transaction but keeps the tables and
  // room_master_table with its stored hash, so the schema stays valid for the next open.
  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting every table and then vacuuming the whole file can
    // take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All DELETE statements share one transaction. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every table back, so the
      // tables are never left half cleared.
      super.beginTransaction();
      // Tables are emptied in the order they are created. With no foreign keys declared, no DELETE
      // depends on another table being cleared first.
      _db.execSQL("DELETE FROM `Avatar`");
      _db.execSQL("DELETE FROM `Battle`");
      _db.execSQL("DELETE FROM `BattleDuel`");
      _db.execSQL("DELETE FROM `BattleDuelReponse`");
      _db.execSQL("DELETE FROM `BattleRanking`");
      _db.execSQL("DELETE FROM `Classement`");
      _db.execSQL("DELETE FROM `ClassementSansFaute`");
      _db.execSQL("DELETE FROM `ClassementTempsFort`");
      _db.execSQL("DELETE FROM `ClassementType`");
      _db.execSQL("DELETE FROM `Communication`");
      _db.execSQL("DELETE FROM `ConcoursNational`");
      _db.execSQL("DELETE FROM `FAQ`");
      _db.execSQL("DELETE FROM `FAQCategorie`");
      _db.execSQL("DELETE FROM `Habilitation`");
      _db.execSQL("DELETE FROM `LSV`");
      _db.execSQL("DELETE FROM `Module`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `ParoleExpert`");
      _db.execSQL("DELETE FROM `ProfilPoints`");
      _db.execSQL("DELETE FROM `Produit`");
      _db.execSQL("DELETE FROM `ProduitArgumentaire`");
      _db.execSQL("DELETE FROM `ProduitCategorie`");
      _db.execSQL("DELETE FROM `ProduitConcurrent`");
      _db.execSQL("DELETE FROM `ProduitMarque`");
      _db.execSQL("DELETE FROM `Question`");
      // Empties Quiz just as QuizDao.clean does, but in the same commit as every other table.
      _db.execSQL("DELETE FROM `Quiz`");
      _db.execSQL("DELETE FROM `RDP`");
      // Reponse is cleared in the same step as Quiz and Question, so no answer row outlives its
      // quiz here.
      _db.execSQL("DELETE FROM `Reponse`");
      _db.execSQL("DELETE FROM `Reseau`");
      _db.execSQL("DELETE FROM `Sondage`");
      _db.execSQL("DELETE FROM `SondageReponse`");
      _db.execSQL("DELETE FROM `Spot`");
      _db.execSQL("DELETE FROM `TempsFort`");
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `Messagerie`");
      _db.execSQL("DELETE FROM `MessagerieTheme`");
      // User goes too. After this call no user row is left until new rows are inserted.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `UserStat`");
      // Marks the transaction for commit only after the last DELETE has succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even when a DELETE fails. The checkpoint and
      // VACUUM that follow run in both cases.
      super.endTransaction();
      // A full WAL checkpoint copies the committed deletes from the write-ahead log into the main
      // file. The cursor returned by query is closed at once because only this side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller already has
      // one open. Otherwise VACUUM rebuilds the file and releases the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells RoomDatabase which type converters each DAO implementation needs by asking every DAO
  // implementation class for its list. RoomDatabase checks these lists against the converters
  // added through the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The map is keyed by the DAO interface class, with one entry per DAO getter below.
    _typeConvertersMap.put(AvatarDao.class, AvatarDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BattleDao.class, BattleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BattleDuelDao.class, BattleDuelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BattleDuelReponseDao.class, BattleDuelReponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BattleRankingDao.class, BattleRankingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassementDao.class, ClassementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassementSansFauteDao.class, ClassementSansFauteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassementTempsFortDao.class, ClassementTempsFortDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassementTypeDao.class, ClassementTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunicationDao.class, CommunicationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConcoursNationalDao.class, ConcoursNationalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FAQDao.class, FAQDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FAQCategorieDao.class, FAQCategorieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HabilitationDao.class, HabilitationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LSVDao.class, LSVDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagerieDao.class, MessagerieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagerieThemeDao.class, MessagerieThemeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModuleDao.class, ModuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParoleExpertDao.class, ParoleExpertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProduitDao.class, ProduitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProduitArgumentaireDao.class, ProduitArgumentaireDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProduitCategorieDao.class, ProduitCategorieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProduitConcurrentDao.class, ProduitConcurrentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProduitMarqueDao.class, ProduitMarqueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfilPointsDao.class, ProfilPointsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RDPDao.class, RDPDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReponseDao.class, ReponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReseauDao.class, ReseauDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SondageDao.class, SondageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SondageReponseDao.class, SondageReponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpotDao.class, SpotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempsFortDao.class, TempsFortDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserStatDao.class, UserStatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration needs a spec class, so the set is empty and the builder needs no
  // AutoMigrationSpec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are defined, so a change of schema version relies only on migrations given
  // to the builder or on the destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation, shared by every DAO getter below. The first unlocked read
  // returns an already stored instance without locking, and the synchronized block creates one
  // only if the field is still null.
  @Override
  public AvatarDao avatarDao() {
    if (_avatarDao != null) {
      return _avatarDao;
    } else {
      // Locks on this database object, the same monitor every getter uses, so two threads building
      // different DAOs wait for each other briefly.
      synchronized(this) {
        // Re-checked inside the lock: a thread that waited here finds the instance the first
        // thread stored and returns it instead of building a second one.
        if(_avatarDao == null) {
          // The volatile field is assigned only after the constructor returns, so the unlocked
          // read never sees a half-built DAO.
          _avatarDao = new AvatarDao_Impl(this);
        }
        return _avatarDao;
      }
    }
  }

  // Same lazy pattern for BattleDao: built on first call, then shared by every caller of this
  // database.
  @Override
  public BattleDao battleDao() {
    if (_battleDao != null) {
      return _battleDao;
    } else {
      synchronized(this) {
        if(_battleDao == null) {
          _battleDao = new BattleDao_Impl(this);
        }
        return _battleDao;
      }
    }
  }

  // BattleDuelDao is cached in _battleDuelDao after the first call, and later calls return that
  // same object without locking.
  @Override
  public BattleDuelDao battleDuelDao() {
    if (_battleDuelDao != null) {
      return _battleDuelDao;
    } else {
      synchronized(this) {
        if(_battleDuelDao == null) {
          _battleDuelDao = new BattleDuelDao_Impl(this);
        }
        return _battleDuelDao;
      }
    }
  }

  // Returns the single BattleDuelReponseDao_Impl for this database, creating it under the lock
  // only if the field is still null.
  @Override
  public BattleDuelReponseDao battleDuelReponseDao() {
    if (_battleDuelReponseDao != null) {
      return _battleDuelReponseDao;
    } else {
      synchronized(this) {
        if(_battleDuelReponseDao == null) {
          _battleDuelReponseDao = new BattleDuelReponseDao_Impl(this);
        }
        return _battleDuelReponseDao;
      }
    }
  }

  // BattleRankingDao getter. Creation happens at most once, even when several threads call it
  // together.
  @Override
  public BattleRankingDao battleRankingDao() {
    if (_battleRankingDao != null) {
      return _battleRankingDao;
    } else {
      synchronized(this) {
        if(_battleRankingDao == null) {
          _battleRankingDao = new BattleRankingDao_Impl(this);
        }
        return _battleRankingDao;
      }
    }
  }

  // ClassementDao getter, following the same check, lock and re-check sequence.
  @Override
  public ClassementDao classementDao() {
    if (_classementDao != null) {
      return _classementDao;
    } else {
      synchronized(this) {
        if(_classementDao == null) {
          _classementDao = new ClassementDao_Impl(this);
        }
        return _classementDao;
      }
    }
  }

  // ClassementSansFauteDao is built lazily. A thread that loses the race returns the instance the
  // winner stored.
  @Override
  public ClassementSansFauteDao classementSansFauteDao() {
    if (_classementSansFauteDao != null) {
      return _classementSansFauteDao;
    } else {
      synchronized(this) {
        if(_classementSansFauteDao == null) {
          _classementSansFauteDao = new ClassementSansFauteDao_Impl(this);
        }
        return _classementSansFauteDao;
      }
    }
  }

  // ClassementTempsFortDao getter. After the first call, only the volatile read runs.
  @Override
  public ClassementTempsFortDao classementTempsFortDao() {
    if (_classementTempsFortDao != null) {
      return _classementTempsFortDao;
    } else {
      synchronized(this) {
        if(_classementTempsFortDao == null) {
          _classementTempsFortDao = new ClassementTempsFortDao_Impl(this);
        }
        return _classementTempsFortDao;
      }
    }
  }

  // ClassementTypeDao getter, built on demand and cached for the life of this database object.
  @Override
  public ClassementTypeDao classementTypeDao() {
    if (_classementTypeDao != null) {
      return _classementTypeDao;
    } else {
      synchronized(this) {
        if(_classementTypeDao == null) {
          _classementTypeDao = new ClassementTypeDao_Impl(this);
        }
        return _classementTypeDao;
      }
    }
  }

  // CommunicationDao getter. The lock is taken only while _communicationDao is still null.
  @Override
  public CommunicationDao communicationDao() {
    if (_communicationDao != null) {
      return _communicationDao;
    } else {
      synchronized(this) {
        if(_communicationDao == null) {
          _communicationDao = new CommunicationDao_Impl(this);
        }
        return _communicationDao;
      }
    }
  }

  // ConcoursNationalDao getter, using the same double-checked creation as the others.
  @Override
  public ConcoursNationalDao concoursNationalDao() {
    if (_concoursNationalDao != null) {
      return _concoursNationalDao;
    } else {
      synchronized(this) {
        if(_concoursNationalDao == null) {
          _concoursNationalDao = new ConcoursNationalDao_Impl(this);
        }
        return _concoursNationalDao;
      }
    }
  }

  // ContactDao getter. Its field sits among the others in name order, though the Contact table is
  // created after TempsFort.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  // FAQDao getter. The instance lands in _faqDao and is reused on every later call.
  @Override
  public FAQDao faqDao() {
    if (_faqDao != null) {
      return _faqDao;
    } else {
      synchronized(this) {
        if(_faqDao == null) {
          _faqDao = new FAQDao_Impl(this);
        }
        return _faqDao;
      }
    }
  }

  // FAQCategorieDao getter, created once under this database's lock.
  @Override
  public FAQCategorieDao faqCategorieDao() {
    if (_faqCategorieDao != null) {
      return _faqCategorieDao;
    } else {
      synchronized(this) {
        if(_faqCategorieDao == null) {
          _faqCategorieDao = new FAQCategorieDao_Impl(this);
        }
        return _faqCategorieDao;
      }
    }
  }

  // HabilitationDao getter. Concurrent first calls still yield one shared instance.
  @Override
  public HabilitationDao habilitationDao() {
    if (_habilitationDao != null) {
      return _habilitationDao;
    } else {
      synchronized(this) {
        if(_habilitationDao == null) {
          _habilitationDao = new HabilitationDao_Impl(this);
        }
        return _habilitationDao;
      }
    }
  }

  // LSVDao getter, cached in _lsvDao after the first call.
  @Override
  public LSVDao lsvDao() {
    if (_lsvDao != null) {
      return _lsvDao;
    } else {
      synchronized(this) {
        if(_lsvDao == null) {
          _lsvDao = new LSVDao_Impl(this);
        }
        return _lsvDao;
      }
    }
  }

  // MessagerieDao getter, following the same lazy, lock-guarded creation.
  @Override
  public MessagerieDao messagerieDao() {
    if (_messagerieDao != null) {
      return _messagerieDao;
    } else {
      synchronized(this) {
        if(_messagerieDao == null) {
          _messagerieDao = new MessagerieDao_Impl(this);
        }
        return _messagerieDao;
      }
    }
  }

  // MessagerieThemeDao getter. The re-check inside the lock prevents a duplicate instance.
  @Override
  public MessagerieThemeDao messagerieThemeDao() {
    if (_messagerieThemeDao != null) {
      return _messagerieThemeDao;
    } else {
      synchronized(this) {
        if(_messagerieThemeDao == null) {
          _messagerieThemeDao = new MessagerieThemeDao_Impl(this);
        }
        return _messagerieThemeDao;
      }
    }
  }

  // ModuleDao getter, built on first use and reused afterwards.
  @Override
  public ModuleDao moduleDao() {
    if (_moduleDao != null) {
      return _moduleDao;
    } else {
      synchronized(this) {
        if(_moduleDao == null) {
          _moduleDao = new ModuleDao_Impl(this);
        }
        return _moduleDao;
      }
    }
  }

  // NotificationDao getter. Only the first caller pays for construction.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // ParoleExpertDao getter, cached in its volatile field like the others.
  @Override
  public ParoleExpertDao paroleExpertDao() {
    if (_paroleExpertDao != null) {
      return _paroleExpertDao;
    } else {
      synchronized(this) {
        if(_paroleExpertDao == null) {
          _paroleExpertDao = new ParoleExpertDao_Impl(this);
        }
        return _paroleExpertDao;
      }
    }
  }

  // ProduitDao getter, with the same check, lock and re-check pattern.
  @Override
  public ProduitDao produitDao() {
    if (_produitDao != null) {
      return _produitDao;
    } else {
      synchronized(this) {
        if(_produitDao == null) {
          _produitDao = new ProduitDao_Impl(this);
        }
        return _produitDao;
      }
    }
  }

  // ProduitArgumentaireDao getter, created at most once per database object.
  @Override
  public ProduitArgumentaireDao produitArgumentaireDao() {
    if (_produitArgumentaireDao != null) {
      return _produitArgumentaireDao;
    } else {
      synchronized(this) {
        if(_produitArgumentaireDao == null) {
          _produitArgumentaireDao = new ProduitArgumentaireDao_Impl(this);
        }
        return _produitArgumentaireDao;
      }
    }
  }

  // ProduitCategorieDao getter. The unlocked read serves every call after the first.
  @Override
  public ProduitCategorieDao produitCategorieDao() {
    if (_produitCategorieDao != null) {
      return _produitCategorieDao;
    } else {
      synchronized(this) {
        if(_produitCategorieDao == null) {
          _produitCategorieDao = new ProduitCategorieDao_Impl(this);
        }
        return _produitCategorieDao;
      }
    }
  }

  // ProduitConcurrentDao getter, lazily built under the shared monitor.
  @Override
  public ProduitConcurrentDao produitConcurrentDao() {
    if (_produitConcurrentDao != null) {
      return _produitConcurrentDao;
    } else {
      synchronized(this) {
        if(_produitConcurrentDao == null) {
          _produitConcurrentDao = new ProduitConcurrentDao_Impl(this);
        }
        return _produitConcurrentDao;
      }
    }
  }

  // ProduitMarqueDao getter, cached after first use.
  @Override
  public ProduitMarqueDao produitMarqueDao() {
    if (_produitMarqueDao != null) {
      return _produitMarqueDao;
    } else {
      synchronized(this) {
        if(_produitMarqueDao == null) {
          _produitMarqueDao = new ProduitMarqueDao_Impl(this);
        }
        return _produitMarqueDao;
      }
    }
  }

  // ProfilPointsDao getter. Racing first calls agree on one instance.
  @Override
  public ProfilPointsDao profilPointsDao() {
    if (_profilPointsDao != null) {
      return _profilPointsDao;
    } else {
      synchronized(this) {
        if(_profilPointsDao == null) {
          _profilPointsDao = new ProfilPointsDao_Impl(this);
        }
        return _profilPointsDao;
      }
    }
  }

  // QuestionDao getter, following the same lazy creation.
  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  // Serves the QuizDao declared earlier. Every caller of its REPLACE insert, deleteNotIn and
  // LiveData reads gets the single QuizDao_Impl built here.
  @Override
  public QuizDao quizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new QuizDao_Impl(this);
        }
        return _quizDao;
      }
    }
  }

  // RDPDao getter, created once and then read without locking.
  @Override
  public RDPDao rdpDao() {
    if (_rdpDao != null) {
      return _rdpDao;
    } else {
      synchronized(this) {
        if(_rdpDao == null) {
          _rdpDao = new RDPDao_Impl(this);
        }
        return _rdpDao;
      }
    }
  }

  // ReponseDao getter, with the same double-checked creation.
  @Override
  public ReponseDao reponseDao() {
    if (_reponseDao != null) {
      return _reponseDao;
    } else {
      synchronized(this) {
        if(_reponseDao == null) {
          _reponseDao = new ReponseDao_Impl(this);
        }
        return _reponseDao;
      }
    }
  }

  // ReseauDao getter, cached in _reseauDao after the first call.
  @Override
  public ReseauDao reseauDao() {
    if (_reseauDao != null) {
      return _reseauDao;
    } else {
      synchronized(this) {
        if(_reseauDao == null) {
          _reseauDao = new ReseauDao_Impl(this);
        }
        return _reseauDao;
      }
    }
  }

  // SondageDao getter. Construction happens inside the lock only when the field is null.
  @Override
  public SondageDao sondageDao() {
    if (_sondageDao != null) {
      return _sondageDao;
    } else {
      synchronized(this) {
        if(_sondageDao == null) {
          _sondageDao = new SondageDao_Impl(this);
        }
        return _sondageDao;
      }
    }
  }

  // SondageReponseDao getter, lazily created and shared.
  @Override
  public SondageReponseDao sondageReponseDao() {
    if (_sondageReponseDao != null) {
      return _sondageReponseDao;
    } else {
      synchronized(this) {
        if(_sondageReponseDao == null) {
          _sondageReponseDao = new SondageReponseDao_Impl(this);
        }
        return _sondageReponseDao;
      }
    }
  }

  // SpotDao getter, following the same pattern.
  @Override
  public SpotDao spotDao() {
    if (_spotDao != null) {
      return _spotDao;
    } else {
      synchronized(this) {
        if(_spotDao == null) {
          _spotDao = new SpotDao_Impl(this);
        }
        return _spotDao;
      }
    }
  }

  // TempsFortDao getter, built once per database object.
  @Override
  public TempsFortDao tempsFortDao() {
    if (_tempsFortDao != null) {
      return _tempsFortDao;
    } else {
      synchronized(this) {
        if(_tempsFortDao == null) {
          _tempsFortDao = new TempsFortDao_Impl(this);
        }
        return _tempsFortDao;
      }
    }
  }

  // UserDao getter. Later calls skip the lock entirely.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // UserStatDao getter, the last of the cached DAOs, created under the same lock as all the
  // others.
  @Override
  public UserStatDao userStatDao() {
    if (_userStatDao != null) {
      return _userStatDao;
    } else {
      synchronized(this) {
        if(_userStatDao == null) {
          _userStatDao = new UserStatDao_Impl(this);
        }
        return _userStatDao;
      }
    }
  }
}
