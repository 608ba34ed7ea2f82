/*
 * Implements ProduitMarqueDao over a RoomDatabase in the same way as the product implementation.
 * The constructor prepares the adapters and the shared clean statement that the write methods use.
 * Each write runs in its own transaction. Both list queries return LiveData that re-reads the
 * ProduitMarque table after any change to it and maps pma_id and pma_libelle into new
 * ProduitMarque objects. getAllConcurrent differs from getAll only by a WHERE filter on the label.
 * deleteNotIn compiles a statement sized to the list it is given.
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

import com.synoria.myfmg.ui.connect.model.ProduitMarque;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProduitMarqueDao_Impl implements ProduitMarqueDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means inserting an existing pma_id overwrites that brand's label.
   */
  private final EntityInsertionAdapter<ProduitMarque> __insertionAdapterOfProduitMarque;

  /**
   * Deletes by pma_id alone; the label of the passed object is not checked.
   */
  private final EntityDeletionOrUpdateAdapter<ProduitMarque> __deletionAdapterOfProduitMarque;

  /**
   * Rewrites the label of the row with the same pma_id and leaves the key unchanged.
   */
  private final EntityDeletionOrUpdateAdapter<ProduitMarque> __updateAdapterOfProduitMarque;

  /**
   * One compiled DELETE statement, reused across clean calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ProduitMarqueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduitMarque = new EntityInsertionAdapter<ProduitMarque>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProduitMarque` (`pma_id`,`pma_libelle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitMarque value) {
        // Binding order matches the (pma_id, pma_libelle) column list, and a null label is stored
        // as SQL NULL.
        stmt.bindLong(1, value.pma_id);
        if (value.pma_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pma_libelle);
        }
      }
    };
    this.__deletionAdapterOfProduitMarque = new EntityDeletionOrUpdateAdapter<ProduitMarque>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProduitMarque` WHERE `pma_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitMarque value) {
        stmt.bindLong(1, value.pma_id);
      }
    };
    this.__updateAdapterOfProduitMarque = new EntityDeletionOrUpdateAdapter<ProduitMarque>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProduitMarque` SET `pma_id` = ?,`pma_libelle` = ? WHERE `pma_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitMarque value) {
        stmt.bindLong(1, value.pma_id);
        if (value.pma_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pma_libelle);
        }
        // Position 3 fills the WHERE clause with the same id bound at position 1; for pma_id 4,
        // both get 4.
        stmt.bindLong(3, value.pma_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProduitMarque";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProduitMarque produitmarque) {
    __db.assertNotSuspendingTransaction();
    // A failure inside the try block skips setTransactionSuccessful, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduitMarque.insert(produitmarque);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProduitMarque produitmarque) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so deleting an unknown brand is silent.
      __deletionAdapterOfProduitMarque.handle(produitmarque);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProduitMarque produitmarque) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose pma_id is not stored updates zero rows and raises no error.
      __updateAdapterOfProduitMarque.handle(produitmarque);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if the delete throws.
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
  public LiveData<List<ProduitMarque>> getAll() {
    // Sorted by label; in SQLite, NULL labels sort before every non-null label.
    final String _sql = "SELECT * FROM ProduitMarque ORDER BY pma_libelle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable re-runs whenever the tracker reports a write to ProduitMarque, while the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProduitMarque"}, false, new Callable<List<ProduitMarque>>() {
      @Override
      public List<ProduitMarque> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPmaLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_libelle");
          // Yields an empty list, not null, when the table has no rows.
          final List<ProduitMarque> _result = new ArrayList<ProduitMarque>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProduitMarque _item;
            _item = new ProduitMarque();
            _item.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            if (_cursor.isNull(_cursorIndexOfPmaLibelle)) {
              _item.pma_libelle = null;
            } else {
              _item.pma_libelle = _cursor.getString(_cursorIndexOfPmaLibelle);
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
        // The pooled query stays bound for every re-run and is only returned once the Callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProduitMarque>> getAllConcurrent() {
    // Same sort as getAll, but rows whose label equals the fixed string, and rows whose label is
    // NULL, are filtered out.
    final String _sql = "SELECT * FROM ProduitMarque WHERE pma_libelle <> 'HUAWEI' ORDER BY pma_libelle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProduitMarque"}, false, new Callable<List<ProduitMarque>>() {
      @Override
      public List<ProduitMarque> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPmaLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_libelle");
          final List<ProduitMarque> _result = new ArrayList<ProduitMarque>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProduitMarque _item;
            _item = new ProduitMarque();
            _item.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            if (_cursor.isNull(_cursorIndexOfPmaLibelle)) {
              _item.pma_libelle = null;
            } else {
              _item.pma_libelle = _cursor.getString(_cursorIndexOfPmaLibelle);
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
    // A list [2, 5, 9] produces NOT IN (?,?,?), and the elements are bound in list order at
    // positions 1 to 3.
    _stringBuilder.append("DELETE FROM ProduitMarque WHERE pma_id NOT IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : list) {
      // A null element is bound as NULL, which makes the NOT IN test NULL for rows that match no
      // other element, so those rows survive.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction; the SQL is built and bound before it begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since the columns are an int and a String.
    return Collections.emptyList();
  }
}
