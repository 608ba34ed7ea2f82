/*
 * Implements RDPDao over a Room database, reading and writing the RDP table. Writes bind an RDP or
 * an id list into a SQL statement and run it inside its own transaction on __db. Reads return
 * LiveData that reruns a fixed SELECT and turns each cursor row into a new RDP, copying rdp_id and
 * seven nullable string columns. The adapters and the clean statement are built once in the
 * constructor and reused on every call. Every query watches the RDP table through the invalidation
 * tracker, so a commit that changes RDP makes active LiveData from the read methods query again.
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

import com.synoria.myfmg.ui.connect.model.RDP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RDPDao_Impl implements RDPDao {
  // Every statement is compiled against this database and every transaction begins on it; it is
  // set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Binds an RDP into an INSERT OR REPLACE, so a row whose rdp_id already exists is overwritten
  // rather than raising a conflict.
  private final EntityInsertionAdapter<RDP> __insertionAdapterOfRDP;

  // Matches by rdp_id alone; the other fields of the RDP passed in play no part in which row is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<RDP> __deletionAdapterOfRDP;

  // Rewrites all eight columns of the row found by rdp_id; OR ABORT makes a constraint failure
  // abort the statement.
  private final EntityDeletionOrUpdateAdapter<RDP> __updateAdapterOfRDP;

  // Pooled statement for clean(); each acquire must be paired with a release so the statement can
  // be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  // Builds the four statement helpers once per DAO; each pairs its SQL text with the code that
  // binds an RDP into it.
  public RDPDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRDP = new EntityInsertionAdapter<RDP>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind: 1 is rdp_id and 8 is
        // rdp_tags.
        return "INSERT OR REPLACE INTO `RDP` (`rdp_id`,`rdp_libelle`,`rdp_description`,`rdp_image`,`rdp_url`,`rdp_source`,`rdp_date`,`rdp_tags`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, RDP value) {
        stmt.bindLong(1, value.rdp_id);
        if (value.rdp_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.rdp_libelle);
        }
        if (value.rdp_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rdp_description);
        }
        if (value.rdp_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rdp_image);
        }
        if (value.rdp_url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.rdp_url);
        }
        if (value.rdp_source == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rdp_source);
        }
        if (value.rdp_date == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rdp_date);
        }
        if (value.rdp_tags == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rdp_tags);
        }
      }
    };
    this.__deletionAdapterOfRDP = new EntityDeletionOrUpdateAdapter<RDP>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Only rdp_id is bound, so two RDP objects that share an id delete the same row.
        return "DELETE FROM `RDP` WHERE `rdp_id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, RDP value) {
        stmt.bindLong(1, value.rdp_id);
      }
    };
    this.__updateAdapterOfRDP = new EntityDeletionOrUpdateAdapter<RDP>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The ninth placeholder repeats rdp_id in the WHERE clause. The SET part writes rdp_id
        // from the same field, so this statement locates the row by its id but never changes that
        // id.
        return "UPDATE OR ABORT `RDP` SET `rdp_id` = ?,`rdp_libelle` = ?,`rdp_description` = ?,`rdp_image` = ?,`rdp_url` = ?,`rdp_source` = ?,`rdp_date` = ?,`rdp_tags` = ? WHERE `rdp_id` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, RDP value) {
        stmt.bindLong(1, value.rdp_id);
        if (value.rdp_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.rdp_libelle);
        }
        if (value.rdp_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rdp_description);
        }
        if (value.rdp_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rdp_image);
        }
        if (value.rdp_url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.rdp_url);
        }
        if (value.rdp_source == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rdp_source);
        }
        if (value.rdp_date == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rdp_date);
        }
        if (value.rdp_tags == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rdp_tags);
        }
        // Placeholder 9 is the WHERE key and takes the same value as placeholder 1; for example,
        // an RDP with rdp_id 42 binds 42 to both and updates row 42 in place.
        stmt.bindLong(9, value.rdp_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes; on an empty table this affects zero rows
        // and does not fail.
        final String _query = "DELETE FROM RDP";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RDP obj) {
    // Throws if called inside a suspending transaction, then runs the single insert in its own
    // transaction so that it commits atomically.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the query is INSERT OR REPLACE, an existing row with the same rdp_id is replaced.
      __insertionAdapterOfRDP.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws; reaching it without setTransactionSuccessful rolls the
      // write back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RDP obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds rdp_id and runs the DELETE; an id with no matching row changes nothing and
      // raises no error.
      __deletionAdapterOfRDP.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RDP obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An RDP whose rdp_id has no row updates zero rows without error, so update never creates a
      // row; insert is the only path that does.
      __updateAdapterOfRDP.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // the pooled statement goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows; once this commits, active LiveData from the read methods queries again
      // and receives an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RDP>> getAll() {
    // Highest id first: rows with ids 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM RDP ORDER BY rdp_id DESC";
    // Takes no bind arguments. The callable keeps this query and releases it only in finalize, so
    // one pooled query lives as long as the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again whenever the RDP table is invalidated; false means it does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RDP"}, false, new Callable<List<RDP>>() {
      @Override
      public List<RDP> call() throws Exception {
        // Runs without copying the cursor and without a cancellation signal; the cursor is closed
        // in finally even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query rather than once per row; a
          // missing column throws instead of yielding -1.
          final int _cursorIndexOfRdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_id");
          final int _cursorIndexOfRdpLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_libelle");
          final int _cursorIndexOfRdpDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_description");
          final int _cursorIndexOfRdpImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_image");
          final int _cursorIndexOfRdpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_url");
          final int _cursorIndexOfRdpSource = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_source");
          final int _cursorIndexOfRdpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_date");
          final int _cursorIndexOfRdpTags = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_tags");
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<RDP> _result = new ArrayList<RDP>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RDP _item;
            _item = new RDP();
            _item.rdp_id = _cursor.getInt(_cursorIndexOfRdpId);
            // Each string column is checked with isNull first, so SQL NULL becomes a null field
            // instead of being read through getString.
            if (_cursor.isNull(_cursorIndexOfRdpLibelle)) {
              _item.rdp_libelle = null;
            } else {
              _item.rdp_libelle = _cursor.getString(_cursorIndexOfRdpLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDescription)) {
              _item.rdp_description = null;
            } else {
              _item.rdp_description = _cursor.getString(_cursorIndexOfRdpDescription);
            }
            if (_cursor.isNull(_cursorIndexOfRdpImage)) {
              _item.rdp_image = null;
            } else {
              _item.rdp_image = _cursor.getString(_cursorIndexOfRdpImage);
            }
            if (_cursor.isNull(_cursorIndexOfRdpUrl)) {
              _item.rdp_url = null;
            } else {
              _item.rdp_url = _cursor.getString(_cursorIndexOfRdpUrl);
            }
            if (_cursor.isNull(_cursorIndexOfRdpSource)) {
              _item.rdp_source = null;
            } else {
              _item.rdp_source = _cursor.getString(_cursorIndexOfRdpSource);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDate)) {
              _item.rdp_date = null;
            } else {
              _item.rdp_date = _cursor.getString(_cursorIndexOfRdpDate);
            }
            if (_cursor.isNull(_cursorIndexOfRdpTags)) {
              _item.rdp_tags = null;
            } else {
              _item.rdp_tags = _cursor.getString(_cursorIndexOfRdpTags);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage-collected, because the LiveData may
      // rerun it any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RDP>> findByDateCroissante() {
    // The values are bound as strings, so ascending order compares stored text, where '10' sorts
    // before '9'. SQLite places NULL rdp_date rows first.
    final String _sql = "SELECT * FROM RDP ORDER BY rdp_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each call creates a separate LiveData with its own query; calling twice gives two
    // independent observers of the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RDP"}, false, new Callable<List<RDP>>() {
      @Override
      public List<RDP> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_id");
          final int _cursorIndexOfRdpLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_libelle");
          final int _cursorIndexOfRdpDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_description");
          final int _cursorIndexOfRdpImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_image");
          final int _cursorIndexOfRdpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_url");
          final int _cursorIndexOfRdpSource = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_source");
          final int _cursorIndexOfRdpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_date");
          final int _cursorIndexOfRdpTags = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_tags");
          final List<RDP> _result = new ArrayList<RDP>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RDP _item;
            _item = new RDP();
            _item.rdp_id = _cursor.getInt(_cursorIndexOfRdpId);
            if (_cursor.isNull(_cursorIndexOfRdpLibelle)) {
              _item.rdp_libelle = null;
            } else {
              _item.rdp_libelle = _cursor.getString(_cursorIndexOfRdpLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDescription)) {
              _item.rdp_description = null;
            } else {
              _item.rdp_description = _cursor.getString(_cursorIndexOfRdpDescription);
            }
            if (_cursor.isNull(_cursorIndexOfRdpImage)) {
              _item.rdp_image = null;
            } else {
              _item.rdp_image = _cursor.getString(_cursorIndexOfRdpImage);
            }
            if (_cursor.isNull(_cursorIndexOfRdpUrl)) {
              _item.rdp_url = null;
            } else {
              _item.rdp_url = _cursor.getString(_cursorIndexOfRdpUrl);
            }
            if (_cursor.isNull(_cursorIndexOfRdpSource)) {
              _item.rdp_source = null;
            } else {
              _item.rdp_source = _cursor.getString(_cursorIndexOfRdpSource);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDate)) {
              _item.rdp_date = null;
            } else {
              _item.rdp_date = _cursor.getString(_cursorIndexOfRdpDate);
            }
            if (_cursor.isNull(_cursorIndexOfRdpTags)) {
              _item.rdp_tags = null;
            } else {
              _item.rdp_tags = _cursor.getString(_cursorIndexOfRdpTags);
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
  public LiveData<List<RDP>> findByDateDecroissante() {
    // The same ordering as findByDateCroissante but reversed, so rows with a NULL rdp_date now
    // come last.
    final String _sql = "SELECT * FROM RDP ORDER BY rdp_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RDP"}, false, new Callable<List<RDP>>() {
      @Override
      public List<RDP> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_id");
          final int _cursorIndexOfRdpLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_libelle");
          final int _cursorIndexOfRdpDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_description");
          final int _cursorIndexOfRdpImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_image");
          final int _cursorIndexOfRdpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_url");
          final int _cursorIndexOfRdpSource = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_source");
          final int _cursorIndexOfRdpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_date");
          final int _cursorIndexOfRdpTags = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_tags");
          final List<RDP> _result = new ArrayList<RDP>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RDP _item;
            _item = new RDP();
            _item.rdp_id = _cursor.getInt(_cursorIndexOfRdpId);
            if (_cursor.isNull(_cursorIndexOfRdpLibelle)) {
              _item.rdp_libelle = null;
            } else {
              _item.rdp_libelle = _cursor.getString(_cursorIndexOfRdpLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDescription)) {
              _item.rdp_description = null;
            } else {
              _item.rdp_description = _cursor.getString(_cursorIndexOfRdpDescription);
            }
            if (_cursor.isNull(_cursorIndexOfRdpImage)) {
              _item.rdp_image = null;
            } else {
              _item.rdp_image = _cursor.getString(_cursorIndexOfRdpImage);
            }
            if (_cursor.isNull(_cursorIndexOfRdpUrl)) {
              _item.rdp_url = null;
            } else {
              _item.rdp_url = _cursor.getString(_cursorIndexOfRdpUrl);
            }
            if (_cursor.isNull(_cursorIndexOfRdpSource)) {
              _item.rdp_source = null;
            } else {
              _item.rdp_source = _cursor.getString(_cursorIndexOfRdpSource);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDate)) {
              _item.rdp_date = null;
            } else {
              _item.rdp_date = _cursor.getString(_cursorIndexOfRdpDate);
            }
            if (_cursor.isNull(_cursorIndexOfRdpTags)) {
              _item.rdp_tags = null;
            } else {
              _item.rdp_tags = _cursor.getString(_cursorIndexOfRdpTags);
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
  public LiveData<List<RDP>> findBySource() {
    // Alphabetical by the text of rdp_source, with NULL sources first; SQLite promises no relative
    // order among rows that share a source.
    final String _sql = "SELECT * FROM RDP ORDER BY rdp_source ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RDP"}, false, new Callable<List<RDP>>() {
      @Override
      public List<RDP> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRdpId = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_id");
          final int _cursorIndexOfRdpLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_libelle");
          final int _cursorIndexOfRdpDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_description");
          final int _cursorIndexOfRdpImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_image");
          final int _cursorIndexOfRdpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_url");
          final int _cursorIndexOfRdpSource = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_source");
          final int _cursorIndexOfRdpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_date");
          final int _cursorIndexOfRdpTags = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_tags");
          final List<RDP> _result = new ArrayList<RDP>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RDP _item;
            _item = new RDP();
            _item.rdp_id = _cursor.getInt(_cursorIndexOfRdpId);
            if (_cursor.isNull(_cursorIndexOfRdpLibelle)) {
              _item.rdp_libelle = null;
            } else {
              _item.rdp_libelle = _cursor.getString(_cursorIndexOfRdpLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDescription)) {
              _item.rdp_description = null;
            } else {
              _item.rdp_description = _cursor.getString(_cursorIndexOfRdpDescription);
            }
            if (_cursor.isNull(_cursorIndexOfRdpImage)) {
              _item.rdp_image = null;
            } else {
              _item.rdp_image = _cursor.getString(_cursorIndexOfRdpImage);
            }
            if (_cursor.isNull(_cursorIndexOfRdpUrl)) {
              _item.rdp_url = null;
            } else {
              _item.rdp_url = _cursor.getString(_cursorIndexOfRdpUrl);
            }
            if (_cursor.isNull(_cursorIndexOfRdpSource)) {
              _item.rdp_source = null;
            } else {
              _item.rdp_source = _cursor.getString(_cursorIndexOfRdpSource);
            }
            if (_cursor.isNull(_cursorIndexOfRdpDate)) {
              _item.rdp_date = null;
            } else {
              _item.rdp_date = _cursor.getString(_cursorIndexOfRdpDate);
            }
            if (_cursor.isNull(_cursorIndexOfRdpTags)) {
              _item.rdp_tags = null;
            } else {
              _item.rdp_tags = _cursor.getString(_cursorIndexOfRdpTags);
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
    // Builds the SQL on every call because the number of placeholders follows the list; for ids
    // [4, 9] the text becomes DELETE FROM RDP WHERE rdp_id NOT IN (?,?).
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RDP WHERE rdp_id NOT IN (");
    // An empty list gives NOT IN (), which SQLite accepts as true for every row, so the whole
    // table is cleared.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than pooled because the SQL text changes with the list size; a null
    // ids list fails earlier at size().
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds SQL NULL. Under SQL's three-valued logic, a NULL in a NOT IN list
      // stops the test from ever being true, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Placeholders are numbered from 1 in the list's iteration order, matching the question
      // marks appended above.
      _argIndex ++;
    }
    // Binding is done before the transaction begins; only the execution runs inside it, with the
    // same commit-or-rollback rule as insert.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Lists no type converters, because every field is bound directly with bindLong or bindString.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
