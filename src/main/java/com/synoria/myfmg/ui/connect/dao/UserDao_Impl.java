/*
 * Stores, reads and removes User rows in one SQLite table through Room. Each of a User's twenty
 * fields maps to one column: writes bind them by position, and reads look each column up by name.
 * The constructor builds four reusable statement holders over the shared database. Each write
 * method runs one of them inside its own transaction, which commits only if the statement finishes
 * without throwing. getUsers and findById return LiveData that re-run their query when the
 * invalidation tracker reports a change to the USER table, while getUserById queries once on the
 * calling thread.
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

import com.synoria.myfmg.ui.connect.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserDao against a single RoomDatabase. Every field is created once in the constructor
 * and shared by all later calls, so an instance stays tied to the database it was built with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Supplies the transactions the write methods open, compiles the ad hoc delete in deleteNotIn,
  // and provides the invalidation tracker behind the LiveData readers.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement and its 20-column binding; insert hands each User to it.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Deletes by usr_id alone; delete reads no other field of the passed User.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Rewrites every column of the row whose usr_id equals the passed User's usr_id.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Wraps the parameterless delete-all statement; clean acquires and releases it so the compiled
  // statement can be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  // Only builds the statement holders and runs no SQL. Each holder's createQuery supplies the SQL
  // text, and its bind fills the placeholders from whatever User a write method later passes in.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR IGNORE, a row that breaks a constraint, such as a usr_id already stored,
        // is skipped without an exception. Inserting an existing user therefore leaves the stored
        // row as it was, and update must be used to change it. The column order here fixes
        // placeholder positions 1 to 20 used by bind.
        return "INSERT OR IGNORE INTO `User` (`usr_id`,`usr_lname`,`usr_fname`,`usr_login`,`rol_id`,`rol_libelle`,`grp_id`,`grp_libelle`,`usr_mail`,`bdg_id`,`ava_id`,`usr_image`,`cli_id`,`plt_id`,`plt_libelle`,`cli_libelle`,`cli_description`,`cli_image`,`cli_banner`,`rdp_banner`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Placeholders are 1-based and follow the column list exactly. For example, usr_mail is
        // the ninth column, so it binds at 9. Int fields are widened to long, and each String
        // field is stored as SQL NULL when null rather than being passed to bindString.
        stmt.bindLong(1, value.usr_id);
        if (value.usr_lname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.usr_lname);
        }
        if (value.usr_fname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.usr_fname);
        }
        if (value.usr_login == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.usr_login);
        }
        // rol_id, grp_id and, further down, bdg_id, ava_id, cli_id and plt_id have no null check
        // and are always bound as numbers.
        stmt.bindLong(5, value.rol_id);
        if (value.rol_libelle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rol_libelle);
        }
        stmt.bindLong(7, value.grp_id);
        if (value.grp_libelle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.grp_libelle);
        }
        if (value.usr_mail == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.usr_mail);
        }
        stmt.bindLong(10, value.bdg_id);
        stmt.bindLong(11, value.ava_id);
        if (value.usr_image == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.usr_image);
        }
        stmt.bindLong(13, value.cli_id);
        stmt.bindLong(14, value.plt_id);
        if (value.plt_libelle == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.plt_libelle);
        }
        if (value.cli_libelle == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.cli_libelle);
        }
        if (value.cli_description == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.cli_description);
        }
        if (value.cli_image == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.cli_image);
        }
        if (value.cli_banner == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.cli_banner);
        }
        if (value.rdp_banner == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.rdp_banner);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only usr_id is bound, so a User carrying just the right usr_id is enough to remove the
        // row. If no row matches, nothing is deleted.
        return "DELETE FROM `User` WHERE `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.usr_id);
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats all 20 columns in insert order, and a 21st placeholder selects the
        // row. UPDATE OR ABORT stops and throws on a constraint violation, and the transaction in
        // update then rolls back.
        return "UPDATE OR ABORT `User` SET `usr_id` = ?,`usr_lname` = ?,`usr_fname` = ?,`usr_login` = ?,`rol_id` = ?,`rol_libelle` = ?,`grp_id` = ?,`grp_libelle` = ?,`usr_mail` = ?,`bdg_id` = ?,`ava_id` = ?,`usr_image` = ?,`cli_id` = ?,`plt_id` = ?,`plt_libelle` = ?,`cli_libelle` = ?,`cli_description` = ?,`cli_image` = ?,`cli_banner` = ?,`rdp_banner` = ? WHERE `usr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Positions 1 to 20 mirror the insert binding, so a change to the column list must be made
        // in both adapters and in all three readers below.
        stmt.bindLong(1, value.usr_id);
        if (value.usr_lname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.usr_lname);
        }
        if (value.usr_fname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.usr_fname);
        }
        if (value.usr_login == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.usr_login);
        }
        stmt.bindLong(5, value.rol_id);
        if (value.rol_libelle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rol_libelle);
        }
        stmt.bindLong(7, value.grp_id);
        if (value.grp_libelle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.grp_libelle);
        }
        if (value.usr_mail == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.usr_mail);
        }
        stmt.bindLong(10, value.bdg_id);
        stmt.bindLong(11, value.ava_id);
        if (value.usr_image == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.usr_image);
        }
        stmt.bindLong(13, value.cli_id);
        stmt.bindLong(14, value.plt_id);
        if (value.plt_libelle == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.plt_libelle);
        }
        if (value.cli_libelle == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.cli_libelle);
        }
        if (value.cli_description == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.cli_description);
        }
        if (value.cli_image == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.cli_image);
        }
        if (value.cli_banner == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.cli_banner);
        }
        if (value.rdp_banner == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.rdp_banner);
        }
        // The WHERE key comes from the same usr_id as position 1, so the SET never changes usr_id.
        // With usr_id 7 the statement sets usr_id = 7 WHERE usr_id = 7, and moving a user to a new
        // id needs a delete followed by an insert.
        stmt.bindLong(21, value.usr_id);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed. SQLite matches table names regardless
        // of case, so USER names the same table as User in the other statements.
        final String _query = "DELETE FROM USER";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User user) {
    // Refuses to run inside a suspending transaction before any work is done.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back, so the write either commits fully or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the User and runs the delete. The affected-row count it returns is dropped,
      // so callers cannot tell whether a row existed.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update whose usr_id matches no row changes nothing and still commits normally.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction, so the shared statement is never handed back while it may still be
    // executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded; clearing an empty table succeeds the same way.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs even on failure. Otherwise the shared statement would stay marked in use, and
      // later calls would compile a fresh statement each time.
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public LiveData<List<User>> getUsers() {
    final String _sql = "SELECT * FROM USER";
    // Zero arguments, because the SQL has no placeholders. The pooled statement is reused by every
    // recompute, so it is kept until finalize instead of being released here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"USER"}, false, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, so an exception while mapping a
        // row does not leave the cursor open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found by name instead of being assumed from SELECT *, so the
          // table's column order does not matter. A missing column makes the lookup throw.
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfUsrLname = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_lname");
          final int _cursorIndexOfUsrFname = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_fname");
          final int _cursorIndexOfUsrLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_login");
          final int _cursorIndexOfRolId = CursorUtil.getColumnIndexOrThrow(_cursor, "rol_id");
          final int _cursorIndexOfRolLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "rol_libelle");
          final int _cursorIndexOfGrpId = CursorUtil.getColumnIndexOrThrow(_cursor, "grp_id");
          final int _cursorIndexOfGrpLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "grp_libelle");
          final int _cursorIndexOfUsrMail = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_mail");
          final int _cursorIndexOfBdgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bdg_id");
          final int _cursorIndexOfAvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ava_id");
          final int _cursorIndexOfUsrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_image");
          final int _cursorIndexOfCliId = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_id");
          final int _cursorIndexOfPltId = CursorUtil.getColumnIndexOrThrow(_cursor, "plt_id");
          final int _cursorIndexOfPltLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "plt_libelle");
          final int _cursorIndexOfCliLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_libelle");
          final int _cursorIndexOfCliDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_description");
          final int _cursorIndexOfCliImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_image");
          final int _cursorIndexOfCliBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_banner");
          final int _cursorIndexOfRdpBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_banner");
          // Sized from the row count; an empty table yields an empty list, never null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            // String columns go through isNull so that SQL NULL becomes a null field, while int
            // columns are read directly with getInt.
            _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            if (_cursor.isNull(_cursorIndexOfUsrLname)) {
              _item.usr_lname = null;
            } else {
              _item.usr_lname = _cursor.getString(_cursorIndexOfUsrLname);
            }
            if (_cursor.isNull(_cursorIndexOfUsrFname)) {
              _item.usr_fname = null;
            } else {
              _item.usr_fname = _cursor.getString(_cursorIndexOfUsrFname);
            }
            if (_cursor.isNull(_cursorIndexOfUsrLogin)) {
              _item.usr_login = null;
            } else {
              _item.usr_login = _cursor.getString(_cursorIndexOfUsrLogin);
            }
            _item.rol_id = _cursor.getInt(_cursorIndexOfRolId);
            if (_cursor.isNull(_cursorIndexOfRolLibelle)) {
              _item.rol_libelle = null;
            } else {
              _item.rol_libelle = _cursor.getString(_cursorIndexOfRolLibelle);
            }
            _item.grp_id = _cursor.getInt(_cursorIndexOfGrpId);
            if (_cursor.isNull(_cursorIndexOfGrpLibelle)) {
              _item.grp_libelle = null;
            } else {
              _item.grp_libelle = _cursor.getString(_cursorIndexOfGrpLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfUsrMail)) {
              _item.usr_mail = null;
            } else {
              _item.usr_mail = _cursor.getString(_cursorIndexOfUsrMail);
            }
            _item.bdg_id = _cursor.getInt(_cursorIndexOfBdgId);
            _item.ava_id = _cursor.getInt(_cursorIndexOfAvaId);
            if (_cursor.isNull(_cursorIndexOfUsrImage)) {
              _item.usr_image = null;
            } else {
              _item.usr_image = _cursor.getString(_cursorIndexOfUsrImage);
            }
            _item.cli_id = _cursor.getInt(_cursorIndexOfCliId);
            _item.plt_id = _cursor.getInt(_cursorIndexOfPltId);
            if (_cursor.isNull(_cursorIndexOfPltLibelle)) {
              _item.plt_libelle = null;
            } else {
              _item.plt_libelle = _cursor.getString(_cursorIndexOfPltLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfCliLibelle)) {
              _item.cli_libelle = null;
            } else {
              _item.cli_libelle = _cursor.getString(_cursorIndexOfCliLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfCliDescription)) {
              _item.cli_description = null;
            } else {
              _item.cli_description = _cursor.getString(_cursorIndexOfCliDescription);
            }
            if (_cursor.isNull(_cursorIndexOfCliImage)) {
              _item.cli_image = null;
            } else {
              _item.cli_image = _cursor.getString(_cursorIndexOfCliImage);
            }
            if (_cursor.isNull(_cursorIndexOfCliBanner)) {
              _item.cli_banner = null;
            } else {
              _item.cli_banner = _cursor.getString(_cursorIndexOfCliBanner);
            }
            if (_cursor.isNull(_cursorIndexOfRdpBanner)) {
              _item.rdp_banner = null;
            } else {
              _item.rdp_banner = _cursor.getString(_cursorIndexOfRdpBanner);
            }
            // Rows are appended in cursor order; the query has no ORDER BY, so callers should not
            // rely on any particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the Callable itself is collected, since the
        // LiveData may recompute at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<User> findById(final int id) {
    final String _sql = "SELECT * FROM USER WHERE usr_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only placeholder sits at index 1, and the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"USER"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
          final int _cursorIndexOfUsrLname = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_lname");
          final int _cursorIndexOfUsrFname = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_fname");
          final int _cursorIndexOfUsrLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_login");
          final int _cursorIndexOfRolId = CursorUtil.getColumnIndexOrThrow(_cursor, "rol_id");
          final int _cursorIndexOfRolLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "rol_libelle");
          final int _cursorIndexOfGrpId = CursorUtil.getColumnIndexOrThrow(_cursor, "grp_id");
          final int _cursorIndexOfGrpLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "grp_libelle");
          final int _cursorIndexOfUsrMail = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_mail");
          final int _cursorIndexOfBdgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bdg_id");
          final int _cursorIndexOfAvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ava_id");
          final int _cursorIndexOfUsrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_image");
          final int _cursorIndexOfCliId = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_id");
          final int _cursorIndexOfPltId = CursorUtil.getColumnIndexOrThrow(_cursor, "plt_id");
          final int _cursorIndexOfPltLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "plt_libelle");
          final int _cursorIndexOfCliLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_libelle");
          final int _cursorIndexOfCliDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_description");
          final int _cursorIndexOfCliImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_image");
          final int _cursorIndexOfCliBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_banner");
          final int _cursorIndexOfRdpBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_banner");
          final User _result;
          // Only the first row is mapped. If no row has this usr_id, the LiveData delivers null,
          // for example after delete removes the watched user, so observers must handle a null
          // User.
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
            if (_cursor.isNull(_cursorIndexOfUsrLname)) {
              _result.usr_lname = null;
            } else {
              _result.usr_lname = _cursor.getString(_cursorIndexOfUsrLname);
            }
            if (_cursor.isNull(_cursorIndexOfUsrFname)) {
              _result.usr_fname = null;
            } else {
              _result.usr_fname = _cursor.getString(_cursorIndexOfUsrFname);
            }
            if (_cursor.isNull(_cursorIndexOfUsrLogin)) {
              _result.usr_login = null;
            } else {
              _result.usr_login = _cursor.getString(_cursorIndexOfUsrLogin);
            }
            _result.rol_id = _cursor.getInt(_cursorIndexOfRolId);
            if (_cursor.isNull(_cursorIndexOfRolLibelle)) {
              _result.rol_libelle = null;
            } else {
              _result.rol_libelle = _cursor.getString(_cursorIndexOfRolLibelle);
            }
            _result.grp_id = _cursor.getInt(_cursorIndexOfGrpId);
            if (_cursor.isNull(_cursorIndexOfGrpLibelle)) {
              _result.grp_libelle = null;
            } else {
              _result.grp_libelle = _cursor.getString(_cursorIndexOfGrpLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfUsrMail)) {
              _result.usr_mail = null;
            } else {
              _result.usr_mail = _cursor.getString(_cursorIndexOfUsrMail);
            }
            _result.bdg_id = _cursor.getInt(_cursorIndexOfBdgId);
            _result.ava_id = _cursor.getInt(_cursorIndexOfAvaId);
            if (_cursor.isNull(_cursorIndexOfUsrImage)) {
              _result.usr_image = null;
            } else {
              _result.usr_image = _cursor.getString(_cursorIndexOfUsrImage);
            }
            _result.cli_id = _cursor.getInt(_cursorIndexOfCliId);
            _result.plt_id = _cursor.getInt(_cursorIndexOfPltId);
            if (_cursor.isNull(_cursorIndexOfPltLibelle)) {
              _result.plt_libelle = null;
            } else {
              _result.plt_libelle = _cursor.getString(_cursorIndexOfPltLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfCliLibelle)) {
              _result.cli_libelle = null;
            } else {
              _result.cli_libelle = _cursor.getString(_cursorIndexOfCliLibelle);
            }
            if (_cursor.isNull(_cursorIndexOfCliDescription)) {
              _result.cli_description = null;
            } else {
              _result.cli_description = _cursor.getString(_cursorIndexOfCliDescription);
            }
            if (_cursor.isNull(_cursorIndexOfCliImage)) {
              _result.cli_image = null;
            } else {
              _result.cli_image = _cursor.getString(_cursorIndexOfCliImage);
            }
            if (_cursor.isNull(_cursorIndexOfCliBanner)) {
              _result.cli_banner = null;
            } else {
              _result.cli_banner = _cursor.getString(_cursorIndexOfCliBanner);
            }
            if (_cursor.isNull(_cursorIndexOfRdpBanner)) {
              _result.rdp_banner = null;
            } else {
              _result.rdp_banner = _cursor.getString(_cursorIndexOfRdpBanner);
            }
          } else {
            // No row matched, so null is returned.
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
  public List<User> getUserById(final int id) {
    final String _sql = "SELECT * FROM USER WHERE usr_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check runs after binding but before the query, so a rejected call never opens a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_id");
      final int _cursorIndexOfUsrLname = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_lname");
      final int _cursorIndexOfUsrFname = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_fname");
      final int _cursorIndexOfUsrLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_login");
      final int _cursorIndexOfRolId = CursorUtil.getColumnIndexOrThrow(_cursor, "rol_id");
      final int _cursorIndexOfRolLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "rol_libelle");
      final int _cursorIndexOfGrpId = CursorUtil.getColumnIndexOrThrow(_cursor, "grp_id");
      final int _cursorIndexOfGrpLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "grp_libelle");
      final int _cursorIndexOfUsrMail = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_mail");
      final int _cursorIndexOfBdgId = CursorUtil.getColumnIndexOrThrow(_cursor, "bdg_id");
      final int _cursorIndexOfAvaId = CursorUtil.getColumnIndexOrThrow(_cursor, "ava_id");
      final int _cursorIndexOfUsrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "usr_image");
      final int _cursorIndexOfCliId = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_id");
      final int _cursorIndexOfPltId = CursorUtil.getColumnIndexOrThrow(_cursor, "plt_id");
      final int _cursorIndexOfPltLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "plt_libelle");
      final int _cursorIndexOfCliLibelle = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_libelle");
      final int _cursorIndexOfCliDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_description");
      final int _cursorIndexOfCliImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_image");
      final int _cursorIndexOfCliBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "cli_banner");
      final int _cursorIndexOfRdpBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "rdp_banner");
      // Every matching row is mapped, with the same name-based column lookup and null handling as
      // getUsers.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.usr_id = _cursor.getInt(_cursorIndexOfUsrId);
        if (_cursor.isNull(_cursorIndexOfUsrLname)) {
          _item.usr_lname = null;
        } else {
          _item.usr_lname = _cursor.getString(_cursorIndexOfUsrLname);
        }
        if (_cursor.isNull(_cursorIndexOfUsrFname)) {
          _item.usr_fname = null;
        } else {
          _item.usr_fname = _cursor.getString(_cursorIndexOfUsrFname);
        }
        if (_cursor.isNull(_cursorIndexOfUsrLogin)) {
          _item.usr_login = null;
        } else {
          _item.usr_login = _cursor.getString(_cursorIndexOfUsrLogin);
        }
        _item.rol_id = _cursor.getInt(_cursorIndexOfRolId);
        if (_cursor.isNull(_cursorIndexOfRolLibelle)) {
          _item.rol_libelle = null;
        } else {
          _item.rol_libelle = _cursor.getString(_cursorIndexOfRolLibelle);
        }
        _item.grp_id = _cursor.getInt(_cursorIndexOfGrpId);
        if (_cursor.isNull(_cursorIndexOfGrpLibelle)) {
          _item.grp_libelle = null;
        } else {
          _item.grp_libelle = _cursor.getString(_cursorIndexOfGrpLibelle);
        }
        if (_cursor.isNull(_cursorIndexOfUsrMail)) {
          _item.usr_mail = null;
        } else {
          _item.usr_mail = _cursor.getString(_cursorIndexOfUsrMail);
        }
        _item.bdg_id = _cursor.getInt(_cursorIndexOfBdgId);
        _item.ava_id = _cursor.getInt(_cursorIndexOfAvaId);
        if (_cursor.isNull(_cursorIndexOfUsrImage)) {
          _item.usr_image = null;
        } else {
          _item.usr_image = _cursor.getString(_cursorIndexOfUsrImage);
        }
        _item.cli_id = _cursor.getInt(_cursorIndexOfCliId);
        _item.plt_id = _cursor.getInt(_cursorIndexOfPltId);
        if (_cursor.isNull(_cursorIndexOfPltLibelle)) {
          _item.plt_libelle = null;
        } else {
          _item.plt_libelle = _cursor.getString(_cursorIndexOfPltLibelle);
        }
        if (_cursor.isNull(_cursorIndexOfCliLibelle)) {
          _item.cli_libelle = null;
        } else {
          _item.cli_libelle = _cursor.getString(_cursorIndexOfCliLibelle);
        }
        if (_cursor.isNull(_cursorIndexOfCliDescription)) {
          _item.cli_description = null;
        } else {
          _item.cli_description = _cursor.getString(_cursorIndexOfCliDescription);
        }
        if (_cursor.isNull(_cursorIndexOfCliImage)) {
          _item.cli_image = null;
        } else {
          _item.cli_image = _cursor.getString(_cursorIndexOfCliImage);
        }
        if (_cursor.isNull(_cursorIndexOfCliBanner)) {
          _item.cli_banner = null;
        } else {
          _item.cli_banner = _cursor.getString(_cursorIndexOfCliBanner);
        }
        if (_cursor.isNull(_cursorIndexOfRdpBanner)) {
          _item.rdp_banner = null;
        } else {
          _item.rdp_banner = _cursor.getString(_cursorIndexOfRdpBanner);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData readers, this statement is used exactly once, so it goes back to the
      // pool together with the cursor.
      _statement.release();
    }
  }

  @Override
  public void deleteNotIn(final ArrayList<Integer> id) {
    __db.assertNotSuspendingTransaction();
    // The SQL text is rebuilt on every call because the number of placeholders equals the list
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM User WHERE usr_id NOT IN (");
    final int _inputSize = id.size();
    // appendPlaceholders writes one comma-separated question mark per element, so [1, 3] gives NOT
    // IN (?,?). An empty list gives NOT IN (), which SQLite accepts and which matches every row,
    // deleting all users. A very long list can exceed SQLite's limit on bound parameters and fail
    // to compile.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compilation happens before the transaction opens, so malformed or oversized SQL throws
    // before any transaction starts.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : id) {
      // A null element binds NULL. Under SQL rules, NOT IN is never true when the list holds a
      // NULL, so any null in the list means no rows are deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Placeholder positions follow list order, starting at 1.
      _argIndex ++;
    }
    // Only the execution is wrapped in the transaction; binding has already finished, so a failure
    // here rolls back just the delete.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every User field maps directly to an integer or text column, as
  // the bind and read code shows.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
