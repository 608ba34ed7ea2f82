/*
 * Stores ProduitConcurrent objects in the ProduitConcurrent table and reads them back through a
 * RoomDatabase. The constructor prepares reusable adapters for insert, delete and update, and a
 * shared statement for clean. Every write method runs inside its own transaction, which rolls back
 * if the statement throws. The three finders each pair a pooled query with a Callable that the
 * invalidation tracker re-runs after any write to the table, so their LiveData follow later
 * changes. Rows map column for column onto the object's public fields, and text columns keep null
 * apart from empty strings.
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

import com.synoria.myfmg.ui.connect.model.ProduitConcurrent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProduitConcurrentDao_Impl implements ProduitConcurrentDao {
  // Single database handle shared by the adapters, the clean statement, the finders and
  // deleteNotIn.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProduitConcurrent> __insertionAdapterOfProduitConcurrent;

  private final EntityDeletionOrUpdateAdapter<ProduitConcurrent> __deletionAdapterOfProduitConcurrent;

  private final EntityDeletionOrUpdateAdapter<ProduitConcurrent> __updateAdapterOfProduitConcurrent;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ProduitConcurrentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE turns a clash on pcc_id, or on any other unique constraint, into removal
    // of the old row followed by the new values, so a repeated insert acts as an update.
    this.__insertionAdapterOfProduitConcurrent = new EntityInsertionAdapter<ProduitConcurrent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProduitConcurrent` (`pcc_id`,`prc_id`,`pma_id`,`pcc_libelle`,`pcc_image`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitConcurrent value) {
        // The three id fields are bound with no null check, and only the two text fields get a
        // NULL branch.
        stmt.bindLong(1, value.pcc_id);
        stmt.bindLong(2, value.prc_id);
        stmt.bindLong(3, value.pma_id);
        if (value.pcc_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pcc_libelle);
        }
        if (value.pcc_image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pcc_image);
        }
      }
    };
    // The row is found by pcc_id alone, so a stale object still deletes the current row with that
    // id.
    this.__deletionAdapterOfProduitConcurrent = new EntityDeletionOrUpdateAdapter<ProduitConcurrent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProduitConcurrent` WHERE `pcc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitConcurrent value) {
        stmt.bindLong(1, value.pcc_id);
      }
    };
    // Slot 6 repeats pcc_id for the WHERE clause, and SET writes that same value back. prc_id,
    // pma_id and the text fields can change, but the key cannot. OR ABORT stops this statement on
    // a constraint violation.
    this.__updateAdapterOfProduitConcurrent = new EntityDeletionOrUpdateAdapter<ProduitConcurrent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProduitConcurrent` SET `pcc_id` = ?,`prc_id` = ?,`pma_id` = ?,`pcc_libelle` = ?,`pcc_image` = ? WHERE `pcc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitConcurrent value) {
        stmt.bindLong(1, value.pcc_id);
        stmt.bindLong(2, value.prc_id);
        stmt.bindLong(3, value.pma_id);
        if (value.pcc_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pcc_libelle);
        }
        if (value.pcc_image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pcc_image);
        }
        // The WHERE key is bound last, after the five SET values.
        stmt.bindLong(6, value.pcc_id);
      }
    };
    // The DELETE for clean is compiled once, and acquire and release share it across calls.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProduitConcurrent";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProduitConcurrent obj) {
    // Guards against calling this blocking write from inside a suspending transaction, before any
    // transaction is begun.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduitConcurrent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProduitConcurrent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, and that count is dropped, so deleting an
      // absent row passes silently.
      __deletionAdapterOfProduitConcurrent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProduitConcurrent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update count is dropped here as well, so an object whose pcc_id has no row is a silent
      // no-op.
      __updateAdapterOfProduitConcurrent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and released only after it ends, so a
    // thrown DELETE still returns it.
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
  public LiveData<List<ProduitConcurrent>> getAll() {
    // Ascending pcc_libelle, in which SQLite places NULL libelles before all text values.
    final String _sql = "SELECT * FROM ProduitConcurrent ORDER BY pcc_libelle";
    // The query object comes from a pool and, having no arguments, is reused unchanged by every
    // run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // On each table invalidation and each activation, the callable runs on a background executor
    // and its result is posted to observers. The false argument leaves the read outside any
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ProduitConcurrent"}, false, new Callable<List<ProduitConcurrent>>() {
      @Override
      public List<ProduitConcurrent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPccId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_id");
          final int _cursorIndexOfPrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_id");
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPccLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_libelle");
          final int _cursorIndexOfPccImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_image");
          // Presized from the row count, so zero rows give an empty list, never null.
          final List<ProduitConcurrent> _result = new ArrayList<ProduitConcurrent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProduitConcurrent _item;
            _item = new ProduitConcurrent();
            _item.pcc_id = _cursor.getInt(_cursorIndexOfPccId);
            _item.prc_id = _cursor.getInt(_cursorIndexOfPrcId);
            _item.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            // isNull is checked before getString, so a NULL column leaves the field null rather
            // than an empty string.
            if (_cursor.isNull(_cursorIndexOfPccLibelle)) {
              _item.pcc_libelle = null;
            } else {
              _item.pcc_libelle = _cursor.getString(_cursorIndexOfPccLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfPccImage)) {
              _item.pcc_image = null;
            } else {
              _item.pcc_image = _cursor.getString(_cursorIndexOfPccImage);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a missing column makes
          // getColumnIndexOrThrow throw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released when the callable is collected, not after each call, because call
        // runs again on every invalidation.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProduitConcurrent>> findByMarque(final int marqueId) {
    // There is no ORDER BY, so the order of rows within one pma_id is whatever SQLite returns.
    final String _sql = "SELECT * FROM ProduitConcurrent WHERE pma_id = ?";
    // marqueId is bound once here, so every later re-run of the callable queries the same pma_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, marqueId);
    // Invalidation is per table, so a write to any ProduitConcurrent row, even one with another
    // pma_id, triggers a new query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ProduitConcurrent"}, false, new Callable<List<ProduitConcurrent>>() {
      @Override
      public List<ProduitConcurrent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPccId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_id");
          final int _cursorIndexOfPrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_id");
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPccLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_libelle");
          final int _cursorIndexOfPccImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_image");
          final List<ProduitConcurrent> _result = new ArrayList<ProduitConcurrent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProduitConcurrent _item;
            _item = new ProduitConcurrent();
            _item.pcc_id = _cursor.getInt(_cursorIndexOfPccId);
            _item.prc_id = _cursor.getInt(_cursorIndexOfPrcId);
            _item.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            if (_cursor.isNull(_cursorIndexOfPccLibelle)) {
              _item.pcc_libelle = null;
            } else {
              _item.pcc_libelle = _cursor.getString(_cursorIndexOfPccLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfPccImage)) {
              _item.pcc_image = null;
            } else {
              _item.pcc_image = _cursor.getString(_cursorIndexOfPccImage);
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
  public LiveData<ProduitConcurrent> findById(final int produitId) {
    // The pcc_id value is bound into slot 1 once, before the LiveData is built.
    final String _sql = "SELECT * FROM ProduitConcurrent WHERE pcc_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, produitId);
    // This callable yields one object instead of a list, and that object is posted to observers as
    // the LiveData value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ProduitConcurrent"}, false, new Callable<ProduitConcurrent>() {
      @Override
      public ProduitConcurrent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPccId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_id");
          final int _cursorIndexOfPrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_id");
          final int _cursorIndexOfPmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pma_id");
          final int _cursorIndexOfPccLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_libelle");
          final int _cursorIndexOfPccImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_image");
          final ProduitConcurrent _result;
          // Only the first matching row is read, and any further rows with the same pcc_id are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new ProduitConcurrent();
            _result.pcc_id = _cursor.getInt(_cursorIndexOfPccId);
            _result.prc_id = _cursor.getInt(_cursorIndexOfPrcId);
            _result.pma_id = _cursor.getInt(_cursorIndexOfPmaId);
            if (_cursor.isNull(_cursorIndexOfPccLibelle)) {
              _result.pcc_libelle = null;
            } else {
              _result.pcc_libelle = _cursor.getString(_cursorIndexOfPccLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfPccImage)) {
              _result.pcc_image = null;
            } else {
              _result.pcc_image = _cursor.getString(_cursorIndexOfPccImage);
            }
          } else {
            // No row gives null, so observers of findById must handle a null value, for example
            // after the row is deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // For ids [12, 30] the SQL reads DELETE FROM ProduitConcurrent WHERE pcc_id NOT IN (?,?), with
    // 12 in slot 1 and 30 in slot 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ProduitConcurrent WHERE pcc_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds SQL NULL. NOT IN against a list that holds NULL is never true, so such a
      // call deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution sits inside the transaction, because compiling and binding happen
    // beforehand.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All fields are ints and strings stored directly, so there are no type converters to declare.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
