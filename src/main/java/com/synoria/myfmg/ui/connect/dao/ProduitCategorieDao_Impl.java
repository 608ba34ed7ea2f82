/*
 * Maps ProduitCategorie objects to and from the ProduitCategorie SQLite table through a
 * RoomDatabase. The constructor builds one reusable statement adapter for each of insert, delete
 * and update, plus a shared statement that empties the table. Each write method wraps its
 * statement in its own transaction, so a thrown exception rolls that write back. getAll returns
 * LiveData whose query re-runs whenever the table is invalidated, sorted by prc_ordre. deleteNotIn
 * builds its SQL at call time, because its number of placeholders depends on the size of the list.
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

import com.synoria.myfmg.ui.connect.model.ProduitCategorie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProduitCategorieDao_Impl implements ProduitCategorieDao {
  // Database that owns the connection, the transactions and the invalidation tracker used by every
  // method here.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProduitCategorie> __insertionAdapterOfProduitCategorie;

  private final EntityDeletionOrUpdateAdapter<ProduitCategorie> __deletionAdapterOfProduitCategorie;

  private final EntityDeletionOrUpdateAdapter<ProduitCategorie> __updateAdapterOfProduitCategorie;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ProduitCategorieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on prc_id, or on any other unique constraint, is
    // removed and the new values are written, so insert also acts as an upsert.
    this.__insertionAdapterOfProduitCategorie = new EntityInsertionAdapter<ProduitCategorie>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProduitCategorie` (`prc_id`,`prc_libelle`,`prc_image`,`prc_ordre`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitCategorie value) {
        // Placeholders are numbered from 1 in the column order of the query, and each text field
        // binds SQL NULL explicitly when the Java value is null.
        stmt.bindLong(1, value.prc_id);
        if (value.prc_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.prc_libelle);
        }
        if (value.prc_image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.prc_image);
        }
        stmt.bindLong(4, value.prc_ordre);
      }
    };
    // Deletion matches on prc_id alone, so the other fields of the object passed in play no part.
    this.__deletionAdapterOfProduitCategorie = new EntityDeletionOrUpdateAdapter<ProduitCategorie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProduitCategorie` WHERE `prc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitCategorie value) {
        stmt.bindLong(1, value.prc_id);
      }
    };
    // The WHERE clause uses the object's own prc_id, and the same value is written back in SET, so
    // an update cannot move a row to another id. An object whose id has no row changes nothing.
    this.__updateAdapterOfProduitCategorie = new EntityDeletionOrUpdateAdapter<ProduitCategorie>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProduitCategorie` SET `prc_id` = ?,`prc_libelle` = ?,`prc_image` = ?,`prc_ordre` = ? WHERE `prc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProduitCategorie value) {
        stmt.bindLong(1, value.prc_id);
        if (value.prc_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.prc_libelle);
        }
        if (value.prc_image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.prc_image);
        }
        stmt.bindLong(4, value.prc_ordre);
        // Slot 5 feeds the WHERE clause and repeats the key already bound in slot 1.
        stmt.bindLong(5, value.prc_id);
      }
    };
    // The DELETE for clean is compiled once and then handed out and taken back through acquire and
    // release on each call.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProduitCategorie";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProduitCategorie obj) {
    // Room's check that this blocking call is not made inside a suspending transaction. It runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduitCategorie.insert(obj);
      // If success is not marked, endTransaction in the finally block rolls the insert back, which
      // is what happens when the adapter throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProduitCategorie obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is dropped here, so an object
      // with no matching row is not an error.
      __deletionAdapterOfProduitCategorie.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProduitCategorie obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProduitCategorie.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement must be released in the finally block, after the transaction
    // ends, so that a later clean can reuse it.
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
  public LiveData<List<ProduitCategorie>> getAll() {
    // Rows come back in ascending prc_ordre, and the query fixes no order among rows with equal
    // prc_ordre.
    final String _sql = "SELECT * FROM ProduitCategorie ORDER BY prc_ordre";
    // The query takes no arguments. The pooled query object is held by the callable below and
    // returned to the pool only in its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the ProduitCategorie table and runs call on a background executor when
    // it becomes active and again after each write to the table. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ProduitCategorie"}, false, new Callable<List<ProduitCategorie>>() {
      @Override
      public List<ProduitCategorie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_id");
          final int _cursorIndexOfPrcLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_libelle");
          final int _cursorIndexOfPrcImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_image");
          final int _cursorIndexOfPrcOrdre = CursorUtil.getColumnIndexOrThrow(_cursor, "prc_ordre");
          // The list is sized from the row count, so an empty table yields an empty list, never
          // null.
          final List<ProduitCategorie> _result = new ArrayList<ProduitCategorie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProduitCategorie _item;
            _item = new ProduitCategorie();
            _item.prc_id = _cursor.getInt(_cursorIndexOfPrcId);
            // isNull is checked before reading, so a NULL text column becomes a null field rather
            // than a string.
            if (_cursor.isNull(_cursorIndexOfPrcLibelle)) {
              _item.prc_libelle = null;
            } else {
              _item.prc_libelle = _cursor.getString(_cursorIndexOfPrcLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfPrcImage)) {
              _item.prc_image = null;
            } else {
              _item.prc_image = _cursor.getString(_cursorIndexOfPrcImage);
            }
            _item.prc_ordre = _cursor.getInt(_cursorIndexOfPrcOrdre);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup throws because the table lacks an
          // expected column.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // call may run many times over the LiveData's life, so the pooled query is returned only
        // when the callable itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call. For ids [4, 7, 9] the SQL becomes DELETE FROM
    // ProduitCategorie WHERE prc_id NOT IN (?,?,?), and 4, 7 and 9 bind to slots 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ProduitCategorie WHERE prc_id NOT IN (");
    final int _inputSize = ids.size();
    // An empty list appends no placeholders, which gives NOT IN (). SQLite accepts an empty list
    // there, and the test is then true for every row, so all rows are deleted. A null list throws
    // at ids.size() before anything runs.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds SQL NULL. Under SQL NOT IN rules, a NULL in the list makes the test
      // never true, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction covers only the execution, because the statement is compiled and bound
    // before it opens.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The entity's fields map straight onto INTEGER and TEXT columns, so no type converters are
  // listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
