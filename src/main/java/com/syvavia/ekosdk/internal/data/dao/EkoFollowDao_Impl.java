/*
 * Implements the follow-relation DAO over the user_follow table, where each row links a
 * sourceUserId to a targetUserId with a status text and two timestamps. Single-row writes go
 * through adapters: one inserts or replaces all columns, and two delete or update by the
 * source/target pair. Shared statements wipe the table or set the status on every row with a given
 * target or source. Reads come in three forms: one-shot lookups by id, a Flowable that re-runs its
 * lookup when user_follow changes, and paged lists. The paged lists join follower_query_token or
 * following_query_token and keep only rows listed in a stored token or updated after it. All rows
 * become entities through one private cursor converter.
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

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Each write marks its transaction successful only after its statement returns, so a thrown
 * exception lets endTransaction roll it back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoFollowDao_Impl extends EkoFollowDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE over all six columns: a row that conflicts on a key or unique constraint is
  // replaced rather than raising an error.
  private final EntityInsertionAdapter<EkoUserFollowStatusEntity> __insertionAdapterOfEkoUserFollowStatusEntity;

  // Deletes by the (sourceUserId, targetUserId) pair. The passed entity's id, status and
  // timestamps are not used.
  private final EntityDeletionOrUpdateAdapter<EkoUserFollowStatusEntity> __deletionAdapterOfEkoUserFollowStatusEntity;

  // Rewrites all six columns, including id, of the row matched by the entity's source/target pair.
  private final EntityDeletionOrUpdateAdapter<EkoUserFollowStatusEntity> __updateAdapterOfEkoUserFollowStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared compiled statements that set status on many rows at once: one matches targetUserId and
  // the other matches sourceUserId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowing;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFollower;

  // Converts createdAt and updatedAt between DateTime and the stored text that the paging queries
  // compare.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoFollowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoUserFollowStatusEntity = new EntityInsertionAdapter<EkoUserFollowStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_follow` (`id`,`sourceUserId`,`targetUserId`,`status`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoUserFollowStatusEntity value) {
        // Positions follow createQuery's column list: 1 id, 2 sourceUserId, 3 targetUserId, 4
        // status, 5 createdAt, 6 updatedAt. Null fields are bound as NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSourceUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceUserId());
        }
        if (value.getTargetUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTargetUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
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
    this.__deletionAdapterOfEkoUserFollowStatusEntity = new EntityDeletionOrUpdateAdapter<EkoUserFollowStatusEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_follow` WHERE `sourceUserId` = ? AND `targetUserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoUserFollowStatusEntity value) {
        // The two parameters follow the WHERE order. A null in either one binds NULL, which
        // matches no row, so nothing is deleted.
        if (value.getSourceUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceUserId());
        }
        if (value.getTargetUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTargetUserId());
        }
      }
    };
    this.__updateAdapterOfEkoUserFollowStatusEntity = new EntityDeletionOrUpdateAdapter<EkoUserFollowStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint conflict aborts the statement and the call throws.
        // The enclosing transaction then rolls back.
        return "UPDATE OR ABORT `user_follow` SET `id` = ?,`sourceUserId` = ?,`targetUserId` = ?,`status` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `sourceUserId` = ? AND `targetUserId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoUserFollowStatusEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSourceUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceUserId());
        }
        if (value.getTargetUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTargetUserId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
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
        // Positions 7 and 8 feed the WHERE clause from the same getters as positions 2 and 3. So
        // this statement can change id but never the source/target pair.
        if (value.getSourceUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSourceUserId());
        }
        if (value.getTargetUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargetUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from user_follow";
        return _query;
      }
    };
    // Sets the status on every row whose targetUserId equals the bound user, not on a single
    // relation.
    this.__preparedStmtOfUpdateFollowing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_follow set status = ? where targetUserId = ? ";
        return _query;
      }
    };
    // Sets the status on every row whose sourceUserId equals the bound user.
    this.__preparedStmtOfUpdateFollower = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_follow set status = ? where sourceUserId = ? ";
        return _query;
      }
    };
  }

  // Inserts one entity in its own transaction.
  @Override
  void insertImpl(final EkoUserFollowStatusEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoUserFollowStatusEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The list is inserted inside one transaction, so a failure on any element undoes the earlier
  // ones.
  @Override
  void insertImpl(final List<EkoUserFollowStatusEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoUserFollowStatusEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row for the entity's source/target pair; a missing row is not an error.
  @Override
  public void delete(final EkoUserFollowStatusEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoUserFollowStatusEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple deletes each entity in turn inside this transaction.
  @Override
  public void delete(final List<EkoUserFollowStatusEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoUserFollowStatusEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs only the update statement for one entity, in its own transaction.
  @Override
  void updateImpl(final EkoUserFollowStatusEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoUserFollowStatusEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass insert in an outer transaction. Transactions on one connection nest, so
  // inner begin/end pairs join it and the writes commit or roll back together.
  @Override
  public void insert(final EkoUserFollowStatusEntity object) {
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
  public void insert(final List<EkoUserFollowStatusEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass update in one transaction the same way.
  @Override
  public void update(final EkoUserFollowStatusEntity object) {
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties user_follow. The shared statement is released in finally after endTransaction, so it
  // returns to reuse even when execution throws.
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

  // One-shot lookup by id, which is a different column from the source/target pair the delete and
  // update adapters match on. No match, or a null id, returns null.
  @Override
  EkoUserFollowStatusEntity getByIdNowImpl(final String id) {
    final String _sql = "SELECT * from user_follow where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EkoUserFollowStatusEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For example, ids [a, b, c] give 'IN (?,?,?)' with arguments at positions 1 to 3, and an empty
  // list gives 'IN ()', which SQLite accepts and which matches nothing. Rows come back in SQLite's
  // order, not the order of ids.
  @Override
  List<EkoUserFollowStatusEntity> getByIdsNowImpl(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user_follow where id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL and matches nothing; a repeated id returns its row only once.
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
      final List<EkoUserFollowStatusEntity> _result = new ArrayList<EkoUserFollowStatusEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EkoUserFollowStatusEntity _item;
        _item = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds the two-parameter query once. RxRoom runs the callable on subscription and again each
  // time user_follow is invalidated, and a no-match null is not emitted.
  @Override
  Flowable<EkoUserFollowStatusEntity> getAllByIdImpl(final String sourceUserId, final String targetUserId) {
    final String _sql = "SELECT * from user_follow where sourceUserId = ? and targetUserId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceUserId);
    }
    _argIndex = 2;
    if (targetUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetUserId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"user_follow"}, new Callable<EkoUserFollowStatusEntity>() {
      @Override
      public EkoUserFollowStatusEntity call() throws Exception {
        // Each run opens and closes its own cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EkoUserFollowStatusEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, because every
      // re-run needs the bound statement to stay alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paged list of rows whose targetUserId is userId and whose status is in statuses. They are
  // restricted by the follower_query_token row for (userId, statusFilter) at pageNumber 1. A row
  // qualifies if its id occurs in the token's ids text or its updatedAt is later than the token's.
  @Override
  DataSource.Factory<Integer, EkoUserFollowStatusEntity> getFollowersDataSourceImpl(final String userId, final List<String> statuses, final String statusFilter) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user_follow, follower_query_token where user_follow.targetUserId = ? and user_follow.status in (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The ids test is a LIKE with '%' on both sides, so it is a substring match on the ids text.
    // The updatedAt test compares the two stored date strings as text.
    _stringBuilder.append(") and follower_query_token.userId = ? and follower_query_token.filter = ? and follower_query_token.pageNumber = 1 and ((follower_query_token.ids like '%' || user_follow.id || '%') or (user_follow.updatedAt > follower_query_token.updatedAt)) ");
    final String _sql = _stringBuilder.toString();
    // Arguments are userId, one per status, userId again for the token, then statusFilter. For
    // example, two statuses give 3 + 2 = 5 parameters: 1 userId, 2 and 3 the statuses, 4 userId, 5
    // statusFilter.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // _argIndex continues from 2, so after the status loop it points at the token's userId
    // parameter.
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (statusFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusFilter);
    }
    _argIndex++;
    // The statement is bound once here and shared by every data source the factory creates; each
    // data source re-runs it with limit/offset paging.
    return new DataSource.Factory<Integer, EkoUserFollowStatusEntity>() {
      @Override
      public LimitOffsetDataSource<EkoUserFollowStatusEntity> create() {
        // Observes user_follow and follower_query_token, so a write to either table invalidates
        // the data source.
        return new LimitOffsetDataSource<EkoUserFollowStatusEntity>(__db, _statement, false, true, "user_follow", "follower_query_token") {
          @Override
          protected List<EkoUserFollowStatusEntity> convertRows(Cursor cursor) {
            // Converts one page of rows; the cursor arrives already limited to that page.
            final List<EkoUserFollowStatusEntity> _res = new ArrayList<EkoUserFollowStatusEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EkoUserFollowStatusEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // PagingSource version of the follower query. It selects only user_follow columns with DISTINCT
  // and drops the pageNumber = 1 condition. So several token rows for the same user and filter can
  // match one follow row, and DISTINCT returns that row once.
  @Override
  PagingSource<Integer, EkoUserFollowStatusEntity> getFollowersPagingSourceImpl(final String userId, final List<String> statuses, final String statusFilter) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT user_follow.* from user_follow, follower_query_token where user_follow.targetUserId = ? and user_follow.status in (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and follower_query_token.userId = ? and follower_query_token.filter = ? and ((follower_query_token.ids like '%' || user_follow.id || '%') or (user_follow.updatedAt > follower_query_token.updatedAt)) ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (statusFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusFilter);
    }
    _argIndex++;
    // asPagingSourceFactory wraps the factory, and invoke creates one PagingSource at once. So
    // each call of this method returns a fresh source over the same bound statement.
    return new DataSource.Factory<Integer, EkoUserFollowStatusEntity>() {
      @Override
      public LimitOffsetDataSource<EkoUserFollowStatusEntity> create() {
        return new LimitOffsetDataSource<EkoUserFollowStatusEntity>(__db, _statement, false, false, "user_follow", "follower_query_token") {
          @Override
          protected List<EkoUserFollowStatusEntity> convertRows(Cursor cursor) {
            final List<EkoUserFollowStatusEntity> _res = new ArrayList<EkoUserFollowStatusEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EkoUserFollowStatusEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Mirror of the follower data source, except that it matches rows whose sourceUserId is userId
  // and restricts them by following_query_token at pageNumber 1.
  @Override
  DataSource.Factory<Integer, EkoUserFollowStatusEntity> getFollowingsDataSourceImpl(final String userId, final List<String> statuses, final String statusFilter) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user_follow, following_query_token where user_follow.sourceUserId = ? and user_follow.status in (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and following_query_token.userId = ? and following_query_token.filter = ? and following_query_token.pageNumber = 1 and ((following_query_token.ids like '%' || user_follow.id || '%') or (user_follow.updatedAt > following_query_token.updatedAt)) ");
    final String _sql = _stringBuilder.toString();
    // Same argument layout: userId, the statuses, userId, then statusFilter, for 3 +
    // statuses.size() parameters.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (statusFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusFilter);
    }
    _argIndex++;
    return new DataSource.Factory<Integer, EkoUserFollowStatusEntity>() {
      @Override
      public LimitOffsetDataSource<EkoUserFollowStatusEntity> create() {
        // Observes user_follow and following_query_token, so a write to either invalidates the
        // data source.
        return new LimitOffsetDataSource<EkoUserFollowStatusEntity>(__db, _statement, false, true, "user_follow", "following_query_token") {
          @Override
          protected List<EkoUserFollowStatusEntity> convertRows(Cursor cursor) {
            final List<EkoUserFollowStatusEntity> _res = new ArrayList<EkoUserFollowStatusEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EkoUserFollowStatusEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // PagingSource mirror for the sourceUserId side. It selects DISTINCT user_follow columns only,
  // has no pageNumber condition and joins following_query_token.
  @Override
  PagingSource<Integer, EkoUserFollowStatusEntity> getFollowingsPagingSourceImpl(final String userId, final List<String> statuses, final String statusFilter) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT user_follow.* from user_follow, following_query_token where user_follow.sourceUserId = ? and user_follow.status in (");
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Uses the same substring test on the token's ids and the same text comparison of updatedAt as
    // the follower queries.
    _stringBuilder.append(") and following_query_token.userId = ? and following_query_token.filter = ? and ((following_query_token.ids like '%' || user_follow.id || '%') or (user_follow.updatedAt > following_query_token.updatedAt)) ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (statusFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusFilter);
    }
    _argIndex++;
    return new DataSource.Factory<Integer, EkoUserFollowStatusEntity>() {
      @Override
      public LimitOffsetDataSource<EkoUserFollowStatusEntity> create() {
        return new LimitOffsetDataSource<EkoUserFollowStatusEntity>(__db, _statement, false, false, "user_follow", "following_query_token") {
          @Override
          protected List<EkoUserFollowStatusEntity> convertRows(Cursor cursor) {
            final List<EkoUserFollowStatusEntity> _res = new ArrayList<EkoUserFollowStatusEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EkoUserFollowStatusEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // status is bound first and userId second, following the SQL rather than the method signature.
  // Every row with that targetUserId gets the new status, and zero matches changes nothing.
  @Override
  public void updateFollowing(final String userId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowing.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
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
      __preparedStmtOfUpdateFollowing.release(_stmt);
    }
  }

  // Same binding order, but the rows matched are those whose sourceUserId equals userId.
  @Override
  public void updateFollower(final String userId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollower.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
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
      __preparedStmtOfUpdateFollower.release(_stmt);
    }
  }

  // Empty, because the only converter used is created as a field here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the cursor's current row without moving the cursor. The list readers
  // call it after each moveToNext, and the single-row readers after moveToFirst.
  private EkoUserFollowStatusEntity __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFollowStatusEntity(Cursor cursor) {
    // Columns are found by name on each call. A name the cursor lacks gives -1 and leaves that
    // field at the constructor's default.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSourceUserId = cursor.getColumnIndex("sourceUserId");
    final int _cursorIndexOfTargetUserId = cursor.getColumnIndex("targetUserId");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoUserFollowStatusEntity _entity = new EkoUserFollowStatusEntity();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfSourceUserId != -1) {
      final String _tmpSourceUserId;
      if (cursor.isNull(_cursorIndexOfSourceUserId)) {
        _tmpSourceUserId = null;
      } else {
        _tmpSourceUserId = cursor.getString(_cursorIndexOfSourceUserId);
      }
      _entity.setSourceUserId(_tmpSourceUserId);
    }
    if (_cursorIndexOfTargetUserId != -1) {
      final String _tmpTargetUserId;
      if (cursor.isNull(_cursorIndexOfTargetUserId)) {
        _tmpTargetUserId = null;
      } else {
        _tmpTargetUserId = cursor.getString(_cursorIndexOfTargetUserId);
      }
      _entity.setTargetUserId(_tmpTargetUserId);
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmpStatus;
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
      _entity.setStatus(_tmpStatus);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // Timestamps are parsed from their stored text by the shared DateTime converter.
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
