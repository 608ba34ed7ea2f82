/*
 * Writes, removes and observes BattleRanking rows through Room on a shared database. BattleRanking
 * has no single id column here: delete and update identify a row by btl_id, btd_id and usr_id
 * together. Each write runs its adapter or the reusable whole-table delete in its own transaction.
 * getAll and findByBattle return LiveData whose query reruns whenever the BattleRanking table
 * changes, and each query's pooled statement is released when its callable is collected.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synoria.myfmg.ui.connect.model.BattleRanking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BattleRankingDao_Impl implements BattleRankingDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means an insert that conflicts with a stored row on a uniqueness constraint
   * replaces that row.
   */
  private final EntityInsertionAdapter<BattleRanking> __insertionAdapterOfBattleRanking;

  private final EntityDeletionOrUpdateAdapter<BattleRanking> __deletionAdapterOfBattleRanking;

  /**
   * Matches on all three columns and writes back those same values, so a successful update leaves
   * the matched row's values as they were; an object with no exact match changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<BattleRanking> __updateAdapterOfBattleRanking;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public BattleRankingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBattleRanking = new EntityInsertionAdapter<BattleRanking>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BattleRanking` (`btl_id`,`btd_id`,`usr_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleRanking value) {
        stmt.bindLong(1, value.btl_id);
        stmt.bindLong(2, value.btd_id);
        stmt.bindLong(3, value.usr_id);
      }
    };
    this.__deletionAdapterOfBattleRanking = new EntityDeletionOrUpdateAdapter<BattleRanking>(__db) {
      @Override
      public String createQuery() {
        // All three fields must equal the stored row's values; an object differing in any one of
        // them deletes nothing.
        return "DELETE FROM `BattleRanking` WHERE `btl_id` = ? AND `btd_id` = ? AND `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleRanking value) {
        stmt.bindLong(1, value.btl_id);
        stmt.bindLong(2, value.btd_id);
        stmt.bindLong(3, value.usr_id);
      }
    };
    this.__updateAdapterOfBattleRanking = new EntityDeletionOrUpdateAdapter<BattleRanking>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BattleRanking` SET `btl_id` = ?,`btd_id` = ?,`usr_id` = ? WHERE `btl_id` = ? AND `btd_id` = ? AND `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleRanking value) {
        stmt.bindLong(1, value.btl_id);
        stmt.bindLong(2, value.btd_id);
        stmt.bindLong(3, value.usr_id);
        // Positions 4 to 6 fill the WHERE clause from the same fields bound at 1 to 3.
        stmt.bindLong(4, value.btl_id);
        stmt.bindLong(5, value.btd_id);
        stmt.bindLong(6, value.usr_id);
      }
    };
    // Compiled once and reused between clean calls through acquire and release.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BattleRanking";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BattleRanking obj) {
    __db.assertNotSuspendingTransaction();
    // Gives the insert its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBattleRanking.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BattleRanking obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBattleRanking.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BattleRanking obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBattleRanking.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement returns even when the delete fails.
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
  public LiveData<List<BattleRanking>> getAll() {
    final String _sql = "SELECT * FROM BattleRanking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tracks the BattleRanking table; each change to it reruns the callable, and the false
    // argument keeps the callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleRanking"}, false, new Callable<List<BattleRanking>>() {
      @Override
      public List<BattleRanking> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBtlId = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_id");
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          // Sized from the row count; with no rows the LiveData receives an empty list rather than
          // null.
          final List<BattleRanking> _result = new ArrayList<BattleRanking>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BattleRanking _item;
            _item = new BattleRanking();
            _item.btl_id = _cursor.getInt(_cursorIndexOfBtlId);
            _item.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is collected, since the LiveData can
      // rerun it many times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BattleRanking>> findByBattle(final int id) {
    // Filters on btl_id alone, so the list holds every row with that battle id, whatever its
    // btd_id and usr_id.
    final String _sql = "SELECT * FROM BattleRanking WHERE btl_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleRanking"}, false, new Callable<List<BattleRanking>>() {
      @Override
      public List<BattleRanking> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBtlId = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_id");
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final List<BattleRanking> _result = new ArrayList<BattleRanking>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BattleRanking _item;
            _item = new BattleRanking();
            _item.btl_id = _cursor.getInt(_cursorIndexOfBtlId);
            _item.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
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

  /**
   * Empty because every column is an int read and written directly, needing no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
