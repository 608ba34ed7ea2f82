/*
 * Maps ProfilPoints objects to SQL through statement adapters built once in the constructor:
 * insert-or-replace, delete by ppt_id and update by ppt_id, plus a shared DELETE for clean().
 * Reads bind their argument once into a pooled RoomSQLiteQuery and hand a Callable to the
 * invalidation tracker. That Callable rebuilds the objects column by column and keeps nulls for
 * the two text columns. deleteNotIn builds its SQL on each call, since the number of placeholders
 * depends on the list.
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

import com.synoria.myfmg.ui.connect.model.ProfilPoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the ProfilPoints table. The key is ppt_id, the model's id field (the
 * interface's queries name it pop_id, a column the table does not have). Each write runs in its own
 * transaction; each read is a LiveData that runs its query again whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfilPointsDao_Impl implements ProfilPointsDao {
  // Every statement here is compiled against this database, and every transaction is opened on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfilPoints> __insertionAdapterOfProfilPoints;

  private final EntityDeletionOrUpdateAdapter<ProfilPoints> __deletionAdapterOfProfilPoints;

  private final EntityDeletionOrUpdateAdapter<ProfilPoints> __updateAdapterOfProfilPoints;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ProfilPointsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfilPoints = new EntityInsertionAdapter<ProfilPoints>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row with the same ppt_id is deleted and rewritten, so inserting one id
        // twice leaves a single row that holds the second object's values.
        return "INSERT OR REPLACE INTO `ProfilPoints` (`ppt_id`,`usr_id`,`ppt_date`,`ppt_points`,`ppt_motif`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfilPoints value) {
        stmt.bindLong(1, value.ppt_id);
        stmt.bindLong(2, value.usr_id);
        // A null text field is bound as SQL NULL, because bindString is never given null.
        if (value.ppt_date == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ppt_date);
        }
        stmt.bindLong(4, value.ppt_points);
        if (value.ppt_motif == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ppt_motif);
        }
      }
    };
    this.__deletionAdapterOfProfilPoints = new EntityDeletionOrUpdateAdapter<ProfilPoints>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so deleting an object whose ppt_id is not stored changes nothing.
        return "DELETE FROM `ProfilPoints` WHERE `ppt_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfilPoints value) {
        stmt.bindLong(1, value.ppt_id);
      }
    };
    this.__updateAdapterOfProfilPoints = new EntityDeletionOrUpdateAdapter<ProfilPoints>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation throws and the transaction rolls back. The key is bound
        // twice, once as a value and once at index 6 for the WHERE clause, so an object matches
        // the row with its own ppt_id.
        return "UPDATE OR ABORT `ProfilPoints` SET `ppt_id` = ?,`usr_id` = ?,`ppt_date` = ?,`ppt_points` = ?,`ppt_motif` = ? WHERE `ppt_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfilPoints value) {
        stmt.bindLong(1, value.ppt_id);
        stmt.bindLong(2, value.usr_id);
        if (value.ppt_date == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ppt_date);
        }
        stmt.bindLong(4, value.ppt_points);
        if (value.ppt_motif == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ppt_motif);
        }
        stmt.bindLong(6, value.ppt_id);
      }
    };
    // One compiled statement is reused across clean() calls through acquire and release.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProfilPoints";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProfilPoints profilpoints) {
    // Throws if called inside a suspending Room transaction, since this write blocks the thread.
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction in the finally block rolls back, so an
    // exception from the adapter leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfilPoints.insert(profilpoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfilPoints profilpoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProfilPoints.handle(profilpoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProfilPoints profilpoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfilPoints.handle(profilpoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after it ends, so the
    // statement goes back to the shared slot even when the delete throws.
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
  public LiveData<List<ProfilPoints>> findByUser(final int id) {
    // Rows come back with the highest ppt_id first.
    final String _sql = "SELECT * FROM ProfilPoints WHERE usr_id = ? ORDER BY ppt_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // While the LiveData is observed, Room runs call() on its query executor and runs it again
    // after each write to ProfilPoints; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProfilPoints"}, false, new Callable<List<ProfilPoints>>() {
      @Override
      public List<ProfilPoints> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPptId = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfPptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_date");
          final int _cursorIndexOfPptPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_points");
          final int _cursorIndexOfPptMotif = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_motif");
          // getCount presizes the list; a user with no rows gets an empty list, not null.
          final List<ProfilPoints> _result = new ArrayList<ProfilPoints>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfilPoints _item;
            _item = new ProfilPoints();
            _item.ppt_id = _cursor.getInt(_cursorIndexOfPptId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            // A NULL column maps back to a null field, which mirrors bind() above.
            if (_cursor.isNull(_cursorIndexOfPptDate)) {
              _item.ppt_date = null;
            } else {
              _item.ppt_date = _cursor.getString(_cursorIndexOfPptDate);
            }
            _item.ppt_points = _cursor.getInt(_cursorIndexOfPptPoints);
            if (_cursor.isNull(_cursorIndexOfPptMotif)) {
              _item.ppt_motif = null;
            } else {
              _item.ppt_motif = _cursor.getString(_cursorIndexOfPptMotif);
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
        // The pooled query goes back to the pool only when the Callable is garbage-collected,
        // because the LiveData may run it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProfilPoints>> getAll() {
    final String _sql = "SELECT * FROM ProfilPoints ORDER BY ppt_id DESC";
    // There are no arguments, so the pooled query is acquired with zero bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProfilPoints"}, false, new Callable<List<ProfilPoints>>() {
      @Override
      public List<ProfilPoints> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPptId = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfPptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_date");
          final int _cursorIndexOfPptPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_points");
          final int _cursorIndexOfPptMotif = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_motif");
          final List<ProfilPoints> _result = new ArrayList<ProfilPoints>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfilPoints _item;
            _item = new ProfilPoints();
            _item.ppt_id = _cursor.getInt(_cursorIndexOfPptId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            if (_cursor.isNull(_cursorIndexOfPptDate)) {
              _item.ppt_date = null;
            } else {
              _item.ppt_date = _cursor.getString(_cursorIndexOfPptDate);
            }
            _item.ppt_points = _cursor.getInt(_cursorIndexOfPptPoints);
            if (_cursor.isNull(_cursorIndexOfPptMotif)) {
              _item.ppt_motif = null;
            } else {
              _item.ppt_motif = _cursor.getString(_cursorIndexOfPptMotif);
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
    // One placeholder per element: [3, 7] gives DELETE FROM ProfilPoints WHERE ppt_id NOT IN
    // (?,?).
    _stringBuilder.append("DELETE FROM ProfilPoints WHERE ppt_id NOT IN (");
    final int _inputSize = list.size();
    // An empty list gives NOT IN (), which SQLite treats as true for every row, so the whole table
    // is cleared. A list longer than SQLite's host-parameter limit fails at compileStatement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : list) {
      // A null element is bound as SQL NULL. NOT IN with a NULL in the list is unknown for every
      // id not listed, so in that case no row is deleted.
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

  // Every column is an int or a String, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
