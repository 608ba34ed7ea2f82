/*
 * Implements ProduitDao on top of a RoomDatabase. The constructor builds the insert, delete and
 * update adapters and the clean statement once, and every write method depends on them. Each write
 * call runs in its own transaction. Each read returns LiveData whose Callable re-runs a SELECT on
 * PRODUIT whenever the invalidation tracker reports a change to that table. Rows are copied into
 * Produit objects by column name, and NULL text columns stay null. deleteNotIn builds its SQL at
 * call time because the number of placeholders depends on the list size.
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

import com.synoria.myfmg.ui.connect.model.Produit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProduitDao_Impl implements ProduitDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a Produit whose prd_id is already stored replaces that
   * row instead of failing.
   */
  private final EntityInsertionAdapter<Produit> __insertionAdapterOfProduit;

  /**
   * Matches on prd_id only, so the other fields of the passed object play no part in which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<Produit> __deletionAdapterOfProduit;

  /**
   * Updates the row whose prd_id equals the object's own prd_id; OR ABORT stops the statement if a
   * constraint is violated.
   */
  private final EntityDeletionOrUpdateAdapter<Produit> __updateAdapterOfProduit;

  /**
   * Holds one compiled DELETE that clean acquires and releases on each call instead of compiling
   * it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ProduitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduit = new EntityInsertionAdapter<Produit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Produit` (`prd_id`,`prc_id`,`pma_id`,`prd_libelle`,`prd_image`,`prd_fiche_produit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Produit value) {
        // Positions 1 to 6 follow the column order in createQuery, so changing either one without
        // the other puts values in the wrong columns.
        stmt.bindLong(1, value.prd_id);
        stmt.bindLong(2, value.prc_id);
        stmt.bindLong(3, value.pma_id);
        // A null text field is bound as SQL NULL explicitly rather than being passed to
        // bindString.
        if (value.prd_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.prd_libelle);
        }
        if (value.prd_image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.prd_image);
        }
        if (value.prd_fiche_produit == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.prd_fiche_produit);
        }
      }
    };
    this.__deletionAdapterOfProduit = new EntityDeletionOrUpdateAdapter<Produit>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Produit` WHERE `prd_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Produit value) {
        stmt.bindLong(1, value.prd_id);
      }
    };
    this.__updateAdapterOfProduit = new EntityDeletionOrUpdateAdapter<Produit>(__db) {
      @Override
      public String createQuery() {
        // prd_id appears both in SET and in WHERE with the same value, so an update never changes
        // the key, and an id with no stored row changes nothing.
        return "UPDATE OR ABORT `Produit` SET `prd_id` = ?,`prc_id` = ?,`pma_id` = ?,`prd_libelle` = ?,`prd_image` = ?,`prd_fiche_produit` = ? WHERE `prd_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Produit value) {
        stmt.bindLong(1, value.prd_id);
        stmt.bindLong(2, value.prc_id);
        stmt.bindLong(3, value.pma_id);
        if (value.prd_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.prd_libelle);
        }
        if (value.prd_image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.prd_image);
        }
        if (value.prd_fiche_produit == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.prd_fiche_produit);
        }
        // Position 7 fills the WHERE clause; for a Produit with prd_id 12, both position 1 and
        // position 7 receive 12.
        stmt.bindLong(7, value.prd_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every product row is removed.
        final String _query = "DELETE FROM PRODUIT";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Produit obj) {
    // Room's guard that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is only reached if the insert does not throw, so endTransaction in
    // finally otherwise rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduit.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Produit obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is discarded, so an unknown
      // prd_id deletes nothing without any error.
      __deletionAdapterOfProduit.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Produit obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an object whose prd_id matches no row leaves the table unchanged and
      // raises no error.
      __updateAdapterOfProduit.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block,
    // so it goes back to the shared slot even when execution fails.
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
  public LiveData<List<Produit>> getAll() {
    final String _sql = "SELECT * FROM PRODUIT";
    // The query has no arguments, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the Callable does not run inside a transaction; the same _statement is reused on
    // every re-run after an invalidation, so it is only released in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PRODUIT"}, false, new Callable<List<Produit>>() {
      @Override
      public List<Produit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name, so the table's physical column order does not
          // matter; a missing column throws instead of giving wrong data.
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfPrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_id");
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPrdLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_libelle");
          final int _cursorIndexOfPrdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_image");
          final int _cursorIndexOfPrdFicheProduit = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_fiche_produit");
          // The list is sized from the row count; when no rows match, an empty list is returned,
          // never null.
          final List<Produit> _result = new ArrayList<Produit>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Produit _item;
            _item = new Produit();
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _item.prc_id = _cursor.getInt(_cursorIndexOfPrcId);
            _item.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            if (_cursor.isNull(_cursorIndexOfPrdLibelle)) {
              _item.prd_libelle = null;
            } else {
              _item.prd_libelle = _cursor.getString(_cursorIndexOfPrdLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfPrdImage)) {
              _item.prd_image = null;
            } else {
              _item.prd_image = _cursor.getString(_cursorIndexOfPrdImage);
            }
            if (_cursor.isNull(_cursorIndexOfPrdFicheProduit)) {
              _item.prd_fiche_produit = null;
            } else {
              _item.prd_fiche_produit = _cursor.getString(_cursorIndexOfPrdFicheProduit);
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
        // Returns the pooled query object once the Callable itself is garbage-collected, because
        // it must stay bound for as long as the LiveData can re-run it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Produit> findById(final int id) {
    final String _sql = "SELECT * FROM PRODUIT WHERE prd_id=?";
    // One argument slot is reserved, and the id is bound at index 1 before the LiveData is
    // created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PRODUIT"}, false, new Callable<Produit>() {
      @Override
      public Produit call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfPrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_id");
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPrdLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_libelle");
          final int _cursorIndexOfPrdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_image");
          final int _cursorIndexOfPrdFicheProduit = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_fiche_produit");
          final Produit _result;
          // Only the first row is read; since prd_id is the key used by delete and update, at most
          // one row is expected.
          if(_cursor.moveToFirst()) {
            _result = new Produit();
            _result.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _result.prc_id = _cursor.getInt(_cursorIndexOfPrcId);
            _result.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            if (_cursor.isNull(_cursorIndexOfPrdLibelle)) {
              _result.prd_libelle = null;
            } else {
              _result.prd_libelle = _cursor.getString(_cursorIndexOfPrdLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfPrdImage)) {
              _result.prd_image = null;
            } else {
              _result.prd_image = _cursor.getString(_cursorIndexOfPrdImage);
            }
            if (_cursor.isNull(_cursorIndexOfPrdFicheProduit)) {
              _result.prd_fiche_produit = null;
            } else {
              _result.prd_fiche_produit = _cursor.getString(_cursorIndexOfPrdFicheProduit);
            }
          } else {
            // When no product has this id, the LiveData emits null, so observers must handle a
            // null value.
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

  @Override
  public LiveData<List<Produit>> findByMarque(final int id) {
    // Selects every product whose pma_id equals the given id, which gives an empty list when there
    // is none.
    final String _sql = "SELECT * FROM PRODUIT WHERE pma_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PRODUIT"}, false, new Callable<List<Produit>>() {
      @Override
      public List<Produit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_id");
          final int _cursorIndexOfPrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_id");
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPrdLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_libelle");
          final int _cursorIndexOfPrdImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_image");
          final int _cursorIndexOfPrdFicheProduit = CursorUtil.getColumnIndexOrThrow(_cursor, "prd_fiche_produit");
          final List<Produit> _result = new ArrayList<Produit>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Produit _item;
            _item = new Produit();
            _item.prd_id = _cursor.getInt(_cursorIndexOfPrdId);
            _item.prc_id = _cursor.getInt(_cursorIndexOfPrcId);
            _item.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            if (_cursor.isNull(_cursorIndexOfPrdLibelle)) {
              _item.prd_libelle = null;
            } else {
              _item.prd_libelle = _cursor.getString(_cursorIndexOfPrdLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfPrdImage)) {
              _item.prd_image = null;
            } else {
              _item.prd_image = _cursor.getString(_cursorIndexOfPrdImage);
            }
            if (_cursor.isNull(_cursorIndexOfPrdFicheProduit)) {
              _item.prd_fiche_produit = null;
            } else {
              _item.prd_fiche_produit = _cursor.getString(_cursorIndexOfPrdFicheProduit);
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
  public void deleteNotIn(final ArrayList<Integer> list) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For the list [3, 7] this builds DELETE FROM Produit WHERE prd_id NOT IN (?,?) and then binds
    // 3 and 7 at positions 1 and 2.
    _stringBuilder.append("DELETE FROM Produit WHERE prd_id NOT IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : list) {
      // Under SQL three-valued logic, a NULL element makes NOT IN evaluate to NULL for every row
      // that matches no other element, so such rows are kept.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction starts; only its execution is
    // inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every Produit column maps directly to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
