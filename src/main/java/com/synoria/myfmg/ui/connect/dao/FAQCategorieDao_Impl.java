/*
 * Implements FAQCategorieDao against a RoomDatabase for the two-column FAQCategorie table (fac_id,
 * fac_libelle). Adapters built in the constructor hold the fixed insert, delete and update SQL
 * with their bind routines. Each write method wraps one statement in a transaction that commits
 * only when no exception is thrown. getAll and findById return LiveData that the invalidation
 * tracker recomputes whenever FAQCategorie changes, while deleteNotIn compiles fresh SQL sized to
 * its list on every call.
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

import com.synoria.myfmg.ui.connect.model.FAQCategorie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FAQCategorieDao_Impl implements FAQCategorieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FAQCategorie> __insertionAdapterOfFAQCategorie;

  private final EntityDeletionOrUpdateAdapter<FAQCategorie> __deletionAdapterOfFAQCategorie;

  private final EntityDeletionOrUpdateAdapter<FAQCategorie> __updateAdapterOfFAQCategorie;

  /**
   * Shared DELETE used by clean(); each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public FAQCategorieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFAQCategorie = new EntityInsertionAdapter<FAQCategorie>(__db) {
      @Override
      public String createQuery() {
        // Inserting an existing fac_id replaces that row rather than failing.
        return "INSERT OR REPLACE INTO `FAQCategorie` (`fac_id`,`fac_libelle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FAQCategorie value) {
        stmt.bindLong(1, value.fac_id);
        // A null label is stored as SQL NULL instead of being passed to bindString.
        if (value.fac_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fac_libelle);
        }
      }
    };
    this.__deletionAdapterOfFAQCategorie = new EntityDeletionOrUpdateAdapter<FAQCategorie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FAQCategorie` WHERE `fac_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FAQCategorie value) {
        stmt.bindLong(1, value.fac_id);
      }
    };
    this.__updateAdapterOfFAQCategorie = new EntityDeletionOrUpdateAdapter<FAQCategorie>(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: the new fac_id, the label, and the fac_id in WHERE that selects the
        // row to rewrite.
        return "UPDATE OR ABORT `FAQCategorie` SET `fac_id` = ?,`fac_libelle` = ? WHERE `fac_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FAQCategorie value) {
        stmt.bindLong(1, value.fac_id);
        if (value.fac_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fac_libelle);
        }
        // Binding the same id in SET and WHERE keeps the key unchanged; fac_id 2 rewrites only row
        // 2's label.
        stmt.bindLong(3, value.fac_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FAQCategorie";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FAQCategorie faqcategorie) {
    // Checks the calling context before opening a blocking transaction; if the insert throws,
    // endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFAQCategorie.insert(faqcategorie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FAQCategorie faqcategorie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by fac_id alone; a category with no stored row changes nothing.
      __deletionAdapterOfFAQCategorie.handle(faqcategorie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FAQCategorie faqcategorie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFAQCategorie.handle(faqcategorie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Released in finally so the shared statement is returned even when the delete fails.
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
  public LiveData<List<FAQCategorie>> getAll() {
    final String _sql = "SELECT * FROM FAQCategorie";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried each time the FAQCategorie table is invalidated while the LiveData is observed;
    // the callable runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FAQCategorie"}, false, new Callable<List<FAQCategorie>>() {
      @Override
      public List<FAQCategorie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFacId = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_id");
          final int _cursorIndexOfFacLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_libelle");
          // An empty table yields an empty list; the cursor is closed in finally whatever happens.
          final List<FAQCategorie> _result = new ArrayList<FAQCategorie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FAQCategorie _item;
            _item = new FAQCategorie();
            _item.fac_id = _cursor.getInt(_cursorIndexOfFacId);
            if (_cursor.isNull(_cursorIndexOfFacLibelle)) {
              _item.fac_libelle = null;
            } else {
              _item.fac_libelle = _cursor.getString(_cursorIndexOfFacLibelle);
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
        // Released at finalization, not after call(), since the LiveData may run the same bound
        // query repeatedly.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<FAQCategorie> findById(final int id) {
    final String _sql = "SELECT * FROM FAQCategorie WHERE fac_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FAQCategorie"}, false, new Callable<FAQCategorie>() {
      @Override
      public FAQCategorie call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFacId = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_id");
          final int _cursorIndexOfFacLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_libelle");
          final FAQCategorie _result;
          // No matching row makes the LiveData hold null.
          if(_cursor.moveToFirst()) {
            _result = new FAQCategorie();
            _result.fac_id = _cursor.getInt(_cursorIndexOfFacId);
            if (_cursor.isNull(_cursorIndexOfFacLibelle)) {
              _result.fac_libelle = null;
            } else {
              _result.fac_libelle = _cursor.getString(_cursorIndexOfFacLibelle);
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
    // With ids [4, 9] the SQL is DELETE FROM FAQCategorie WHERE fac_id NOT IN (?,?) and every
    // category except 4 and 9 is removed; an empty list gives NOT IN (), which is true for every
    // row, so all are removed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM FAQCategorie WHERE fac_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds NULL, and NOT IN against a list holding NULL is never true, so nothing is
      // deleted.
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
   * No type converters are needed; both columns are bound as a plain long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
