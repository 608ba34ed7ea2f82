/*
 * Persists LSV rows in a Room-managed SQLite table and reads them back as LiveData. The
 * constructor builds three entity adapters (insert-or-replace, delete by lsv_id, update by lsv_id)
 * and one shared statement that wipes the table, all tied to the same RoomDatabase. Each write
 * method runs its statement in its own transaction. That transaction commits only if
 * setTransactionSuccessful is reached, so a thrown exception rolls the write back. Both read
 * methods bind their query up front and hand a Callable to the invalidation tracker, which reruns
 * it whenever the LSV table changes.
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

import com.synoria.myfmg.ui.connect.model.LSV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LSVDao_Impl implements LSVDao {
  // Database that every adapter and query here is bound to; the write methods open and close
  // transactions on it directly.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LSV> __insertionAdapterOfLSV;

  private final EntityDeletionOrUpdateAdapter<LSV> __deletionAdapterOfLSV;

  private final EntityDeletionOrUpdateAdapter<LSV> __updateAdapterOfLSV;

  // Compiled once and reused across clean() calls; acquire and release must stay paired so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public LSVDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLSV = new EntityInsertionAdapter<LSV>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint get replaced instead of
        // raising an error, so insert also acts as an overwrite.
        return "INSERT OR REPLACE INTO `LSV` (`lsv_id`,`lsv_description`,`lsv_image`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LSV value) {
        // Positions follow the column list: 1 = lsv_id, 2 = lsv_description, 3 = lsv_image. Null
        // strings are bound as SQL NULL so every position is always filled.
        stmt.bindLong(1, value.lsv_id);
        if (value.lsv_description == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lsv_description);
        }
        if (value.lsv_image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lsv_image);
        }
      }
    };
    this.__deletionAdapterOfLSV = new EntityDeletionOrUpdateAdapter<LSV>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is matched, so the other fields of the passed LSV play no part in
        // the delete.
        return "DELETE FROM `LSV` WHERE `lsv_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LSV value) {
        stmt.bindLong(1, value.lsv_id);
      }
    };
    this.__updateAdapterOfLSV = new EntityDeletionOrUpdateAdapter<LSV>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves the surrounding transaction
        // uncommitted.
        return "UPDATE OR ABORT `LSV` SET `lsv_id` = ?,`lsv_description` = ?,`lsv_image` = ? WHERE `lsv_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LSV value) {
        stmt.bindLong(1, value.lsv_id);
        if (value.lsv_description == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lsv_description);
        }
        if (value.lsv_image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lsv_image);
        }
        // The WHERE key comes from the same lsv_id as position 1. If no row has that id the update
        // changes nothing and raises no error.
        stmt.bindLong(4, value.lsv_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LSV";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LSV obj) {
    // Checks that this blocking call is not made while a suspending Room transaction is in
    // progress on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLSV.insert(obj);
      // Reached only if the insert did not throw; without this flag, endTransaction in the finally
      // block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LSV obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds lsv_id and executes the delete. Its affected-row count is discarded, so
      // deleting a missing row passes silently.
      __deletionAdapterOfLSV.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LSV obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLSV.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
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
  public LiveData<List<LSV>> getAll() {
    final String _sql = "SELECT * FROM LSV";
    // No bind arguments. The pooled query object lives as long as the LiveData's Callable and is
    // released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the tracker which writes trigger a rerun; false means the Callable's
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LSV"}, false, new Callable<List<LSV>>() {
      @Override
      public List<LSV> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, and a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfLsvId = CursorUtil.getColumnIndexOrThrow(_cursor, "lsv_id");
          final int _cursorIndexOfLsvDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "lsv_description");
          final int _cursorIndexOfLsvImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lsv_image");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<LSV> _result = new ArrayList<LSV>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LSV _item;
            _item = new LSV();
            _item.lsv_id = _cursor.getInt(_cursorIndexOfLsvId);
            if (_cursor.isNull(_cursorIndexOfLsvDescription)) {
              _item.lsv_description = null;
            } else {
              _item.lsv_description = _cursor.getString(_cursorIndexOfLsvDescription);
            }
            if (_cursor.isNull(_cursorIndexOfLsvImage)) {
              _item.lsv_image = null;
            } else {
              _item.lsv_image = _cursor.getString(_cursorIndexOfLsvImage);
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
        // Returns the pooled query only when the Callable is collected, since every rerun reuses
        // the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<LSV> findById(final int id) {
    final String _sql = "SELECT * FROM LSV WHERE lsv_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so each rerun of the Callable looks up the same row.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LSV"}, false, new Callable<LSV>() {
      @Override
      public LSV call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLsvId = CursorUtil.getColumnIndexOrThrow(_cursor, "lsv_id");
          final int _cursorIndexOfLsvDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "lsv_description");
          final int _cursorIndexOfLsvImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lsv_image");
          final LSV _result;
          // Only the first row is read. When nothing matches, the LiveData emits null, so
          // observers must handle a missing entry.
          if(_cursor.moveToFirst()) {
            _result = new LSV();
            _result.lsv_id = _cursor.getInt(_cursorIndexOfLsvId);
            if (_cursor.isNull(_cursorIndexOfLsvDescription)) {
              _result.lsv_description = null;
            } else {
              _result.lsv_description = _cursor.getString(_cursorIndexOfLsvDescription);
            }
            if (_cursor.isNull(_cursorIndexOfLsvImage)) {
              _result.lsv_image = null;
            } else {
              _result.lsv_image = _cursor.getString(_cursorIndexOfLsvImage);
            }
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

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LSV WHERE lsv_id NOT IN (");
    // A null list throws here. An empty list produces NOT IN (), which SQLite evaluates as true
    // for every row, so all rows are deleted.
    final int _inputSize = ids.size();
    // One placeholder per element: for ids [3, 7] the SQL becomes DELETE FROM LSV WHERE lsv_id NOT
    // IN (?,?), with 3 and 7 bound to positions 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count depends on the list size, unlike the
    // shared statement used by clean.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. Under NOT IN rules the test is then never true, so no
      // row is deleted.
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

  // Empty because every column maps to an int or String field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
