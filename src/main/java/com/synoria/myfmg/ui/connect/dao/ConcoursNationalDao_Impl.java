/*
 * Implements ConcoursNationalDao on a RoomDatabase in the same way as CommunicationDao_Impl.
 * Prebuilt insert, delete and update adapters and a shared full-table delete each run inside their
 * own transaction, which rolls back if the statement throws. The four columns ccn_id, usr_id,
 * cls_points and cls_rang are all bound and read as integers. getAll returns LiveData that
 * re-queries in cls_rang order whenever the ConcoursNational table changes.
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

import com.synoria.myfmg.ui.connect.model.ConcoursNational;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConcoursNationalDao_Impl implements ConcoursNationalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConcoursNational> __insertionAdapterOfConcoursNational;

  private final EntityDeletionOrUpdateAdapter<ConcoursNational> __deletionAdapterOfConcoursNational;

  private final EntityDeletionOrUpdateAdapter<ConcoursNational> __updateAdapterOfConcoursNational;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ConcoursNationalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConcoursNational = new EntityInsertionAdapter<ConcoursNational>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that breaks a uniqueness constraint instead of failing.
        return "INSERT OR REPLACE INTO `ConcoursNational` (`ccn_id`,`usr_id`,`cls_points`,`cls_rang`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConcoursNational value) {
        // All four fields are bound as longs with no null branch.
        stmt.bindLong(1, value.ccn_id);
        stmt.bindLong(2, value.usr_id);
        stmt.bindLong(3, value.cls_points);
        stmt.bindLong(4, value.cls_rang);
      }
    };
    this.__deletionAdapterOfConcoursNational = new EntityDeletionOrUpdateAdapter<ConcoursNational>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by ccn_id alone.
        return "DELETE FROM `ConcoursNational` WHERE `ccn_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConcoursNational value) {
        stmt.bindLong(1, value.ccn_id);
      }
    };
    this.__updateAdapterOfConcoursNational = new EntityDeletionOrUpdateAdapter<ConcoursNational>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel the statement and throw, so update() does
        // not commit.
        return "UPDATE OR ABORT `ConcoursNational` SET `ccn_id` = ?,`usr_id` = ?,`cls_points` = ?,`cls_rang` = ? WHERE `ccn_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConcoursNational value) {
        stmt.bindLong(1, value.ccn_id);
        stmt.bindLong(2, value.usr_id);
        stmt.bindLong(3, value.cls_points);
        stmt.bindLong(4, value.cls_rang);
        // Position 5 repeats ccn_id for the WHERE clause; an object whose ccn_id has no row
        // updates nothing.
        stmt.bindLong(5, value.ccn_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ConcoursNational";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConcoursNational obj) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, the commit flag is never set and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConcoursNational.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConcoursNational obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConcoursNational.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ConcoursNational obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConcoursNational.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // freed even on failure.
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
  public LiveData<List<ConcoursNational>> getAll() {
    // Ascending by cls_rang, e.g. stored ranks 3, 1, 2 come out as 1, 2, 3; ties have no defined
    // order.
    final String _sql = "SELECT * FROM ConcoursNational ORDER BY cls_rang";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Changes to the ConcoursNational table make the tracker rerun this query and push the new
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConcoursNational"}, false, new Callable<List<ConcoursNational>>() {
      @Override
      public List<ConcoursNational> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookup throws if a column is missing rather than mapping the wrong value.
          final int _cursorIndexOfCcnId = CursorUtil.getColumnIndexOrThrow(_cursor, "ccn_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfClsPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_points");
          final int _cursorIndexOfClsRang = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_rang");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<ConcoursNational> _result = new ArrayList<ConcoursNational>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConcoursNational _item;
            _item = new ConcoursNational();
            _item.ccn_id = _cursor.getInt(_cursorIndexOfCcnId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _item.cls_points = _cursor.getInt(_cursorIndexOfClsPoints);
            _item.cls_rang = _cursor.getInt(_cursorIndexOfClsRang);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is finalized, since every refresh
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ConcoursNational WHERE ccn_id NOT IN (");
    // With ids [2, 5] the SQL becomes NOT IN (?,?); an empty list gives NOT IN (), which SQLite
    // treats as true for every row, so the table is emptied.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry binds NULL, and NOT IN against a list holding NULL is never true, so no row
      // is deleted.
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

  /**
   * No type converters are needed, since every column is an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
