/*
 * Implements the Habilitation data access over a Room database. Adapters and a shared delete-all
 * statement are built once in the constructor. Every write runs in its own transaction and commits
 * only if setTransactionSuccessful is reached. Reads return LiveData lists that re-query whenever
 * the HABILITATION table changes. Each row maps to a Habilitation, with hab_id as an int and
 * hab_libelle as a nullable string.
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

import com.synoria.myfmg.ui.connect.model.Habilitation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class HabilitationDao_Impl implements HabilitationDao {
  /**
   * The database all adapters and statements are compiled against; each method opens and ends its
   * own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Habilitation> __insertionAdapterOfHabilitation;

  private final EntityDeletionOrUpdateAdapter<Habilitation> __deletionAdapterOfHabilitation;

  private final EntityDeletionOrUpdateAdapter<Habilitation> __updateAdapterOfHabilitation;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public HabilitationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHabilitation = new EntityInsertionAdapter<Habilitation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with a stored row overwrite it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `Habilitation` (`hab_id`,`hab_libelle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Habilitation value) {
        // Position 1 is hab_id and position 2 is hab_libelle, matching the column list; a null
        // hab_libelle is stored as SQL NULL.
        stmt.bindLong(1, value.hab_id);
        if (value.hab_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hab_libelle);
        }
      }
    };
    this.__deletionAdapterOfHabilitation = new EntityDeletionOrUpdateAdapter<Habilitation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Habilitation` WHERE `hab_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Habilitation value) {
        // The row is matched on hab_id alone, so hab_libelle in the passed object is ignored.
        stmt.bindLong(1, value.hab_id);
      }
    };
    this.__updateAdapterOfHabilitation = new EntityDeletionOrUpdateAdapter<Habilitation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint violation, which rolls back the transaction opened in
        // update; an unknown hab_id changes nothing.
        return "UPDATE OR ABORT `Habilitation` SET `hab_id` = ?,`hab_libelle` = ? WHERE `hab_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Habilitation value) {
        stmt.bindLong(1, value.hab_id);
        if (value.hab_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hab_libelle);
        }
        // The third placeholder reuses hab_id as the WHERE key, so update only rewrites the label
        // of the row that already has this id.
        stmt.bindLong(3, value.hab_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HABILITATION";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Habilitation habilitation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHabilitation.insert(habilitation);
      // If the insert throws, this line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Habilitation habilitation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHabilitation.handle(habilitation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Habilitation habilitation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHabilitation.handle(habilitation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is back for reuse even on failure.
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
  public LiveData<List<Habilitation>> getHabilitations() {
    final String _sql = "SELECT * FROM HABILITATION";
    // The query object lives as long as the callable, because the LiveData re-runs call with it
    // after each table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HABILITATION"}, false, new Callable<List<Habilitation>>() {
      @Override
      public List<Habilitation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here instead of mapping the wrong field.
          final int _cursorIndexOfHabId = CursorUtil.getColumnIndexOrThrow(_cursor, "hab_id");
          final int _cursorIndexOfHabLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "hab_libelle");
          // Pre-sized to the row count; an empty table yields an empty list.
          final List<Habilitation> _result = new ArrayList<Habilitation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Habilitation _item;
            _item = new Habilitation();
            _item.hab_id = _cursor.getInt(_cursorIndexOfHabId);
            if (_cursor.isNull(_cursorIndexOfHabLibelle)) {
              _item.hab_libelle = null;
            } else {
              _item.hab_libelle = _cursor.getString(_cursorIndexOfHabLibelle);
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
        // The pooled query is returned only when the callable is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Habilitation>> getHabilitationsFromName(final String name) {
    final String _sql = "SELECT * FROM HABILITATION WHERE hab_libelle = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL, and since hab_libelle = NULL is never true in SQL, the
    // list is then always empty, even for rows whose label is null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"HABILITATION"}, false, new Callable<List<Habilitation>>() {
      @Override
      public List<Habilitation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHabId = CursorUtil.getColumnIndexOrThrow(_cursor, "hab_id");
          final int _cursorIndexOfHabLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "hab_libelle");
          final List<Habilitation> _result = new ArrayList<Habilitation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Habilitation _item;
            _item = new Habilitation();
            _item.hab_id = _cursor.getInt(_cursorIndexOfHabId);
            if (_cursor.isNull(_cursorIndexOfHabLibelle)) {
              _item.hab_libelle = null;
            } else {
              _item.hab_libelle = _cursor.getString(_cursorIndexOfHabLibelle);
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
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM HABILITATION WHERE hab_id NOT IN (");
    // ids must not be null; one placeholder is added per element, so [1, 2, 5] gives "NOT IN
    // (?,?,?)" and deletes every row whose hab_id is not 1, 2 or 5.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element becomes SQL NULL, which makes NOT IN never true, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement was compiled for this call's list size, and the delete runs inside its own
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, because the fields are an int and a String bound directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
