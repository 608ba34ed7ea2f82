/*
 * Stores ClassementSansFaute rows in a Room-managed SQLite table, deleting and updating them by
 * usr_id, and serves them as an observable list sorted by csf_rang. Insert, delete, update, clean
 * and deleteNotIn each run one statement in their own transaction. Each commits only after
 * setTransactionSuccessful, so an exception rolls it back. getAll registers its query with the
 * invalidation tracker, which reruns it and republishes a new list whenever this table changes.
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

import com.synoria.myfmg.ui.connect.model.ClassementSansFaute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassementSansFauteDao_Impl implements ClassementSansFauteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ClassementSansFaute> __insertionAdapterOfClassementSansFaute;

  private final EntityDeletionOrUpdateAdapter<ClassementSansFaute> __deletionAdapterOfClassementSansFaute;

  private final EntityDeletionOrUpdateAdapter<ClassementSansFaute> __updateAdapterOfClassementSansFaute;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ClassementSansFauteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassementSansFaute = new EntityInsertionAdapter<ClassementSansFaute>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a row that conflicts with an existing one on a unique key
        // replaces that row instead of throwing.
        return "INSERT OR REPLACE INTO `ClassementSansFaute` (`usr_id`,`csf_rang`,`csf_nb`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementSansFaute value) {
        stmt.bindLong(1, value.usr_id);
        stmt.bindLong(2, value.csf_rang);
        stmt.bindLong(3, value.csf_nb);
      }
    };
    this.__deletionAdapterOfClassementSansFaute = new EntityDeletionOrUpdateAdapter<ClassementSansFaute>(__db) {
      @Override
      public String createQuery() {
        // Only the usr_id of the passed object is used; its other fields are ignored.
        return "DELETE FROM `ClassementSansFaute` WHERE `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementSansFaute value) {
        stmt.bindLong(1, value.usr_id);
      }
    };
    this.__updateAdapterOfClassementSansFaute = new EntityDeletionOrUpdateAdapter<ClassementSansFaute>(__db) {
      @Override
      public String createQuery() {
        // A constraint violation aborts and throws, so the surrounding transaction is not marked
        // successful and rolls back.
        return "UPDATE OR ABORT `ClassementSansFaute` SET `usr_id` = ?,`csf_rang` = ?,`csf_nb` = ? WHERE `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementSansFaute value) {
        stmt.bindLong(1, value.usr_id);
        stmt.bindLong(2, value.csf_rang);
        stmt.bindLong(3, value.csf_nb);
        // The WHERE key reuses usr_id, so update finds the row by the object's own usr_id and
        // cannot move it to another id: usr_id 5 gives SET usr_id = 5 WHERE usr_id = 5.
        stmt.bindLong(4, value.usr_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row.
        final String _query = "DELETE FROM ClassementSansFaute";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ClassementSansFaute obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassementSansFaute.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ClassementSansFaute obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClassementSansFaute.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ClassementSansFaute obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClassementSansFaute.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released after endTransaction in the finally, so the next clean can
    // reuse it even after a failure.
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
  public LiveData<List<ClassementSansFaute>> getAll() {
    // Rows are listed by ascending rank; rows with equal csf_rang come in no guaranteed order.
    final String _sql = "SELECT * FROM ClassementSansFaute ORDER BY csf_rang ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means no wrapping transaction. The Callable reruns on each invalidation of
    // ClassementSansFaute while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClassementSansFaute"}, false, new Callable<List<ClassementSansFaute>>() {
      @Override
      public List<ClassementSansFaute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfCsfRang = CursorUtil.getColumnIndexOrThrow(_cursor, "csf_rang");
          final int _cursorIndexOfCsfNb = CursorUtil.getColumnIndexOrThrow(_cursor, "csf_nb");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<ClassementSansFaute> _result = new ArrayList<ClassementSansFaute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClassementSansFaute _item;
            _item = new ClassementSansFaute();
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _item.csf_rang = _cursor.getInt(_cursorIndexOfCsfRang);
            _item.csf_nb = _cursor.getInt(_cursorIndexOfCsfNb);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the Callable is finalized, since each rerun needs
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For example, ids [4, 9] yields usr_id NOT IN (?,?) with 4 and 9 bound, and every row with
    // any other usr_id is deleted.
    _stringBuilder.append("DELETE FROM ClassementSansFaute WHERE usr_id NOT IN (");
    final int _inputSize = ids.size();
    // An empty list yields NOT IN (), which SQLite treats as true for every row, so the table is
    // emptied.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element makes NOT IN never true, so nothing is deleted.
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

  // Empty because every column is numeric and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
