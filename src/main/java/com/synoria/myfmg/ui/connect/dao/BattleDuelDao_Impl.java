/*
 * Stores and reads BattleDuel rows in the BattleDuel table of the RoomDatabase passed to the
 * constructor. The constructor builds the insert, delete, update and clear statements once, and
 * the write methods reuse them. Each write first checks that it is not inside a suspending
 * transaction, then runs its statement in a transaction that commits only if the statement returns
 * normally. The reads return LiveData backed by the invalidation tracker, so the query runs again
 * whenever the BattleDuel table changes while the LiveData is observed. Every read maps cursor
 * rows to new BattleDuel objects by column name and keeps SQL NULL images as null.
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

import com.synoria.myfmg.ui.connect.model.BattleDuel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BattleDuelDao_Impl implements BattleDuelDao {
  // Every statement is compiled against this database, and every write runs inside its
  // transactions.
  private final RoomDatabase __db;

  // INSERT OR REPLACE makes an insert whose btd_id already exists overwrite that row instead of
  // failing.
  private final EntityInsertionAdapter<BattleDuel> __insertionAdapterOfBattleDuel;

  // Matches on btd_id only, so the other fields of the object passed to delete have no effect.
  private final EntityDeletionOrUpdateAdapter<BattleDuel> __deletionAdapterOfBattleDuel;

  // UPDATE OR ABORT makes a constraint conflict fail the statement instead of skipping the row.
  private final EntityDeletionOrUpdateAdapter<BattleDuel> __updateAdapterOfBattleDuel;

  // One reusable DELETE statement, taken and given back around each call to clean.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public BattleDuelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBattleDuel = new EntityInsertionAdapter<BattleDuel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BattleDuel` (`btd_id`,`btl_id`,`usr_1_id`,`usr_1_image`,`usr_2_id`,`usr_2_image`,`btd_vainqueur_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleDuel value) {
        // Placeholders 1 to 7 follow the column order of the INSERT text, and btd_id is bound from
        // the object, so the caller's id decides which row is written or replaced.
        stmt.bindLong(1, value.btd_id);
        stmt.bindLong(2, value.btl_id);
        stmt.bindLong(3, value.usr_1_id);
        // A null image is bound as SQL NULL instead of being passed to bindString.
        if (value.usr_1_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.usr_1_image);
        }
        stmt.bindLong(5, value.usr_2_id);
        if (value.usr_2_image == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.usr_2_image);
        }
        stmt.bindLong(7, value.btd_vainqueur_id);
      }
    };
    this.__deletionAdapterOfBattleDuel = new EntityDeletionOrUpdateAdapter<BattleDuel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BattleDuel` WHERE `btd_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleDuel value) {
        stmt.bindLong(1, value.btd_id);
      }
    };
    this.__updateAdapterOfBattleDuel = new EntityDeletionOrUpdateAdapter<BattleDuel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BattleDuel` SET `btd_id` = ?,`btl_id` = ?,`usr_1_id` = ?,`usr_1_image` = ?,`usr_2_id` = ?,`usr_2_image` = ?,`btd_vainqueur_id` = ? WHERE `btd_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleDuel value) {
        stmt.bindLong(1, value.btd_id);
        stmt.bindLong(2, value.btl_id);
        stmt.bindLong(3, value.usr_1_id);
        if (value.usr_1_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.usr_1_image);
        }
        stmt.bindLong(5, value.usr_2_id);
        if (value.usr_2_image == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.usr_2_image);
        }
        stmt.bindLong(7, value.btd_vainqueur_id);
        // The eighth placeholder is the WHERE key, and it is the same btd_id as placeholder 1, so
        // an update rewrites the other six columns and never moves a row to a new id.
        stmt.bindLong(8, value.btd_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BattleDuel";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BattleDuel obj) {
    // A blocking write is refused from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBattleDuel.insert(obj);
      // This line is reached only if the insert returned normally; without it, endTransaction
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BattleDuel obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that count is discarded here, so deleting
      // an object with no matching btd_id succeeds silently.
      __deletionAdapterOfBattleDuel.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BattleDuel obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose btd_id matches no row updates zero rows and raises no error.
      __updateAdapterOfBattleDuel.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and given back in finally, so a
    // failed DELETE still returns it for the next clean.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, this removes every duel row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BattleDuel>> getAll() {
    // createLiveData runs call each time BattleDuel is invalidated while the LiveData is observed;
    // false means the query is not wrapped in a transaction.
    final String _sql = "SELECT * FROM BattleDuel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleDuel"}, false, new Callable<List<BattleDuel>>() {
      @Override
      public List<BattleDuel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfBtlId = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_id");
          final int _cursorIndexOfUsr1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_1_id");
          final int _cursorIndexOfUsr1Image = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_1_image");
          final int _cursorIndexOfUsr2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_2_id");
          final int _cursorIndexOfUsr2Image = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_2_image");
          final int _cursorIndexOfBtdVainqueurId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_vainqueur_id");
          // The list is sized to the row count up front, so an empty table gives an empty list,
          // never null.
          final List<BattleDuel> _result = new ArrayList<BattleDuel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BattleDuel _item;
            _item = new BattleDuel();
            _item.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _item.btl_id = _cursor.getInt(_cursorIndexOfBtlId);
            _item.usr_1_id = _cursor.getInt(_cursorIndexOfUsr1Id);
            // The isNull check turns a SQL NULL into Java null explicitly instead of leaving it to
            // getString.
            if (_cursor.isNull(_cursorIndexOfUsr1Image)) {
              _item.usr_1_image = null;
            } else {
              _item.usr_1_image = _cursor.getString(_cursorIndexOfUsr1Image);
            }
            _item.usr_2_id = _cursor.getInt(_cursorIndexOfUsr2Id);
            if (_cursor.isNull(_cursorIndexOfUsr2Image)) {
              _item.usr_2_image = null;
            } else {
              _item.usr_2_image = _cursor.getString(_cursorIndexOfUsr2Image);
            }
            _item.btd_vainqueur_id = _cursor.getInt(_cursorIndexOfBtdVainqueurId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is given back only when this callable is garbage-collected, so every
      // re-run of the LiveData reuses the same statement and its bound argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BattleDuel>> findByBattle(final int id) {
    final String _sql = "SELECT * FROM BattleDuel WHERE btl_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here; each later re-run of the LiveData filters on this same btl_id,
    // for example 3 stays 3 for the life of the LiveData.
    _statement.bindLong(_argIndex, id);
    // The observed table is BattleDuel as a whole, so a change to a duel in another battle still
    // triggers a re-query of this one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleDuel"}, false, new Callable<List<BattleDuel>>() {
      @Override
      public List<BattleDuel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfBtlId = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_id");
          final int _cursorIndexOfUsr1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_1_id");
          final int _cursorIndexOfUsr1Image = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_1_image");
          final int _cursorIndexOfUsr2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_2_id");
          final int _cursorIndexOfUsr2Image = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_2_image");
          final int _cursorIndexOfBtdVainqueurId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_vainqueur_id");
          final List<BattleDuel> _result = new ArrayList<BattleDuel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BattleDuel _item;
            _item = new BattleDuel();
            _item.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _item.btl_id = _cursor.getInt(_cursorIndexOfBtlId);
            _item.usr_1_id = _cursor.getInt(_cursorIndexOfUsr1Id);
            if (_cursor.isNull(_cursorIndexOfUsr1Image)) {
              _item.usr_1_image = null;
            } else {
              _item.usr_1_image = _cursor.getString(_cursorIndexOfUsr1Image);
            }
            _item.usr_2_id = _cursor.getInt(_cursorIndexOfUsr2Id);
            if (_cursor.isNull(_cursorIndexOfUsr2Image)) {
              _item.usr_2_image = null;
            } else {
              _item.usr_2_image = _cursor.getString(_cursorIndexOfUsr2Image);
            }
            _item.btd_vainqueur_id = _cursor.getInt(_cursorIndexOfBtdVainqueurId);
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
  public LiveData<BattleDuel> findById(final int id) {
    final String _sql = "SELECT * FROM BattleDuel WHERE btd_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BattleDuel"}, false, new Callable<BattleDuel>() {
      @Override
      public BattleDuel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBtdId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_id");
          final int _cursorIndexOfBtlId = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_id");
          final int _cursorIndexOfUsr1Id = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_1_id");
          final int _cursorIndexOfUsr1Image = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_1_image");
          final int _cursorIndexOfUsr2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_2_id");
          final int _cursorIndexOfUsr2Image = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_2_image");
          final int _cursorIndexOfBtdVainqueurId = CursorUtil.getColumnIndexOrThrow(_cursor, "btd_vainqueur_id");
          final BattleDuel _result;
          // Only the first row is mapped into the result.
          if(_cursor.moveToFirst()) {
            _result = new BattleDuel();
            _result.btd_id = _cursor.getInt(_cursorIndexOfBtdId);
            _result.btl_id = _cursor.getInt(_cursorIndexOfBtlId);
            _result.usr_1_id = _cursor.getInt(_cursorIndexOfUsr1Id);
            if (_cursor.isNull(_cursorIndexOfUsr1Image)) {
              _result.usr_1_image = null;
            } else {
              _result.usr_1_image = _cursor.getString(_cursorIndexOfUsr1Image);
            }
            _result.usr_2_id = _cursor.getInt(_cursorIndexOfUsr2Id);
            if (_cursor.isNull(_cursorIndexOfUsr2Image)) {
              _result.usr_2_image = null;
            } else {
              _result.usr_2_image = _cursor.getString(_cursorIndexOfUsr2Image);
            }
            _result.btd_vainqueur_id = _cursor.getInt(_cursorIndexOfBtdVainqueurId);
          } else {
            // When no row has this btd_id, the LiveData emits null instead of throwing.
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
    // One placeholder is appended per list element; for example, ids [4, 9] build NOT IN (?,?),
    // bind 4 then 9, and delete every duel whose btd_id is neither 4 nor 9.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BattleDuel WHERE btd_id NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call because the number of placeholders changes with the
    // list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL; in SQL, NOT IN against a list that holds NULL is
      // never true, so in that case no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction, so only the DELETE itself runs under the
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An empty list: every column maps directly to an int or a String, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
