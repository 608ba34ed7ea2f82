/*
 * Implements ReseauDao by mapping Reseau objects to the two-column Reseau table (res_id,
 * res_libelle) through Room. Insert, delete and update use adapters built once in the constructor
 * and run inside a transaction on the shared RoomDatabase, and clean reuses one shared statement.
 * getReseaux returns LiveData that the invalidation tracker re-queries after writes to the table.
 * deleteNotIn builds its SQL on each call to fit the number of ids.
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

import com.synoria.myfmg.ui.connect.model.Reseau;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReseauDao_Impl implements ReseauDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Reseau> __insertionAdapterOfReseau;

  private final EntityDeletionOrUpdateAdapter<Reseau> __deletionAdapterOfReseau;

  private final EntityDeletionOrUpdateAdapter<Reseau> __updateAdapterOfReseau;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ReseauDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReseau = new EntityInsertionAdapter<Reseau>(__db) {
      @Override
      public String createQuery() {
        // On a conflict, for example an existing res_id, OR REPLACE removes the old row and writes
        // this one instead of throwing.
        return "INSERT OR REPLACE INTO `Reseau` (`res_id`,`res_libelle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reseau value) {
        stmt.bindLong(1, value.res_id);
        // A null label is bound as SQL NULL because bindString cannot take null.
        if (value.res_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.res_libelle);
        }
      }
    };
    this.__deletionAdapterOfReseau = new EntityDeletionOrUpdateAdapter<Reseau>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Reseau` WHERE `res_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reseau value) {
        stmt.bindLong(1, value.res_id);
      }
    };
    this.__updateAdapterOfReseau = new EntityDeletionOrUpdateAdapter<Reseau>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Reseau` SET `res_id` = ?,`res_libelle` = ? WHERE `res_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reseau value) {
        stmt.bindLong(1, value.res_id);
        if (value.res_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.res_libelle);
        }
        // res_id is also bound as the WHERE key, so an update only rewrites the label of the row
        // with the same res_id and never changes its id.
        stmt.bindLong(3, value.res_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so RESEAU names the same table as Reseau.
        final String _query = "DELETE FROM RESEAU";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Reseau reseau) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReseau.insert(reseau);
      // Runs only if the adapter did not throw. endTransaction in finally then commits or rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Reseau reseau) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReseau.handle(reseau);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Reseau reseau) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReseau.handle(reseau);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is always returned even if the delete fails.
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
  public LiveData<List<Reseau>> getReseaux() {
    final String _sql = "SELECT * FROM RESEAU";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker runs call() again after any write to the watched table and posts the new list to
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RESEAU"}, false, new Callable<List<Reseau>>() {
      @Override
      public List<Reseau> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run. A missing column throws instead of
          // reading shifted data.
          final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
          final int _cursorIndexOfResLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "res_libelle");
          // An empty table gives an empty list, never null.
          final List<Reseau> _result = new ArrayList<Reseau>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reseau _item;
            _item = new Reseau();
            _item.res_id = _cursor.getInt(_cursorIndexOfResId);
            if (_cursor.isNull(_cursorIndexOfResLibelle)) {
              _item.res_libelle = null;
            } else {
              _item.res_libelle = _cursor.getString(_cursorIndexOfResLibelle);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is collected, because every re-run
      // reuses it.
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
    _stringBuilder.append("DELETE FROM Reseau WHERE res_id NOT IN (");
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
   * Empty because both columns map straight to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
