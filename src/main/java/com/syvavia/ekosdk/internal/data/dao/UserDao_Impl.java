/*
 * Stores and reads UserEntity rows in the SQLite user table through Room. The constructor builds
 * one insert-or-replace adapter, one delete-by-userId adapter, one update adapter and a shared
 * delete-all statement, all tied to the same database; write methods run them inside a
 * transaction, and the public insert and update overrides add an outer transaction around the base
 * class logic. Reads either run at once and return entities, or return a Flowable or paging source
 * that re-queries when the watched tables change. Every read turns rows into entities through one
 * cursor converter that maps the eleven columns back, rebuilding roles, permissions, JSON metadata
 * and DateTime values with the four converter fields.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.google.gson.JsonObject;
import com.syvavia.ekosdk.UserEntity;
import com.syvavia.ekosdk.internal.data.converter.EkoPermissionsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // Database that every adapter, statement and query here is bound to; it also opens the
  // transaction around each write.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE and is shared by both insertImpl overloads.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Deletes by userId only, so no other field of the passed entity affects which row goes.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  // Rewrites all eleven columns of the row whose userId equals the entity's userId.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  // Compiled DELETE of every user row, reused across deleteAll calls; each acquire must be paired
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The converters turn non-primitive fields into strings for storage and back when reading, and
  // one instance of each serves both binding and cursor conversion.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  private final EkoRolesTypeConverter __ekoRolesTypeConverter = new EkoRolesTypeConverter();

  private final EkoPermissionsTypeConverter __ekoPermissionsTypeConverter = new EkoPermissionsTypeConverter();

  // Builds every adapter and the shared statement once against __db, and all later calls reuse
  // them.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes bind indexes 1 to 11 in bind below; an insert that conflicts on
        // a primary or unique key replaces the old row instead of throwing.
        return "INSERT OR REPLACE INTO `user` (`userId`,`displayName`,`roles`,`permissions`,`flagCount`,`metadata`,`avatarFileId`,`avatarCustomUrl`,`description`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Each nullable field binds NULL explicitly, because bindString does not accept a Java
        // null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        // Roles are stored as the converter's string form, and a null result from the converter
        // leaves the column NULL.
        final String _tmp = __ekoRolesTypeConverter.ekoRolesToString(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __ekoPermissionsTypeConverter.ekoPermissionsToString(value.getPermissions());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // flagCount has no null branch and is always bound as a number.
        stmt.bindLong(5, value.getFlagCount());
        final String _tmp_2 = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarFileId());
        }
        if (value.getAvatarCustomUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatarCustomUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // createdAt and updatedAt share one DateTime converter and are stored as its string form.
        final String _tmp_3 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so an entity with stale fields but the right userId still deletes
        // the current row.
        return "DELETE FROM `user` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // userId appears in SET at index 1 and in WHERE at index 12, and both receive the entity's
        // own id, so an update can rewrite the other columns but never move a row to a new id; OR
        // ABORT makes a constraint conflict fail the statement with an exception.
        return "UPDATE OR ABORT `user` SET `userId` = ?,`displayName` = ?,`roles` = ?,`permissions` = ?,`flagCount` = ?,`metadata` = ?,`avatarFileId` = ?,`avatarCustomUrl` = ?,`description` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        final String _tmp = __ekoRolesTypeConverter.ekoRolesToString(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __ekoPermissionsTypeConverter.ekoPermissionsToString(value.getPermissions());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getFlagCount());
        final String _tmp_2 = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarFileId());
        }
        if (value.getAvatarCustomUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatarCustomUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        final String _tmp_3 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // Index 12 feeds the WHERE clause; a null id gives userId = NULL, which is never true, so
        // nothing is updated.
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every user row while leaving user_query_token
        // untouched.
        final String _query = "DELETE from user";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final UserEntity object) {
    // Rejects a call made from inside a suspending Room transaction before any blocking work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction commits only if insert returns normally; after an exception,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfUserEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<UserEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through leaves none of
      // it stored.
      __insertionAdapterOfUserEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<UserEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the bound delete once per entity; an id with no matching row affects nothing and
      // raises no error.
      __deletionAdapterOfUserEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final UserEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose userId matches no row changes nothing and raises no error.
      __updateAdapterOfUserEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UserEntity object) {
    // Wraps the base class insert in one outer transaction; transactions opened inside it nest, so
    // nothing commits until this outer one is marked successful and ended.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<UserEntity> object) {
    // Gives the list form the same outer transaction, so the base logic and every write it makes
    // succeed or fail together.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserEntity object) {
    // Outer transaction for the base class update; an exception from super.update skips
    // setTransactionSuccessful and rolls everything back.
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement and gives it back in the finally block after the
    // transaction ends, so later deleteAll calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  DataSource.Factory<Integer, UserEntity> getDataSourceImpl(final String keyword, final String sortBy) {
    // Joins users with the page-1 rows of user_query_token; keyword is bound twice, once as a
    // substring pattern on displayName and once to pick the token row. The instr test looks for
    // the id wrapped in double quotes, so user u1 does not match an ids string holding "u10".
    final String _sql = "SELECT * from user, user_query_token where user.displayName like '%' || ? || '%' and (user_query_token.keyword = ? and user_query_token.sortBy = ? and user_query_token.pageNumber = 1 and instr(user_query_token.ids, '\"' || user.userId || '\"') > 0) order by user.displayName asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null keyword binds NULL, and LIKE or = against NULL is never true, so the query then
    // returns no rows.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (sortBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortBy);
    }
    return new DataSource.Factory<Integer, UserEntity>() {
      @Override
      public LimitOffsetDataSource<UserEntity> create() {
        // The data source pages the query with LIMIT and OFFSET and is invalidated when either
        // user or user_query_token changes.
        return new LimitOffsetDataSource<UserEntity>(__db, _statement, false, true, "user", "user_query_token") {
          @Override
          protected List<UserEntity> convertRows(Cursor cursor) {
            // Rows are converted in cursor order, which keeps the displayName ascending sort.
            final List<UserEntity> _res = new ArrayList<UserEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkUserEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  PagingSource<Integer, UserEntity> getPagingSourceImpl(final String keyword, final String sortBy) {
    // Unlike getDataSourceImpl, this reads token rows of every page number, and DISTINCT collapses
    // a user listed on several of them into a single row.
    final String _sql = "SELECT DISTINCT user.* from user, user_query_token where user.displayName like '%' || ? || '%' and (user_query_token.keyword = ? and user_query_token.sortBy = ? and instr(user_query_token.ids, '\"' || user.userId || '\"') > 0) order by user.displayName asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (sortBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortBy);
    }
    // The DataSource.Factory is adapted with asPagingSourceFactory, and invoke builds the one
    // PagingSource this call returns.
    return new DataSource.Factory<Integer, UserEntity>() {
      @Override
      public LimitOffsetDataSource<UserEntity> create() {
        return new LimitOffsetDataSource<UserEntity>(__db, _statement, false, false, "user", "user_query_token") {
          @Override
          protected List<UserEntity> convertRows(Cursor cursor) {
            final List<UserEntity> _res = new ArrayList<UserEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkUserEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  Flowable<UserEntity> getByIdImpl(final String userId) {
    // LIMIT 1 stops at the first match, so each run produces at most one entity.
    final String _sql = "SELECT * from user where user.userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // RxRoom re-runs the callable whenever the user table changes and emits each result, so
    // _statement must stay acquired across those runs.
    return RxRoom.createFlowable(__db, false, new String[]{"user"}, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // The cursor is closed after every run, while the statement is kept for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserEntity _result;
          // No matching row gives null, which an RxJava stream cannot carry as an item.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkUserEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, after which no
      // rerun can need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  UserEntity getByIdNowImpl(final String userId) {
    // Blocking counterpart of getByIdImpl that runs one query on the calling thread and returns
    // null when no row matches.
    final String _sql = "SELECT * from user where user.userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkUserEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after the cursor closes returns the pooled query object for reuse.
      _statement.release();
    }
  }

  @Override
  List<UserEntity> getByIdsNowImpl(final List<String> userIds) {
    // Builds IN (?,?,?) with one placeholder per id, so for three ids _argCount is 3 and the ids
    // bind at indexes 1, 2 and 3; userIds must be non-null because size() is called on it, and an
    // empty list adds no placeholders, leaving an empty IN list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user where user.userId IN (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order, and a null element binds NULL, which matches no row.
    for (String _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query has no ORDER BY, so results do not follow the order of userIds, and ids with no
      // row are simply absent.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        _item = __entityCursorConverter_comSyvaviaEkosdkUserEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The four converters are created here as fields, so nothing has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private UserEntity __entityCursorConverter_comSyvaviaEkosdkUserEntity(Cursor cursor) {
    // Columns are looked up by name, so the same converter serves SELECT * on user and the joined
    // queries, whose extra columns it ignores.
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfDisplayName = cursor.getColumnIndex("displayName");
    final int _cursorIndexOfRoles = cursor.getColumnIndex("roles");
    final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
    final int _cursorIndexOfFlagCount = cursor.getColumnIndex("flagCount");
    final int _cursorIndexOfMetadata = cursor.getColumnIndex("metadata");
    final int _cursorIndexOfAvatarFileId = cursor.getColumnIndex("avatarFileId");
    final int _cursorIndexOfAvatarCustomUrl = cursor.getColumnIndex("avatarCustomUrl");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final UserEntity _entity = new UserEntity();
    // getColumnIndex returns -1 for a missing column; that field is then skipped and keeps
    // whatever value the new UserEntity was given.
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
      _entity.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfDisplayName != -1) {
      final String _tmpDisplayName;
      if (cursor.isNull(_cursorIndexOfDisplayName)) {
        _tmpDisplayName = null;
      } else {
        _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
      }
      _entity.setDisplayName(_tmpDisplayName);
    }
    if (_cursorIndexOfRoles != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfRoles)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfRoles);
      }
      // A NULL column still goes through the converter, so the entity gets whatever the converter
      // returns for null.
      final AmityRoles _tmpRoles = __ekoRolesTypeConverter.stringToEkoRoles(_tmp);
      _entity.setRoles(_tmpRoles);
    }
    if (_cursorIndexOfPermissions != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfPermissions);
      }
      final AmityPermissions _tmpPermissions = __ekoPermissionsTypeConverter.stringToEkoPermissions(_tmp_1);
      _entity.setPermissions(_tmpPermissions);
    }
    if (_cursorIndexOfFlagCount != -1) {
      final int _tmpFlagCount;
      // flagCount has no isNull check and is read directly as an int.
      _tmpFlagCount = cursor.getInt(_cursorIndexOfFlagCount);
      _entity.setFlagCount(_tmpFlagCount);
    }
    if (_cursorIndexOfMetadata != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfMetadata)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
      }
      final JsonObject _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_2);
      _entity.setMetadata(_tmpMetadata);
    }
    if (_cursorIndexOfAvatarFileId != -1) {
      final String _tmpAvatarFileId;
      if (cursor.isNull(_cursorIndexOfAvatarFileId)) {
        _tmpAvatarFileId = null;
      } else {
        _tmpAvatarFileId = cursor.getString(_cursorIndexOfAvatarFileId);
      }
      _entity.setAvatarFileId(_tmpAvatarFileId);
    }
    if (_cursorIndexOfAvatarCustomUrl != -1) {
      final String _tmpAvatarCustomUrl;
      if (cursor.isNull(_cursorIndexOfAvatarCustomUrl)) {
        _tmpAvatarCustomUrl = null;
      } else {
        _tmpAvatarCustomUrl = cursor.getString(_cursorIndexOfAvatarCustomUrl);
      }
      _entity.setAvatarCustomUrl(_tmpAvatarCustomUrl);
    }
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
      _entity.setDescription(_tmpDescription);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // Dates are parsed by the same converter instance that formatted them in bind.
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_3);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_4);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    // Every field whose column is present gets set, and the cursor position is left unchanged, so
    // callers control iteration.
    return _entity;
  }
}
