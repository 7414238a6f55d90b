/*
 * Room implementation of EkoDatabase. It creates, validates and drops the seven tables, registers
 * them with the change tracker, empties them on demand and hands out one lazily built DAO per
 * table. createOpenHelper wraps a RoomOpenHelper.Delegate whose hooks the helper calls while
 * opening the file: createAllTables for a new file, migrations or dropAllTables plus
 * createAllTables for an older version, onValidateSchema after a migration, and onOpen last. Table
 * names must agree across the create, drop, validation, tracker and clearAllTables lists, because
 * a table missing from one of them is left out of that step.
 */
package com.syvavia.ekosdk.internal.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syvavia.ekosdk.internal.data.dao.EkoAccountDao;
import com.syvavia.ekosdk.internal.data.dao.EkoAccountDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoApiKeyDao;
import com.syvavia.ekosdk.internal.data.dao.EkoApiKeyDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoBaiduTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoBaiduTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFcmTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFcmTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoHttpUrlDao;
import com.syvavia.ekosdk.internal.data.dao.EkoHttpUrlDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoPushConfigDao;
import com.syvavia.ekosdk.internal.data.dao.EkoPushConfigDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoSocketUrlDao;
import com.syvavia.ekosdk.internal.data.dao.EkoSocketUrlDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room generates, since the annotation processor does not run in this
 * build. The schema appears in the create statements, the drop list and the validation blocks;
 * the identity hash is the MD5 of the create statements and must match the value written to
 * room_master_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoDatabase_Impl extends EkoDatabase {
  // Each DAO field stays null until its getter first runs. volatile lets a thread that skips the
  // lock still see a fully built DAO written by another thread.
  private volatile EkoAccountDao _ekoAccountDao;

  private volatile EkoApiKeyDao _ekoApiKeyDao;

  private volatile EkoHttpUrlDao _ekoHttpUrlDao;

  private volatile EkoSocketUrlDao _ekoSocketUrlDao;

  private volatile EkoFcmTokenDao _ekoFcmTokenDao;

  private volatile EkoBaiduTokenDao _ekoBaiduTokenDao;

  private volatile EkoPushConfigDao _ekoPushConfigDao;

  // Builds the open helper Room uses for every connection. The delegate below supplies the schema
  // hooks, RoomOpenHelper adds version and hash checks around them, and the helper factory from
  // the builder's configuration opens the named file with that callback.
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate must match version = 1 on EkoDatabase, and a file stored at a
    // lower version goes through migration. The hash passed after the delegate must equal the one
    // inserted into room_master_table, because RoomOpenHelper compares them on open and refuses a
    // file whose stored hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column flag here must match its entry in onValidateSchema: deviceId TEXT NOT NULL
        // pairs with not-null true and key position 0, and userId with true and 1. Changing a
        // statement without its validation entry makes the next validation fail for an upgraded
        // file. With userId as the key, there can be only one account row per user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`userId` TEXT NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `deviceId` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `lastInactiveChannelIdsQuery` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `api_key` (`id` TEXT NOT NULL, `apiKey` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `http_url` (`id` TEXT NOT NULL, `httpUrl` TEXT, `updateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `socket_url` (`id` TEXT NOT NULL, `socketUrl` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fcm_token` (`id` TEXT NOT NULL, `token` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baidu_token` (`id` TEXT NOT NULL, `apiKey` TEXT, `token` TEXT, `userId` TEXT, `channelId` TEXT, PRIMARY KEY(`id`))");
        // push_config is also keyed by userId, so a plain INSERT of a second row for the same user
        // breaks the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_config` (`userId` TEXT NOT NULL, `deviceId` TEXT, `state` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the master table at a single row, so recreating the tables after
        // a drop rewrites the hash instead of failing on a duplicate id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68f011c6d0ae7c298df806c0e2c9f779')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the version changes with no migration and destructive fallback is allowed.
        // Every table is dropped, callbacks receive onDestructiveMigration, and RoomOpenHelper
        // then calls createAllTables, so all rows, including accounts and push tokens, are lost.
        _db.execSQL("DROP TABLE IF EXISTS `account`");
        _db.execSQL("DROP TABLE IF EXISTS `api_key`");
        _db.execSQL("DROP TABLE IF EXISTS `http_url`");
        _db.execSQL("DROP TABLE IF EXISTS `socket_url`");
        _db.execSQL("DROP TABLE IF EXISTS `fcm_token`");
        _db.execSQL("DROP TABLE IF EXISTS `baidu_token`");
        _db.execSQL("DROP TABLE IF EXISTS `push_config`");
        // The callback list is null when the builder was given no callbacks, hence the check
        // before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so builder callbacks can seed or inspect the
        // fresh tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // No table has a foreign key, so foreign key enforcement is not switched on here.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, since RoomDatabase works through it.
        // The tracker then sets up change tracking on this connection, and builder callbacks run
        // last with both in place.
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
        // Removes full-text-search sync triggers before migrating; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each of the seven blocks builds the expected shape of one table and compares it with
        // TableInfo.read, which reads the live file. The first mismatch returns a failed result
        // naming the table, its entity and both shapes, and later tables are not checked. The
        // map's initial size is the column count, 6 here.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are, in order: name, SQL type, not-null, position in the primary key (0
        // when outside it), default value, and where the column was defined. userId is NOT NULL
        // and the only key column, giving true and 1; accessToken is nullable and not a key,
        // giving false and 0.
        _columnsAccount.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("lastInactiveChannelIdsQuery", new TableInfo.Column("lastInactiveChannelIdsQuery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so every set is empty; an index added to an
        // entity needs both a create statement and an entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(_db, "account");
        // TableInfo equality covers columns, foreign keys and indices, so a change in nullability
        // alone counts as a mismatch.
        if (! _infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.syvavia.ekosdk.internal.data.model.EkoAccount).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsApiKey = new HashMap<String, TableInfo.Column>(2);
        _columnsApiKey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiKey.put("apiKey", new TableInfo.Column("apiKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiKey = new TableInfo("api_key", _columnsApiKey, _foreignKeysApiKey, _indicesApiKey);
        final TableInfo _existingApiKey = TableInfo.read(_db, "api_key");
        if (! _infoApiKey.equals(_existingApiKey)) {
          return new RoomOpenHelper.ValidationResult(false, "api_key(com.syvavia.ekosdk.internal.data.model.EkoApiKey).\n"
                  + " Expected:\n" + _infoApiKey + "\n"
                  + " Found:\n" + _existingApiKey);
        }
        final HashMap<String, TableInfo.Column> _columnsHttpUrl = new HashMap<String, TableInfo.Column>(3);
        _columnsHttpUrl.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpUrl.put("httpUrl", new TableInfo.Column("httpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // updateAt is INTEGER NOT NULL, matching its create statement; the flag pair true, 0 must
        // change together with that statement.
        _columnsHttpUrl.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpUrl = new TableInfo("http_url", _columnsHttpUrl, _foreignKeysHttpUrl, _indicesHttpUrl);
        final TableInfo _existingHttpUrl = TableInfo.read(_db, "http_url");
        if (! _infoHttpUrl.equals(_existingHttpUrl)) {
          return new RoomOpenHelper.ValidationResult(false, "http_url(com.syvavia.ekosdk.internal.data.model.EkoHttpUrl).\n"
                  + " Expected:\n" + _infoHttpUrl + "\n"
                  + " Found:\n" + _existingHttpUrl);
        }
        final HashMap<String, TableInfo.Column> _columnsSocketUrl = new HashMap<String, TableInfo.Column>(2);
        _columnsSocketUrl.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocketUrl.put("socketUrl", new TableInfo.Column("socketUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocketUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocketUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocketUrl = new TableInfo("socket_url", _columnsSocketUrl, _foreignKeysSocketUrl, _indicesSocketUrl);
        final TableInfo _existingSocketUrl = TableInfo.read(_db, "socket_url");
        if (! _infoSocketUrl.equals(_existingSocketUrl)) {
          return new RoomOpenHelper.ValidationResult(false, "socket_url(com.syvavia.ekosdk.internal.data.model.EkoSocketUrl).\n"
                  + " Expected:\n" + _infoSocketUrl + "\n"
                  + " Found:\n" + _existingSocketUrl);
        }
        final HashMap<String, TableInfo.Column> _columnsFcmToken = new HashMap<String, TableInfo.Column>(2);
        _columnsFcmToken.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFcmToken.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFcmToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFcmToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFcmToken = new TableInfo("fcm_token", _columnsFcmToken, _foreignKeysFcmToken, _indicesFcmToken);
        final TableInfo _existingFcmToken = TableInfo.read(_db, "fcm_token");
        if (! _infoFcmToken.equals(_existingFcmToken)) {
          return new RoomOpenHelper.ValidationResult(false, "fcm_token(com.syvavia.ekosdk.internal.data.model.EkoFcmToken).\n"
                  + " Expected:\n" + _infoFcmToken + "\n"
                  + " Found:\n" + _existingFcmToken);
        }
        // baidu_token has five columns, and only its key, id, is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBaiduToken = new HashMap<String, TableInfo.Column>(5);
        _columnsBaiduToken.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiduToken.put("apiKey", new TableInfo.Column("apiKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiduToken.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiduToken.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiduToken.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaiduToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaiduToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaiduToken = new TableInfo("baidu_token", _columnsBaiduToken, _foreignKeysBaiduToken, _indicesBaiduToken);
        final TableInfo _existingBaiduToken = TableInfo.read(_db, "baidu_token");
        if (! _infoBaiduToken.equals(_existingBaiduToken)) {
          return new RoomOpenHelper.ValidationResult(false, "baidu_token(com.syvavia.ekosdk.internal.data.model.EkoBaiduToken).\n"
                  + " Expected:\n" + _infoBaiduToken + "\n"
                  + " Found:\n" + _existingBaiduToken);
        }
        final HashMap<String, TableInfo.Column> _columnsPushConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsPushConfig.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushConfig.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // state is NOT NULL, so every push_config row carries a state value.
        _columnsPushConfig.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushConfig = new TableInfo("push_config", _columnsPushConfig, _foreignKeysPushConfig, _indicesPushConfig);
        final TableInfo _existingPushConfig = TableInfo.read(_db, "push_config");
        if (! _infoPushConfig.equals(_existingPushConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "push_config(com.syvavia.ekosdk.internal.data.model.EkoPushConfig).\n"
                  + " Expected:\n" + _infoPushConfig + "\n"
                  + " Found:\n" + _existingPushConfig);
        }
        // Reached only when all seven tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68f011c6d0ae7c298df806c0e2c9f779", "68f011c6d0ae7c298df806c0e2c9f779");
    // Only the name and callback are set here; when the configuration's name is null, the factory
    // opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so both maps are empty. The
    // tracker watches exactly the seven listed names, and a table left out of this list would
    // never notify observers when its rows change.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account","api_key","http_url","socket_url","fcm_token","baidu_token","push_config");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The seven deletes share one transaction, so either every table is emptied or, if a delete
      // throws, none of them is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `api_key`");
      _db.execSQL("DELETE FROM `http_url`");
      _db.execSQL("DELETE FROM `socket_url`");
      _db.execSQL("DELETE FROM `fcm_token`");
      _db.execSQL("DELETE FROM `baidu_token`");
      _db.execSQL("DELETE FROM `push_config`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so a failed delete still ends the transaction and rolls
      // back. The full WAL checkpoint then writes logged pages into the main file before VACUUM
      // shrinks it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller already holds an outer one,
      // the shrinking step is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so Room
    // can match them against the converters supplied to the builder; each list comes from that DAO
    // implementation's static getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EkoAccountDao.class, EkoAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoApiKeyDao.class, EkoApiKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoHttpUrlDao.class, EkoHttpUrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoSocketUrlDao.class, EkoSocketUrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoFcmTokenDao.class, EkoFcmTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoBaiduTokenDao.class, EkoBaiduTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoPushConfigDao.class, EkoPushConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EkoAccountDao accountDao() {
    // Double-checked creation. The unlocked read returns an existing DAO at once; otherwise the
    // lock on this database is taken and null is checked again. If two threads both find null, the
    // first builds the DAO, and the second enters the lock after it, sees the field set and
    // returns the same instance.
    if (_ekoAccountDao != null) {
      return _ekoAccountDao;
    } else {
      synchronized(this) {
        if(_ekoAccountDao == null) {
          _ekoAccountDao = new EkoAccountDao_Impl(this);
        }
        return _ekoAccountDao;
      }
    }
  }

  @Override
  public EkoApiKeyDao apiKeyDao() {
    // Same double-checked creation as accountDao, for the api_key table.
    if (_ekoApiKeyDao != null) {
      return _ekoApiKeyDao;
    } else {
      synchronized(this) {
        if(_ekoApiKeyDao == null) {
          _ekoApiKeyDao = new EkoApiKeyDao_Impl(this);
        }
        return _ekoApiKeyDao;
      }
    }
  }

  @Override
  public EkoHttpUrlDao httpUrlDao() {
    // Same double-checked creation as accountDao, for the http_url table.
    if (_ekoHttpUrlDao != null) {
      return _ekoHttpUrlDao;
    } else {
      synchronized(this) {
        if(_ekoHttpUrlDao == null) {
          _ekoHttpUrlDao = new EkoHttpUrlDao_Impl(this);
        }
        return _ekoHttpUrlDao;
      }
    }
  }

  @Override
  public EkoSocketUrlDao socketUrlDao() {
    // Same double-checked creation as accountDao, for the socket_url table.
    if (_ekoSocketUrlDao != null) {
      return _ekoSocketUrlDao;
    } else {
      synchronized(this) {
        if(_ekoSocketUrlDao == null) {
          _ekoSocketUrlDao = new EkoSocketUrlDao_Impl(this);
        }
        return _ekoSocketUrlDao;
      }
    }
  }

  @Override
  public EkoFcmTokenDao fcmTokenDao() {
    // Same double-checked creation as accountDao, for the fcm_token table.
    if (_ekoFcmTokenDao != null) {
      return _ekoFcmTokenDao;
    } else {
      synchronized(this) {
        if(_ekoFcmTokenDao == null) {
          _ekoFcmTokenDao = new EkoFcmTokenDao_Impl(this);
        }
        return _ekoFcmTokenDao;
      }
    }
  }

  @Override
  public EkoBaiduTokenDao baiduTokenDao() {
    // Same double-checked creation as accountDao, for the baidu_token table.
    if (_ekoBaiduTokenDao != null) {
      return _ekoBaiduTokenDao;
    } else {
      synchronized(this) {
        if(_ekoBaiduTokenDao == null) {
          _ekoBaiduTokenDao = new EkoBaiduTokenDao_Impl(this);
        }
        return _ekoBaiduTokenDao;
      }
    }
  }

  @Override
  public EkoPushConfigDao pushConfigDao() {
    // Same double-checked creation as accountDao, for the push_config table.
    if (_ekoPushConfigDao != null) {
      return _ekoPushConfigDao;
    } else {
      synchronized(this) {
        if(_ekoPushConfigDao == null) {
          _ekoPushConfigDao = new EkoPushConfigDao_Impl(this);
        }
        return _ekoPushConfigDao;
      }
    }
  }
}
