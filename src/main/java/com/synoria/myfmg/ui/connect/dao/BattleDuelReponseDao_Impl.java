/*
 * Writes, removes and observes BattleDuelReponse rows in a Room SQLite database behind the
 * BattleDuelReponseDao methods. The constructor builds an insertion adapter, delete and update
 * adapters matched on bdr_id, and a reusable whole-table delete statement, all bound to the shared
 * __db. Each write method runs its adapter or statement inside its own transaction on __db. Read
 * methods bind their arguments once, then give a query callable to the invalidation tracker, so
 * the returned LiveData reruns the query whenever the BattleDuelReponse table changes.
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

import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BattleDuelReponseDao_Impl implements BattleDuelReponseDao {
  /**
   * Database shared by every adapter, statement and query here; each write opens and ends a
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an object that conflicts with a stored row on a
   * uniqueness constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<BattleDuelReponse> __insertionAdapterOfBattleDuelReponse;

  private final EntityDeletionOrUpdateAdapter<BattleDuelReponse> __deletionAdapterOfBattleDuelReponse;

  /**
   * Update matches on bdr_id and rewrites all four columns; an object whose bdr_id has no stored
   * row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<BattleDuelReponse> __updateAdapterOfBattleDuelReponse;

  /**
   * Compiled once and handed out through acquire and release, so repeated clean calls reuse one
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public BattleDuelReponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBattleDuelReponse = new EntityInsertionAdapter<BattleDuelReponse>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 4 follow this column list, and bind below must fill them in
        // the same order.
        return "INSERT OR REPLACE INTO `BattleDuelReponse` (`bdr_id`,`btd_id`,`usr_id`,`bdr_correct`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleDuelReponse value) {
        stmt.bindLong(1, value.bdr_id);
        stmt.bindLong(2, value.btd_id);
        stmt.bindLong(3, value.usr_id);
        stmt.bindLong(4, value.bdr_correct);
      }
    };
    this.__deletionAdapterOfBattleDuelReponse = new EntityDeletionOrUpdateAdapter<BattleDuelReponse>(__db) {
      @Override
      public String createQuery() {
        // Only bdr_id is bound, so the object's other fields play no part in choosing the deleted
        // row.
        return "DELETE FROM `BattleDuelReponse` WHERE `bdr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleDuelReponse value) {
        stmt.bindLong(1, value.bdr_id);
      }
    };
    this.__updateAdapterOfBattleDuelReponse = new EntityDeletionOrUpdateAdapter<BattleDuelReponse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement instead of replacing or
        // ignoring rows.
        return "UPDATE OR ABORT `BattleDuelReponse` SET `bdr_id` = ?,`btd_id` = ?,`usr_id` = ?,`bdr_correct` = ? WHERE `bdr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleDuelReponse value) {
        stmt.bindLong(1, value.bdr_id);
        stmt.bindLong(2, value.btd_id);
        stmt.bindLong(3, value.usr_id);
        stmt.bindLong(4, value.bdr_correct);
        // Position 5 fills the WHERE clause; because SET and WHERE both take bdr_id from the same
        // field, the row's key is left as it was.
        stmt.bindLong(5, value.bdr_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BattleDuelReponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BattleDuelReponse obj) {
    // Room's guard that throws when this blocking call runs inside a suspending transaction; the
    // write then gets its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBattleDuelReponse.insert(obj);
      // Reached only if the adapter did not throw; without it endTransaction in the finally block
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BattleDuelReponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBattleDuelReponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BattleDuelReponse obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBattleDuelReponse.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after
    // endTransaction, so the shared statement is returned even when the delete throws.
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
  public LiveData<List<BattleDuelReponse>> getAll() {
    final String _sql = "SELECT * FROM BattleDuelReponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the BattleDuelReponse table; the false argument means the callable is
    // not wrapped in a transaction, and it is rerun after each change to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleDuelReponse"}, false, new Callable<List<BattleDuelReponse>>() {
      @Override
      public List<BattleDuelReponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBdrId = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_id");
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfBdrCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_correct");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<BattleDuelReponse> _result = new ArrayList<BattleDuelReponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BattleDuelReponse _item;
            _item = new BattleDuelReponse();
            _item.bdr_id = _cursor.getInt(_cursorIndexOfBdrId);
            _item.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _item.bdr_correct = _cursor.getInt(_cursorIndexOfBdrCorrect);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is collected, because the LiveData may
      // run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BattleDuelReponse>> findByDuel(final int id) {
    // Filters on btd_id, so id here is the duel's id and the result holds every response recorded
    // for that duel.
    final String _sql = "SELECT * FROM BattleDuelReponse WHERE btd_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleDuelReponse"}, false, new Callable<List<BattleDuelReponse>>() {
      @Override
      public List<BattleDuelReponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBdrId = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_id");
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfBdrCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_correct");
          final List<BattleDuelReponse> _result = new ArrayList<BattleDuelReponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BattleDuelReponse _item;
            _item = new BattleDuelReponse();
            _item.bdr_id = _cursor.getInt(_cursorIndexOfBdrId);
            _item.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _item.bdr_correct = _cursor.getInt(_cursorIndexOfBdrCorrect);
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
  public LiveData<List<BattleDuelReponse>> findByDuelAndUser(final int id, final int usr_id) {
    // Placeholders are filled in order: the duel id at 1 and usr_id at 2; swapping them would
    // query the wrong columns.
    final String _sql = "SELECT * FROM BattleDuelReponse WHERE btd_id = ? AND usr_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, usr_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleDuelReponse"}, false, new Callable<List<BattleDuelReponse>>() {
      @Override
      public List<BattleDuelReponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBdrId = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_id");
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfBdrCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_correct");
          final List<BattleDuelReponse> _result = new ArrayList<BattleDuelReponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BattleDuelReponse _item;
            _item = new BattleDuelReponse();
            _item.bdr_id = _cursor.getInt(_cursorIndexOfBdrId);
            _item.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _item.bdr_correct = _cursor.getInt(_cursorIndexOfBdrCorrect);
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
  public LiveData<BattleDuelReponse> findById(final int id) {
    final String _sql = "SELECT * FROM BattleDuelReponse WHERE bdr_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleDuelReponse"}, false, new Callable<BattleDuelReponse>() {
      @Override
      public BattleDuelReponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBdrId = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_id");
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfBdrCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "bdr_correct");
          final BattleDuelReponse _result;
          // Reads the first row only; with no row whose bdr_id matches, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new BattleDuelReponse();
            _result.bdr_id = _cursor.getInt(_cursorIndexOfBdrId);
            _result.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _result.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _result.bdr_correct = _cursor.getInt(_cursorIndexOfBdrCorrect);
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

  /**
   * Deletes every row whose bdr_id is absent from ids: for ids [4, 7, 9] the SQL becomes "DELETE
   * FROM BattleDuelReponse WHERE bdr_id NOT IN (?,?,?)" with 4, 7 and 9 bound at positions 1 to 3.
   * An empty list gives "NOT IN ()", which SQLite treats as true for every row, so the whole table
   * is cleared.
   */
  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BattleDuelReponse WHERE bdr_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call instead of shared, because the number of placeholders changes with the
    // list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry is bound as SQL NULL; under SQL's three-valued logic NOT IN with a NULL in
      // the list is never true, so no row is then deleted.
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
   * Returns an empty list because the entity's int fields map straight to SQLite integers and need
   * no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
