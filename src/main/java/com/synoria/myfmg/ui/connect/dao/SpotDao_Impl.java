/*
 * Stores Spot rows in the SQLite database behind a RoomDatabase and reads them back as LiveData
 * that refreshes on change. Each write method runs prepared SQL inside its own transaction.
 * Insert, update and delete bind a Spot's fields through adapters built once in the constructor.
 * clean reuses one shared DELETE statement, and deleteNotIn builds its SQL on each call to fit the
 * number of ids. The two readers hand a query to the database's invalidation tracker, which
 * re-runs it when the Spot table changes and maps each cursor row into a new Spot.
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

import com.synoria.myfmg.ui.connect.model.Spot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SpotDao_Impl implements SpotDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Spot> __insertionAdapterOfSpot;

  private final EntityDeletionOrUpdateAdapter<Spot> __deletionAdapterOfSpot;

  private final EntityDeletionOrUpdateAdapter<Spot> __updateAdapterOfSpot;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public SpotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the columns by position 1 to 4 in the order of the column list, and null strings
    // become SQL NULL. With OR REPLACE, inserting a Spot whose spot_id already exists overwrites
    // that row instead of failing.
    this.__insertionAdapterOfSpot = new EntityInsertionAdapter<Spot>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Spot` (`spot_id`,`spot_libelle`,`spot_description`,`spot_image`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spot value) {
        stmt.bindLong(1, value.spot_id);
        if (value.spot_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.spot_libelle);
        }
        if (value.spot_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.spot_description);
        }
        if (value.spot_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.spot_image);
        }
      }
    };
    // Matches on spot_id alone, so only the key of the passed Spot matters.
    this.__deletionAdapterOfSpot = new EntityDeletionOrUpdateAdapter<Spot>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Spot` WHERE `spot_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spot value) {
        stmt.bindLong(1, value.spot_id);
      }
    };
    // spot_id is bound twice, at 1 as the new value and at 5 in the WHERE clause, so a Spot is
    // written back to the row with its own id. A Spot with no matching row changes nothing, and a
    // constraint conflict aborts the statement.
    this.__updateAdapterOfSpot = new EntityDeletionOrUpdateAdapter<Spot>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Spot` SET `spot_id` = ?,`spot_libelle` = ?,`spot_description` = ?,`spot_image` = ? WHERE `spot_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Spot value) {
        stmt.bindLong(1, value.spot_id);
        if (value.spot_libelle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.spot_libelle);
        }
        if (value.spot_description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.spot_description);
        }
        if (value.spot_image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.spot_image);
        }
        stmt.bindLong(5, value.spot_id);
      }
    };
    // Compiled once and reused by clean(), which must acquire it before each use and release it
    // after.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Spot";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Spot obj) {
    // The write commits only if setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpot.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Spot obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSpot.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Spot obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpot.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement is returned even when the delete throws.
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
  public LiveData<List<Spot>> getAll() {
    // Newest ids come first: rows with spot_id 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM Spot ORDER BY spot_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each invalidation of the Spot table while the LiveData is observed, not
    // at this call. The false flag means it is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Spot"}, false, new Callable<List<Spot>>() {
      @Override
      public List<Spot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed order, and a missing
          // column throws instead of filling the wrong field.
          final int _cursorIndexOfSpotId = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_id");
          final int _cursorIndexOfSpotLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_libelle");
          final int _cursorIndexOfSpotDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_description");
          final int _cursorIndexOfSpotImage = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_image");
          // getCount only presizes the list, so an empty table yields an empty list, never null.
          final List<Spot> _result = new ArrayList<Spot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Spot _item;
            _item = new Spot();
            _item.spot_id = _cursor.getInt(_cursorIndexOfSpotId);
            if (_cursor.isNull(_cursorIndexOfSpotLibelle)) {
              _item.spot_libelle = null;
            } else {
              _item.spot_libelle = _cursor.getString(_cursorIndexOfSpotLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfSpotDescription)) {
              _item.spot_description = null;
            } else {
              _item.spot_description = _cursor.getString(_cursorIndexOfSpotDescription);
            }
            if (_cursor.isNull(_cursorIndexOfSpotImage)) {
              _item.spot_image = null;
            } else {
              _item.spot_image = _cursor.getString(_cursorIndexOfSpotImage);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every refresh reuses the bound query, so it is released only when the callable itself is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Spot> findById(final int id) {
    final String _sql = "SELECT * FROM Spot WHERE spot_id=?";
    // The id is bound once, before the LiveData exists, so every refresh looks up the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Spot"}, false, new Callable<Spot>() {
      @Override
      public Spot call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSpotId = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_id");
          final int _cursorIndexOfSpotLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_libelle");
          final int _cursorIndexOfSpotDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_description");
          final int _cursorIndexOfSpotImage = CursorUtil.getColumnIndexOrThrow(_cursor, "spot_image");
          final Spot _result;
          // Only the first row is read; if no Spot has this id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new Spot();
            _result.spot_id = _cursor.getInt(_cursorIndexOfSpotId);
            if (_cursor.isNull(_cursorIndexOfSpotLibelle)) {
              _result.spot_libelle = null;
            } else {
              _result.spot_libelle = _cursor.getString(_cursorIndexOfSpotLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfSpotDescription)) {
              _result.spot_description = null;
            } else {
              _result.spot_description = _cursor.getString(_cursorIndexOfSpotDescription);
            }
            if (_cursor.isNull(_cursorIndexOfSpotImage)) {
              _result.spot_image = null;
            } else {
              _result.spot_image = _cursor.getString(_cursorIndexOfSpotImage);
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
    // The number of placeholders follows the list size: ids [4, 9] give NOT IN (?,?) with 4 and 9
    // bound at positions 1 and 2. An empty list leaves NOT IN (), which SQLite treats as true for
    // every row, so every spot is deleted. A null element is bound as NULL, and NOT IN then yields
    // NULL for each non-matching row, so those rows are kept.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Spot WHERE spot_id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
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
   * No type converters are needed, since every Spot column is bound as a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
