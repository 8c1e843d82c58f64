/*
 * Stores install-session records in a SQLite table named Session through Room and maps each row
 * back to a Session object. Writes use three entity adapters (insert-or-replace, delete by pkg and
 * version, update by pkg and version) and one shared raw delete statement, and each write runs in
 * its own transaction on the single RoomDatabase. Reads come in three forms: a blocking list,
 * one-shot Maybe lookups, and Flowable streams that re-query whenever the Session table changes.
 * Every read path maps the same nineteen columns by name: it builds a Session from pkg, version
 * and ID, then fills the other fields through setters. The state and viceFile values pass through
 * the two converter fields in both directions, so what bind writes must read back through toStatus
 * and toFile.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SessionDao by binding Session fields to positional SQL parameters and reading cursor
 * columns by name; all members share the one database handle, so transactions opened here nest
 * with any transaction the caller already holds.
 */
public final class SessionDao_Impl implements SessionDao {
  /**
   * Database every statement runs against; each method checks it for a suspending transaction
   * before touching it.
   */
  private final RoomDatabase __db;
  /**
   * Builds and binds the INSERT OR REPLACE statement used by inert; parameter positions 1 to 19
   * follow the column list in its SQL.
   */
  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;
  /**
   * One converter instance is shared by every bind and every read, so the string written for a
   * state is the same string toStatus later has to decode.
   */
  private final Session.StatusConverter __statusConverter = new Session.StatusConverter();
  /**
   * Turns the viceFile value into a storable string and back; a null string from toValue is
   * written as SQL NULL, and toFile receives null when the column is NULL.
   */
  private final Session.FileConverter __fileConverter = new Session.FileConverter();

