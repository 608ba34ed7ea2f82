/*
 * Carries out SondageReponseDao on a RoomDatabase, with soa_id as the key that the delete and
 * update statements and deleteNotIn match on. The constructor prepares the insert, delete and
 * update adapters and a shared clear-all statement. Each write checks for a suspending transaction
 * and then runs in its own transaction that rolls back on any exception. getAll and findBySondage
 * both return LiveData tracking the SondageReponse table, and they map rows identically.
 * findBySondage binds its son_id once, when the method is called, so every refresh reuses that
 * same filter value.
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

import com.synoria.myfmg.ui.connect.model.SondageReponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SondageReponseDao_Impl implements SondageReponseDao {
  /**
   * Single database handle that the adapters, the compiled statements and the transactions all
   * use.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SondageReponse> __insertionAdapterOfSondageReponse;

  private final EntityDeletionOrUpdateAdapter<SondageReponse> __deletionAdapterOfSondageReponse;

  private final EntityDeletionOrUpdateAdapter<SondageReponse> __updateAdapterOfSondageReponse;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public SondageReponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSondageReponse = new EntityInsertionAdapter<SondageReponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets insert overwrite an answer that has the same soa_id instead of
        // failing.
        return "INSERT OR REPLACE INTO `SondageReponse` (`soa_id`,`son_id`,`soa_libelle`,`soa_score`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SondageReponse value) {
        // soa_id, son_id and soa_score are ints and always bound; only soa_libelle may be NULL.
        stmt.bindLong(1, value.soa_id);
        stmt.bindLong(2, value.son_id);
        if (value.soa_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.soa_libelle);
        }
        stmt.bindLong(4, value.soa_score);
      }
    };
    this.__deletionAdapterOfSondageReponse = new EntityDeletionOrUpdateAdapter<SondageReponse>(__db) {
      @Override
      public String createQuery() {
        // Matches on soa_id alone, so the object's other fields are ignored when deleting.
        return "DELETE FROM `SondageReponse` WHERE `soa_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SondageReponse value) {
        stmt.bindLong(1, value.soa_id);
      }
    };
    this.__updateAdapterOfSondageReponse = new EntityDeletionOrUpdateAdapter<SondageReponse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which skips
        // setTransactionSuccessful in update and rolls back.
        return "UPDATE OR ABORT `SondageReponse` SET `soa_id` = ?,`son_id` = ?,`soa_libelle` = ?,`soa_score` = ? WHERE `soa_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SondageReponse value) {
        stmt.bindLong(1, value.soa_id);
        stmt.bindLong(2, value.son_id);
        if (value.soa_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.soa_libelle);
        }
        stmt.bindLong(4, value.soa_score);
        // The fifth slot repeats soa_id as the WHERE key, so an answer with soa_id 12 updates row
        // 12 and leaves its key unchanged.
        stmt.bindLong(5, value.soa_id);
      }
    };
    // One compiled DELETE reused across calls to clean through acquire and release.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SondageReponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SondageReponse obj) {
    // Room's check that this blocking write is not being run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSondageReponse.insert(obj);
      // Skipped when the insert throws, so endTransaction then discards the change.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SondageReponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A soa_id that matches no row deletes nothing and raises no error.
      __deletionAdapterOfSondageReponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SondageReponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSondageReponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released last in finally, so the shared statement is
    // returned whether or not the DELETE succeeds.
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
  public LiveData<List<SondageReponse>> getAll() {
    final String _sql = "SELECT * FROM SondageReponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed whenever the invalidation tracker reports a write to SondageReponse; false means
    // the callable runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SondageReponse"}, false, new Callable<List<SondageReponse>>() {
      @Override
      public List<SondageReponse> call() throws Exception {
        // Runs again on each refresh with the same query object, which is why that object is only
        // released in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSoaId = CursorUtil.getColumnIndexOrThrow(_cursor, "soa_id");
          final int _cursorIndexOfSonId = CursorUtil.getColumnIndexOrThrow(_cursor, "son_id");
          final int _cursorIndexOfSoaLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "soa_libelle");
          final int _cursorIndexOfSoaScore = CursorUtil.getColumnIndexOrThrow(_cursor, "soa_score");
          // Presized from the row count; no rows gives an empty list.
          final List<SondageReponse> _result = new ArrayList<SondageReponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SondageReponse _item;
            _item = new SondageReponse();
            _item.soa_id = _cursor.getInt(_cursorIndexOfSoaId);
            _item.son_id = _cursor.getInt(_cursorIndexOfSonId);
            // soa_libelle is the only column read through an isNull check, which keeps a stored
            // NULL as null.
            if (_cursor.isNull(_cursorIndexOfSoaLibelle)) {
              _item.soa_libelle = null;
            } else {
              _item.soa_libelle = _cursor.getString(_cursorIndexOfSoaLibelle);
            }
            _item.soa_score = _cursor.getInt(_cursorIndexOfSoaScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is collected, after which the LiveData
        // cannot rerun it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SondageReponse>> findBySondage(final int son_id) {
    final String _sql = "SELECT * FROM SondageReponse WHERE son_id = ?";
    // One argument slot is reserved for son_id; binding happens now, so the filter is fixed for
    // the life of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, son_id);
    // Tracks the whole SondageReponse table, so a change to any answer, even one for another
    // survey, reruns this filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SondageReponse"}, false, new Callable<List<SondageReponse>>() {
      @Override
      public List<SondageReponse> call() throws Exception {
        // Reads only rows with the bound son_id; a son_id with no answers yields an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSoaId = CursorUtil.getColumnIndexOrThrow(_cursor, "soa_id");
          final int _cursorIndexOfSonId = CursorUtil.getColumnIndexOrThrow(_cursor, "son_id");
          final int _cursorIndexOfSoaLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "soa_libelle");
          final int _cursorIndexOfSoaScore = CursorUtil.getColumnIndexOrThrow(_cursor, "soa_score");
          final List<SondageReponse> _result = new ArrayList<SondageReponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SondageReponse _item;
            _item = new SondageReponse();
            _item.soa_id = _cursor.getInt(_cursorIndexOfSoaId);
            _item.son_id = _cursor.getInt(_cursorIndexOfSonId);
            if (_cursor.isNull(_cursorIndexOfSoaLibelle)) {
              _item.soa_libelle = null;
            } else {
              _item.soa_libelle = _cursor.getString(_cursorIndexOfSoaLibelle);
            }
            _item.soa_score = _cursor.getInt(_cursorIndexOfSoaScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release rule as in getAll: the bound query must outlive every refresh.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [4, 9] this becomes DELETE FROM SondageReponse WHERE soa_id NOT IN (?,?) with 4 and
    // 9 bound to slots 1 and 2, keeping only those two answers.
    _stringBuilder.append("DELETE FROM SondageReponse WHERE soa_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, and by SQL's NOT IN rules that makes the test unknown for every
      // unlisted row, so nothing is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction; compiling and binding happen before it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are listed, since every column is read and written as an int or a String.
    return Collections.emptyList();
  }
}
