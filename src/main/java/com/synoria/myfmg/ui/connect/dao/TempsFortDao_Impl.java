/*
 * Stores TempsFort rows in the SQLite database behind a RoomDatabase and exposes the whole table
 * as LiveData. The constructor builds the insert, delete and update adapters and one shared clean
 * statement. Each write method wraps one of these in its own transaction that commits only on
 * success. getAll registers a query with the invalidation tracker, which re-runs it when the
 * TempsFort table changes and maps every row into a new TempsFort. deleteNotIn compiles fresh SQL
 * sized to its id list on each call.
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

import com.synoria.myfmg.ui.connect.model.TempsFort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TempsFortDao_Impl implements TempsFortDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TempsFort> __insertionAdapterOfTempsFort;

  private final EntityDeletionOrUpdateAdapter<TempsFort> __deletionAdapterOfTempsFort;

  private final EntityDeletionOrUpdateAdapter<TempsFort> __updateAdapterOfTempsFort;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public TempsFortDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Seven positional slots in column order. The two ids and the bonus points are always bound as
    // numbers, while each of the four string fields becomes NULL when it is null. OR REPLACE
    // overwrites a row whose tpf_id already exists.
    this.__insertionAdapterOfTempsFort = new EntityInsertionAdapter<TempsFort>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TempsFort` (`tpf_id`,`tft_id`,`tft_libelle`,`tpf_description`,`tpf_debut`,`tpf_fin`,`tpf_pts_bonus`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempsFort value) {
        stmt.bindLong(1, value.tpf_id);
        stmt.bindLong(2, value.tft_id);
        if (value.tft_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tft_libelle);
        }
        if (value.tpf_description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tpf_description);
        }
        if (value.tpf_debut == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tpf_debut);
        }
        if (value.tpf_fin == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tpf_fin);
        }
        stmt.bindLong(7, value.tpf_pts_bonus);
      }
    };
    // Only tpf_id of the passed object is used to find the row.
    this.__deletionAdapterOfTempsFort = new EntityDeletionOrUpdateAdapter<TempsFort>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TempsFort` WHERE `tpf_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempsFort value) {
        stmt.bindLong(1, value.tpf_id);
      }
    };
    // tpf_id fills slot 1 as the new value and slot 8 as the WHERE key, so the row with the
    // object's own id receives all seven fields. If no row has that id, nothing changes.
    this.__updateAdapterOfTempsFort = new EntityDeletionOrUpdateAdapter<TempsFort>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TempsFort` SET `tpf_id` = ?,`tft_id` = ?,`tft_libelle` = ?,`tpf_description` = ?,`tpf_debut` = ?,`tpf_fin` = ?,`tpf_pts_bonus` = ? WHERE `tpf_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempsFort value) {
        stmt.bindLong(1, value.tpf_id);
        stmt.bindLong(2, value.tft_id);
        if (value.tft_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tft_libelle);
        }
        if (value.tpf_description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tpf_description);
        }
        if (value.tpf_debut == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tpf_debut);
        }
        if (value.tpf_fin == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tpf_fin);
        }
        stmt.bindLong(7, value.tpf_pts_bonus);
        stmt.bindLong(8, value.tpf_id);
      }
    };
    // Compiled once and shared by every clean() call through acquire and release.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TempsFort";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TempsFort obj) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTempsFort.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TempsFort obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTempsFort.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TempsFort obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTempsFort.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Released after endTransaction inside finally, so the shared statement is returned even on
    // failure.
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
  public LiveData<List<TempsFort>> getAll() {
    // Without ORDER BY, rows arrive in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM TempsFort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever the TempsFort table is invalidated while the LiveData is observed; it runs
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TempsFort"}, false, new Callable<List<TempsFort>>() {
      @Override
      public List<TempsFort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run; a missing column throws.
          final int _cursorIndexOfTpfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tpf_id");
          final int _cursorIndexOfTftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tft_id");
          final int _cursorIndexOfTftLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "tft_libelle");
          final int _cursorIndexOfTpfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tpf_description");
          final int _cursorIndexOfTpfDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "tpf_debut");
          final int _cursorIndexOfTpfFin = CursorUtil.getColumnIndexOrThrow(_cursor, "tpf_fin");
          final int _cursorIndexOfTpfPtsBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "tpf_pts_bonus");
          final List<TempsFort> _result = new ArrayList<TempsFort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TempsFort _item;
            _item = new TempsFort();
            // Numeric columns are read with getInt, while string columns are checked for NULL
            // first so a NULL comes back as a Java null.
            _item.tpf_id = _cursor.getInt(_cursorIndexOfTpfId);
            _item.tft_id = _cursor.getInt(_cursorIndexOfTftId);
            if (_cursor.isNull(_cursorIndexOfTftLibelle)) {
              _item.tft_libelle = null;
            } else {
              _item.tft_libelle = _cursor.getString(_cursorIndexOfTftLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfTpfDescription)) {
              _item.tpf_description = null;
            } else {
              _item.tpf_description = _cursor.getString(_cursorIndexOfTpfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfTpfDebut)) {
              _item.tpf_debut = null;
            } else {
              _item.tpf_debut = _cursor.getString(_cursorIndexOfTpfDebut);
            }
            if (_cursor.isNull(_cursorIndexOfTpfFin)) {
              _item.tpf_fin = null;
            } else {
              _item.tpf_fin = _cursor.getString(_cursorIndexOfTpfFin);
            }
            _item.tpf_pts_bonus = _cursor.getInt(_cursorIndexOfTpfPtsBonus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused by every refresh and released only when this callable is
      // garbage-collected.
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
    // ids [2, 5, 8] produce NOT IN (?,?,?) with the values bound at positions 1 to 3. An empty
    // list leaves NOT IN (), which matches every row and deletes it. A null element bound as NULL
    // makes the test NULL for rows not in the list, so those rows are kept.
    _stringBuilder.append("DELETE FROM TempsFort WHERE tpf_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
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

  /**
   * Every column is handled by a plain int or String binding, so no converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
