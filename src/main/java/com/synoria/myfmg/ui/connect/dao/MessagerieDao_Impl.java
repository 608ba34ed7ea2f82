/*
 * Stores Messagerie rows in SQLite through Room and exposes them as LiveData that refreshes
 * whenever the Messagerie table is written. The constructor prepares insert-or-replace,
 * delete-by-msg_id and update-by-msg_id adapters, plus a reusable statement that wipes the table,
 * all against one RoomDatabase. Every write wraps its statement in a transaction that commits only
 * after setTransactionSuccessful. The read methods turn each cursor row into a Messagerie. They
 * map NULL text columns to null fields and read mst_id, msg_reponse_lu and msg_traite as plain
 * ints.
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

import com.synoria.myfmg.ui.connect.model.Messagerie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagerieDao_Impl implements MessagerieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Messagerie> __insertionAdapterOfMessagerie;

  private final EntityDeletionOrUpdateAdapter<Messagerie> __deletionAdapterOfMessagerie;

  private final EntityDeletionOrUpdateAdapter<Messagerie> __updateAdapterOfMessagerie;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public MessagerieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessagerie = new EntityInsertionAdapter<Messagerie>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders, one per listed column. OR REPLACE overwrites a row that would
        // violate a uniqueness constraint instead of failing.
        return "INSERT OR REPLACE INTO `Messagerie` (`msg_id`,`mst_id`,`mst_libelle`,`msg_question`,`msg_reponse`,`msg_reponse_lu`,`msg_traite`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Messagerie value) {
        // mst_id, msg_reponse_lu and msg_traite are bound with bindLong and are never NULL. The
        // three text fields become NULL when the Java field is null.
        stmt.bindLong(1, value.msg_id);
        stmt.bindLong(2, value.mst_id);
        if (value.mst_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mst_libelle);
        }
        if (value.msg_question == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.msg_question);
        }
        if (value.msg_reponse == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.msg_reponse);
        }
        stmt.bindLong(6, value.msg_reponse_lu);
        stmt.bindLong(7, value.msg_traite);
      }
    };
    this.__deletionAdapterOfMessagerie = new EntityDeletionOrUpdateAdapter<Messagerie>(__db) {
      @Override
      public String createQuery() {
        // Matches on msg_id alone; the other fields of the passed object do not affect which row
        // is removed.
        return "DELETE FROM `Messagerie` WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Messagerie value) {
        stmt.bindLong(1, value.msg_id);
      }
    };
    this.__updateAdapterOfMessagerie = new EntityDeletionOrUpdateAdapter<Messagerie>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET values followed by the WHERE key.
        return "UPDATE OR ABORT `Messagerie` SET `msg_id` = ?,`mst_id` = ?,`mst_libelle` = ?,`msg_question` = ?,`msg_reponse` = ?,`msg_reponse_lu` = ?,`msg_traite` = ? WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Messagerie value) {
        stmt.bindLong(1, value.msg_id);
        stmt.bindLong(2, value.mst_id);
        if (value.mst_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mst_libelle);
        }
        if (value.msg_question == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.msg_question);
        }
        if (value.msg_reponse == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.msg_reponse);
        }
        stmt.bindLong(6, value.msg_reponse_lu);
        stmt.bindLong(7, value.msg_traite);
        // The WHERE key reuses msg_id, so the row is rewritten in place. No matching row means
        // nothing changes, while a constraint violation aborts and throws.
        stmt.bindLong(8, value.msg_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Messagerie";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Messagerie obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so a thrown exception skips setTransactionSuccessful and the
      // row is rolled back.
      __insertionAdapterOfMessagerie.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Messagerie obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessagerie.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Messagerie obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is ignored, so updating a msg_id that does not exist
      // goes unreported.
      __updateAdapterOfMessagerie.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally after
    // endTransaction, so a failure still frees it for the next call.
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
  public LiveData<List<Messagerie>> getAll() {
    final String _sql = "SELECT * FROM Messagerie ORDER BY msg_id DESC";
    // Sorted by msg_id descending, so the highest id is first in each emitted list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rerun whenever Room's invalidation tracker sees a write to the Messagerie table; false means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Messagerie"}, false, new Callable<List<Messagerie>>() {
      @Override
      public List<Messagerie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name, so SELECT * works whatever the physical column
          // order; an absent column throws.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfMstId = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_id");
          final int _cursorIndexOfMstLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_libelle");
          final int _cursorIndexOfMsgQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_question");
          final int _cursorIndexOfMsgReponse = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_reponse");
          final int _cursorIndexOfMsgReponseLu = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_reponse_lu");
          final int _cursorIndexOfMsgTraite = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_traite");
          // An empty table gives an empty list rather than null.
          final List<Messagerie> _result = new ArrayList<Messagerie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Messagerie _item;
            _item = new Messagerie();
            _item.msg_id = _cursor.getInt(_cursorIndexOfMsgId);
            _item.mst_id = _cursor.getInt(_cursorIndexOfMstId);
            if (_cursor.isNull(_cursorIndexOfMstLibelle)) {
              _item.mst_libelle = null;
            } else {
              _item.mst_libelle = _cursor.getString(_cursorIndexOfMstLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfMsgQuestion)) {
              _item.msg_question = null;
            } else {
              _item.msg_question = _cursor.getString(_cursorIndexOfMsgQuestion);
            }
            if (_cursor.isNull(_cursorIndexOfMsgReponse)) {
              _item.msg_reponse = null;
            } else {
              _item.msg_reponse = _cursor.getString(_cursorIndexOfMsgReponse);
            }
            // Non-nullable ints, so these two columns get no isNull check.
            _item.msg_reponse_lu = _cursor.getInt(_cursorIndexOfMsgReponseLu);
            _item.msg_traite = _cursor.getInt(_cursorIndexOfMsgTraite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query back to Room only once the Callable is collected, because each
        // rerun reuses the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Messagerie> findById(final int id) {
    final String _sql = "SELECT * FROM Messagerie WHERE msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, so the LiveData always tracks this one msg_id. Any write to the table reloads
    // it, even a write to other rows.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Messagerie"}, false, new Callable<Messagerie>() {
      @Override
      public Messagerie call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfMstId = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_id");
          final int _cursorIndexOfMstLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "mst_libelle");
          final int _cursorIndexOfMsgQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_question");
          final int _cursorIndexOfMsgReponse = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_reponse");
          final int _cursorIndexOfMsgReponseLu = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_reponse_lu");
          final int _cursorIndexOfMsgTraite = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_traite");
          final Messagerie _result;
          // No matching row makes the LiveData emit null rather than throwing.
          if(_cursor.moveToFirst()) {
            _result = new Messagerie();
            _result.msg_id = _cursor.getInt(_cursorIndexOfMsgId);
            _result.mst_id = _cursor.getInt(_cursorIndexOfMstId);
            if (_cursor.isNull(_cursorIndexOfMstLibelle)) {
              _result.mst_libelle = null;
            } else {
              _result.mst_libelle = _cursor.getString(_cursorIndexOfMstLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfMsgQuestion)) {
              _result.msg_question = null;
            } else {
              _result.msg_question = _cursor.getString(_cursorIndexOfMsgQuestion);
            }
            if (_cursor.isNull(_cursorIndexOfMsgReponse)) {
              _result.msg_reponse = null;
            } else {
              _result.msg_reponse = _cursor.getString(_cursorIndexOfMsgReponse);
            }
            _result.msg_reponse_lu = _cursor.getInt(_cursorIndexOfMsgReponseLu);
            _result.msg_traite = _cursor.getInt(_cursorIndexOfMsgTraite);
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
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Messagerie WHERE msg_id NOT IN (");
    // Throws on a null list. An empty list yields NOT IN (), which SQLite treats as true for every
    // row, so the whole table is deleted.
    final int _inputSize = ids.size();
    // Example: ids [12, 40, 41] gives NOT IN (?,?,?), with 12, 40 and 41 bound to positions 1 to
    // 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the SQL text varies with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds SQL NULL. NOT IN against a list holding NULL is never true, so
      // nothing is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps directly to an int or String field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
