/*
 * Implements the FAQ data access over a Room database. The constructor builds the insert, delete
 * and update adapters and a shared delete-all statement once, and every call reuses them. Each
 * write checks that it is not inside a suspending transaction, runs inside its own transaction,
 * and always ends that transaction in finally, so a thrown error rolls the change back. The two
 * reads return LiveData lists that re-run their query whenever the FAQ table changes, building one
 * FAQ per row. deleteNotIn builds its SQL on each call, with one placeholder per id.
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

import com.synoria.myfmg.ui.connect.model.FAQ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FAQDao_Impl implements FAQDao {
  /**
   * The database every adapter and statement below is bound to; each public method uses it to open
   * and close its own transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FAQ> __insertionAdapterOfFAQ;

  private final EntityDeletionOrUpdateAdapter<FAQ> __deletionAdapterOfFAQ;

  private final EntityDeletionOrUpdateAdapter<FAQ> __updateAdapterOfFAQ;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  /**
   * __db must be the open database that holds the FAQ table, since every adapter compiles its SQL
   * against it.
   */
  public FAQDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFAQ = new EntityInsertionAdapter<FAQ>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that conflicts with an existing row overwrites that row
        // instead of failing, so insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `FAQ` (`faq_id`,`fac_id`,`fac_libelle`,`faq_question`,`faq_answer`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FAQ value) {
        // Placeholders are bound by position, so this order must match the column list above: 1
        // faq_id, 2 fac_id, 3 fac_libelle, 4 faq_question, 5 faq_answer.
        stmt.bindLong(1, value.faq_id);
        stmt.bindLong(2, value.fac_id);
        // The three text fields may be null and are then bound as SQL NULL, while the two int ids
        // are always bound as numbers.
        if (value.fac_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fac_libelle);
        }
        if (value.faq_question == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.faq_question);
        }
        if (value.faq_answer == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.faq_answer);
        }
      }
    };
    this.__deletionAdapterOfFAQ = new EntityDeletionOrUpdateAdapter<FAQ>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FAQ` WHERE `faq_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FAQ value) {
        // Only faq_id is bound, so the row is matched on that value alone and the other fields of
        // the passed FAQ play no part.
        stmt.bindLong(1, value.faq_id);
      }
    };
    this.__updateAdapterOfFAQ = new EntityDeletionOrUpdateAdapter<FAQ>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in
        // update and so rolls the change back; if no row has the given faq_id, nothing changes.
        return "UPDATE OR ABORT `FAQ` SET `faq_id` = ?,`fac_id` = ?,`fac_libelle` = ?,`faq_question` = ?,`faq_answer` = ? WHERE `faq_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FAQ value) {
        stmt.bindLong(1, value.faq_id);
        stmt.bindLong(2, value.fac_id);
        if (value.fac_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fac_libelle);
        }
        if (value.faq_question == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.faq_question);
        }
        if (value.faq_answer == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.faq_answer);
        }
        // The sixth placeholder is the WHERE key and reuses faq_id, so update rewrites the row
        // that already has this id and never moves it to another id.
        stmt.bindLong(6, value.faq_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FAQ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FAQ faq) {
    // Throws if the caller is inside a suspending transaction, where this blocking write must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFAQ.insert(faq);
      // Reaching this line is what commits: if the insert throws, it is skipped and the
      // endTransaction in finally rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FAQ faq) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an FAQ whose faq_id is not stored affects no row and raises no error.
      __deletionAdapterOfFAQ.handle(faq);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FAQ faq) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFAQ.handle(faq);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally, after
    // endTransaction, so it returns for reuse even when the delete throws.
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
  public LiveData<List<FAQ>> getAll() {
    final String _sql = "SELECT * FROM FAQ";
    // The query object is kept by the callable below and released only in its finalize, because
    // the LiveData may run call again each time the FAQ table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FAQ"}, false, new Callable<List<FAQ>>() {
      @Override
      public List<FAQ> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run; a column missing from the result throws
          // here rather than reading the wrong field.
          final int _cursorIndexOfFaqId = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_id");
          final int _cursorIndexOfFacId = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_id");
          final int _cursorIndexOfFacLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_libelle");
          final int _cursorIndexOfFaqQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_question");
          final int _cursorIndexOfFaqAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_answer");
          // The list is pre-sized to the row count, and an empty table gives an empty list, not
          // null.
          final List<FAQ> _result = new ArrayList<FAQ>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FAQ _item;
            _item = new FAQ();
            // NULL text columns become null fields, not empty strings.
            _item.faq_id = _cursor.getInt(_cursorIndexOfFaqId);
            _item.fac_id = _cursor.getInt(_cursorIndexOfFacId);
            if (_cursor.isNull(_cursorIndexOfFacLibelle)) {
              _item.fac_libelle = null;
            } else {
              _item.fac_libelle = _cursor.getString(_cursorIndexOfFacLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfFaqQuestion)) {
              _item.faq_question = null;
            } else {
              _item.faq_question = _cursor.getString(_cursorIndexOfFaqQuestion);
            }
            if (_cursor.isNull(_cursorIndexOfFaqAnswer)) {
              _item.faq_answer = null;
            } else {
              _item.faq_answer = _cursor.getString(_cursorIndexOfFaqAnswer);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only once the callable is no longer reachable, since every
        // re-run reuses the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FAQ>> getAllForCategory(final int id) {
    final String _sql = "SELECT * FROM FAQ WHERE fac_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category id is bound once, so every re-run filters on the same fac_id; for example, id 4
    // always returns just the rows whose fac_id is 4, and another category needs a new call.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FAQ"}, false, new Callable<List<FAQ>>() {
      @Override
      public List<FAQ> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFaqId = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_id");
          final int _cursorIndexOfFacId = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_id");
          final int _cursorIndexOfFacLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "fac_libelle");
          final int _cursorIndexOfFaqQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_question");
          final int _cursorIndexOfFaqAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_answer");
          final List<FAQ> _result = new ArrayList<FAQ>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FAQ _item;
            _item = new FAQ();
            _item.faq_id = _cursor.getInt(_cursorIndexOfFaqId);
            _item.fac_id = _cursor.getInt(_cursorIndexOfFacId);
            if (_cursor.isNull(_cursorIndexOfFacLibelle)) {
              _item.fac_libelle = null;
            } else {
              _item.fac_libelle = _cursor.getString(_cursorIndexOfFacLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfFaqQuestion)) {
              _item.faq_question = null;
            } else {
              _item.faq_question = _cursor.getString(_cursorIndexOfFaqQuestion);
            }
            if (_cursor.isNull(_cursorIndexOfFaqAnswer)) {
              _item.faq_answer = null;
            } else {
              _item.faq_answer = _cursor.getString(_cursorIndexOfFaqAnswer);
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
    _stringBuilder.append("DELETE FROM FAQ WHERE faq_id NOT IN (");
    // ids must not be null, since its size is read here; the SQL gets one placeholder per element,
    // so [3, 7] gives "NOT IN (?,?)" and deletes every row whose faq_id is neither 3 nor 7.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL, and under SQL rules x NOT IN (..., NULL) is never
      // true, so then no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike clean, the statement is compiled on each call because its placeholder count depends
    // on the size of the list.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list, because every field is an int or a String bound directly and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