  /**
   * Deletes the row whose pkg and version equal those of the passed Session; no other field of
   * that Session affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

  /**
   * Rewrites all nineteen columns of the row matched by pkg and version, taking the new values
   * from the passed Session.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

  /**
   * Delete keyed by plain arguments rather than by a Session, for callers that only know pkg and
   * version.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only wires the adapters to the database; createQuery supplies the SQL each adapter uses when
   * it prepares its statement, and nothing is executed until a DAO method is called.
   */
  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique constraint removes
        // the old row instead of failing, so calling inert twice for the same key leaves one row
        // holding the newer values.
        return "INSERT OR REPLACE INTO `Session` (`name`,`state`,`versionName`,`type`,`currentSize`,`totalSize`,`checkContentLength`,`checkMD5`,`splitPosition`,`errorCode`,`errorDes`,`errorMsg`,`viceFile`,`createdTime`,`duration`,`beyondQueue`,`pkg`,`version`,`ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Nullable string fields are bound as SQL NULL rather than skipped, because an unbound
        // parameter would keep whatever value the reused statement held before.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final String _tmp;
        // State is stored as the converter's string form, and the null check that follows covers a
        // converter that returns null for a missing state.
        _tmp = __statusConverter.toValue(value.getState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
        // The int and long fields (type, sizes, lengths, positions, codes, times) are all bound
        // through bindLong; ints widen without loss.
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getCurrentSize());
        stmt.bindLong(6, value.getTotalSize());
        stmt.bindLong(7, value.getCheckContentLength());
        if (value.getCheckMD5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCheckMD5());
        }
        stmt.bindLong(9, value.getSplitPosition());
        stmt.bindLong(10, value.getErrorCode());
        if (value.getErrorDes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorDes());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getErrorMsg());
        }
        final String _tmp_1;
        // viceFile goes through the file converter just as state went through the status
        // converter, giving a string column that toFile can decode on read.
        _tmp_1 = __fileConverter.toValue(value.getViceFile());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        stmt.bindLong(14, value.getCreatedTime());
        stmt.bindLong(15, value.getDuration());
        stmt.bindLong(16, value.getBeyondQueue());
        if (value.getPkg() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPkg());
        }
        stmt.bindLong(18, value.getVersion());
        // ID is the nineteenth and last parameter, matching the final entry of the column list.
        stmt.bindLong(19, value.getID());
      }
    };
    this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // The row is found by pkg and version only, so two Session objects that share those two
        // values delete the same row.
        return "DELETE FROM `Session` WHERE `pkg` = ? AND `version` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // A null pkg binds NULL, and in SQL `pkg = NULL` is never true, so such a delete matches
        // no rows and handle returns 0.
        if (value.getPkg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkg());
        }
        stmt.bindLong(2, value.getVersion());
      }
    };
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash raise an error and undo this one statement; the WHERE
        // clause uses the object's own pkg and version, so the SET part writes those two key
        // columns back with the same values.
        return "UPDATE OR ABORT `Session` SET `name` = ?,`state` = ?,`versionName` = ?,`type` = ?,`currentSize` = ?,`totalSize` = ?,`checkContentLength` = ?,`checkMD5` = ?,`splitPosition` = ?,`errorCode` = ?,`errorDes` = ?,`errorMsg` = ?,`viceFile` = ?,`createdTime` = ?,`duration` = ?,`beyondQueue` = ?,`pkg` = ?,`version` = ?,`ID` = ? WHERE `pkg` = ? AND `version` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Parameters 1 to 19 repeat the binding order of the insert adapter; parameters 20 and 21
        // feed the WHERE clause.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final String _tmp;
        _tmp = __statusConverter.toValue(value.getState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getCurrentSize());
        stmt.bindLong(6, value.getTotalSize());
        stmt.bindLong(7, value.getCheckContentLength());
        if (value.getCheckMD5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCheckMD5());
        }
        stmt.bindLong(9, value.getSplitPosition());
        stmt.bindLong(10, value.getErrorCode());
        if (value.getErrorDes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorDes());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getErrorMsg());
        }
        final String _tmp_1;
        _tmp_1 = __fileConverter.toValue(value.getViceFile());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        stmt.bindLong(14, value.getCreatedTime());
        stmt.bindLong(15, value.getDuration());
        stmt.bindLong(16, value.getBeyondQueue());
        if (value.getPkg() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPkg());
        }
        stmt.bindLong(18, value.getVersion());
        stmt.bindLong(19, value.getID());
        // The WHERE values come from the same getters as the SET values 17 and 18. For example, a
        // Session with pkg "a" and version 3 can only update the row stored under "a" and 3, never
        // move it to a new key.
        if (value.getPkg() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPkg());
        }
        // When no row has this pkg and version the update changes nothing and update returns 0;
        // the row is not inserted.
        stmt.bindLong(21, value.getVersion());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same condition as the deletion adapter, but the two values are bound per call by
        // delete(String, long) instead of being read from a Session.
        final String _query = "DELETE FROM Session WHERE pkg=? and version=?";
        return _query;
      }
    };
  }

  @Override
  public long inert(Session field) {
    // Room raises an error here if the calling thread holds a suspending (coroutine) transaction,
    // because this blocking call could not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSession.insertAndReturnId(field);
      // Marked successful only after the insert returns; if insertAndReturnId throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Session field) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Session through the deletion adapter and runs the statement, giving the
      // count of affected rows.
      int _total = __deletionAdapterOfSession.handle(field);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Session field) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfSession.handle(field);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String pkg, final long version) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out a statement that must go back through release, which is why release sits
    // in the finally block below, and runs even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null pkg binds NULL, which, as with the adapter, matches no row and returns 0.
    if (pkg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkg);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, version);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Session> queryAll() {
    final String _sql = "SELECT * FROM Session";
    // The query object holds zero arguments here and is returned in the finally block via release,
    // so each call must pair acquire with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database; the false flag and null cancellation signal mean
    // the cursor is used as returned and the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so renaming a column without changing these names breaks every
      // read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCheckContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "checkContentLength");
      final int _cursorIndexOfCheckMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "checkMD5");
      final int _cursorIndexOfSplitPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "splitPosition");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDes");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfViceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "viceFile");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfBeyondQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondQueue");
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Session _item;
        final String _tmpPkg;
        // pkg, version and ID are read first because Session's constructor takes exactly these
        // three; every other field is set afterwards through setters.
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _tmpPkg = null;
        } else {
          _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        // The order of setter calls after construction does not matter, since each reads its own
        // column position.
        _item = new Session(_tmpPkg,_tmpVersion,_tmpID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfState);
        }
        // The stored string, or null for a NULL column, is handed to toStatus, which decides what
        // state a missing value becomes.
        _item.setState(__statusConverter.toStatus(_tmp));
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final long _tmpCheckContentLength;
        _tmpCheckContentLength = _cursor.getLong(_cursorIndexOfCheckContentLength);
        _item.setCheckContentLength(_tmpCheckContentLength);
        final String _tmpCheckMD5;
        if (_cursor.isNull(_cursorIndexOfCheckMD5)) {
          _tmpCheckMD5 = null;
        } else {
          _tmpCheckMD5 = _cursor.getString(_cursorIndexOfCheckMD5);
        }
        _item.setCheckMD5(_tmpCheckMD5);
        final long _tmpSplitPosition;
        _tmpSplitPosition = _cursor.getLong(_cursorIndexOfSplitPosition);
        _item.setSplitPosition(_tmpSplitPosition);
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpErrorDes;
        if (_cursor.isNull(_cursorIndexOfErrorDes)) {
          _tmpErrorDes = null;
        } else {
          _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
        }
        _item.setErrorDes(_tmpErrorDes);
        final String _tmpErrorMsg;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        _item.setErrorMsg(_tmpErrorMsg);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfViceFile)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfViceFile);
        }
        // viceFile is rebuilt from its stored string by the file converter; a NULL column passes
        // null to toFile.
        _item.setViceFile(__fileConverter.toFile(_tmp_1));
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpBeyondQueue;
        _tmpBeyondQueue = _cursor.getInt(_cursorIndexOfBeyondQueue);
        _item.setBeyondQueue(_tmpBeyondQueue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so a failure while mapping
      // any row still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<Session> query(final String pkg, final long version) {
    final String _sql = "SELECT * FROM Session WHERE pkg=? and version=?";
    // Two argument slots: pkg at position 1 and version at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pkg binds NULL, so the lookup finds no row and the Maybe completes empty.
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    // When call returns null, Maybe.fromCallable completes without a value, which is how "no such
    // session" reaches the subscriber.
    return Maybe.fromCallable(new Callable<Session>() {
      @Override
      public Session call() throws Exception {
        // No suspending-transaction check happens here because the query runs later, on whatever
        // thread subscribes, not on the thread that built the Maybe.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up per execution, since the cursor is new for every
          // subscription.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfCheckContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "checkContentLength");
          final int _cursorIndexOfCheckMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "checkMD5");
          final int _cursorIndexOfSplitPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "splitPosition");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDes");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfViceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "viceFile");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBeyondQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondQueue");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final Session _result;
          // Only the first matching row is mapped; if more than one row had this pkg and version,
          // the others are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            final int _tmpID;
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            // Same construction order as the list read: key fields through the constructor, then
            // setters.
            _result = new Session(_tmpPkg,_tmpVersion,_tmpID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(__statusConverter.toStatus(_tmp));
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            _result.setVersionName(_tmpVersionName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _result.setCurrentSize(_tmpCurrentSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _result.setTotalSize(_tmpTotalSize);
            final long _tmpCheckContentLength;
            _tmpCheckContentLength = _cursor.getLong(_cursorIndexOfCheckContentLength);
            _result.setCheckContentLength(_tmpCheckContentLength);
            final String _tmpCheckMD5;
            if (_cursor.isNull(_cursorIndexOfCheckMD5)) {
              _tmpCheckMD5 = null;
            } else {
              _tmpCheckMD5 = _cursor.getString(_cursorIndexOfCheckMD5);
            }
            _result.setCheckMD5(_tmpCheckMD5);
            final long _tmpSplitPosition;
            _tmpSplitPosition = _cursor.getLong(_cursorIndexOfSplitPosition);
            _result.setSplitPosition(_tmpSplitPosition);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _result.setErrorCode(_tmpErrorCode);
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
              _tmpErrorDes = null;
            } else {
              _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            _result.setErrorDes(_tmpErrorDes);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _result.setErrorMsg(_tmpErrorMsg);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfViceFile)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfViceFile);
            }
            _result.setViceFile(__fileConverter.toFile(_tmp_1));
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _result.setCreatedTime(_tmpCreatedTime);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final int _tmpBeyondQueue;
            _tmpBeyondQueue = _cursor.getInt(_cursorIndexOfBeyondQueue);
            _result.setBeyondQueue(_tmpBeyondQueue);
          } else {
            // No matching row leaves the result null, which turns into an empty Maybe.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object outlives this call so that later
          // subscriptions can run it again.
          _cursor.close();
        }
      }

      // The query object is released only when this Callable is garbage-collected, because the
      // Maybe may be subscribed any number of times after dao.query returns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Session> listen(final String pkg, final long version) {
    final String _sql = "SELECT * FROM Session WHERE pkg=? and version=?";
    // Arguments are bound once here and stay fixed for the life of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    // The table array is what Room watches: any write to Session re-runs the callable, and the
    // false flag runs the query without wrapping it in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Session"}, new Callable<Session>() {
      @Override
      public Session call() throws Exception {
        // Each re-run opens a fresh cursor on the same bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfCheckContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "checkContentLength");
          final int _cursorIndexOfCheckMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "checkMD5");
          final int _cursorIndexOfSplitPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "splitPosition");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDes");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfViceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "viceFile");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBeyondQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondQueue");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final Session _result;
          // When no row matches, call returns null; a Flowable cannot emit null, so nothing is
          // emitted for that change and the stream stays open.
          if(_cursor.moveToFirst()) {
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            final int _tmpID;
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            // A new Session object is built on every emission, so subscribers never share one
            // instance across updates.
            _result = new Session(_tmpPkg,_tmpVersion,_tmpID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(__statusConverter.toStatus(_tmp));
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            _result.setVersionName(_tmpVersionName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _result.setCurrentSize(_tmpCurrentSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _result.setTotalSize(_tmpTotalSize);
            final long _tmpCheckContentLength;
            _tmpCheckContentLength = _cursor.getLong(_cursorIndexOfCheckContentLength);
            _result.setCheckContentLength(_tmpCheckContentLength);
            final String _tmpCheckMD5;
            if (_cursor.isNull(_cursorIndexOfCheckMD5)) {
              _tmpCheckMD5 = null;
            } else {
              _tmpCheckMD5 = _cursor.getString(_cursorIndexOfCheckMD5);
            }
            _result.setCheckMD5(_tmpCheckMD5);
            final long _tmpSplitPosition;
            _tmpSplitPosition = _cursor.getLong(_cursorIndexOfSplitPosition);
            _result.setSplitPosition(_tmpSplitPosition);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _result.setErrorCode(_tmpErrorCode);
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
              _tmpErrorDes = null;
            } else {
              _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            _result.setErrorDes(_tmpErrorDes);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _result.setErrorMsg(_tmpErrorMsg);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfViceFile)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfViceFile);
            }
            // Converter calls happen on every re-run, so a slow toFile or toStatus slows every
            // table-change notification.
            _result.setViceFile(__fileConverter.toFile(_tmp_1));
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _result.setCreatedTime(_tmpCreatedTime);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final int _tmpBeyondQueue;
            _tmpBeyondQueue = _cursor.getInt(_cursorIndexOfBeyondQueue);
            _result.setBeyondQueue(_tmpBeyondQueue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run even if mapping throws; the query object stays for
          // the next run.
          _cursor.close();
        }
      }

      // Releases the long-lived query object once the Callable is garbage-collected, since every
      // re-run needs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Session>> listenAll() {
    final String _sql = "SELECT * FROM Session";
    // Zero arguments, so the query object needs no binding before the Flowable is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"Session"}, new Callable<List<Session>>() {
      @Override
      public List<Session> call() throws Exception {
        // Reads the full table on each change; the cost grows with the number of rows, not with
        // the number changed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfCheckContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "checkContentLength");
          final int _cursorIndexOfCheckMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "checkMD5");
          final int _cursorIndexOfSplitPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "splitPosition");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDes");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfViceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "viceFile");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBeyondQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondQueue");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          // A new list is built for each emission, so a subscriber holding an earlier list does
          // not see it change.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            final int _tmpID;
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            // Rows are mapped in cursor order; the SELECT has no ORDER BY, so the order is
            // whatever SQLite returns.
            _item = new Session(_tmpPkg,_tmpVersion,_tmpID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(__statusConverter.toStatus(_tmp));
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            _item.setVersionName(_tmpVersionName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _item.setCurrentSize(_tmpCurrentSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item.setTotalSize(_tmpTotalSize);
            final long _tmpCheckContentLength;
            _tmpCheckContentLength = _cursor.getLong(_cursorIndexOfCheckContentLength);
            _item.setCheckContentLength(_tmpCheckContentLength);
            final String _tmpCheckMD5;
            if (_cursor.isNull(_cursorIndexOfCheckMD5)) {
              _tmpCheckMD5 = null;
            } else {
              _tmpCheckMD5 = _cursor.getString(_cursorIndexOfCheckMD5);
            }
            _item.setCheckMD5(_tmpCheckMD5);
            final long _tmpSplitPosition;
            _tmpSplitPosition = _cursor.getLong(_cursorIndexOfSplitPosition);
            _item.setSplitPosition(_tmpSplitPosition);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _item.setErrorCode(_tmpErrorCode);
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
              _tmpErrorDes = null;
            } else {
              _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            _item.setErrorDes(_tmpErrorDes);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _item.setErrorMsg(_tmpErrorMsg);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfViceFile)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfViceFile);
            }
            _item.setViceFile(__fileConverter.toFile(_tmp_1));
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _item.setCreatedTime(_tmpCreatedTime);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final int _tmpBeyondQueue;
            _tmpBeyondQueue = _cursor.getInt(_cursorIndexOfBeyondQueue);
            _item.setBeyondQueue(_tmpBeyondQueue);
            _result.add(_item);
          }
          // Returned even when empty, so subscribers also learn when the last row is deleted.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the query object only when this Callable becomes unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Session> query(final int id) {
    final String _sql = "SELECT * FROM Session WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound through bindLong; widening keeps its value, for example 42 stays 42.
    _statement.bindLong(_argIndex, id);
    // As with the pkg and version lookup, the query runs per subscription and a missing row gives
    // an empty Maybe.
    return Maybe.fromCallable(new Callable<Session>() {
      @Override
      public Session call() throws Exception {
        // Opens a new cursor on each subscription using the argument bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfCheckContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "checkContentLength");
          final int _cursorIndexOfCheckMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "checkMD5");
          final int _cursorIndexOfSplitPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "splitPosition");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorDes");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfViceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "viceFile");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBeyondQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "beyondQueue");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final Session _result;
          // Only the first row counts; a lookup by ID normally yields at most one.
          if(_cursor.moveToFirst()) {
            final String _tmpPkg;
            if (_cursor.isNull(_cursorIndexOfPkg)) {
              _tmpPkg = null;
            } else {
              _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
            }
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            final int _tmpID;
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            // ID read from the row is passed back into the constructor, so the returned Session
            // carries the same ID the caller asked for.
            _result = new Session(_tmpPkg,_tmpVersion,_tmpID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(__statusConverter.toStatus(_tmp));
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            _result.setVersionName(_tmpVersionName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _result.setCurrentSize(_tmpCurrentSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _result.setTotalSize(_tmpTotalSize);
            final long _tmpCheckContentLength;
            _tmpCheckContentLength = _cursor.getLong(_cursorIndexOfCheckContentLength);
            _result.setCheckContentLength(_tmpCheckContentLength);
            final String _tmpCheckMD5;
            if (_cursor.isNull(_cursorIndexOfCheckMD5)) {
              _tmpCheckMD5 = null;
            } else {
              _tmpCheckMD5 = _cursor.getString(_cursorIndexOfCheckMD5);
            }
            _result.setCheckMD5(_tmpCheckMD5);
            final long _tmpSplitPosition;
            _tmpSplitPosition = _cursor.getLong(_cursorIndexOfSplitPosition);
            _result.setSplitPosition(_tmpSplitPosition);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _result.setErrorCode(_tmpErrorCode);
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
              _tmpErrorDes = null;
            } else {
              _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            _result.setErrorDes(_tmpErrorDes);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _result.setErrorMsg(_tmpErrorMsg);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfViceFile)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfViceFile);
            }
            _result.setViceFile(__fileConverter.toFile(_tmp_1));
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _result.setCreatedTime(_tmpCreatedTime);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final int _tmpBeyondQueue;
            _tmpBeyondQueue = _cursor.getInt(_cursorIndexOfBeyondQueue);
            _result.setBeyondQueue(_tmpBeyondQueue);
          } else {
            // No row with this ID gives null, so the Maybe completes empty.
            _result = null;
          }
          return _result;
        } finally {
          // Closes this run's cursor; the query object is kept for later subscriptions.
          _cursor.close();
        }
      }

      // Releases the query object only when the Callable is collected, so a Maybe kept alive keeps
      // it held.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that no converter has to be supplied from outside this class; both converters are
   * created as fields here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
