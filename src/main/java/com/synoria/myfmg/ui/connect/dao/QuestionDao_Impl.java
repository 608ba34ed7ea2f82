/*
 * Three entity adapters and a shared DELETE statement are built once for each instance. The find
 * queries bind their id into a pooled RoomSQLiteQuery, and the invalidation tracker runs that
 * query again whenever the table changes. A Question maps to four columns: the ids quq_id and
 * qiz_id, and two text columns that may be NULL. findById yields null when no row matches, and the
 * list queries yield an empty list.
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

import com.synoria.myfmg.ui.connect.model.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the Question table. Each write runs in its own transaction; each read is a
 * LiveData that runs its query again whenever the Question table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  // The database on which every statement here is compiled and every transaction is opened.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  private final EntityDeletionOrUpdateAdapter<Question> __deletionAdapterOfQuestion;

  private final EntityDeletionOrUpdateAdapter<Question> __updateAdapterOfQuestion;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when quq_id already exists, the old row is removed before the new one is
        // written, so the stored question takes every value from the new object.
        return "INSERT OR REPLACE INTO `Question` (`quq_id`,`qiz_id`,`quq_libelle`,`quq_correction`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        stmt.bindLong(1, value.quq_id);
        stmt.bindLong(2, value.qiz_id);
        // bindString is never handed null: a missing text field becomes SQL NULL.
        if (value.quq_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.quq_libelle);
        }
        if (value.quq_correction == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.quq_correction);
        }
      }
    };
    this.__deletionAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // Matching is on quq_id alone, and an id with no row deletes nothing.
        return "DELETE FROM `Question` WHERE `quq_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        stmt.bindLong(1, value.quq_id);
      }
    };
    this.__updateAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo the statement; an object whose
        // quq_id is absent updates no row.
        return "UPDATE OR ABORT `Question` SET `quq_id` = ?,`qiz_id` = ?,`quq_libelle` = ?,`quq_correction` = ? WHERE `quq_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        stmt.bindLong(1, value.quq_id);
        stmt.bindLong(2, value.qiz_id);
        if (value.quq_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.quq_libelle);
        }
        if (value.quq_correction == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.quq_correction);
        }
        // The same key again, for the WHERE clause at index 5.
        stmt.bindLong(5, value.quq_id);
      }
    };
    // A single compiled DELETE, reused by every clean() call.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Question";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Question obj) {
    // Throws when called from inside a suspending Room transaction, because this write blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The write counts only if setTransactionSuccessful is reached; otherwise endTransaction rolls
    // it back.
    try {
      __insertionAdapterOfQuestion.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Question obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuestion.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Question obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuestion.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is released only after endTransaction, inside the finally block, so it goes
    // back to the shared slot even on failure.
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
  public LiveData<List<Question>> getAll() {
    // No ORDER BY: the rows come in whatever order SQLite's scan yields.
    final String _sql = "SELECT * FROM Question";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() off the main thread while the LiveData is observed, and again after each
    // write to Question.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Question"}, false, new Callable<List<Question>>() {
      @Override
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuqId = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQuqLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_libelle");
          final int _cursorIndexOfQuqCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_correction");
          // The list is presized from the cursor; an empty table gives an empty list.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            _item.quq_id = _cursor.getInt(_cursorIndexOfQuqId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            // A NULL column becomes a null field, which matches the binding rule used on insert.
            if (_cursor.isNull(_cursorIndexOfQuqLibelle)) {
              _item.quq_libelle = null;
            } else {
              _item.quq_libelle = _cursor.getString(_cursorIndexOfQuqLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfQuqCorrection)) {
              _item.quq_correction = null;
            } else {
              _item.quq_correction = _cursor.getString(_cursorIndexOfQuqCorrection);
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
        // Returns the pooled query only once the Callable is garbage-collected, because the
        // LiveData can run it again until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Question> findById(final int id) {
    final String _sql = "SELECT * FROM Question WHERE quq_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Question"}, false, new Callable<Question>() {
      @Override
      public Question call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuqId = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQuqLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_libelle");
          final int _cursorIndexOfQuqCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_correction");
          final Question _result;
          // Only the first row is read; since quq_id is the key, at most one row matches.
          if(_cursor.moveToFirst()) {
            _result = new Question();
            _result.quq_id = _cursor.getInt(_cursorIndexOfQuqId);
            _result.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfQuqLibelle)) {
              _result.quq_libelle = null;
            } else {
              _result.quq_libelle = _cursor.getString(_cursorIndexOfQuqLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfQuqCorrection)) {
              _result.quq_correction = null;
            } else {
              _result.quq_correction = _cursor.getString(_cursorIndexOfQuqCorrection);
            }
          } else {
            // With no matching row, the LiveData emits null; this also happens after the question
            // is deleted.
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
  public LiveData<List<Question>> findByQuiz(final int qiz_id) {
    // Filters on qiz_id with no ORDER BY, so the list order is not fixed by the query.
    final String _sql = "SELECT * FROM Question WHERE qiz_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, qiz_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Question"}, false, new Callable<List<Question>>() {
      @Override
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuqId = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_id");
          final int _cursorIndexOfQizId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiz_id");
          final int _cursorIndexOfQuqLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_libelle");
          final int _cursorIndexOfQuqCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "quq_correction");
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            _item.quq_id = _cursor.getInt(_cursorIndexOfQuqId);
            _item.qiz_id = _cursor.getInt(_cursorIndexOfQizId);
            if (_cursor.isNull(_cursorIndexOfQuqLibelle)) {
              _item.quq_libelle = null;
            } else {
              _item.quq_libelle = _cursor.getString(_cursorIndexOfQuqLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfQuqCorrection)) {
              _item.quq_correction = null;
            } else {
              _item.quq_correction = _cursor.getString(_cursorIndexOfQuqCorrection);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same rule as above: the bound query goes back to the pool when this Callable is collected.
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
    // Built on each call with one placeholder per id: [5, 8, 9] gives DELETE FROM Question WHERE
    // quq_id NOT IN (?,?,?).
    _stringBuilder.append("DELETE FROM Question WHERE quq_id NOT IN (");
    final int _inputSize = ids.size();
    // Zero ids give NOT IN (), which SQLite holds true for every row. A list longer than SQLite's
    // host-parameter limit fails when compiled.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id becomes SQL NULL. NOT IN is then unknown for every id not listed, so no row at
      // all is deleted.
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

  // Question holds only int and String columns, so it needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
