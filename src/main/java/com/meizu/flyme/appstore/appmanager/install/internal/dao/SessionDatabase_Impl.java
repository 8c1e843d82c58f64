/*
 * Room's database implementation for the Session table. createOpenHelper builds the helper that
 * creates the table at schema version 6, checks an existing file against the expected columns, and
 * tells registered callbacks about create, open and destructive migration. The invalidation
 * tracker watches the one table, clearAllTables empties it, and sessionDao hands out one lazily
 * built DAO shared by all callers.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room generates for SessionDatabase (no annotation processor runs here): it
 * creates and checks the Session table of version 6 and hands out the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDatabase_Impl extends SessionDatabase {
  // Built on the first sessionDao call. It is volatile so that a thread skipping the lock still
  // sees a fully built DAO.
  private volatile SessionDao _sessionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares version 6 with the file's version to choose between creating and migrating.
    // The two hashes passed after the delegate are checked against the identity hash stored in
    // room_master_table when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pkg and version together form the key, so there is one row per package version. ID is an
        // ordinary non-null column, not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`name` TEXT, `state` TEXT NOT NULL, `versionName` TEXT, `type` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `checkContentLength` INTEGER NOT NULL, `checkMD5` TEXT, `splitPosition` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `errorDes` TEXT, `errorMsg` TEXT, `viceFile` TEXT, `createdTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `beyondQueue` INTEGER NOT NULL, `pkg` TEXT NOT NULL, `version` INTEGER NOT NULL, `ID` INTEGER NOT NULL, PRIMARY KEY(`pkg`, `version`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash under id 42 so later opens can confirm the file
        // matches this schema. It must equal the first hash given to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75a9ae6da8c090e61d0697d83613ae81')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: the table is dropped and the callbacks are told before
        // Room creates the tables again.
        _db.execSQL("DROP TABLE IF EXISTS `Session`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries or observes already has a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the full-text sync triggers Room keeps before migrations change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape of Session: 19 columns, with pkg at primary key position 1 and
        // version at 2 (0 means not in the key), and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(19);
        _columnsSession.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("currentSize", new TableInfo.Column("currentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("checkContentLength", new TableInfo.Column("checkContentLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("checkMD5", new TableInfo.Column("checkMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("splitPosition", new TableInfo.Column("splitPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("errorDes", new TableInfo.Column("errorDes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("viceFile", new TableInfo.Column("viceFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("beyondQueue", new TableInfo.Column("beyondQueue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("version", new TableInfo.Column("version", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("ID", new TableInfo.Column("ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("Session", _columnsSession, _foreignKeysSession, _indicesSession);
        // The live table is read and compared as a whole. Any difference in a column's type,
        // nullability or key position fails the check, and the message lists the expected and
        // found tables so the mismatch can be traced.
        final TableInfo _existingSession = TableInfo.read(_db, "Session");
        if (! _infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "Session(com.meizu.flyme.appstore.appmanager.install.internal.dao.Session).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "75a9ae6da8c090e61d0697d83613ae81", "8bdd9c2ad09880a93d018cfe5bd36021");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Queries observing Session run again when it changes. There are no full-text shadow tables or
    // views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Session");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, and the file is compacted only after that
      // transaction ends.
      _db.execSQL("DELETE FROM `Session`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the log into the main file before VACUUM. VACUUM is skipped
      // while an outer transaction is still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converter classes the DAO needs, so it can match them with the
    // converters given to the builder.
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no automatic migrations; version changes rely on the migrations or destructive
    // fallback set in the configuration.
    return Arrays.asList();
  }

  @Override
  public SessionDao sessionDao() {
    // Double-checked locking: the unlocked read serves the common case, and the check under the
    // lock keeps two threads from building two DAOs.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }
}
