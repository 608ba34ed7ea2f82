/*
 * Stores and reads ParoleExpert rows through Room's RoomDatabase, one row per pex_id. The
 * constructor builds the insert, delete and update adapters and a shared clear-table statement
 * once. Each write method runs its adapter or statement inside its own transaction, so an
 * exception rolls the write back. The two reads return LiveData that reruns its query whenever the
 * invalidation tracker reports a write to ParoleExpert, so writes made here reach observers with
 * no extra calls.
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

import com.synoria.myfmg.ui.connect.model.ParoleExpert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParoleExpertDao_Impl implements ParoleExpertDao {
  // Database that every adapter and statement below is bound to; it also supplies the transactions
  // and the invalidation tracker the LiveData reads listen on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParoleExpert> __insertionAdapterOfParoleExpert;

  private final EntityDeletionOrUpdateAdapter<ParoleExpert> __deletionAdapterOfParoleExpert;

  private final EntityDeletionOrUpdateAdapter<ParoleExpert> __updateAdapterOfParoleExpert;

  // One compiled DELETE shared between calls; acquire and release hand it out so it is not
  // recompiled each time.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ParoleExpertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParoleExpert = new EntityInsertionAdapter<ParoleExpert>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique key before writing, so inserting
        // an object with an existing pex_id overwrites the whole row, and its null fields become
        // NULL.
        return "INSERT OR REPLACE INTO `ParoleExpert` (`pex_id`,`usr_id`,`pex_description`,`pex_media`,`pex_image`,`pex_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParoleExpert value) {
        stmt.bindLong(1, value.pex_id);
        stmt.bindLong(2, value.usr_id);
        // Android's bindString rejects null with an IllegalArgumentException, so each nullable
        // string is bound with bindNull instead.
        if (value.pex_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pex_description);
        }
        if (value.pex_media == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pex_media);
        }
        if (value.pex_image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pex_image);
        }
        if (value.pex_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pex_date);
        }
      }
    };
    this.__deletionAdapterOfParoleExpert = new EntityDeletionOrUpdateAdapter<ParoleExpert>(__db) {
      @Override
      public String createQuery() {
        // Matches on pex_id alone, so the other fields of the passed object are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `ParoleExpert` WHERE `pex_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParoleExpert value) {
        stmt.bindLong(1, value.pex_id);
      }
    };
    this.__updateAdapterOfParoleExpert = new EntityDeletionOrUpdateAdapter<ParoleExpert>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so update never marks its transaction
        // successful and the change is rolled back. A pex_id with no row updates nothing and
        // raises no error.
        return "UPDATE OR ABORT `ParoleExpert` SET `pex_id` = ?,`usr_id` = ?,`pex_description` = ?,`pex_media` = ?,`pex_image` = ?,`pex_date` = ? WHERE `pex_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParoleExpert value) {
        stmt.bindLong(1, value.pex_id);
        stmt.bindLong(2, value.usr_id);
        if (value.pex_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pex_description);
        }
        if (value.pex_media == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pex_media);
        }
        if (value.pex_image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pex_image);
        }
        if (value.pex_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pex_date);
        }
        // pex_id is bound twice, at 1 for the SET list and at 7 for the WHERE, so an object with
        // pex_id 12 rewrites row 12 and keeps its key.
        stmt.bindLong(7, value.pex_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ParoleExpert";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ParoleExpert obj) {
    // Refuses to run while a suspending transaction is active, since this method opens its own
    // blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParoleExpert.insert(obj);
      // Only this mark makes endTransaction commit; if insert throws, the mark is skipped and the
      // write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ParoleExpert obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfParoleExpert.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ParoleExpert obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfParoleExpert.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and given back in finally after endTransaction, so the shared
    // statement returns to its holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; active LiveData from getAll and findById then rerun and emit an empty
      // list and null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ParoleExpert>> getAll() {
    // Highest pex_id first, so stored ids 3, 7 and 5 come out as 7, 5, 3.
    final String _sql = "SELECT * FROM ParoleExpert ORDER BY pex_id DESC";
    // The pooled query is kept by the Callable for every rerun and only released in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the array names the only table whose
    // writes trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParoleExpert"}, false, new Callable<List<ParoleExpert>>() {
      @Override
      public List<ParoleExpert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, so the column order of SELECT * does not
          // matter, and a missing column throws.
          final int _cursorIndexOfPexId = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfPexDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_description");
          final int _cursorIndexOfPexMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_media");
          final int _cursorIndexOfPexImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_image");
          final int _cursorIndexOfPexDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_date");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<ParoleExpert> _result = new ArrayList<ParoleExpert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParoleExpert _item;
            _item = new ParoleExpert();
            _item.pex_id = _cursor.getInt(_cursorIndexOfPexId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            if (_cursor.isNull(_cursorIndexOfPexDescription)) {
              _item.pex_description = null;
            } else {
              _item.pex_description = _cursor.getString(_cursorIndexOfPexDescription);
            }
            if (_cursor.isNull(_cursorIndexOfPexMedia)) {
              _item.pex_media = null;
            } else {
              _item.pex_media = _cursor.getString(_cursorIndexOfPexMedia);
            }
            if (_cursor.isNull(_cursorIndexOfPexImage)) {
              _item.pex_image = null;
            } else {
              _item.pex_image = _cursor.getString(_cursorIndexOfPexImage);
            }
            if (_cursor.isNull(_cursorIndexOfPexDate)) {
              _item.pex_date = null;
            } else {
              _item.pex_date = _cursor.getString(_cursorIndexOfPexDate);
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
        // Returns the query to Room's pool once the Callable, and so the LiveData holding it, is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ParoleExpert> findById(final int id) {
    final String _sql = "SELECT * FROM ParoleExpert WHERE pex_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so this LiveData keeps watching the same pex_id for its whole life, while
    // any write to the table reruns it.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ParoleExpert"}, false, new Callable<ParoleExpert>() {
      @Override
      public ParoleExpert call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPexId = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfPexDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_description");
          final int _cursorIndexOfPexMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_media");
          final int _cursorIndexOfPexImage = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_image");
          final int _cursorIndexOfPexDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pex_date");
          final ParoleExpert _result;
          // Only the first row is read; with no matching pex_id the LiveData emits null, which
          // observers must handle.
          if(_cursor.moveToFirst()) {
            _result = new ParoleExpert();
            _result.pex_id = _cursor.getInt(_cursorIndexOfPexId);
            _result.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            if (_cursor.isNull(_cursorIndexOfPexDescription)) {
              _result.pex_description = null;
            } else {
              _result.pex_description = _cursor.getString(_cursorIndexOfPexDescription);
            }
            if (_cursor.isNull(_cursorIndexOfPexMedia)) {
              _result.pex_media = null;
            } else {
              _result.pex_media = _cursor.getString(_cursorIndexOfPexMedia);
            }
            if (_cursor.isNull(_cursorIndexOfPexImage)) {
              _result.pex_image = null;
            } else {
              _result.pex_image = _cursor.getString(_cursorIndexOfPexImage);
            }
            if (_cursor.isNull(_cursorIndexOfPexDate)) {
              _result.pex_date = null;
            } else {
              _result.pex_date = _cursor.getString(_cursorIndexOfPexDate);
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
    // Built per call because the number of placeholders equals ids.size(): ids [4, 9, 15] give
    // "DELETE FROM ParoleExpert WHERE pex_id NOT IN (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ParoleExpert WHERE pex_id NOT IN (");
    final int _inputSize = ids.size();
    // An empty list produces "NOT IN ()", which SQLite accepts and treats as true for every row,
    // so the whole table is cleared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id bound as NULL makes NOT IN evaluate to NULL for every row outside the list, so
      // nothing is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen before the transaction; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed: every column is bound and read as an integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
