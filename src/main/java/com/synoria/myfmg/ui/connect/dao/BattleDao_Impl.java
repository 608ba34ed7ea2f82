/*
 * Maps Battle objects to and from the Battle table through a Room database. The writes (insert,
 * delete, update, clean, deleteNotIn) each run their statement inside a
 * begin/setTransactionSuccessful/end block, so a failure rolls the change back. getAll and
 * findById return LiveData that the invalidation tracker reruns whenever BATTLE changes while it
 * is observed. The column order in the insert and update SQL must match the bind indices in their
 * bind methods, and the read methods map columns by name.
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

import com.synoria.myfmg.ui.connect.model.Battle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BattleDao_Impl implements BattleDao {
  /**
   * The one database handle that every adapter, shared statement and query below is compiled
   * against and runs in.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts on a unique key such as btl_id is replaced
   * instead of making the insert fail.
   */
  private final EntityInsertionAdapter<Battle> __insertionAdapterOfBattle;

  private final EntityDeletionOrUpdateAdapter<Battle> __deletionAdapterOfBattle;

  private final EntityDeletionOrUpdateAdapter<Battle> __updateAdapterOfBattle;

  /**
   * Reusable DELETE statement for clean(); each acquire must be paired with a release so the next
   * call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public BattleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBattle = new EntityInsertionAdapter<Battle>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Battle` (`btl_id`,`qiz_id`,`btl_libelle`,`btl_debut`,`btl_fin`,`btl_debut_max`,`usb_done`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Battle value) {
        // Bind indices 1 to 7 follow the column list order. The ints go through bindLong, and each
        // nullable string gets bindNull because Android's bindString rejects null.
        stmt.bindLong(1, value.btl_id);
        stmt.bindLong(2, value.qiz_id);
        if (value.btl_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.btl_libelle);
        }
        if (value.btl_debut == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.btl_debut);
        }
        if (value.btl_fin == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.btl_fin);
        }
        if (value.btl_debut_max == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.btl_debut_max);
        }
        if (value.usb_done == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.usb_done);
        }
      }
    };
    this.__deletionAdapterOfBattle = new EntityDeletionOrUpdateAdapter<Battle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Battle` WHERE `btl_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Battle value) {
        // Only the key is bound, so the other fields of the passed Battle are ignored and an
        // object holding just btl_id is enough to delete its row.
        stmt.bindLong(1, value.btl_id);
      }
    };
    this.__updateAdapterOfBattle = new EntityDeletionOrUpdateAdapter<Battle>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement with an exception. btl_id is
        // also in the SET list, but it is rewritten to the same value used in the WHERE clause.
        return "UPDATE OR ABORT `Battle` SET `btl_id` = ?,`qiz_id` = ?,`btl_libelle` = ?,`btl_debut` = ?,`btl_fin` = ?,`btl_debut_max` = ?,`usb_done` = ? WHERE `btl_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Battle value) {
        stmt.bindLong(1, value.btl_id);
        stmt.bindLong(2, value.qiz_id);
        if (value.btl_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.btl_libelle);
        }
        if (value.btl_debut == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.btl_debut);
        }
        if (value.btl_fin == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.btl_fin);
        }
        if (value.btl_debut_max == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.btl_debut_max);
        }
        if (value.usb_done == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.usb_done);
        }
        // Index 8 is the WHERE key. If no row has this btl_id, the update changes nothing and
        // raises no error.
        stmt.bindLong(8, value.btl_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so BATTLE here refers to the same table as
        // `Battle` above.
        final String _query = "DELETE FROM BATTLE";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Battle battle) {
    // Stops this blocking write from running inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBattle.insert(battle);
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction always ends. It commits only if setTransactionSuccessful
      // ran; an exception from insert skips that line and the insert rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Battle battle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBattle.handle(battle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Battle battle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBattle.handle(battle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally after it ends, even
    // when the delete throws.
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
  public LiveData<List<Battle>> getAll() {
    final String _sql = "SELECT * FROM BATTLE";
    // This query takes no arguments. The statement is acquired once and released only in the
    // callable's finalize, because the LiveData may rerun it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the BATTLE table. The false flag runs each query outside a transaction, and every
    // change to the table while observers are active yields a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BATTLE"}, false, new Callable<List<Battle>>() {
      @Override
      public List<Battle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop, so the column order of
          // SELECT * does not matter. A missing column throws.
          final int _cursorIndexOfBtlId = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfBtlLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_libelle");
          final int _cursorIndexOfBtlDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_debut");
          final int _cursorIndexOfBtlFin = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_fin");
          final int _cursorIndexOfBtlDebutMax = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_debut_max");
          final int _cursorIndexOfUsbDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_done");
          // Sized from the row count. An empty table gives an empty list, not null.
          final List<Battle> _result = new ArrayList<Battle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Battle _item;
            _item = new Battle();
            _item.btl_id = _cursor.getInt(_cursorIndexOfBtlId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfBtlLibelle)) {
              _item.btl_libelle = null;
            } else {
              _item.btl_libelle = _cursor.getString(_cursorIndexOfBtlLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfBtlDebut)) {
              _item.btl_debut = null;
            } else {
              _item.btl_debut = _cursor.getString(_cursorIndexOfBtlDebut);
            }
            if (_cursor.isNull(_cursorIndexOfBtlFin)) {
              _item.btl_fin = null;
            } else {
              _item.btl_fin = _cursor.getString(_cursorIndexOfBtlFin);
            }
            if (_cursor.isNull(_cursorIndexOfBtlDebutMax)) {
              _item.btl_debut_max = null;
            } else {
              _item.btl_debut_max = _cursor.getString(_cursorIndexOfBtlDebutMax);
            }
            if (_cursor.isNull(_cursorIndexOfUsbDone)) {
              _item.usb_done = null;
            } else {
              _item.usb_done = _cursor.getString(_cursorIndexOfUsbDone);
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
  public LiveData<Battle> findById(final int id) {
    final String _sql = "SELECT * FROM BATTLE WHERE btl_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the LiveData is created, so every rerun looks up the same row.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"BATTLE"}, false, new Callable<Battle>() {
      @Override
      public Battle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBtlId = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfBtlLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_libelle");
          final int _cursorIndexOfBtlDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_debut");
          final int _cursorIndexOfBtlFin = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_fin");
          final int _cursorIndexOfBtlDebutMax = CursorUtil.getColumnIndexOrThrow(_cursor, "btl_debut_max");
          final int _cursorIndexOfUsbDone = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_done");
          final Battle _result;
          // Reads the first row only. When no row has this btl_id the LiveData emits null, so
          // observers must handle null.
          if (_cursor.moveToFirst()) {
            _result = new Battle();
            _result.btl_id = _cursor.getInt(_cursorIndexOfBtlId);
            _result.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfBtlLibelle)) {
              _result.btl_libelle = null;
            } else {
              _result.btl_libelle = _cursor.getString(_cursorIndexOfBtlLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfBtlDebut)) {
              _result.btl_debut = null;
            } else {
              _result.btl_debut = _cursor.getString(_cursorIndexOfBtlDebut);
            }
            if (_cursor.isNull(_cursorIndexOfBtlFin)) {
              _result.btl_fin = null;
            } else {
              _result.btl_fin = _cursor.getString(_cursorIndexOfBtlFin);
            }
            if (_cursor.isNull(_cursorIndexOfBtlDebutMax)) {
              _result.btl_debut_max = null;
            } else {
              _result.btl_debut_max = _cursor.getString(_cursorIndexOfBtlDebutMax);
            }
            if (_cursor.isNull(_cursorIndexOfUsbDone)) {
              _result.usb_done = null;
            } else {
              _result.usb_done = _cursor.getString(_cursorIndexOfUsbDone);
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
  public void deleteNotIn(final ArrayList<Integer> uwa_ids) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per id. For example, ids [4, 7, 9] give "DELETE FROM BATTLE WHERE
    // btl_id NOT IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BATTLE WHERE btl_id NOT IN (");
    final int _inputSize = uwa_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the number of placeholders depends on the list size, so this
    // statement is not pooled like the shared ones.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : uwa_ids) {
      // A null id is bound as SQL NULL. Under SQL rules, NOT IN over a list containing NULL is
      // never true, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // With an empty list the SQL ends in NOT IN (), which SQLite treats as true for every row,
      // so all battles are deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column maps directly to an int or String field and needs
   * no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
