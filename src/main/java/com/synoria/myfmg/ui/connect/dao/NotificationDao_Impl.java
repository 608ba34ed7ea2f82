/*
 * Implements NotificationDao on top of a RoomDatabase. The constructor builds statement holders
 * for insert-or-replace, delete by not_id, update by not_id and delete-all. Each write method
 * wraps its holder in a transaction that commits only when the statement returns normally.
 * getNotifications wraps one pooled query in LiveData from the invalidation tracker; each run maps
 * every row into a Notification built through its seven-argument constructor. deleteNotIn compiles
 * fresh SQL on every call, with one placeholder for each id in the list.
 */
package com.synoria.myfmg.ui.connect.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import com.synoria.myfmg.ui.connect.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  // Used by insert; binds all seven columns of a notification in the order of its placeholders.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // not_id and noc_id are bound as longs and are never null. The five string columns may be
        // null and are bound one by one below.
        return "INSERT OR REPLACE INTO `Notification` (`not_id`,`noc_id`,`noc_libelle`,`not_message`,`not_url`,`not_sent_date`,`not_lu`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Notification value) {
        stmt.bindLong(1, value.not_id);
        stmt.bindLong(2, value.noc_id);
        // Each nullable string goes through bindNull, since bindString rejects null.
        if (value.noc_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.noc_libelle);
        }
        if (value.not_message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.not_message);
        }
        if (value.not_url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.not_url);
        }
        if (value.not_sent_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.not_sent_date);
        }
        if (value.not_lu == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.not_lu);
        }
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only not_id is bound, so the passed notification's other fields do not affect which row
        // is removed.
        return "DELETE FROM `Notification` WHERE `not_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Notification value) {
        stmt.bindLong(1, value.not_id);
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The eighth placeholder repeats not_id for the WHERE clause, so the key is rewritten to
        // its own value. A notification with no stored row changes nothing. A constraint clash
        // aborts the statement, and update rolls back.
        return "UPDATE OR ABORT `Notification` SET `not_id` = ?,`noc_id` = ?,`noc_libelle` = ?,`not_message` = ?,`not_url` = ?,`not_sent_date` = ?,`not_lu` = ? WHERE `not_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Notification value) {
        stmt.bindLong(1, value.not_id);
        stmt.bindLong(2, value.noc_id);
        if (value.noc_libelle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.noc_libelle);
        }
        if (value.not_message == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.not_message);
        }
        if (value.not_url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.not_url);
        }
        if (value.not_sent_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.not_sent_date);
        }
        if (value.not_lu == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.not_lu);
        }
        stmt.bindLong(8, value.not_id);
      }
    };
    // Held for the DAO's lifetime so clean reuses one compiled delete-all statement.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM NOTIFICATION";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Notification notification) {
    // Fails fast inside a suspending transaction. RoomDatabase.beginTransaction also refuses the
    // main thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notification);
      // Only this mark makes endTransaction commit; if the adapter throws first, the insert is
      // rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the shared statement is returned for reuse even
    // when the delete throws.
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
  public LiveData<List<Notification>> getNotifications() {
    final String _sql = "SELECT * FROM NOTIFICATION";
    // The pooled query has no arguments. It stays alive while the LiveData may re-run it and is
    // released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs the callable each time the NOTIFICATION table is invalidated while the
    // LiveData is observed. The false flag means the read runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NOTIFICATION"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All seven positions are resolved by name on each run. A missing column throws rather
          // than shifting values into the wrong fields.
          final int _cursorIndexOfNotId = CursorUtil.getColumnIndexOrThrow(_cursor, "not_id");
          final int _cursorIndexOfNocId = CursorUtil.getColumnIndexOrThrow(_cursor, "noc_id");
          final int _cursorIndexOfNocLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "noc_libelle");
          final int _cursorIndexOfNotMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "not_message");
          final int _cursorIndexOfNotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "not_url");
          final int _cursorIndexOfNotSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "not_sent_date");
          final int _cursorIndexOfNotLu = CursorUtil.getColumnIndexOrThrow(_cursor, "not_lu");
          // Pre-sized from the row count; an empty table gives an empty list, never null.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notification _item;
            final int _tmpNot_id;
            // Values are read into locals first because Notification is built in one constructor
            // call, not by setting fields.
            _tmpNot_id = _cursor.getInt(_cursorIndexOfNotId);
            final int _tmpNoc_id;
            _tmpNoc_id = _cursor.getInt(_cursorIndexOfNocId);
            final String _tmpNoc_libelle;
            // A NULL column is kept as a Java null, so an absent label stays distinct from an
            // empty string.
            if (_cursor.isNull(_cursorIndexOfNocLibelle)) {
              _tmpNoc_libelle = null;
            } else {
              _tmpNoc_libelle = _cursor.getString(_cursorIndexOfNocLibelle);
            }
            final String _tmpNot_message;
            if (_cursor.isNull(_cursorIndexOfNotMessage)) {
              _tmpNot_message = null;
            } else {
              _tmpNot_message = _cursor.getString(_cursorIndexOfNotMessage);
            }
            final String _tmpNot_url;
            if (_cursor.isNull(_cursorIndexOfNotUrl)) {
              _tmpNot_url = null;
            } else {
              _tmpNot_url = _cursor.getString(_cursorIndexOfNotUrl);
            }
            final String _tmpNot_sent_date;
            if (_cursor.isNull(_cursorIndexOfNotSentDate)) {
              _tmpNot_sent_date = null;
            } else {
              _tmpNot_sent_date = _cursor.getString(_cursorIndexOfNotSentDate);
            }
            final String _tmpNot_lu;
            if (_cursor.isNull(_cursorIndexOfNotLu)) {
              _tmpNot_lu = null;
            } else {
              _tmpNot_lu = _cursor.getString(_cursorIndexOfNotLu);
            }
            // The arguments follow the constructor's parameter order, which matches the column
            // order used by the insert adapter.
            _item = new Notification(_tmpNot_id,_tmpNoc_id,_tmpNoc_libelle,_tmpNot_message,_tmpNot_url,_tmpNot_sent_date,_tmpNot_lu);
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
  public void deleteNotIn(final ArrayList<Integer> listOfIDNotification) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM NOTIFICATION WHERE not_id NOT IN (");
    final int _inputSize = listOfIDNotification.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : listOfIDNotification) {
      // A null id is bound as NULL. NOT IN is then never true, so the statement deletes nothing.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: every column maps directly to int or String, so no type converters
    // are needed.
    return Collections.emptyList();
  }
}
