/*
 * Implements ReponseDao on a Room database by turning each call into SQL on the Reponse table,
 * with one column per Reponse field. Each write method runs inside a transaction on the shared
 * RoomDatabase and uses statements or adapters built once in the constructor. getAll, findById and
 * findByQuestion return LiveData, and the invalidation tracker re-runs their query whenever the
 * Reponse table is written, so observers see changes made through the write methods. deleteNotIn
 * builds its SQL on every call because the number of placeholders depends on the size of the list.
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

import com.synoria.myfmg.ui.connect.model.Reponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReponseDao_Impl implements ReponseDao {
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so inserting a Reponse that conflicts with an
   * existing row, for example on the same qua_id, replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Reponse> __insertionAdapterOfReponse;

  /**
   * Deletes by qua_id alone, so only the qua_id of the passed object matters and its other fields
   * are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Reponse> __deletionAdapterOfReponse;

  private final EntityDeletionOrUpdateAdapter<Reponse> __updateAdapterOfReponse;

  /**
   * Shared statements are compiled once and lent out through acquire and release, so every use
   * must give the statement back in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChecked;

  public ReponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReponse = new EntityInsertionAdapter<Reponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Reponse` (`qua_id`,`quq_id`,`qiz_id`,`qua_libelle`,`qua_correct`,`isChecked`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reponse value) {
        stmt.bindLong(1, value.qua_id);
        stmt.bindLong(2, value.quq_id);
        stmt.bindLong(3, value.qiz_id);
        // bindString cannot take null, so a missing label is stored as SQL NULL and read back as
        // null by the query methods.
        if (value.qua_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.qua_libelle);
        }
        stmt.bindLong(5, value.qua_correct);
        stmt.bindLong(6, value.isChecked);
      }
    };
    this.__deletionAdapterOfReponse = new EntityDeletionOrUpdateAdapter<Reponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Reponse` WHERE `qua_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reponse value) {
        stmt.bindLong(1, value.qua_id);
      }
    };
    this.__updateAdapterOfReponse = new EntityDeletionOrUpdateAdapter<Reponse>(__db) {
      @Override
      public String createQuery() {
        // qua_id is bound both as the new value (position 1) and as the WHERE key (position 7)
        // from the same field, so an update never moves a row to another id. An object with no
        // matching row changes nothing, and a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `Reponse` SET `qua_id` = ?,`quq_id` = ?,`qiz_id` = ?,`qua_libelle` = ?,`qua_correct` = ?,`isChecked` = ? WHERE `qua_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reponse value) {
        stmt.bindLong(1, value.qua_id);
        stmt.bindLong(2, value.quq_id);
        stmt.bindLong(3, value.qiz_id);
        if (value.qua_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.qua_libelle);
        }
        stmt.bindLong(5, value.qua_correct);
        stmt.bindLong(6, value.isChecked);
        stmt.bindLong(7, value.qua_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Reponse";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChecked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Reponse SET isChecked=? WHERE qiz_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Reponse obj) {
    // Rejects calls made from inside a suspending (coroutine) transaction before any SQL runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReponse.insert(obj);
      // Reached only if the insert did not throw, so endTransaction commits on success and rolls
      // back on an exception.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Reponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Reponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends.
    // Releasing it in finally returns it to the shared slot even when the delete fails.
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

  /**
   * checked goes to position 1 (isChecked) and qiz_id goes to position 2. Swapping the
   * arguments updates the wrong rows.
   */
  @Override
  public void updateChecked(final int checked, final int qiz_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChecked.acquire();
    // Example: updateChecked(1, 7) sets isChecked to 1 on every row whose qiz_id is 7, which is
    // every answer of that quiz, not a single answer.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, checked);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, qiz_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChecked.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Reponse>> getAll() {
    final String _sql = "SELECT * FROM Reponse";
    // The pooled query has no arguments. The same instance is reused for every re-run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what the tracker watches: a write to Reponse makes it run call() again
    // and post a fresh list. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reponse"}, false, new Callable<List<Reponse>>() {
      @Override
      public List<Reponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row. A missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfQuaId = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_id");
          final int _cursorIndexOfQuqId = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQuaLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_libelle");
          final int _cursorIndexOfQuaCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_correct");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          // The list is sized to the row count up front. An empty table yields an empty list,
          // never null.
          final List<Reponse> _result = new ArrayList<Reponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reponse _item;
            _item = new Reponse();
            _item.qua_id = _cursor.getInt(_cursorIndexOfQuaId);
            _item.quq_id = _cursor.getInt(_cursorIndexOfQuqId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfQuaLibelle)) {
              _item.qua_libelle = null;
            } else {
              _item.qua_libelle = _cursor.getString(_cursorIndexOfQuaLibelle);
            }
            _item.qua_correct = _cursor.getInt(_cursorIndexOfQuaCorrect);
            _item.isChecked = _cursor.getInt(_cursorIndexOfIsChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is garbage-collected, because
      // every invalidation re-runs call() with the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Reponse> findById(final int id) {
    final String _sql = "SELECT * FROM Reponse WHERE qua_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once at creation, so later re-runs always look up the same qua_id.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reponse"}, false, new Callable<Reponse>() {
      @Override
      public Reponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuaId = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_id");
          final int _cursorIndexOfQuqId = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQuaLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_libelle");
          final int _cursorIndexOfQuaCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_correct");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final Reponse _result;
          // Only the first row is read. If no row has this qua_id, the LiveData emits null, and it
          // emits the row again if one is inserted later.
          if(_cursor.moveToFirst()) {
            _result = new Reponse();
            _result.qua_id = _cursor.getInt(_cursorIndexOfQuaId);
            _result.quq_id = _cursor.getInt(_cursorIndexOfQuqId);
            _result.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfQuaLibelle)) {
              _result.qua_libelle = null;
            } else {
              _result.qua_libelle = _cursor.getString(_cursorIndexOfQuaLibelle);
            }
            _result.qua_correct = _cursor.getInt(_cursorIndexOfQuaCorrect);
            _result.isChecked = _cursor.getInt(_cursorIndexOfIsChecked);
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
  public LiveData<List<Reponse>> findByQuestion(final int id) {
    // Filters on quq_id, not qua_id, so the result is every answer that shares the given quq_id,
    // or an empty list if there is none.
    final String _sql = "SELECT * FROM Reponse WHERE quq_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reponse"}, false, new Callable<List<Reponse>>() {
      @Override
      public List<Reponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuaId = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_id");
          final int _cursorIndexOfQuqId = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQuaLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_libelle");
          final int _cursorIndexOfQuaCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "qua_correct");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final List<Reponse> _result = new ArrayList<Reponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reponse _item;
            _item = new Reponse();
            _item.qua_id = _cursor.getInt(_cursorIndexOfQuaId);
            _item.quq_id = _cursor.getInt(_cursorIndexOfQuqId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfQuaLibelle)) {
              _item.qua_libelle = null;
            } else {
              _item.qua_libelle = _cursor.getString(_cursorIndexOfQuaLibelle);
            }
            _item.qua_correct = _cursor.getInt(_cursorIndexOfQuaCorrect);
            _item.isChecked = _cursor.getInt(_cursorIndexOfIsChecked);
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
    _stringBuilder.append("DELETE FROM Reponse WHERE qua_id NOT IN (");
    final int _inputSize = ids.size();
    // An empty list gives "NOT IN ()", which SQLite accepts and treats as true for every row, so
    // the whole table is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, since the SQL text changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // Under SQL NOT IN rules, a null entry makes the test unknown for every row that matches
      // none of the other ids, so those rows are kept rather than deleted.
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

  /**
   * Returns an empty list because every Reponse column maps directly to a long or a String, so no
   * type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
