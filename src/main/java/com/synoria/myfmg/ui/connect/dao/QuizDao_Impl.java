/*
 * Stores and reads Quiz rows (columns qiz_id and qiz_libelle) in a Room database for the QuizDao
 * interface. The insert, delete and update adapters and the shared clean statement are built once
 * in the constructor and reused on every call. deleteNotIn instead compiles a new statement per
 * call, because its placeholder count depends on the list size. Every write runs inside its own
 * transaction on the shared RoomDatabase. The two reads return LiveData that the invalidation
 * tracker re-queries whenever the Quiz table changes, mapping each cursor row onto a new Quiz.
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

import com.synoria.myfmg.ui.connect.model.Quiz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class QuizDao_Impl implements QuizDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Quiz> insertionAdapterOfQuiz;

  private final EntityDeletionOrUpdateAdapter<Quiz> deletionAdapterOfQuiz;

  private final EntityDeletionOrUpdateAdapter<Quiz> updateAdapterOfQuiz;

  private final SharedSQLiteStatement preparedStmtOfClean;

  public QuizDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfQuiz = new EntityInsertionAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a Quiz whose qiz_id already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Quiz` (`qiz_id`,`qiz_libelle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quiz value) {
        stmt.bindLong(1, value.qiz_id);
        // A null title is stored as SQL NULL, and both read methods map NULL back to a null
        // qiz_libelle.
        if (value.qiz_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.qiz_libelle);
        }
      }
    };
    this.deletionAdapterOfQuiz = new EntityDeletionOrUpdateAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key alone, so only qiz_id of the passed object matters.
        return "DELETE FROM `Quiz` WHERE `qiz_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quiz value) {
        stmt.bindLong(1, value.qiz_id);
      }
    };
    this.updateAdapterOfQuiz = new EntityDeletionOrUpdateAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement; if no row has the key,
        // nothing changes.
        return "UPDATE OR ABORT `Quiz` SET `qiz_id` = ?,`qiz_libelle` = ? WHERE `qiz_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quiz value) {
        stmt.bindLong(1, value.qiz_id);
        if (value.qiz_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.qiz_libelle);
        }
        // Position 3 is the WHERE key and takes the same qiz_id as position 1, so the key itself
        // is never changed by an update.
        stmt.bindLong(3, value.qiz_id);
      }
    };
    this.preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Quiz row is removed.
        final String _query = "DELETE FROM Quiz";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Quiz obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfQuiz.insert(obj);
      // Marking success before endTransaction commits the write; if the adapter throws, the
      // finally block ends the transaction unmarked and it rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final Quiz obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfQuiz.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Quiz obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfQuiz.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clean() {
    db.assertNotSuspendingTransaction();
    // The pooled statement is acquired before the transaction and released in finally, so later
    // clean calls can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = preparedStmtOfClean.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Quiz>> getAll() {
    final String _sql = "SELECT * FROM Quiz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The empty-argument query is bound once and rerun by the callable each time the Quiz table is
    // invalidated while the LiveData is observed.
    return db.getInvalidationTracker().createLiveData(new String[]{"Quiz"}, false, new Callable<List<Quiz>>() {
      @Override
      public List<Quiz> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQizLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_libelle");
          final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Quiz _item;
            _item = new Quiz();
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfQizLibelle)) {
              _item.qiz_libelle = null;
            } else {
              _item.qiz_libelle = _cursor.getString(_cursorIndexOfQizLibelle);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object outlives single runs because every refresh reuses it, so it is returned
      // to the pool only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Quiz> findById(final int id) {
    final String _sql = "SELECT * FROM Quiz WHERE qiz_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return db.getInvalidationTracker().createLiveData(new String[]{"Quiz"}, false, new Callable<Quiz>() {
      @Override
      public Quiz call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQizLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_libelle");
          final Quiz _result;
          // Only the first row is read; with no row for the id, for example findById(7) on a table
          // without key 7, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new Quiz();
            _result.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfQizLibelle)) {
              _result.qiz_libelle = null;
            } else {
              _result.qiz_libelle = _cursor.getString(_cursorIndexOfQizLibelle);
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
    db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Quiz WHERE qiz_id NOT IN (");
    final int _inputSize = ids.size();
    // For ids [3, 5, 8] this yields "DELETE FROM Quiz WHERE qiz_id NOT IN (?,?,?)", and the loop
    // binds 3, 5 and 8 in order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL; in SQL a NULL inside NOT IN makes the test NULL
      // rather than true, so no rows are deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * No type converters are needed because both columns map directly to an int and a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
