/*
 * Stores and reads community membership rows in SQLite through Room. Each entity is written column
 * by column into insert, update and delete statements, and read back through a single cursor
 * converter that rebuilds it with setters. Writes run inside a database transaction that commits
 * only if no exception escapes. Reads come in three shapes: a blocking single-row lookup, a
 * Flowable that re-runs its query when community_membership changes, and paged DataSource
 * factories. The paged queries join memberships with a query-token table, keep only members whose
 * ids appear in that token's first page, and order them by creation time. The converter fields map
 * JSON, roles, permissions and timestamps to and from stored strings, for both writing and
 * reading.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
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
import com.syvavia.ekosdk.internal.data.converter.EkoPermissionsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Delete and update match a row by the pair communityId and userId, not by id. The id column is
 * written like any other field.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoCommunityMembershipDao_Impl extends EkoCommunityMembershipDao {
  // Database that every statement, cursor and transaction in this class runs against.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that clashes on a key or unique constraint is replaced
  // instead of making the insert fail.
  private final EntityInsertionAdapter<CommunityMembershipEntity> __insertionAdapterOfCommunityMembershipEntity;

  // Deletes by communityId and userId. Every other field of the entity passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<CommunityMembershipEntity> __deletionAdapterOfCommunityMembershipEntity;

  // Overwrites all eleven columns of the row that matches the entity's own communityId and userId.
  private final EntityDeletionOrUpdateAdapter<CommunityMembershipEntity> __updateAdapterOfCommunityMembershipEntity;

  // Shared statements are compiled once and reused. Each use must acquire one and then release it
  // in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCommunityIdImpl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserImpl;

  // The same converter instances serve binding and cursor reading, so a value is read back through
  // the same mapping it was written with.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  private final EkoRolesTypeConverter __ekoRolesTypeConverter = new EkoRolesTypeConverter();

  private final EkoPermissionsTypeConverter __ekoPermissionsTypeConverter = new EkoPermissionsTypeConverter();

  public EkoCommunityMembershipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 11 must follow the column order in the INSERT text, from id at 1 through
    // updatedAt at 11.
    this.__insertionAdapterOfCommunityMembershipEntity = new EntityInsertionAdapter<CommunityMembershipEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `community_membership` (`id`,`userId`,`communityId`,`channelId`,`metadata`,`communityMembership`,`isBanned`,`roles`,`permissions`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityMembershipEntity value) {
        // Each nullable value binds NULL explicitly, because Android's bindString rejects a null
        // argument.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommunityId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelId());
        }
        // Metadata is stored as text. Whenever the converter yields null, the column gets NULL.
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCommunityMembership() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommunityMembership());
        }
        // The nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds
        // 0. For example, isBanned() == FALSE stores 0.
        final Integer _tmp_1 = value.isBanned() == null ? null : (value.isBanned() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // Roles and permissions are stored as the strings their converters produce, never as
        // separate rows.
        final String _tmp_2 = __ekoRolesTypeConverter.ekoRolesToString(value.getRoles());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __ekoPermissionsTypeConverter.ekoPermissionsToString(value.getPermissions());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        // Both timestamps are stored as converter-produced text, so the createdAt ordering in the
        // paged queries compares these strings.
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
      }
    };
    // Binds communityId at 1 and userId at 2. An entity with only those two fields set is enough
    // to delete its row.
    this.__deletionAdapterOfCommunityMembershipEntity = new EntityDeletionOrUpdateAdapter<CommunityMembershipEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `community_membership` WHERE `communityId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityMembershipEntity value) {
        // If either key is null, `= NULL` is never true in SQL, so nothing is deleted.
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
      }
    };
    // Uses 13 placeholders: 11 for the SET list, then 2 for the WHERE pair. OR ABORT makes a
    // constraint violation abort this statement.
    this.__updateAdapterOfCommunityMembershipEntity = new EntityDeletionOrUpdateAdapter<CommunityMembershipEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `community_membership` SET `id` = ?,`userId` = ?,`communityId` = ?,`channelId` = ?,`metadata` = ?,`communityMembership` = ?,`isBanned` = ?,`roles` = ?,`permissions` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `communityId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityMembershipEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommunityId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelId());
        }
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCommunityMembership() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommunityMembership());
        }
        final Integer _tmp_1 = value.isBanned() == null ? null : (value.isBanned() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final String _tmp_2 = __ekoRolesTypeConverter.ekoRolesToString(value.getRoles());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __ekoPermissionsTypeConverter.ekoPermissionsToString(value.getPermissions());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        // The WHERE keys come from the same entity, so positions 12 and 13 repeat the values bound
        // at 3 and 2. If no row matches, nothing is written and no row is inserted.
        if (value.getCommunityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCommunityId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserId());
        }
      }
    };
    // Removes every row of community_membership. It takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from community_membership";
        return _query;
      }
    };
    // Removes all memberships of one community, whatever their userId.
    this.__preparedStmtOfDeleteByCommunityIdImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from community_membership where community_membership.communityId = ?";
        return _query;
      }
    };
    // Targets the channel_membership table. The first placeholder is the new userId and the second
    // is the userId to match.
    this.__preparedStmtOfUpdateUserImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE channel_membership set userId = ? where userId = ?";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final CommunityMembershipEntity object) {
    // Room's guard against being called while a coroutine-based suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insertion adapter runs the INSERT OR REPLACE statement for this one entity.
      __insertionAdapterOfCommunityMembershipEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. Otherwise the insert
      // is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<CommunityMembershipEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row in the list commits together, or none does if any insert throws.
      __insertionAdapterOfCommunityMembershipEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CommunityMembershipEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is discarded. An entity that matches no row is a silent no-op.
      __deletionAdapterOfCommunityMembershipEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CommunityMembershipEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per entity inside the same transaction, so the batch is all or nothing.
      __deletionAdapterOfCommunityMembershipEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final CommunityMembershipEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this entity's communityId and userId pair. It never inserts a row that
      // is not already there.
      __updateAdapterOfCommunityMembershipEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass logic inside a transaction so all of its work commits at once. Unlike the
  // methods above, it makes no suspending-transaction check first.
  @Override
  public void deleteByCommunityId(final String communityId) {
    __db.beginTransaction();
    try {
      super.deleteByCommunityId(communityId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction wrapper as above, around the superclass updateUser.
  @Override
  public void updateUser(final String userId) {
    __db.beginTransaction();
    try {
      super.updateUser(userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass single-entity insert in a transaction.
  @Override
  public void insert(final CommunityMembershipEntity membership) {
    __db.beginTransaction();
    try {
      super.insert(membership);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass list insert, so the whole list commits or rolls back as one unit.
  @Override
  public void insert(final List<CommunityMembershipEntity> memberships) {
    __db.beginTransaction();
    try {
      super.insert(memberships);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so it
    // goes back for reuse even when the delete throws.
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
  void deleteByCommunityIdImpl(final String communityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCommunityIdImpl.acquire();
    int _argIndex = 1;
    // A null communityId binds NULL, and `communityId = NULL` matches no row, so nothing is
    // deleted.
    if (communityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, communityId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing here hands the compiled statement back, so the next call can reuse it instead of
      // compiling again.
      __preparedStmtOfDeleteByCommunityIdImpl.release(_stmt);
    }
  }

  @Override
  CommunityMembershipEntity getByCommunityIdAndUserIdNowImpl(final String communityId, final String userId) {
    // LIMIT 1 returns at most one row for the communityId and userId pair. A miss returns null
    // rather than throwing.
    final String _sql = "SELECT * from community_membership where communityId = ? and userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CommunityMembershipEntity _result;
      // moveToFirst is false on an empty result, which is the only way this method returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityMembershipEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released on every path, including when
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  CommunityMembershipEntity getByIdNowImpl(final String communityId) {
    // Filters only by communityId, so the result is the first membership SQLite returns for that
    // community. The query has no ORDER BY, so which member comes back is not fixed.
    final String _sql = "SELECT * from community_membership where communityId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CommunityMembershipEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityMembershipEntity(_cursor);
      } else {
        _result = null;
      }
      // The result is null when the community has no membership rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Flowable<CommunityMembershipEntity> getByIdImpl(final String communityId, final String userId) {
    final String _sql = "SELECT * from community_membership where communityId = ? and userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // RxRoom re-runs the callable each time community_membership is invalidated. A null result
    // from a miss produces no emission rather than a null item. The false flag runs each query
    // outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"community_membership"}, new Callable<CommunityMembershipEntity>() {
      @Override
      public CommunityMembershipEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CommunityMembershipEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityMembershipEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must stay bound for later re-queries.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage-collected, because
      // every emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  DataSource.Factory<Integer, CommunityMembershipEntity> getByMembershipsAndRolesImpl(final String communityId, final List<String> role, final List<String> memberships, final boolean isSortByCreatedACS, final String queryRoles, final String queryMemberships, final String querySortOption) {
    // The SQL is built at call time because each IN list needs one placeholder per element.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from community_membership, community_member_query_token where community_membership.communityId = ? and community_membership.communityMembership in (");
    // With N memberships and M roles, the first IN list gets N placeholders and the nested role
    // subquery gets M. An empty list yields `in ()`, which SQLite treats as matching nothing.
    final int _inputSize = memberships.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userId in (SELECT userId from community_role where communityId = ? and roleName in (");
    final int _inputSize_1 = role.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The token row must match the community and the exact roles, memberships and sortOption
    // strings, and must have pageNumber 1. A membership passes only if its id appears as a
    // substring of the token's ids text. In the ORDER BY, a flag of 1 makes the first CASE yield
    // createdAt, which sorts ascending, while the second CASE is NULL for every row. A flag of 0
    // swaps them, giving descending order.
    _stringBuilder.append(")) and (community_member_query_token.communityId = ? and community_member_query_token.roles = ? and community_member_query_token.memberships = ? and community_member_query_token.sortOption = ? and community_member_query_token.pageNumber = 1 and community_member_query_token.ids like '%' || community_membership.id || '%') order by case when ? = 1 then community_membership.createdAt end asc, case when ? = 0 then community_membership.createdAt end desc");
    final String _sql = _stringBuilder.toString();
    // The count is 8 fixed placeholders plus both list sizes. For example, 2 memberships and 1
    // role give 8 + 2 + 1 = 11.
    final int _argCount = 8 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The index must advance in exactly the order the placeholders appear in the SQL text:
    // communityId, memberships, communityId, roles, then the token fields.
    _argIndex++;
    for (String _item : memberships) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex++;
    for (String _item : role) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // communityId is bound a third time here, for the token row's community match.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex++;
    if (queryRoles == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryRoles);
    }
    _argIndex++;
    if (queryMemberships == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryMemberships);
    }
    _argIndex++;
    if (querySortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, querySortOption);
    }
    _argIndex++;
    // The same flag is bound twice because each CASE in the ORDER BY has its own placeholder.
    final int _tmp = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex++;
    final int _tmp_1 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex++;
    // Each create() builds a new LimitOffsetDataSource on the one statement bound above. Paging
    // adds the LIMIT and OFFSET for each page. A change to any of the three listed tables
    // invalidates the current source.
    return new DataSource.Factory<Integer, CommunityMembershipEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityMembershipEntity> create() {
        return new LimitOffsetDataSource<CommunityMembershipEntity>(__db, _statement, false, true, "community_membership", "community_member_query_token", "community_role") {
          @Override
          protected List<CommunityMembershipEntity> convertRows(Cursor cursor) {
            // The list is pre-sized to the cursor's row count, which covers only the current page.
            // Each row goes through the shared cursor converter.
            final List<CommunityMembershipEntity> _res = new ArrayList<CommunityMembershipEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityMembershipEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityMembershipEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, CommunityMembershipEntity> getByMembershipsImpl(final String communityId, final List<String> memberships, final boolean isSortByCreatedACS, final String queryRoles, final String queryMemberships, final String querySortOption) {
    // Same query as the role-filtered version, without the community_role subquery.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from community_membership, community_member_query_token where community_membership.communityId = ? and community_membership.communityMembership in (");
    final int _inputSize = memberships.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and (community_member_query_token.communityId = ? and community_member_query_token.roles = ? and community_member_query_token.memberships = ? and community_member_query_token.sortOption = ? and community_member_query_token.pageNumber = 1 and community_member_query_token.ids like '%' || community_membership.id || '%') order by case when ? = 1 then community_membership.createdAt end asc, case when ? = 0 then community_membership.createdAt end desc");
    final String _sql = _stringBuilder.toString();
    // There are 7 fixed placeholders plus one per membership. For example, 3 memberships give 7 +
    // 3 = 10.
    final int _argCount = 7 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex++;
    for (String _item : memberships) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex++;
    if (queryRoles == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryRoles);
    }
    _argIndex++;
    if (queryMemberships == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryMemberships);
    }
    _argIndex++;
    if (querySortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, querySortOption);
    }
    _argIndex++;
    // One flag fills both ORDER BY placeholders, selecting ascending or descending createdAt.
    final int _tmp = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex++;
    final int _tmp_1 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex++;
    return new DataSource.Factory<Integer, CommunityMembershipEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityMembershipEntity> create() {
        // Only community_membership and the token table are watched, because this query does not
        // read community_role.
        return new LimitOffsetDataSource<CommunityMembershipEntity>(__db, _statement, false, true, "community_membership", "community_member_query_token") {
          @Override
          protected List<CommunityMembershipEntity> convertRows(Cursor cursor) {
            final List<CommunityMembershipEntity> _res = new ArrayList<CommunityMembershipEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityMembershipEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityMembershipEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // The one argument fills both placeholders, the SET value and the WHERE match.
  @Override
  void updateUserImpl(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserImpl.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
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
      // The shared statement is released in finally so a failed update does not keep it acquired.
      __preparedStmtOfUpdateUserImpl.release(_stmt);
    }
  }

  // An empty list means none of the converters used here has to be supplied by the database
  // builder. Each one is created in a field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks columns up by name, so it works for SELECT * from a single table and from the joined
  // paging queries. A column that is absent (index -1) leaves that field at its default value
  // instead of failing.
  private CommunityMembershipEntity __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityMembershipEntity(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfCommunityId = cursor.getColumnIndex("communityId");
    final int _cursorIndexOfChannelId = cursor.getColumnIndex("channelId");
    final int _cursorIndexOfMetadata = cursor.getColumnIndex("metadata");
    final int _cursorIndexOfCommunityMembership = cursor.getColumnIndex("communityMembership");
    final int _cursorIndexOfIsBanned = cursor.getColumnIndex("isBanned");
    final int _cursorIndexOfRoles = cursor.getColumnIndex("roles");
    final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    // Builds the entity with its no-argument constructor, then fills it field by field with
    // setters.
    final CommunityMembershipEntity _entity = new CommunityMembershipEntity();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
      _entity.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfCommunityId != -1) {
      final String _tmpCommunityId;
      if (cursor.isNull(_cursorIndexOfCommunityId)) {
        _tmpCommunityId = null;
      } else {
        _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
      }
      _entity.setCommunityId(_tmpCommunityId);
    }
    if (_cursorIndexOfChannelId != -1) {
      final String _tmpChannelId;
      if (cursor.isNull(_cursorIndexOfChannelId)) {
        _tmpChannelId = null;
      } else {
        _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
      }
      _entity.setChannelId(_tmpChannelId);
    }
    if (_cursorIndexOfMetadata != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfMetadata)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfMetadata);
      }
      // The raw text, or null, goes straight to the JSON converter, which decides what a NULL
      // column becomes.
      final JsonObject _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
      _entity.setMetadata(_tmpMetadata);
    }
    if (_cursorIndexOfCommunityMembership != -1) {
      final String _tmpCommunityMembership;
      if (cursor.isNull(_cursorIndexOfCommunityMembership)) {
        _tmpCommunityMembership = null;
      } else {
        _tmpCommunityMembership = cursor.getString(_cursorIndexOfCommunityMembership);
      }
      _entity.setCommunityMembership(_tmpCommunityMembership);
    }
    if (_cursorIndexOfIsBanned != -1) {
      final Boolean _tmpIsBanned;
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfIsBanned)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfIsBanned);
      }
      // NULL stays null, 0 becomes false and any other integer becomes true. For example, a stored
      // 1 gives true.
      _tmpIsBanned = _tmp_1 == null ? null : _tmp_1 != 0;
      _entity.setBanned(_tmpIsBanned);
    }
    if (_cursorIndexOfRoles != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfRoles)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfRoles);
      }
      // Roles and permissions are rebuilt from their stored strings by the same converters that
      // wrote them.
      final AmityRoles _tmpRoles = __ekoRolesTypeConverter.stringToEkoRoles(_tmp_2);
      _entity.setRoles(_tmpRoles);
    }
    if (_cursorIndexOfPermissions != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfPermissions);
      }
      final AmityPermissions _tmpPermissions = __ekoPermissionsTypeConverter.stringToEkoPermissions(_tmp_3);
      _entity.setPermissions(_tmpPermissions);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // Both timestamps are parsed back into DateTime values from the stored text.
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_4);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_5);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    // Every field whose column was present holds the row's value, so the entity matches what was
    // bound when it was written.
    return _entity;
  }
}
