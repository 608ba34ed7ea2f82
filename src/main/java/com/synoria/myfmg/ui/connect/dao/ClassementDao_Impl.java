/*
 * Stores Classement rows in a Room-managed SQLite table and exposes them as observable lists. The
 * constructor builds one insertion adapter, one delete adapter, one update adapter and one shared
 * statement, all tied to the same database. Each write method runs its statement inside its own
 * transaction. That transaction commits only after setTransactionSuccessful, so a thrown exception
 * rolls it back. The two read methods hand a pooled query to the invalidation tracker, which
 * reruns it whenever the Classement table changes and pushes a freshly built list to observers.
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

import com.synoria.myfmg.ui.connect.model.Classement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassementDao_Impl implements ClassementDao {
  // Database used by every adapter, statement and query below; it is supplied once and never
  // replaced.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Classement> __insertionAdapterOfClassement;

  private final EntityDeletionOrUpdateAdapter<Classement> __deletionAdapterOfClassement;

  private final EntityDeletionOrUpdateAdapter<Classement> __updateAdapterOfClassement;

  // Compiled once and reused: clean acquires it and must release it after each run.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ClassementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassement = new EntityInsertionAdapter<Classement>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is replaced instead of failing, so
        // insert overwrites an existing entry. Placeholders 1 to 6 follow the column order bound
        // below.
        return "INSERT OR REPLACE INTO `Classement` (`cls_id`,`clt_id`,`usr_id`,`clt_libelle`,`cls_points`,`cls_rang`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Classement value) {
        stmt.bindLong(1, value.cls_id);
        stmt.bindLong(2, value.clt_id);
        stmt.bindLong(3, value.usr_id);
        // The label is the only nullable column and is bound as SQL NULL when absent; the numeric
        // fields are bound as longs.
        if (value.clt_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.clt_libelle);
        }
        stmt.bindLong(5, value.cls_points);
        stmt.bindLong(6, value.cls_rang);
      }
    };
    this.__deletionAdapterOfClassement = new EntityDeletionOrUpdateAdapter<Classement>(__db) {
      @Override
      public String createQuery() {
        // Matches on cls_id alone, so delete uses only that field of the passed object.
        return "DELETE FROM `Classement` WHERE `cls_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Classement value) {
        stmt.bindLong(1, value.cls_id);
      }
    };
    this.__updateAdapterOfClassement = new EntityDeletionOrUpdateAdapter<Classement>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves update's transaction unmarked
        // so it rolls back.
        return "UPDATE OR ABORT `Classement` SET `cls_id` = ?,`clt_id` = ?,`usr_id` = ?,`clt_libelle` = ?,`cls_points` = ?,`cls_rang` = ? WHERE `cls_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Classement value) {
        stmt.bindLong(1, value.cls_id);
        stmt.bindLong(2, value.clt_id);
        stmt.bindLong(3, value.usr_id);
        if (value.clt_libelle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.clt_libelle);
        }
        stmt.bindLong(5, value.cls_points);
        stmt.bindLong(6, value.cls_rang);
        // The seventh placeholder is the WHERE key and reuses the same cls_id as the SET value.
        // The row is therefore located by the object's current id, and update cannot change the
        // id: cls_id 12 gives SET cls_id = 12 WHERE cls_id = 12.
        stmt.bindLong(7, value.cls_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the whole table.
        final String _query = "DELETE FROM Classement";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Classement obj) {
    // Room check that rejects the call from a suspending-transaction context before any work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassement.insert(obj);
      // Marks the commit; if insert throws, this is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Classement obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose cls_id matches no row deletes nothing and raises no error.
      __deletionAdapterOfClassement.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Classement obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClassement.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after it ends, so the compiled
    // statement returns to the shared slot even when the delete fails.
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
  public LiveData<List<Classement>> getAll() {
    // No ORDER BY, so rows come in whatever order SQLite returns; findByType is the sorted
    // variant.
    final String _sql = "SELECT * FROM Classement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the Classement table, and false means the query runs outside a transaction.
    // The Callable runs whenever the LiveData is active and the table is invalidated, reusing the
    // same statement each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Classement"}, false, new Callable<List<Classement>>() {
      @Override
      public List<Classement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name on each run; a missing column throws instead of
          // reading the wrong slot.
          final int _cursorIndexOfClsId = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_id");
          final int _cursorIndexOfCltId = CursorUtil.getColumnIndexOrThrow(_cursor, "clt_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfCltLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "clt_libelle");
          final int _cursorIndexOfClsPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_points");
          final int _cursorIndexOfClsRang = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_rang");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Classement> _result = new ArrayList<Classement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Classement _item;
            _item = new Classement();
            _item.cls_id = _cursor.getInt(_cursorIndexOfClsId);
            _item.clt_id = _cursor.getInt(_cursorIndexOfCltId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            // The isNull check keeps a NULL label as Java null.
            if (_cursor.isNull(_cursorIndexOfCltLibelle)) {
              _item.clt_libelle = null;
            } else {
              _item.clt_libelle = _cursor.getString(_cursorIndexOfCltLibelle);
            }
            _item.cls_points = _cursor.getInt(_cursorIndexOfClsPoints);
            _item.cls_rang = _cursor.getInt(_cursorIndexOfClsRang);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query must live as long as the Callable because each rerun reuses it; it goes
      // back to the pool only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Classement>> findByType(final int id) {
    // The id is bound once, here, so every rerun filters on the same clt_id; results come in
    // ascending cls_rang order.
    final String _sql = "SELECT * FROM Classement WHERE clt_id = ? ORDER BY cls_rang ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Classement"}, false, new Callable<List<Classement>>() {
      @Override
      public List<Classement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClsId = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_id");
          final int _cursorIndexOfCltId = CursorUtil.getColumnIndexOrThrow(_cursor, "clt_id");
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfCltLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "clt_libelle");
          final int _cursorIndexOfClsPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_points");
          final int _cursorIndexOfClsRang = CursorUtil.getColumnIndexOrThrow(_cursor, "cls_rang");
          final List<Classement> _result = new ArrayList<Classement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Classement _item;
            _item = new Classement();
            _item.cls_id = _cursor.getInt(_cursorIndexOfClsId);
            _item.clt_id = _cursor.getInt(_cursorIndexOfCltId);
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            if (_cursor.isNull(_cursorIndexOfCltLibelle)) {
              _item.clt_libelle = null;
            } else {
              _item.clt_libelle = _cursor.getString(_cursorIndexOfCltLibelle);
            }
            _item.cls_points = _cursor.getInt(_cursorIndexOfClsPoints);
            _item.cls_rang = _cursor.getInt(_cursorIndexOfClsRang);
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at call time because its length depends on ids. For example, ids [3, 7]
    // gives NOT IN (?,?), with 3 bound at index 1 and 7 at index 2.
    _stringBuilder.append("DELETE FROM Classement WHERE cls_id NOT IN (");
    final int _inputSize = ids.size();
    // With an empty list this yields NOT IN (), which SQLite treats as true for every row, so all
    // rows are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL; under SQL three-valued logic, NOT IN with a NULL member is
      // never true, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction opens; only its execution runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because no field needs a type converter: the columns are numbers and one string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
