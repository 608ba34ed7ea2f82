/*
 * Stores ClassementTempsFort rows (usr_id, ctf_rang, ctf_points) in a Room database and matches
 * rows by usr_id for delete and update. Each write method runs its statement inside its own
 * transaction on __db. getAll returns LiveData that re-reads the table, sorted by ctf_rang,
 * whenever the table changes. The adapters and the shared clean statement are built once in the
 * constructor and reused by every call.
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

import com.synoria.myfmg.ui.connect.model.ClassementTempsFort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassementTempsFortDao_Impl implements ClassementTempsFortDao {
  // Database that compiles every statement here and whose transactions each write method opens and
  // closes.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a usr_id that already exists overwrites that whole row
  // instead of failing.
  private final EntityInsertionAdapter<ClassementTempsFort> __insertionAdapterOfClassementTempsFort;

  // The DELETE matches on usr_id alone, so the rank and points in the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<ClassementTempsFort> __deletionAdapterOfClassementTempsFort;

  // usr_id is bound both as the new value and as the WHERE key, so an update never changes a row's
  // key. An object whose usr_id has no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<ClassementTempsFort> __updateAdapterOfClassementTempsFort;

  // A single DELETE with no arguments, handed out through acquire and release so it is compiled
  // once and shared.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ClassementTempsFortDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassementTempsFort = new EntityInsertionAdapter<ClassementTempsFort>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ClassementTempsFort` (`usr_id`,`ctf_rang`,`ctf_points`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementTempsFort value) {
        stmt.bindLong(1, value.usr_id);
        stmt.bindLong(2, value.ctf_rang);
        stmt.bindLong(3, value.ctf_points);
      }
    };
    this.__deletionAdapterOfClassementTempsFort = new EntityDeletionOrUpdateAdapter<ClassementTempsFort>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ClassementTempsFort` WHERE `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementTempsFort value) {
        stmt.bindLong(1, value.usr_id);
      }
    };
    this.__updateAdapterOfClassementTempsFort = new EntityDeletionOrUpdateAdapter<ClassementTempsFort>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ClassementTempsFort` SET `usr_id` = ?,`ctf_rang` = ?,`ctf_points` = ? WHERE `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementTempsFort value) {
        stmt.bindLong(1, value.usr_id);
        stmt.bindLong(2, value.ctf_rang);
        stmt.bindLong(3, value.ctf_points);
        stmt.bindLong(4, value.usr_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClassementTempsFort";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ClassementTempsFort obj) {
    // Room check that this blocking write is not called inside a suspending transaction; every
    // write method below starts with the same guard.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassementTempsFort.insert(obj);
      // If this mark is missing, endTransaction rolls back. An exception from insert skips the
      // mark, so the finally block discards the change.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ClassementTempsFort obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClassementTempsFort.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ClassementTempsFort obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClassementTempsFort.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally even when execution
    // throws, so the next clean call can reuse it.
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
  public LiveData<List<ClassementTempsFort>> getAll() {
    // Ascending rank puts ctf_rang 1 first in the list.
    final String _sql = "SELECT * FROM ClassementTempsFort ORDER BY ctf_rang ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the ClassementTempsFort table is observed. Any write to it through this class,
    // including clean and deleteNotIn, invalidates the LiveData and re-runs call() while it is
    // active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClassementTempsFort"}, false, new Callable<List<ClassementTempsFort>>() {
      @Override
      public List<ClassementTempsFort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfCtfRang = CursorUtil.getColumnIndexOrThrow(_cursor, "ctf_rang");
          final int _cursorIndexOfCtfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ctf_points");
          // The list is pre-sized from getCount. An empty table yields an empty list, not null.
          final List<ClassementTempsFort> _result = new ArrayList<ClassementTempsFort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClassementTempsFort _item;
            _item = new ClassementTempsFort();
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _item.ctf_rang = _cursor.getInt(_cursorIndexOfCtfRang);
            _item.ctf_points = _cursor.getInt(_cursorIndexOfCtfPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, because call()
        // may run many times.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per id. For ids [3, 7], the SQL ends in "NOT IN (?,?)", with 3
    // bound at index 1 and 7 at index 2, so every other usr_id is deleted. An empty list gives
    // "NOT IN ()", which SQLite treats as true for every row, so the table is emptied.
    _stringBuilder.append("DELETE FROM ClassementTempsFort WHERE usr_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because its SQL text depends on the size of
    // ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id is bound as SQL NULL. NOT IN against a list holding NULL is never true, so in
      // that case no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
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
    // Returns an empty list because all three columns map straight to int fields and need no type
    // converter.
    return Collections.emptyList();
  }
}
