/*
 * Implements UserStatDao on top of the RoomDatabase passed to the constructor. The constructor
 * builds one prepared-statement adapter per write: insert-or-replace, delete by stat_id, update by
 * stat_id, and delete-all. Each write method runs its adapter inside its own database transaction.
 * The two read methods return LiveData from the database's invalidation tracker, which re-runs a
 * Callable mapping the seven integer columns onto UserStat fields whenever the UserStat table
 * changes. Every method shares the same __db, so writes made here refresh any LiveData obtained
 * from getAll or getStatForUser.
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

import com.synoria.myfmg.ui.connect.model.UserStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserStatDao_Impl implements UserStatDao {
  /**
   * Owns the connection, transactions and invalidation tracker; every adapter and query in this
   * class is bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserStat> __insertionAdapterOfUserStat;

  private final EntityDeletionOrUpdateAdapter<UserStat> __deletionAdapterOfUserStat;

  private final EntityDeletionOrUpdateAdapter<UserStat> __updateAdapterOfUserStat;

  /**
   * Reusable statement for clean(); acquire() hands out the compiled statement and release() must
   * give it back, which clean does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public UserStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserStat = new EntityInsertionAdapter<UserStat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a UserStat whose key row already exists overwrites that row
        // instead of throwing, so insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `UserStat` (`stat_id`,`usr_id`,`nb_modules_done`,`nb_modules`,`nb_consecutifs`,`cls_rang`,`objectif_or`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStat value) {
        // Placeholders are 1-based and follow the column order in createQuery; each int field is
        // widened to long by bindLong.
        stmt.bindLong(1, value.stat_id);
        stmt.bindLong(2, value.usr_id);
        stmt.bindLong(3, value.nb_modules_done);
        stmt.bindLong(4, value.nb_modules);
        stmt.bindLong(5, value.nb_consecutifs);
        stmt.bindLong(6, value.cls_rang);
        stmt.bindLong(7, value.objectif_or);
      }
    };
    this.__deletionAdapterOfUserStat = new EntityDeletionOrUpdateAdapter<UserStat>(__db) {
      @Override
      public String createQuery() {
        // Only stat_id is bound, so the other fields of the object passed to delete have no effect
        // on which row goes.
        return "DELETE FROM `UserStat` WHERE `stat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStat value) {
        stmt.bindLong(1, value.stat_id);
      }
    };
    this.__updateAdapterOfUserStat = new EntityDeletionOrUpdateAdapter<UserStat>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful in
        // update and so rolls the change back.
        return "UPDATE OR ABORT `UserStat` SET `stat_id` = ?,`usr_id` = ?,`nb_modules_done` = ?,`nb_modules` = ?,`nb_consecutifs` = ?,`cls_rang` = ?,`objectif_or` = ? WHERE `stat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserStat value) {
        stmt.bindLong(1, value.stat_id);
        stmt.bindLong(2, value.usr_id);
        stmt.bindLong(3, value.nb_modules_done);
        stmt.bindLong(4, value.nb_modules);
        stmt.bindLong(5, value.nb_consecutifs);
        stmt.bindLong(6, value.cls_rang);
        stmt.bindLong(7, value.objectif_or);
        // The eighth placeholder is the WHERE key, so the row changed is the one whose stat_id
        // equals the object's own; if none matches, nothing changes and nothing throws.
        stmt.bindLong(8, value.stat_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so clean empties the whole UserStat table.
        final String _query = "DELETE FROM UserStat";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserStat obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStat.insert(obj);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserStat obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the stat_id and runs the DELETE; a UserStat with no matching row deletes
      // nothing.
      __deletionAdapterOfUserStat.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserStat obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserStat.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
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
  public LiveData<List<UserStat>> getAll() {
    final String _sql = "SELECT * FROM UserStat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is observed, any write to the tracked UserStat table makes it re-run
    // call() and emit a fresh list; false means call() does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserStat"}, false, new Callable<List<UserStat>>() {
      @Override
      public List<UserStat> call() throws Exception {
        // The same bound query is reused on every re-run, which is why it is released only in
        // finalize and not after the first call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfNbModulesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_modules_done");
          final int _cursorIndexOfNbModules = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_modules");
          final int _cursorIndexOfNbConsecutifs = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_consecutifs");
          final int _cursorIndexOfClsRang = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_rang");
          final int _cursorIndexOfObjectifOr = CursorUtil.getColumnIndexOrThrow(_cursor, "objectif_or");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<UserStat> _result = new ArrayList<UserStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserStat _item;
            _item = new UserStat();
            _item.stat_id = _cursor.getInt(_cursorIndexOfStatId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _item.nb_modules_done = _cursor.getInt(_cursorIndexOfNbModulesDone);
            _item.nb_modules = _cursor.getInt(_cursorIndexOfNbModules);
            _item.nb_consecutifs = _cursor.getInt(_cursorIndexOfNbConsecutifs);
            _item.cls_rang = _cursor.getInt(_cursorIndexOfClsRang);
            _item.objectif_or = _cursor.getInt(_cursorIndexOfObjectifOr);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back to RoomSQLiteQuery once this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<UserStat> getStatForUser(final int id) {
    final String _sql = "SELECT * FROM UserStat WHERE usr_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound once here, so the returned LiveData always follows that one user; watching
    // another user needs a new call.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserStat"}, false, new Callable<UserStat>() {
      @Override
      public UserStat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "stat_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfNbModulesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_modules_done");
          final int _cursorIndexOfNbModules = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_modules");
          final int _cursorIndexOfNbConsecutifs = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_consecutifs");
          final int _cursorIndexOfClsRang = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_rang");
          final int _cursorIndexOfObjectifOr = CursorUtil.getColumnIndexOrThrow(_cursor, "objectif_or");
          final UserStat _result;
          // Only the first row is read; if several rows share this usr_id, the rest are dropped,
          // and the query fixes no order to decide which comes first.
          if(_cursor.moveToFirst()) {
            _result = new UserStat();
            _result.stat_id = _cursor.getInt(_cursorIndexOfStatId);
            _result.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            _result.nb_modules_done = _cursor.getInt(_cursorIndexOfNbModulesDone);
            _result.nb_modules = _cursor.getInt(_cursorIndexOfNbModules);
            _result.nb_consecutifs = _cursor.getInt(_cursorIndexOfNbConsecutifs);
            _result.cls_rang = _cursor.getInt(_cursorIndexOfClsRang);
            _result.objectif_or = _cursor.getInt(_cursorIndexOfObjectifOr);
          } else {
            // With no row for this usr_id the LiveData emits null, so observers must handle a
            // missing stat.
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
   * Empty because every UserStat column maps to an int, which needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
