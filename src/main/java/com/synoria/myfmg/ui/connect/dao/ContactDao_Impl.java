/*
 * Implements ContactDao over a RoomDatabase for the seven-column Contact table. The constructor
 * builds one insertion adapter, two deletion-or-update adapters and a shared statement, each
 * holding fixed SQL and a bind routine that maps Contact fields to numbered placeholders. The
 * write methods run these inside a transaction that commits only if the statement returns without
 * throwing. The two read methods return LiveData whose query the database's invalidation tracker
 * re-runs whenever the Contact table changes, mapping each cursor row back into a Contact.
 * deleteNotIn builds its SQL on every call because the number of placeholders depends on the list.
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

import com.synoria.myfmg.ui.connect.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ContactDao_Impl implements ContactDao {
  /**
   * Database that every adapter and query runs against; the same instance supplies the
   * transactions and the invalidation tracker behind the LiveData results.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  /**
   * Reusable DELETE statement for clean(); it must be acquired and released around each use so the
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a Contact whose ctc_id already exists replaces the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Contact` (`ctc_id`,`ctc_libelle`,`ctc_magasin`,`ctc_image`,`ctc_adresse`,`ctc_tel`,`ctc_url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // Placeholders are numbered from 1 in column order, and every nullable String field is
        // bound as SQL NULL when null rather than being passed to bindString.
        stmt.bindLong(1, value.ctc_id);
        if (value.ctc_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ctc_libelle);
        }
        if (value.ctc_magasin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ctc_magasin);
        }
        if (value.ctc_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ctc_image);
        }
        if (value.ctc_adresse == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ctc_adresse);
        }
        if (value.ctc_tel == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ctc_tel);
        }
        if (value.ctc_url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ctc_url);
        }
      }
    };
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so the other fields of the Contact passed to delete() have no
        // effect.
        return "DELETE FROM `Contact` WHERE `ctc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, value.ctc_id);
      }
    };
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // ctc_id appears both in SET and in WHERE, so bind fills eight placeholders; OR ABORT
        // makes a constraint conflict fail this statement instead of replacing a row.
        return "UPDATE OR ABORT `Contact` SET `ctc_id` = ?,`ctc_libelle` = ?,`ctc_magasin` = ?,`ctc_image` = ?,`ctc_adresse` = ?,`ctc_tel` = ?,`ctc_url` = ? WHERE `ctc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, value.ctc_id);
        if (value.ctc_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ctc_libelle);
        }
        if (value.ctc_magasin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ctc_magasin);
        }
        if (value.ctc_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ctc_image);
        }
        if (value.ctc_adresse == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ctc_adresse);
        }
        if (value.ctc_tel == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ctc_tel);
        }
        if (value.ctc_url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ctc_url);
        }
        // Placeholder 8 is the WHERE key: with ctc_id 5, the row whose ctc_id is 5 is rewritten
        // and keeps that id, because placeholder 1 sets the same value.
        stmt.bindLong(8, value.ctc_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Contact";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Contact contact) {
    // Checks the calling context before a blocking transaction is opened on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(contact);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is dropped here, so deleting a Contact
      // with no matching row passes silently.
      __deletionAdapterOfContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that matches no row changes nothing and raises no error.
      __updateAdapterOfContact.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even when the delete throws.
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
  public LiveData<List<Contact>> getAll() {
    final String _sql = "SELECT * FROM Contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs each time the Contact table is invalidated while the LiveData is observed;
    // false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Contact"}, false, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        // Opened on each run and closed in finally, so a failing column lookup or mapping does not
        // leak the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run, so they do not depend on column
          // order in SELECT *; a missing column throws.
          final int _cursorIndexOfCtcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_id");
          final int _cursorIndexOfCtcLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_libelle");
          final int _cursorIndexOfCtcMagasin = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_magasin");
          final int _cursorIndexOfCtcImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_image");
          final int _cursorIndexOfCtcAdresse = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_adresse");
          final int _cursorIndexOfCtcTel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_tel");
          final int _cursorIndexOfCtcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_url");
          // Pre-sized to the row count; an empty table yields an empty list, not null.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            _item.ctc_id = _cursor.getInt(_cursorIndexOfCtcId);
            if (_cursor.isNull(_cursorIndexOfCtcLibelle)) {
              _item.ctc_libelle = null;
            } else {
              _item.ctc_libelle = _cursor.getString(_cursorIndexOfCtcLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfCtcMagasin)) {
              _item.ctc_magasin = null;
            } else {
              _item.ctc_magasin = _cursor.getString(_cursorIndexOfCtcMagasin);
            }
            if (_cursor.isNull(_cursorIndexOfCtcImage)) {
              _item.ctc_image = null;
            } else {
              _item.ctc_image = _cursor.getString(_cursorIndexOfCtcImage);
            }
            if (_cursor.isNull(_cursorIndexOfCtcAdresse)) {
              _item.ctc_adresse = null;
            } else {
              _item.ctc_adresse = _cursor.getString(_cursorIndexOfCtcAdresse);
            }
            if (_cursor.isNull(_cursorIndexOfCtcTel)) {
              _item.ctc_tel = null;
            } else {
              _item.ctc_tel = _cursor.getString(_cursorIndexOfCtcTel);
            }
            if (_cursor.isNull(_cursorIndexOfCtcUrl)) {
              _item.ctc_url = null;
            } else {
              _item.ctc_url = _cursor.getString(_cursorIndexOfCtcUrl);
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
  public LiveData<Contact> findById(final int id) {
    final String _sql = "SELECT * FROM Contact WHERE ctc_id=?";
    // One placeholder, bound once here; every re-run of the query below reuses this id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Contact"}, false, new Callable<Contact>() {
      @Override
      public Contact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCtcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_id");
          final int _cursorIndexOfCtcLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_libelle");
          final int _cursorIndexOfCtcMagasin = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_magasin");
          final int _cursorIndexOfCtcImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_image");
          final int _cursorIndexOfCtcAdresse = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_adresse");
          final int _cursorIndexOfCtcTel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_tel");
          final int _cursorIndexOfCtcUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctc_url");
          final Contact _result;
          // Only the first row is mapped; with no match the LiveData delivers null rather than an
          // empty Contact.
          if(_cursor.moveToFirst()) {
            _result = new Contact();
            _result.ctc_id = _cursor.getInt(_cursorIndexOfCtcId);
            if (_cursor.isNull(_cursorIndexOfCtcLibelle)) {
              _result.ctc_libelle = null;
            } else {
              _result.ctc_libelle = _cursor.getString(_cursorIndexOfCtcLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfCtcMagasin)) {
              _result.ctc_magasin = null;
            } else {
              _result.ctc_magasin = _cursor.getString(_cursorIndexOfCtcMagasin);
            }
            if (_cursor.isNull(_cursorIndexOfCtcImage)) {
              _result.ctc_image = null;
            } else {
              _result.ctc_image = _cursor.getString(_cursorIndexOfCtcImage);
            }
            if (_cursor.isNull(_cursorIndexOfCtcAdresse)) {
              _result.ctc_adresse = null;
            } else {
              _result.ctc_adresse = _cursor.getString(_cursorIndexOfCtcAdresse);
            }
            if (_cursor.isNull(_cursorIndexOfCtcTel)) {
              _result.ctc_tel = null;
            } else {
              _result.ctc_tel = _cursor.getString(_cursorIndexOfCtcTel);
            }
            if (_cursor.isNull(_cursorIndexOfCtcUrl)) {
              _result.ctc_url = null;
            } else {
              _result.ctc_url = _cursor.getString(_cursorIndexOfCtcUrl);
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
    // The SQL is built per call because the number of placeholders equals ids.size(): for ids [3,
    // 7] it becomes DELETE FROM Contact WHERE ctc_id NOT IN (?,?), binding 3 at 1 and 7 at 2, so
    // every Contact except ids 3 and 7 is removed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Contact WHERE ctc_id NOT IN (");
    // A null list throws here. An empty list gives NOT IN (), which SQLite treats as true for
    // every row, so the whole table is deleted.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled outside the transaction and not shared, since its text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, and under SQL rules NOT IN with a NULL in the list is never
      // true, so no row is deleted.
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
   * Empty because Contact needs no type converters; every field is bound directly as a long or a
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
