/*
 * Stores and reads Module rows in a SQLite database managed by Room. Each write (insert, update,
 * delete, clean, deleteNotIn) runs synchronously on the caller's thread inside its own
 * transaction, using a statement prepared in the constructor or compiled for that call. Each read
 * returns a LiveData from the database's invalidation tracker. That LiveData wraps a Callable
 * which runs the bound query, copies every cursor row field by field into a new Module, and runs
 * again whenever a write changes one of the watched tables while the LiveData has active
 * observers. Every method uses the one RoomDatabase passed to the constructor.
 */
package com.synoria.myfmg.ui.connect.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synoria.myfmg.ui.connect.model.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModuleDao_Impl implements ModuleDao {
  // Shared handle. Writes open transactions on it, and reads pass it to DBUtil.query and use its
  // invalidation tracker.
  private final RoomDatabase __db;

  // Held for the DAO's lifetime, so the compiled INSERT is reused across insert calls instead of
  // being rebuilt each time.
  private final EntityInsertionAdapter<Module> __insertionAdapterOfModule;

  // Deletes by mod_id alone, so every other field of the Module passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<Module> __deletionAdapterOfModule;

  // Rewrites all fifteen columns of the row whose mod_id equals that of the Module passed in.
  private final EntityDeletionOrUpdateAdapter<Module> __updateAdapterOfModule;

  // DELETE with no arguments, acquired and released around each clean() call so one compiled
  // statement is reused.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the column order in the INSERT text, from 1 = mod_id to 15 =
    // mod_actif. Adding or reordering a column means changing the query and bind together.
    this.__insertionAdapterOfModule = new EntityInsertionAdapter<Module>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a primary or unique key
        // removes the old row and writes this one, so insert acts as an upsert instead of
        // throwing.
        return "INSERT OR REPLACE INTO `Module` (`mod_id`,`prd_id`,`qiz_id`,`mod_libelle`,`mod_media`,`mod_start_date`,`usm_done`,`usm_note`,`usm_like`,`usm_pts_classement`,`nb_likes`,`mod_downloaded`,`mod_media_offline`,`mod_timer`,`mod_actif`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Module value) {
        // Placeholders are 1-based. The int fields go through bindLong and widen without loss.
        stmt.bindLong(1, value.mod_id);
        stmt.bindLong(2, value.prd_id);
        stmt.bindLong(3, value.qiz_id);
        // Nullable String fields are bound as SQL NULL, because bindString on an Android statement
        // rejects null.
        if (value.mod_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mod_libelle);
        }
        if (value.mod_media == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mod_media);
        }
        if (value.mod_start_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mod_start_date);
        }
        if (value.usm_done == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.usm_done);
        }
        stmt.bindLong(8, value.usm_note);
        if (value.usm_like == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.usm_like);
        }
        stmt.bindLong(10, value.usm_pts_classement);
        stmt.bindLong(11, value.nb_likes);
        stmt.bindLong(12, value.mod_downloaded);
        if (value.mod_media_offline == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mod_media_offline);
        }
        stmt.bindLong(14, value.mod_timer);
        stmt.bindLong(15, value.mod_actif);
      }
    };
    // Binds only position 1, the mod_id in the WHERE clause.
    this.__deletionAdapterOfModule = new EntityDeletionOrUpdateAdapter<Module>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Module` WHERE `mod_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Module value) {
        stmt.bindLong(1, value.mod_id);
      }
    };
    this.__updateAdapterOfModule = new EntityDeletionOrUpdateAdapter<Module>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint clash undoes this statement and throws out of update(). The
        // transaction there then ends without being marked successful.
        return "UPDATE OR ABORT `Module` SET `mod_id` = ?,`prd_id` = ?,`qiz_id` = ?,`mod_libelle` = ?,`mod_media` = ?,`mod_start_date` = ?,`usm_done` = ?,`usm_note` = ?,`usm_like` = ?,`usm_pts_classement` = ?,`nb_likes` = ?,`mod_downloaded` = ?,`mod_media_offline` = ?,`mod_timer` = ?,`mod_actif` = ? WHERE `mod_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Module value) {
        // Positions 1 to 15 follow the SET list in the same order as the insertion adapter.
        stmt.bindLong(1, value.mod_id);
        stmt.bindLong(2, value.prd_id);
        stmt.bindLong(3, value.qiz_id);
        if (value.mod_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mod_libelle);
        }
        if (value.mod_media == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mod_media);
        }
        if (value.mod_start_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mod_start_date);
        }
        if (value.usm_done == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.usm_done);
        }
        stmt.bindLong(8, value.usm_note);
        if (value.usm_like == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.usm_like);
        }
        stmt.bindLong(10, value.usm_pts_classement);
        stmt.bindLong(11, value.nb_likes);
        stmt.bindLong(12, value.mod_downloaded);
        if (value.mod_media_offline == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mod_media_offline);
        }
        stmt.bindLong(14, value.mod_timer);
        stmt.bindLong(15, value.mod_actif);
        // Position 16 feeds the WHERE clause from the same mod_id as position 1. The row is found
        // by its id and the id is rewritten to the same value, so this path cannot move a row to a
        // new id.
        stmt.bindLong(16, value.mod_id);
      }
    };
    // Takes no arguments, so acquire needs no binding before it is executed.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so MODULE is the same table as
        // `Module` in the adapters. There is no WHERE clause, so every row goes.
        final String _query = "DELETE FROM MODULE";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Module obj) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
    // finally then commits, or rolls back when that mark was skipped, and the exception still
    // propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfModule.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Module obj) {
    // Same check-then-transaction pattern as insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted and that count is dropped. A Module whose mod_id
      // has no row deletes nothing and raises no error.
      __deletionAdapterOfModule.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Module obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update matching no row likewise changes nothing and reports nothing.
      __updateAdapterOfModule.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // The returned count of removed rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  // The query does not run here. It runs when the returned LiveData becomes active, and again
  // after each change to MODULE while it is observed. There is no ORDER BY, so row order is
  // whatever SQLite returns.
  @Override
  public LiveData<List<Module>> getAll() {
    final String _sql = "SELECT * FROM MODULE";
    // Pooled query object with zero arguments. The Callable keeps it for its whole life because
    // each rerun executes it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array lists the tables the tracker watches. false means the Callable is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MODULE"}, false, new Callable<List<Module>>() {
      @Override
      public List<Module> call() throws Exception {
        // null passes no cancellation signal, so a running query cannot be stopped from here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run, not once per row. A missing column
          // throws IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfModId = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfModLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_libelle");
          final int _cursorIndexOfModMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media");
          final int _cursorIndexOfModStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_start_date");
          final int _cursorIndexOfUsmDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_done");
          final int _cursorIndexOfUsmNote = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_note");
          final int _cursorIndexOfUsmLike = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_like");
          final int _cursorIndexOfUsmPtsClassement = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_pts_classement");
          final int _cursorIndexOfNbLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_likes");
          final int _cursorIndexOfModDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_downloaded");
          final int _cursorIndexOfModMediaOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media_offline");
          final int _cursorIndexOfModTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_timer");
          final int _cursorIndexOfModActif = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_actif");
          // getCount sizes the list up front. An empty table gives an empty list, never null.
          final List<Module> _result = new ArrayList<Module>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Module _item;
            _item = new Module();
            _item.mod_id = _cursor.getInt(_cursorIndexOfModId);
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            // Text columns are checked with isNull first so that SQL NULL comes back as Java null
            // in the Module.
            if (_cursor.isNull(_cursorIndexOfModLibelle)) {
              _item.mod_libelle = null;
            } else {
              _item.mod_libelle = _cursor.getString(_cursorIndexOfModLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfModMedia)) {
              _item.mod_media = null;
            } else {
              _item.mod_media = _cursor.getString(_cursorIndexOfModMedia);
            }
            if (_cursor.isNull(_cursorIndexOfModStartDate)) {
              _item.mod_start_date = null;
            } else {
              _item.mod_start_date = _cursor.getString(_cursorIndexOfModStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfUsmDone)) {
              _item.usm_done = null;
            } else {
              _item.usm_done = _cursor.getString(_cursorIndexOfUsmDone);
            }
            // Integer columns are read directly with getInt and skip the null check used for text
            // columns.
            _item.usm_note = _cursor.getInt(_cursorIndexOfUsmNote);
            if (_cursor.isNull(_cursorIndexOfUsmLike)) {
              _item.usm_like = null;
            } else {
              _item.usm_like = _cursor.getString(_cursorIndexOfUsmLike);
            }
            _item.usm_pts_classement = _cursor.getInt(_cursorIndexOfUsmPtsClassement);
            _item.nb_likes = _cursor.getInt(_cursorIndexOfNbLikes);
            _item.mod_downloaded = _cursor.getInt(_cursorIndexOfModDownloaded);
            if (_cursor.isNull(_cursorIndexOfModMediaOffline)) {
              _item.mod_media_offline = null;
            } else {
              _item.mod_media_offline = _cursor.getString(_cursorIndexOfModMediaOffline);
            }
            _item.mod_timer = _cursor.getInt(_cursorIndexOfModTimer);
            _item.mod_actif = _cursor.getInt(_cursorIndexOfModActif);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage collected. Until then every rerun needs the statement
      // and its bound arguments, so it cannot be released after the first query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lookup of a single module. The id is bound at call time, so each call builds a new LiveData
  // tied to that id. Observers get null while no row has that mod_id, and the mapped row once one
  // appears.
  @Override
  public LiveData<Module> findById(final int id) {
    final String _sql = "SELECT * FROM MODULE WHERE mod_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound here, outside call(), so every rerun uses the same id.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MODULE"}, false, new Callable<Module>() {
      @Override
      public Module call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModId = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfModLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_libelle");
          final int _cursorIndexOfModMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media");
          final int _cursorIndexOfModStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_start_date");
          final int _cursorIndexOfUsmDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_done");
          final int _cursorIndexOfUsmNote = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_note");
          final int _cursorIndexOfUsmLike = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_like");
          final int _cursorIndexOfUsmPtsClassement = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_pts_classement");
          final int _cursorIndexOfNbLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_likes");
          final int _cursorIndexOfModDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_downloaded");
          final int _cursorIndexOfModMediaOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media_offline");
          final int _cursorIndexOfModTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_timer");
          final int _cursorIndexOfModActif = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_actif");
          final Module _result;
          // Only the first row is read. Any further rows with the same mod_id are ignored, and an
          // empty result gives null.
          if(_cursor.moveToFirst()) {
            _result = new Module();
            _result.mod_id = _cursor.getInt(_cursorIndexOfModId);
            _result.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _result.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfModLibelle)) {
              _result.mod_libelle = null;
            } else {
              _result.mod_libelle = _cursor.getString(_cursorIndexOfModLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfModMedia)) {
              _result.mod_media = null;
            } else {
              _result.mod_media = _cursor.getString(_cursorIndexOfModMedia);
            }
            if (_cursor.isNull(_cursorIndexOfModStartDate)) {
              _result.mod_start_date = null;
            } else {
              _result.mod_start_date = _cursor.getString(_cursorIndexOfModStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfUsmDone)) {
              _result.usm_done = null;
            } else {
              _result.usm_done = _cursor.getString(_cursorIndexOfUsmDone);
            }
            _result.usm_note = _cursor.getInt(_cursorIndexOfUsmNote);
            if (_cursor.isNull(_cursorIndexOfUsmLike)) {
              _result.usm_like = null;
            } else {
              _result.usm_like = _cursor.getString(_cursorIndexOfUsmLike);
            }
            _result.usm_pts_classement = _cursor.getInt(_cursorIndexOfUsmPtsClassement);
            _result.nb_likes = _cursor.getInt(_cursorIndexOfNbLikes);
            _result.mod_downloaded = _cursor.getInt(_cursorIndexOfModDownloaded);
            if (_cursor.isNull(_cursorIndexOfModMediaOffline)) {
              _result.mod_media_offline = null;
            } else {
              _result.mod_media_offline = _cursor.getString(_cursorIndexOfModMediaOffline);
            }
            _result.mod_timer = _cursor.getInt(_cursorIndexOfModTimer);
            _result.mod_actif = _cursor.getInt(_cursorIndexOfModActif);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Modules whose product has prc_id equal to id, highest mod_id first. The id argument is matched
  // against PRODUIT.prc_id, not against any MODULE column.
  @Override
  public LiveData<List<Module>> findByType(final int id) {
    // The inner JOIN leaves out any MODULE row whose prd_id matches no PRODUIT row. SELECT
    // MODULE.* keeps only module columns, so the same mapping code applies.
    final String _sql = "SELECT MODULE.* FROM MODULE JOIN PRODUIT ON MODULE.prd_id = PRODUIT.prd_id WHERE PRODUIT.prc_id = ? ORDER BY MODULE.mod_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // PRODUIT is watched as well because edits to product rows or their prc_id change which
    // modules the join returns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MODULE","PRODUIT"}, false, new Callable<List<Module>>() {
      @Override
      public List<Module> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModId = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfModLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_libelle");
          final int _cursorIndexOfModMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media");
          final int _cursorIndexOfModStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_start_date");
          final int _cursorIndexOfUsmDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_done");
          final int _cursorIndexOfUsmNote = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_note");
          final int _cursorIndexOfUsmLike = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_like");
          final int _cursorIndexOfUsmPtsClassement = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_pts_classement");
          final int _cursorIndexOfNbLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_likes");
          final int _cursorIndexOfModDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_downloaded");
          final int _cursorIndexOfModMediaOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media_offline");
          final int _cursorIndexOfModTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_timer");
          final int _cursorIndexOfModActif = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_actif");
          final List<Module> _result = new ArrayList<Module>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Module _item;
            _item = new Module();
            _item.mod_id = _cursor.getInt(_cursorIndexOfModId);
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfModLibelle)) {
              _item.mod_libelle = null;
            } else {
              _item.mod_libelle = _cursor.getString(_cursorIndexOfModLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfModMedia)) {
              _item.mod_media = null;
            } else {
              _item.mod_media = _cursor.getString(_cursorIndexOfModMedia);
            }
            if (_cursor.isNull(_cursorIndexOfModStartDate)) {
              _item.mod_start_date = null;
            } else {
              _item.mod_start_date = _cursor.getString(_cursorIndexOfModStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfUsmDone)) {
              _item.usm_done = null;
            } else {
              _item.usm_done = _cursor.getString(_cursorIndexOfUsmDone);
            }
            _item.usm_note = _cursor.getInt(_cursorIndexOfUsmNote);
            if (_cursor.isNull(_cursorIndexOfUsmLike)) {
              _item.usm_like = null;
            } else {
              _item.usm_like = _cursor.getString(_cursorIndexOfUsmLike);
            }
            _item.usm_pts_classement = _cursor.getInt(_cursorIndexOfUsmPtsClassement);
            _item.nb_likes = _cursor.getInt(_cursorIndexOfNbLikes);
            _item.mod_downloaded = _cursor.getInt(_cursorIndexOfModDownloaded);
            if (_cursor.isNull(_cursorIndexOfModMediaOffline)) {
              _item.mod_media_offline = null;
            } else {
              _item.mod_media_offline = _cursor.getString(_cursorIndexOfModMediaOffline);
            }
            _item.mod_timer = _cursor.getInt(_cursorIndexOfModTimer);
            _item.mod_actif = _cursor.getInt(_cursorIndexOfModActif);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same join and ordering as findByType, plus a LIKE test on mod_libelle. name is bound as given,
  // so the caller supplies any wildcards. With "%quiz%", any label containing quiz matches; with
  // "quiz", only that exact label matches. SQLite LIKE ignores case for ASCII letters.
  @Override
  public LiveData<List<Module>> findByNameAndType(final String name, final int id) {
    final String _sql = "SELECT MODULE.* FROM MODULE JOIN PRODUIT ON MODULE.prd_id = PRODUIT.prd_id WHERE PRODUIT.prc_id = ? AND MODULE.mod_libelle LIKE ? ORDER BY MODULE.mod_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The order prc_id at 1 and name at 2 matches the placeholder order in the SQL text.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null name binds NULL. LIKE NULL is never true, so the result is then empty. Rows whose
    // mod_libelle is NULL never match either.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MODULE","PRODUIT"}, false, new Callable<List<Module>>() {
      @Override
      public List<Module> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModId = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfModLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_libelle");
          final int _cursorIndexOfModMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media");
          final int _cursorIndexOfModStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_start_date");
          final int _cursorIndexOfUsmDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_done");
          final int _cursorIndexOfUsmNote = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_note");
          final int _cursorIndexOfUsmLike = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_like");
          final int _cursorIndexOfUsmPtsClassement = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_pts_classement");
          final int _cursorIndexOfNbLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_likes");
          final int _cursorIndexOfModDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_downloaded");
          final int _cursorIndexOfModMediaOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media_offline");
          final int _cursorIndexOfModTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_timer");
          final int _cursorIndexOfModActif = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_actif");
          final List<Module> _result = new ArrayList<Module>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Module _item;
            _item = new Module();
            _item.mod_id = _cursor.getInt(_cursorIndexOfModId);
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfModLibelle)) {
              _item.mod_libelle = null;
            } else {
              _item.mod_libelle = _cursor.getString(_cursorIndexOfModLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfModMedia)) {
              _item.mod_media = null;
            } else {
              _item.mod_media = _cursor.getString(_cursorIndexOfModMedia);
            }
            if (_cursor.isNull(_cursorIndexOfModStartDate)) {
              _item.mod_start_date = null;
            } else {
              _item.mod_start_date = _cursor.getString(_cursorIndexOfModStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfUsmDone)) {
              _item.usm_done = null;
            } else {
              _item.usm_done = _cursor.getString(_cursorIndexOfUsmDone);
            }
            _item.usm_note = _cursor.getInt(_cursorIndexOfUsmNote);
            if (_cursor.isNull(_cursorIndexOfUsmLike)) {
              _item.usm_like = null;
            } else {
              _item.usm_like = _cursor.getString(_cursorIndexOfUsmLike);
            }
            _item.usm_pts_classement = _cursor.getInt(_cursorIndexOfUsmPtsClassement);
            _item.nb_likes = _cursor.getInt(_cursorIndexOfNbLikes);
            _item.mod_downloaded = _cursor.getInt(_cursorIndexOfModDownloaded);
            if (_cursor.isNull(_cursorIndexOfModMediaOffline)) {
              _item.mod_media_offline = null;
            } else {
              _item.mod_media_offline = _cursor.getString(_cursorIndexOfModMediaOffline);
            }
            _item.mod_timer = _cursor.getInt(_cursorIndexOfModTimer);
            _item.mod_actif = _cursor.getInt(_cursorIndexOfModActif);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The SQL text is built at run time because each list adds one placeholder per element. All five
  // lists must be non-null because size() is called on each. notes, states, likes and dls exclude
  // matching rows, while actifs keeps only matching rows.
  @Override
  public LiveData<List<Module>> findByFilters(final int prc_id, final String name,
      final ArrayList<Integer> notes, final ArrayList<String> states,
      final ArrayList<String> likes, final ArrayList<Integer> dls,
      final ArrayList<Integer> actifs) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // prc_id and name take fixed positions 1 and 2, the same way as in findByNameAndType.
    _stringBuilder.append("SELECT MODULE.* FROM MODULE JOIN PRODUIT ON MODULE.prd_id = PRODUIT.prd_id WHERE PRODUIT.prc_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND MODULE.mod_libelle LIKE ");
    _stringBuilder.append("?");
    // appendPlaceholders writes one ? per element joined by commas, and nothing for an empty list.
    // SQLite treats NOT IN () as true for every row, so an empty exclusion list turns that filter
    // off.
    _stringBuilder.append(" AND MODULE.usm_note NOT IN (");
    final int _inputSize = notes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND MODULE.usm_done NOT IN (");
    final int _inputSize_1 = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // When a list is not empty, a row whose column is NULL fails its NOT IN test because the
    // comparison yields NULL. Such rows drop out once the list holds any value.
    _stringBuilder.append(") AND MODULE.usm_like NOT IN (");
    final int _inputSize_2 = likes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND MODULE.mod_downloaded NOT IN (");
    final int _inputSize_3 = dls.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // Unlike the others, this is IN. SQLite treats IN () as false for every row, so an empty
    // actifs list always yields an empty result.
    _stringBuilder.append(") AND MODULE.mod_actif IN (");
    final int _inputSize_4 = actifs.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(") ORDER BY MODULE.mod_id DESC");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per element. Example: notes of size 2, states 1, likes 0, dls
    // 1, actifs 1 gives 2 + 2 + 1 + 0 + 1 + 1 = 7. Positions are then 1 prc_id, 2 name, 3 to 4
    // notes, 5 states, 6 dls, 7 actifs.
    final int _argCount = 2 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, prc_id);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Each group must start where its placeholders begin in the SQL text, so the groups are bound
    // in the same order they were appended.
    _argIndex = 3;
    for (Integer _item : notes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The start index is recomputed from the sizes, not carried over from the loop. Both give the
    // same value; with two notes, states start at 3 + 2 = 5.
    _argIndex = 3 + _inputSize;
    for (String _item_1 : states) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // With likes empty, this start equals the dls start and the loop below binds nothing.
    _argIndex = 3 + _inputSize + _inputSize_1;
    for (String _item_2 : likes) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    for (Integer _item_3 : dls) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_3);
      }
      _argIndex ++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    for (Integer _item_4 : actifs) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_4);
      }
      _argIndex ++;
    }
    // Every argument is already copied into the statement. Later changes to the caller's lists do
    // not affect what this LiveData queries.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MODULE","PRODUIT"}, false, new Callable<List<Module>>() {
      @Override
      public List<Module> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModId = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfModLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_libelle");
          final int _cursorIndexOfModMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media");
          final int _cursorIndexOfModStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_start_date");
          final int _cursorIndexOfUsmDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_done");
          final int _cursorIndexOfUsmNote = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_note");
          final int _cursorIndexOfUsmLike = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_like");
          final int _cursorIndexOfUsmPtsClassement = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_pts_classement");
          final int _cursorIndexOfNbLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_likes");
          final int _cursorIndexOfModDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_downloaded");
          final int _cursorIndexOfModMediaOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media_offline");
          final int _cursorIndexOfModTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_timer");
          final int _cursorIndexOfModActif = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_actif");
          final List<Module> _result = new ArrayList<Module>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Module _item_5;
            _item_5 = new Module();
            _item_5.mod_id = _cursor.getInt(_cursorIndexOfModId);
            _item_5.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _item_5.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfModLibelle)) {
              _item_5.mod_libelle = null;
            } else {
              _item_5.mod_libelle = _cursor.getString(_cursorIndexOfModLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfModMedia)) {
              _item_5.mod_media = null;
            } else {
              _item_5.mod_media = _cursor.getString(_cursorIndexOfModMedia);
            }
            if (_cursor.isNull(_cursorIndexOfModStartDate)) {
              _item_5.mod_start_date = null;
            } else {
              _item_5.mod_start_date = _cursor.getString(_cursorIndexOfModStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfUsmDone)) {
              _item_5.usm_done = null;
            } else {
              _item_5.usm_done = _cursor.getString(_cursorIndexOfUsmDone);
            }
            _item_5.usm_note = _cursor.getInt(_cursorIndexOfUsmNote);
            if (_cursor.isNull(_cursorIndexOfUsmLike)) {
              _item_5.usm_like = null;
            } else {
              _item_5.usm_like = _cursor.getString(_cursorIndexOfUsmLike);
            }
            _item_5.usm_pts_classement = _cursor.getInt(_cursorIndexOfUsmPtsClassement);
            _item_5.nb_likes = _cursor.getInt(_cursorIndexOfNbLikes);
            _item_5.mod_downloaded = _cursor.getInt(_cursorIndexOfModDownloaded);
            if (_cursor.isNull(_cursorIndexOfModMediaOffline)) {
              _item_5.mod_media_offline = null;
            } else {
              _item_5.mod_media_offline = _cursor.getString(_cursorIndexOfModMediaOffline);
            }
            _item_5.mod_timer = _cursor.getInt(_cursorIndexOfModTimer);
            _item_5.mod_actif = _cursor.getInt(_cursorIndexOfModActif);
            _result.add(_item_5);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Modules with usm_done equal to 'n' and mod_actif equal to 1, across all products, highest
  // mod_id first. The join keeps only modules whose prd_id matches a PRODUIT row, which is why
  // PRODUIT is also watched.
  @Override
  public LiveData<List<Module>> findToDo() {
    // = compares text with case, so rows holding 'N' or NULL in usm_done are left out.
    final String _sql = "SELECT MODULE.* FROM MODULE JOIN PRODUIT ON MODULE.prd_id = PRODUIT.prd_id WHERE MODULE.usm_done = 'n' AND MODULE.mod_actif = 1 ORDER BY MODULE.mod_id DESC";
    // There are no arguments, so the pooled statement needs no binding before the LiveData is
    // built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MODULE","PRODUIT"}, false, new Callable<List<Module>>() {
      @Override
      public List<Module> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModId = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfModLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_libelle");
          final int _cursorIndexOfModMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media");
          final int _cursorIndexOfModStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_start_date");
          final int _cursorIndexOfUsmDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_done");
          final int _cursorIndexOfUsmNote = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_note");
          final int _cursorIndexOfUsmLike = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_like");
          final int _cursorIndexOfUsmPtsClassement = CursorUtil.getColumnIndexOrThrow(_cursor, "usm_pts_classement");
          final int _cursorIndexOfNbLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_likes");
          final int _cursorIndexOfModDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_downloaded");
          final int _cursorIndexOfModMediaOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_media_offline");
          final int _cursorIndexOfModTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_timer");
          final int _cursorIndexOfModActif = CursorUtil.getColumnIndexOrThrow(_cursor, "mod_actif");
          final List<Module> _result = new ArrayList<Module>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Module _item;
            _item = new Module();
            _item.mod_id = _cursor.getInt(_cursorIndexOfModId);
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfModLibelle)) {
              _item.mod_libelle = null;
            } else {
              _item.mod_libelle = _cursor.getString(_cursorIndexOfModLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfModMedia)) {
              _item.mod_media = null;
            } else {
              _item.mod_media = _cursor.getString(_cursorIndexOfModMedia);
            }
            if (_cursor.isNull(_cursorIndexOfModStartDate)) {
              _item.mod_start_date = null;
            } else {
              _item.mod_start_date = _cursor.getString(_cursorIndexOfModStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfUsmDone)) {
              _item.usm_done = null;
            } else {
              _item.usm_done = _cursor.getString(_cursorIndexOfUsmDone);
            }
            _item.usm_note = _cursor.getInt(_cursorIndexOfUsmNote);
            if (_cursor.isNull(_cursorIndexOfUsmLike)) {
              _item.usm_like = null;
            } else {
              _item.usm_like = _cursor.getString(_cursorIndexOfUsmLike);
            }
            _item.usm_pts_classement = _cursor.getInt(_cursorIndexOfUsmPtsClassement);
            _item.nb_likes = _cursor.getInt(_cursorIndexOfNbLikes);
            _item.mod_downloaded = _cursor.getInt(_cursorIndexOfModDownloaded);
            if (_cursor.isNull(_cursorIndexOfModMediaOffline)) {
              _item.mod_media_offline = null;
            } else {
              _item.mod_media_offline = _cursor.getString(_cursorIndexOfModMediaOffline);
            }
            _item.mod_timer = _cursor.getInt(_cursorIndexOfModTimer);
            _item.mod_actif = _cursor.getInt(_cursorIndexOfModActif);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Removes every row whose mod_id is not in ids and keeps the rest. An empty list makes NOT IN ()
  // true for every row, so the whole table is emptied, the same as clean(). A null list throws
  // when size() is called.
  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MODULE WHERE mod_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the SQL text depends on the list size. The arguments are
    // bound before the transaction begins.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, which makes NOT IN yield NULL for each mod_id not otherwise
      // listed. As a result no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every Module field maps straight to an SQLite integer or text
  // column with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
