/*
 * Gives Room access to the Sondage table. The constructor builds an insert, a delete and an update
 * adapter plus a reusable clear-all statement, all tied to the same database handle. Each write
 * method first checks it is not inside a suspending transaction, then runs its statement in a
 * transaction that commits only if no exception escapes. getAll returns a LiveData whose query
 * runs again whenever the invalidation tracker reports a change to Sondage, and it maps each row
 * into a new Sondage. deleteNotIn builds its SQL at call time, because the number of placeholders
 * depends on the list size.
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

import com.synoria.myfmg.ui.connect.model.Sondage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SondageDao_Impl implements SondageDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions in this class
   * are opened on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sondage> __insertionAdapterOfSondage;

  private final EntityDeletionOrUpdateAdapter<Sondage> __deletionAdapterOfSondage;

  private final EntityDeletionOrUpdateAdapter<Sondage> __updateAdapterOfSondage;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public SondageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSondage = new EntityInsertionAdapter<Sondage>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict SQLite removes the old row and inserts this one, so insert also works
        // as an upsert.
        return "INSERT OR REPLACE INTO `Sondage` (`son_id`,`son_libelle`,`son_question`,`son_debut`,`son_fin`,`soa_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sondage value) {
        // Placeholders are numbered from 1 in column order; each nullable String binds NULL
        // explicitly, while the two int fields always bind a number.
        stmt.bindLong(1, value.son_id);
        if (value.son_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.son_libelle);
        }
        if (value.son_question == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.son_question);
        }
        if (value.son_debut == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.son_debut);
        }
        if (value.son_fin == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.son_fin);
        }
        stmt.bindLong(6, value.soa_id);
      }
    };
    this.__deletionAdapterOfSondage = new EntityDeletionOrUpdateAdapter<Sondage>(__db) {
      @Override
      public String createQuery() {
        // Only son_id is bound, so the other fields of the object passed to delete have no effect.
        return "DELETE FROM `Sondage` WHERE `son_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sondage value) {
        stmt.bindLong(1, value.son_id);
      }
    };
    this.__updateAdapterOfSondage = new EntityDeletionOrUpdateAdapter<Sondage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw, and the transaction
        // opened in update then rolls back.
        return "UPDATE OR ABORT `Sondage` SET `son_id` = ?,`son_libelle` = ?,`son_question` = ?,`son_debut` = ?,`son_fin` = ?,`soa_id` = ? WHERE `son_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sondage value) {
        stmt.bindLong(1, value.son_id);
        if (value.son_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.son_libelle);
        }
        if (value.son_question == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.son_question);
        }
        if (value.son_debut == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.son_debut);
        }
        if (value.son_fin == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.son_fin);
        }
        stmt.bindLong(6, value.soa_id);
        // Slot 7 is the WHERE key and the same son_id also fills slot 1. A Sondage with son_id 7
        // rewrites row 7 and keeps its id, and an id with no row matches nothing and changes
        // nothing.
        stmt.bindLong(7, value.son_id);
      }
    };
    // Compiled once and reused by clean through acquire and release, rather than recompiling the
    // DELETE on every call.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Sondage";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Sondage obj) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSondage.insert(obj);
      // Reached only if the adapter did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Sondage obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the DELETE; a son_id with no row simply deletes nothing.
      __deletionAdapterOfSondage.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Sondage obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSondage.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back even when the DELETE fails.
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
  public LiveData<List<Sondage>> getAll() {
    final String _sql = "SELECT * FROM Sondage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes only the Sondage table; false means the query callable is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sondage"}, false, new Callable<List<Sondage>>() {
      @Override
      public List<Sondage> call() throws Exception {
        // Runs on every recomputation, not once, which is why the query object is kept until
        // finalize instead of being released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSonId = CursorUtil.getColumnIndexOrThrow(_cursor, "son_id");
          final int _cursorIndexOfSonLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "son_libelle");
          final int _cursorIndexOfSonQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "son_question");
          final int _cursorIndexOfSonDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "son_debut");
          final int _cursorIndexOfSonFin = CursorUtil.getColumnIndexOrThrow(_cursor, "son_fin");
          final int _cursorIndexOfSoaId = CursorUtil.getColumnIndexOrThrow(_cursor, "soa_id");
          // getCount presizes the list; an empty table yields an empty list, never null.
          final List<Sondage> _result = new ArrayList<Sondage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Sondage _item;
            _item = new Sondage();
            _item.son_id = _cursor.getInt(_cursorIndexOfSonId);
            // Each String column is checked with isNull so that a stored NULL stays null on the
            // entity.
            if (_cursor.isNull(_cursorIndexOfSonLibelle)) {
              _item.son_libelle = null;
            } else {
              _item.son_libelle = _cursor.getString(_cursorIndexOfSonLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfSonQuestion)) {
              _item.son_question = null;
            } else {
              _item.son_question = _cursor.getString(_cursorIndexOfSonQuestion);
            }
            if (_cursor.isNull(_cursorIndexOfSonDebut)) {
              _item.son_debut = null;
            } else {
              _item.son_debut = _cursor.getString(_cursorIndexOfSonDebut);
            }
            if (_cursor.isNull(_cursorIndexOfSonFin)) {
              _item.son_fin = null;
            } else {
              _item.son_fin = _cursor.getString(_cursorIndexOfSonFin);
            }
            _item.soa_id = _cursor.getInt(_cursorIndexOfSoaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back only when the callable itself is garbage-collected, because
        // any rerun of the LiveData still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [3, 5, 8] this builds DELETE FROM Sondage WHERE son_id NOT IN (?,?,?) and binds 3, 5
    // and 8 to slots 1 to 3, removing every row whose id is not listed.
    _stringBuilder.append("DELETE FROM Sondage WHERE son_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL; under SQL's NOT IN rules that leaves the condition unknown for
      // every unlisted row, so such a call deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound outside the transaction; only its execution is made
    // atomic.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps straight to an int or a String.
    return Collections.emptyList();
  }
}
