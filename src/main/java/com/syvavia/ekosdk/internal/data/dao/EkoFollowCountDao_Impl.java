/*
 * Implements the follow-count DAO over the user_follow_count table, which holds one row per userId
 * with follower, following and pending counts plus two timestamps. Writes use adapters that
 * insert-or-replace, delete and update by userId. Four shared statements add a table wipe and a
 * single-column update for each of the three counts, and each write runs in its own transaction.
 * getByIdImpl returns a Flowable that re-runs its query whenever the table changes, while
 * getByIdsNowImpl reads once. Every read passes cursor rows through one private converter, which
 * maps NULL counts to null Integers and parses timestamps with the shared DateTime converter.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.model.EkoFollowCountEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Every write marks its transaction successful only after its statement returns, so a thrown
 * exception lets endTransaction roll the change back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoFollowCountDao_Impl extends EkoFollowCountDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE over all six columns: inserting a userId that already has a row replaces
  // that row.
  private final EntityInsertionAdapter<EkoFollowCountEntity> __insertionAdapterOfEkoFollowCountEntity;

  // Deletes by userId alone; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<EkoFollowCountEntity> __deletionAdapterOfEkoFollowCountEntity;

  // Rewrites all six columns of the row matched by the entity's userId.
  private final EntityDeletionOrUpdateAdapter<EkoFollowCountEntity> __updateAdapterOfEkoFollowCountEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared compiled statements for the three single-column updates; each is acquired and released
  // around one execution.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowerCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowingCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePendingCount;

  // Converts createdAt and updatedAt between DateTime and the stored text.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoFollowCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoFollowCountEntity = new EntityInsertionAdapter<EkoFollowCountEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_follow_count` (`userId`,`followerCount`,`followingCount`,`pendingCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoFollowCountEntity value) {
        // Positions follow createQuery's column list: 1 userId, 2 followerCount, 3 followingCount,
        // 4 pendingCount, 5 createdAt, 6 updatedAt.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        // Counts are nullable Integers. A null count is stored as NULL, and any other value is
        // widened to long for bindLong, so a count of 7 is bound as 7L.
        if (value.getFollowerCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFollowerCount());
        }
        if (value.getFollowingCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFollowingCount());
        }
        if (value.getPendingCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPendingCount());
        }
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfEkoFollowCountEntity = new EntityDeletionOrUpdateAdapter<EkoFollowCountEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_follow_count` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoFollowCountEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfEkoFollowCountEntity = new EntityDeletionOrUpdateAdapter<EkoFollowCountEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint conflict makes the call throw. The surrounding
        // transaction then rolls back because it was never marked successful.
        return "UPDATE OR ABORT `user_follow_count` SET `userId` = ?,`followerCount` = ?,`followingCount` = ?,`pendingCount` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoFollowCountEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getFollowerCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFollowerCount());
        }
        if (value.getFollowingCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getFollowingCount());
        }
        if (value.getPendingCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPendingCount());
        }
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Parameter 7 feeds the WHERE clause from the same getter as parameter 1, so the key
        // itself never changes through this statement.
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from user_follow_count";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFollowerCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_follow_count set followerCount = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFollowingCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_follow_count set followingCount = ? where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePendingCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_follow_count set pendingCount = ? where userId = ?";
        return _query;
      }
    };
  }

  // Inserts one entity inside its own transaction.
  @Override
  void insertImpl(final EkoFollowCountEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoFollowCountEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The list is inserted inside one transaction, so a failure on any element undoes the earlier
  // ones.
  @Override
  void insertImpl(final List<EkoFollowCountEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoFollowCountEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row for the entity's userId; a missing row is not an error.
  @Override
  public void delete(final EkoFollowCountEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoFollowCountEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple deletes each entity in turn, all within this transaction.
  @Override
  public void delete(final List<EkoFollowCountEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoFollowCountEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs only the update statement for one entity, in its own transaction.
  @Override
  void updateImpl(final EkoFollowCountEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoFollowCountEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass insert in an outer transaction. Transactions on one connection nest, so
  // inner begin/end pairs join it and all writes commit or roll back together.
  @Override
  public void insert(final EkoFollowCountEntity object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the same outer-transaction wrapper.
  @Override
  public void insert(final List<EkoFollowCountEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass update in one transaction in the same way.
  @Override
  public void update(final EkoFollowCountEntity object) {
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table. The shared statement is released in finally after endTransaction, so it is
  // returned even when execution throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Reads every row whose userId is in ids, using one placeholder per id. For example, two ids
  // give 'IN (?,?)' with arguments at positions 1 and 2. An empty list gives 'IN ()', which SQLite
  // accepts and which matches nothing.
  @Override
  List<EkoFollowCountEntity> getByIdsNowImpl(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user_follow_count where userId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row; a repeated id returns its row only once, since
    // IN tests membership.
    for (String _item : ids) {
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
      // Result order is whatever SQLite returns, not the order of ids, and ids with no row are
      // simply missing from the list.
      final List<EkoFollowCountEntity> _result = new ArrayList<EkoFollowCountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EkoFollowCountEntity _item;
        _item = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoFollowCountEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds the query once and hands it to RxRoom. RxRoom runs the callable on subscription and
  // again each time a write invalidates user_follow_count, without wrapping the runs in a
  // transaction.
  @Override
  Flowable<EkoFollowCountEntity> getByIdImpl(final String userId) {
    final String _sql = "SELECT * from user_follow_count where userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, so the query can never find a row for it.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"user_follow_count"}, new Callable<EkoFollowCountEntity>() {
      @Override
      public EkoFollowCountEntity call() throws Exception {
        // Each run opens and closes its own cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EkoFollowCountEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoFollowCountEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, because every
      // re-run of the Flowable needs the bound statement to stay alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Binding follows the SQL, not the method signature: count goes to position 1 and userId to
  // position 2. For example, ('u1', 5) executes SET followerCount = 5 WHERE userId = 'u1'.
  @Override
  public void updateFollowerCount(final String userId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowerCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Matching zero rows is not an error; the update then changes nothing and creates no row.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFollowerCount.release(_stmt);
    }
  }

  // Same binding order as updateFollowerCount, but writes followingCount.
  @Override
  public void updateFollowingCount(final String userId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowingCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFollowingCount.release(_stmt);
    }
  }

  // Same binding order again, but writes pendingCount.
  @Override
  public void updatePendingCount(final String userId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePendingCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePendingCount.release(_stmt);
    }
  }

  // Empty, because the only converter used is created as a field here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the cursor's current row without moving the cursor; callers position it
  // first.
  private EkoFollowCountEntity __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoFollowCountEntity(Cursor cursor) {
    // Columns are found by name on each call. A missing column gives -1 and leaves that field at
    // the constructor's default.
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfFollowerCount = cursor.getColumnIndex("followerCount");
    final int _cursorIndexOfFollowingCount = cursor.getColumnIndex("followingCount");
    final int _cursorIndexOfPendingCount = cursor.getColumnIndex("pendingCount");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoFollowCountEntity _entity = new EkoFollowCountEntity();
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
      _entity.setUserId(_tmpUserId);
    }
    // A NULL count becomes a null Integer rather than 0, so a NULL column stays distinct from a
    // stored zero.
    if (_cursorIndexOfFollowerCount != -1) {
      final Integer _tmpFollowerCount;
      if (cursor.isNull(_cursorIndexOfFollowerCount)) {
        _tmpFollowerCount = null;
      } else {
        _tmpFollowerCount = cursor.getInt(_cursorIndexOfFollowerCount);
      }
      _entity.setFollowerCount(_tmpFollowerCount);
    }
    if (_cursorIndexOfFollowingCount != -1) {
      final Integer _tmpFollowingCount;
      if (cursor.isNull(_cursorIndexOfFollowingCount)) {
        _tmpFollowingCount = null;
      } else {
        _tmpFollowingCount = cursor.getInt(_cursorIndexOfFollowingCount);
      }
      _entity.setFollowingCount(_tmpFollowingCount);
    }
    if (_cursorIndexOfPendingCount != -1) {
      final Integer _tmpPendingCount;
      if (cursor.isNull(_cursorIndexOfPendingCount)) {
        _tmpPendingCount = null;
      } else {
        _tmpPendingCount = cursor.getInt(_cursorIndexOfPendingCount);
      }
      _entity.setPendingCount(_tmpPendingCount);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // The timestamps are parsed from text by the shared DateTime converter.
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
