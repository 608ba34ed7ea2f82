/*
 * Implements AvatarDao against a RoomDatabase. Each write runs inside its own transaction that is
 * begun, marked successful only if the statement completes, and ended in a finally block, so a
 * failure rolls the change back. Single-entity writes reuse adapters built once in the
 * constructor, and the table wipe reuses one shared statement. Reads return LiveData from the
 * invalidation tracker, which runs a Callable query again whenever the Avatar table changes while
 * the data is observed. The pruning method builds its SQL on every call, because the placeholder
 * count depends on the list size.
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

import com.synoria.myfmg.ui.connect.model.Avatar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AvatarDao_Impl implements AvatarDao {
  /**
   * Database that every statement is compiled against and every transaction runs on.
   */
  private final RoomDatabase __db;

  /**
   * Handles insert; with INSERT OR REPLACE, a row that has the same ava_id is overwritten rather
   * than causing a conflict.
   */
  private final EntityInsertionAdapter<Avatar> __insertionAdapterOfAvatar;

  private final EntityDeletionOrUpdateAdapter<Avatar> __deletionAdapterOfAvatar;

  private final EntityDeletionOrUpdateAdapter<Avatar> __updateAdapterOfAvatar;

  /**
   * One reusable "DELETE FROM Avatar" statement, acquired and released around each clean call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public AvatarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatar = new EntityInsertionAdapter<Avatar>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Avatar` (`ava_id`,`ava_content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Avatar value) {
        // Parameters follow the column order of the query: ava_id is 1 and ava_content is 2.
        stmt.bindLong(1, value.ava_id);
        // A null ava_content is stored as SQL NULL instead of being passed to bindString.
        if (value.ava_content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ava_content);
        }
      }
    };
    this.__deletionAdapterOfAvatar = new EntityDeletionOrUpdateAdapter<Avatar>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on ava_id alone, so the other fields of the given Avatar play no part.
        return "DELETE FROM `Avatar` WHERE `ava_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Avatar value) {
        stmt.bindLong(1, value.ava_id);
      }
    };
    this.__updateAdapterOfAvatar = new EntityDeletionOrUpdateAdapter<Avatar>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause takes the same ava_id that SET writes, so a row's key never changes; an
        // Avatar whose id has no row updates nothing.
        return "UPDATE OR ABORT `Avatar` SET `ava_id` = ?,`ava_content` = ? WHERE `ava_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Avatar value) {
        stmt.bindLong(1, value.ava_id);
        if (value.ava_content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ava_content);
        }
        // The third parameter is the WHERE key.
        stmt.bindLong(3, value.ava_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Avatar";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Avatar item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvatar.insert(item);
      // Marked successful only after the statement completes; if it throws, endTransaction in the
      // finally block rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Avatar item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAvatar.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Avatar item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAvatar.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, so the
    // next clean call can reuse it.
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
  public LiveData<List<Avatar>> getAll() {
    final String _sql = "SELECT * FROM Avatar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list {"Avatar"} names what the tracker watches, and false means the query is not
    // wrapped in a transaction; the Callable runs again after each change to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Avatar"}, false, new Callable<List<Avatar>>() {
      @Override
      public List<Avatar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up on each run and throw if a column is missing from the
          // result.
          final int _cursorIndexOfAvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ava_id");
          final int _cursorIndexOfAvaContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ava_content");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<Avatar> _result = new ArrayList<Avatar>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Avatar _item;
            _item = new Avatar();
            _item.ava_id = _cursor.getInt(_cursorIndexOfAvaId);
            if (_cursor.isNull(_cursorIndexOfAvaContent)) {
              _item.ava_content = null;
            } else {
              _item.ava_content = _cursor.getString(_cursorIndexOfAvaContent);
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
  public LiveData<Avatar> findById(final int idItem) {
    final String _sql = "SELECT * FROM Avatar WHERE ava_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every later run of the query uses the same idItem.
    _statement.bindLong(_argIndex, idItem);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Avatar"}, false, new Callable<Avatar>() {
      @Override
      public Avatar call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ava_id");
          final int _cursorIndexOfAvaContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ava_content");
          final Avatar _result;
          // Only the first row is read; when no row matches, the LiveData value is null.
          if(_cursor.moveToFirst()) {
            _result = new Avatar();
            _result.ava_id = _cursor.getInt(_cursorIndexOfAvaId);
            if (_cursor.isNull(_cursorIndexOfAvaContent)) {
              _result.ava_content = null;
            } else {
              _result.ava_content = _cursor.getString(_cursorIndexOfAvaContent);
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
    // Example: ids [3, 7] yields "DELETE FROM Avatar WHERE ava_id NOT IN (?,?)", with 3 bound to
    // parameter 1 and 7 to parameter 2; an empty list yields "NOT IN ()".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Avatar WHERE ava_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, because the SQL text varies with the size of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as NULL; under SQL NOT IN rules, a NULL in the list means the
      // condition is never true, so no rows are deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The Avatar columns are an int and a String, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
