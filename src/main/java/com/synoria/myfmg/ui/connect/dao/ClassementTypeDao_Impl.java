/*
 * Stores ClassementType rows (clt_id plus a nullable clt_libelle) in a Room database, matched by
 * clt_id for delete and update. Every write opens its own transaction on __db and commits only
 * when its statement finishes without throwing. getAll hands back LiveData whose query re-runs
 * when the ClassementType table is invalidated. A null label is written as SQL NULL and read back
 * as null.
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

import com.synoria.myfmg.ui.connect.model.ClassementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassementTypeDao_Impl implements ClassementTypeDao {
  // Database that compiles every statement and owns the transactions opened below.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means an existing clt_id is overwritten, label included, rather than
  // rejected.
  private final EntityInsertionAdapter<ClassementType> __insertionAdapterOfClassementType;

  private final EntityDeletionOrUpdateAdapter<ClassementType> __deletionAdapterOfClassementType;

  // clt_id fills both the SET clause and the WHERE clause, so an update can rename the label but
  // never move a row to another id. A missing id updates nothing.
  private final EntityDeletionOrUpdateAdapter<ClassementType> __updateAdapterOfClassementType;

  // A parameterless DELETE shared through acquire and release, so clean does not recompile it each
  // time.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ClassementTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassementType = new EntityInsertionAdapter<ClassementType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ClassementType` (`clt_id`,`clt_libelle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementType value) {
        stmt.bindLong(1, value.clt_id);
        // Only the label is nullable. A null label binds NULL, because bindString needs a real
        // string.
        if (value.clt_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clt_libelle);
        }
      }
    };
    this.__deletionAdapterOfClassementType = new EntityDeletionOrUpdateAdapter<ClassementType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ClassementType` WHERE `clt_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementType value) {
        stmt.bindLong(1, value.clt_id);
      }
    };
    this.__updateAdapterOfClassementType = new EntityDeletionOrUpdateAdapter<ClassementType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ClassementType` SET `clt_id` = ?,`clt_libelle` = ? WHERE `clt_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassementType value) {
        stmt.bindLong(1, value.clt_id);
        if (value.clt_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clt_libelle);
        }
        // Third placeholder is the WHERE key, the same clt_id bound at index 1.
        stmt.bindLong(3, value.clt_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClassementType";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ClassementType classementType) {
    // Room guard against calling this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassementType.insert(classementType);
      // Marks the commit; an exception from the adapter skips this line, so endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ClassementType classementType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClassementType.handle(classementType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ClassementType classementType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClassementType.handle(classementType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Taken before beginTransaction and returned in finally, so a failed delete still gives the
    // statement back for reuse.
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
  public LiveData<List<ClassementType>> getAll() {
    // There is no ORDER BY, so SQL guarantees no order for the rows.
    final String _sql = "SELECT * FROM ClassementType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only ClassementType. Writes through this class re-trigger call() for active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClassementType"}, false, new Callable<List<ClassementType>>() {
      @Override
      public List<ClassementType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCltId = CursorUtil.getColumnIndexOrThrow(_cursor, "clt_id");
          final int _cursorIndexOfCltLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "clt_libelle");
          final List<ClassementType> _result = new ArrayList<ClassementType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClassementType _item;
            _item = new ClassementType();
            _item.clt_id = _cursor.getInt(_cursorIndexOfCltId);
            // The isNull check keeps a NULL label as null in the object instead of reading it
            // through getString.
            if (_cursor.isNull(_cursorIndexOfCltLibelle)) {
              _item.clt_libelle = null;
            } else {
              _item.clt_libelle = _cursor.getString(_cursorIndexOfCltLibelle);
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
        // The pooled query goes back to Room only on garbage collection, since call() repeats on
        // each invalidation.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per id. For ids [1, 4, 9], the SQL becomes "... NOT IN (?,?,?)" and
    // deletes all other clt_id values. An empty list yields "NOT IN ()", true for every row, so
    // everything is deleted.
    _stringBuilder.append("DELETE FROM ClassementType WHERE clt_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, which makes NOT IN never true, so then nothing is deleted.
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

  public static List<Class<?>> getRequiredConverters() {
    // Empty because both columns map directly to int and String.
    return Collections.emptyList();
  }
}
