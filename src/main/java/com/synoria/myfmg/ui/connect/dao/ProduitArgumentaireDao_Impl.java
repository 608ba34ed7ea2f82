/*
 * Implements ProduitArgumentaireDao on Room's RoomDatabase for the ProduitArgumentaire table. The
 * constructor builds the write adapters and a shared clear statement once. Each write runs inside
 * its own transaction, which commits only if no exception escapes. Both reads, of all rows and of
 * the rows with one pcc_id, return LiveData that requeries whenever the invalidation tracker sees
 * a write to ProduitArgumentaire, and deleteNotIn builds its SQL per call, sized to the id list.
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

import com.synoria.myfmg.ui.connect.model.ProduitArgumentaire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProduitArgumentaireDao_Impl implements ProduitArgumentaireDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProduitArgumentaire> __insertionAdapterOfProduitArgumentaire;

  private final EntityDeletionOrUpdateAdapter<ProduitArgumentaire> __deletionAdapterOfProduitArgumentaire;

  private final EntityDeletionOrUpdateAdapter<ProduitArgumentaire> __updateAdapterOfProduitArgumentaire;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ProduitArgumentaireDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduitArgumentaire = new EntityInsertionAdapter<ProduitArgumentaire>(__db) {
      @Override
      public String createQuery() {
        // A row that already holds this par_id, or that clashes on any other unique key, is
        // deleted and replaced by the new values.
        return "INSERT OR REPLACE INTO `ProduitArgumentaire` (`par_id`,`pcc_id`,`prd_id`,`par_fiche_argu`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitArgumentaire value) {
        // The three ids are bound as longs at 1 to 3; only par_fiche_argu can be NULL.
        stmt.bindLong(1, value.par_id);
        stmt.bindLong(2, value.pcc_id);
        stmt.bindLong(3, value.prd_id);
        // bindString does not accept null, so a missing par_fiche_argu is written as SQL NULL.
        if (value.par_fiche_argu == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.par_fiche_argu);
        }
      }
    };
    this.__deletionAdapterOfProduitArgumentaire = new EntityDeletionOrUpdateAdapter<ProduitArgumentaire>(__db) {
      @Override
      public String createQuery() {
        // Only par_id of the passed object is used; its other fields have no effect on which row
        // goes.
        return "DELETE FROM `ProduitArgumentaire` WHERE `par_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitArgumentaire value) {
        stmt.bindLong(1, value.par_id);
      }
    };
    this.__updateAdapterOfProduitArgumentaire = new EntityDeletionOrUpdateAdapter<ProduitArgumentaire>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint failure, which leaves the transaction unmarked, so
        // update rolls it back.
        return "UPDATE OR ABORT `ProduitArgumentaire` SET `par_id` = ?,`pcc_id` = ?,`prd_id` = ?,`par_fiche_argu` = ? WHERE `par_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitArgumentaire value) {
        stmt.bindLong(1, value.par_id);
        stmt.bindLong(2, value.pcc_id);
        stmt.bindLong(3, value.prd_id);
        if (value.par_fiche_argu == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.par_fiche_argu);
        }
        // Position 5 repeats par_id for the WHERE: an object with par_id 8 and pcc_id 2 overwrites
        // row 8 and moves it to pcc_id 2.
        stmt.bindLong(5, value.par_id);
      }
    };
    // Compiled once and lent out through acquire and release rather than rebuilt on every clean
    // call.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProduitArgumentaire";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProduitArgumentaire produit) {
    // Rejects the call inside a suspending transaction, since this method opens its own blocking
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduitArgumentaire.insert(produit);
      // Skipped if insert throws, so endTransaction then rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProduitArgumentaire produit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A par_id with no row is not an error; nothing changes and the transaction still commits.
      __deletionAdapterOfProduitArgumentaire.handle(produit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProduitArgumentaire produit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProduitArgumentaire.handle(produit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it, so the shared statement
    // goes back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ProduitArgumentaire>> getAll() {
    // No ORDER BY, so callers should not rely on the order in which SQLite returns the rows.
    final String _sql = "SELECT * FROM ProduitArgumentaire";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observers get a rerun of call() on Room's query executor after any write to
    // ProduitArgumentaire; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProduitArgumentaire"}, false, new Callable<List<ProduitArgumentaire>>() {
      @Override
      public List<ProduitArgumentaire> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfParId = CursorUtil.getColumnIndexOrThrow(_cursor, "par_id");
          final int _cursorIndexOfPccId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfParFicheArgu = CursorUtil.getColumnIndexOrThrow(_cursor, "par_fiche_argu");
          // Never null: a table with no rows gives an empty list.
          final List<ProduitArgumentaire> _result = new ArrayList<ProduitArgumentaire>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProduitArgumentaire _item;
            _item = new ProduitArgumentaire();
            _item.par_id = _cursor.getInt(_cursorIndexOfParId);
            _item.pcc_id = _cursor.getInt(_cursorIndexOfPccId);
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            if (_cursor.isNull(_cursorIndexOfParFicheArgu)) {
              _item.par_fiche_argu = null;
            } else {
              _item.par_fiche_argu = _cursor.getString(_cursorIndexOfParFicheArgu);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the Callable is garbage-collected, since every rerun
        // still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProduitArgumentaire>> findByPcc(final int id) {
    // Every matching row is returned, so several arguments under one pcc_id all appear; an unknown
    // pcc_id gives an empty list, not null.
    final String _sql = "SELECT * FROM ProduitArgumentaire WHERE pcc_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so this LiveData always filters on the id given here, even though a write to any
    // row reruns it.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProduitArgumentaire"}, false, new Callable<List<ProduitArgumentaire>>() {
      @Override
      public List<ProduitArgumentaire> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParId = CursorUtil.getColumnIndexOrThrow(_cursor, "par_id");
          final int _cursorIndexOfPccId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_id");
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfParFicheArgu = CursorUtil.getColumnIndexOrThrow(_cursor, "par_fiche_argu");
          final List<ProduitArgumentaire> _result = new ArrayList<ProduitArgumentaire>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProduitArgumentaire _item;
            _item = new ProduitArgumentaire();
            _item.par_id = _cursor.getInt(_cursorIndexOfParId);
            _item.pcc_id = _cursor.getInt(_cursorIndexOfPccId);
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            if (_cursor.isNull(_cursorIndexOfParFicheArgu)) {
              _item.par_fiche_argu = null;
            } else {
              _item.par_fiche_argu = _cursor.getString(_cursorIndexOfParFicheArgu);
            }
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

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [2, 5] the finished text is "DELETE FROM ProduitArgumentaire WHERE par_id NOT IN
    // (?,?)", with 2 and 5 bound at positions 1 and 2.
    _stringBuilder.append("DELETE FROM ProduitArgumentaire WHERE par_id NOT IN (");
    final int _inputSize = ids.size();
    // An empty list yields "NOT IN ()", which SQLite accepts and which matches every row, so the
    // table is cleared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id bound as NULL makes NOT IN unknown for every row outside the list, so no row is
      // deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required: every field is bound and read as an int or a String.
    return Collections.emptyList();
  }
}
