/*
 * Implements CommunicationDao on a RoomDatabase. The constructor builds an insert adapter, a
 * delete adapter, an update adapter and a shared full-table delete statement. Each write method
 * runs its adapter or statement in a transaction that commits only if the statement finishes
 * without throwing. The two read methods return LiveData from the database's invalidation tracker,
 * which reruns the query whenever the Communication table changes. Rows map to Communication
 * through com_id and four text columns, and a stored NULL stays null in the object.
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

import com.synoria.myfmg.ui.connect.model.Communication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CommunicationDao_Impl implements CommunicationDao {
  /**
   * Database shared by every adapter, statement and query below; all transactions here are opened
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all five columns in order; INSERT OR REPLACE makes a row that breaks a uniqueness
   * constraint get replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<Communication> __insertionAdapterOfCommunication;

  /**
   * Matches rows by com_id alone, so only the object's id matters for deletion.
   */
  private final EntityDeletionOrUpdateAdapter<Communication> __deletionAdapterOfCommunication;

  private final EntityDeletionOrUpdateAdapter<Communication> __updateAdapterOfCommunication;

  /**
   * Shared full-table delete: acquire and release must pair so the same compiled statement can be
   * handed out again on the next clean() call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public CommunicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunication = new EntityInsertionAdapter<Communication>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Communication` (`com_id`,`com_libelle`,`com_description`,`com_image`,`com_fichier`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Communication value) {
        stmt.bindLong(1, value.com_id);
        // Each text field takes the null branch so an unset value is stored as SQL NULL rather
        // than passed to bindString.
        if (value.com_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.com_libelle);
        }
        if (value.com_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.com_description);
        }
        if (value.com_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.com_image);
        }
        if (value.com_fichier == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.com_fichier);
        }
      }
    };
    this.__deletionAdapterOfCommunication = new EntityDeletionOrUpdateAdapter<Communication>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Communication` WHERE `com_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Communication value) {
        stmt.bindLong(1, value.com_id);
      }
    };
    this.__updateAdapterOfCommunication = new EntityDeletionOrUpdateAdapter<Communication>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and throw, which skips the
        // commit in update().
        return "UPDATE OR ABORT `Communication` SET `com_id` = ?,`com_libelle` = ?,`com_description` = ?,`com_image` = ?,`com_fichier` = ? WHERE `com_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Communication value) {
        stmt.bindLong(1, value.com_id);
        if (value.com_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.com_libelle);
        }
        if (value.com_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.com_description);
        }
        if (value.com_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.com_image);
        }
        if (value.com_fichier == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.com_fichier);
        }
        // Position 6 repeats com_id for the WHERE clause, so the row is found by the object's own
        // id while positions 1 to 5 rewrite every column.
        stmt.bindLong(6, value.com_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Communication";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Communication obj) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunication.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Communication obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose com_id has no row deletes nothing and does not throw.
      __deletionAdapterOfCommunication.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Communication obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose com_id has no row changes nothing; only a constraint violation throws.
      __updateAdapterOfCommunication.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after endTransaction, so it goes back
    // to the shared slot even when the delete throws.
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
  public LiveData<List<Communication>> getAll() {
    final String _sql = "SELECT * FROM Communication";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists which table changes trigger a re-query; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Communication"}, false, new Callable<List<Communication>>() {
      @Override
      public List<Communication> call() throws Exception {
        // Every refresh reuses the same bound query; the cursor is closed in finally so a mapping
        // error does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookup throws if a column is missing, instead of reading the wrong field.
          final int _cursorIndexOfComId = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
          final int _cursorIndexOfComLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "com_libelle");
          final int _cursorIndexOfComDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "com_description");
          final int _cursorIndexOfComImage = CursorUtil.getColumnIndexOrThrow(_cursor, "com_image");
          final int _cursorIndexOfComFichier = CursorUtil.getColumnIndexOrThrow(_cursor, "com_fichier");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Communication> _result = new ArrayList<Communication>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Communication _item;
            _item = new Communication();
            // com_id is read as an int with no null check, unlike the four text columns.
            _item.com_id = _cursor.getInt(_cursorIndexOfComId);
            if (_cursor.isNull(_cursorIndexOfComLibelle)) {
              _item.com_libelle = null;
            } else {
              _item.com_libelle = _cursor.getString(_cursorIndexOfComLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfComDescription)) {
              _item.com_description = null;
            } else {
              _item.com_description = _cursor.getString(_cursorIndexOfComDescription);
            }
            if (_cursor.isNull(_cursorIndexOfComImage)) {
              _item.com_image = null;
            } else {
              _item.com_image = _cursor.getString(_cursorIndexOfComImage);
            }
            if (_cursor.isNull(_cursorIndexOfComFichier)) {
              _item.com_fichier = null;
            } else {
              _item.com_fichier = _cursor.getString(_cursorIndexOfComFichier);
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
  public LiveData<Communication> findById(final int id) {
    final String _sql = "SELECT * FROM Communication WHERE com_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every rerun of the query looks up the same row.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Communication"}, false, new Callable<Communication>() {
      @Override
      public Communication call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfComId = CursorUtil.getColumnIndexOrThrow(_cursor, "com_id");
          final int _cursorIndexOfComLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "com_libelle");
          final int _cursorIndexOfComDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "com_description");
          final int _cursorIndexOfComImage = CursorUtil.getColumnIndexOrThrow(_cursor, "com_image");
          final int _cursorIndexOfComFichier = CursorUtil.getColumnIndexOrThrow(_cursor, "com_fichier");
          final Communication _result;
          // Only the first row is mapped; with no match the LiveData receives null, e.g.
          // findById(7) after row 7 is deleted emits null to observers.
          if(_cursor.moveToFirst()) {
            _result = new Communication();
            _result.com_id = _cursor.getInt(_cursorIndexOfComId);
            if (_cursor.isNull(_cursorIndexOfComLibelle)) {
              _result.com_libelle = null;
            } else {
              _result.com_libelle = _cursor.getString(_cursorIndexOfComLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfComDescription)) {
              _result.com_description = null;
            } else {
              _result.com_description = _cursor.getString(_cursorIndexOfComDescription);
            }
            if (_cursor.isNull(_cursorIndexOfComImage)) {
              _result.com_image = null;
            } else {
              _result.com_image = _cursor.getString(_cursorIndexOfComImage);
            }
            if (_cursor.isNull(_cursorIndexOfComFichier)) {
              _result.com_fichier = null;
            } else {
              _result.com_fichier = _cursor.getString(_cursorIndexOfComFichier);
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
    // With ids [4, 9, 12] this builds DELETE FROM Communication WHERE com_id NOT IN (?,?,?); an
    // empty list gives NOT IN (), which SQLite treats as true for every row, so all rows go. A
    // null list throws at size().
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Communication WHERE com_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry binds NULL; under SQL rules NOT IN against a list holding NULL is never true,
      // so such a call deletes no rows.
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
   * No type converters are needed, since every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
