/*
 * Implements MessagerieThemeDao on top of a RoomDatabase. The constructor builds one reusable
 * statement holder for each fixed write: insert-or-replace, delete by mst_id, update by mst_id,
 * and delete-all. Each write method runs its holder in its own transaction, which commits only if
 * the statement returns normally. The two reads wrap a pooled query in LiveData from the
 * database's invalidation tracker, so the list or the single row is read again whenever
 * MessagerieTheme changes while it is observed. deleteNotIn builds its SQL on every call, because
 * its placeholder count follows the size of the list.
 */
package com.synoria.myfmg.ui.connect.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import com.synoria.myfmg.ui.connect.model.MessagerieTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagerieThemeDao_Impl implements MessagerieThemeDao {
  private final RoomDatabase __db;

  // Used by insert; holds the insert text and binds the two columns of each theme in the order of
  // its placeholders.
  private final EntityInsertionAdapter<MessagerieTheme> __insertionAdapterOfMessagerieTheme;

  private final EntityDeletionOrUpdateAdapter<MessagerieTheme> __deletionAdapterOfMessagerieTheme;

  private final EntityDeletionOrUpdateAdapter<MessagerieTheme> __updateAdapterOfMessagerieTheme;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public MessagerieThemeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessagerieTheme = new EntityInsertionAdapter<MessagerieTheme>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a theme that clashes on the key overwrite the stored row instead of
        // failing. Inserting mst_id 5 twice leaves one row, holding the second libelle.
        return "INSERT OR REPLACE INTO `MessagerieTheme` (`mst_id`,`mst_libelle`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MessagerieTheme value) {
        stmt.bindLong(1, value.mst_id);
        // A null libelle is bound with bindNull, because bindString rejects null; the column then
        // stores SQL NULL.
        if (value.mst_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mst_libelle);
        }
      }
    };
    this.__deletionAdapterOfMessagerieTheme = new EntityDeletionOrUpdateAdapter<MessagerieTheme>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed theme do not affect which row
        // is removed.
        return "DELETE FROM `MessagerieTheme` WHERE `mst_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MessagerieTheme value) {
        stmt.bindLong(1, value.mst_id);
      }
    };
    this.__updateAdapterOfMessagerieTheme = new EntityDeletionOrUpdateAdapter<MessagerieTheme>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The third placeholder repeats mst_id, so the key never changes. A theme with no stored
        // row updates nothing and raises no error. OR ABORT turns a constraint clash into an
        // exception, and update then ends its transaction without committing.
        return "UPDATE OR ABORT `MessagerieTheme` SET `mst_id` = ?,`mst_libelle` = ? WHERE `mst_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MessagerieTheme value) {
        stmt.bindLong(1, value.mst_id);
        if (value.mst_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mst_libelle);
        }
        stmt.bindLong(3, value.mst_id);
      }
    };
    // Kept for the lifetime of the DAO so clean reuses one compiled delete-all statement across
    // calls.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MessagerieTheme";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessagerieTheme obj) {
    // Fails fast when called from inside a suspending transaction. RoomDatabase.beginTransaction
    // also refuses the main thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessagerieTheme.insert(obj);
      // Without this mark, endTransaction rolls back, so an exception from the adapter leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessagerieTheme obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessagerieTheme.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MessagerieTheme obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessagerieTheme.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned for reuse even when the delete throws.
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
  public LiveData<List<MessagerieTheme>> getAll() {
    final String _sql = "SELECT * FROM MessagerieTheme";
    // A pooled query with no arguments. It must outlive this method for as long as the LiveData
    // can re-run it, so it is released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs the callable on its query executor each time MessagerieTheme is
    // invalidated while the LiveData has an active observer. The false flag means each read runs
    // without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessagerieTheme"}, false, new Callable<List<MessagerieTheme>>() {
      @Override
      public List<MessagerieTheme> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name on every run. A missing column throws instead of
          // filling the wrong field.
          final int _cursorIndexOfMstId = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_id");
          final int _cursorIndexOfMstLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_libelle");
          // Pre-sized from the row count; an empty table yields an empty list, never null.
          final List<MessagerieTheme> _result = new ArrayList<MessagerieTheme>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagerieTheme _item;
            _item = new MessagerieTheme();
            _item.mst_id = _cursor.getInt(_cursorIndexOfMstId);
            if (_cursor.isNull(_cursorIndexOfMstLibelle)) {
              _item.mst_libelle = null;
            } else {
              _item.mst_libelle = _cursor.getString(_cursorIndexOfMstLibelle);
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
  public LiveData<MessagerieTheme> findById(final int id) {
    final String _sql = "SELECT * FROM MessagerieTheme WHERE mst_id=?";
    // The id is bound once here, and every re-run of the callable queries that same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MessagerieTheme"}, false, new Callable<MessagerieTheme>() {
      @Override
      public MessagerieTheme call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMstId = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_id");
          final int _cursorIndexOfMstLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_libelle");
          final MessagerieTheme _result;
          // Only the first row is mapped. When no row matches, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new MessagerieTheme();
            _result.mst_id = _cursor.getInt(_cursorIndexOfMstId);
            if (_cursor.isNull(_cursorIndexOfMstLibelle)) {
              _result.mst_libelle = null;
            } else {
              _result.mst_libelle = _cursor.getString(_cursorIndexOfMstLibelle);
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
  public void deleteNotIn(final ArrayList<Integer> listOfIDMessagerie) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MessagerieTheme WHERE mst_id NOT IN (");
    final int _inputSize = listOfIDMessagerie.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : listOfIDMessagerie) {
      // A null element is bound as NULL. Under SQL three-valued logic, NOT IN is then never true,
      // so no row is deleted.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: both columns map directly to int and String, so no type converters
    // are needed.
    return Collections.emptyList();
  }
}
