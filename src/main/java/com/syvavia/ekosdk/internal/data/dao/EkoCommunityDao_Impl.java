/*
 * Stores community rows in the community table and serves them as single rows, lists, Rx streams
 * and paged data sources. Writes go through insertion, deletion and update adapters. Three shared
 * statements cover clear-all, the soft delete and the joined flag, and transactional wrappers run
 * the superclass's logic in one transaction. Reads bind their parameters and run SQL against
 * community alone or joined with category, trending_community or recommended_community, turning
 * every row into a CommunityEntity through one cursor converter. Booleans are stored as 1, 0 or
 * NULL, while tags, metadata, category ids and dates are stored as strings from the four converter
 * fields.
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

import com.elvivik.socialcloud.sdk.core.AmityTags;
import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.google.gson.JsonObject;
import com.syvavia.ekosdk.EkoCategoryIds;
import com.syvavia.ekosdk.internal.data.converter.EkoCategoryIdsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;
import com.syvavia.ekosdk.internal.entity.CommunityEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoCommunityDao_Impl extends EkoCommunityDao {
  private final RoomDatabase __db;

  // Writes all twenty columns with INSERT OR REPLACE, so a row clashing on a uniqueness constraint
  // is replaced rather than kept.
  private final EntityInsertionAdapter<CommunityEntity> __insertionAdapterOfCommunityEntity;

  private final EntityDeletionOrUpdateAdapter<CommunityEntity> __deletionAdapterOfCommunityEntity;

  private final EntityDeletionOrUpdateAdapter<CommunityEntity> __updateAdapterOfCommunityEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Marks a community deleted by setting isDeleted to 1 rather than removing its row. Paged
  // queries asked for live rows then skip it, while getByIdNowImpl still finds it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCommunityIdImpl;

  // The first parameter is the flag and the second the id, the reverse of updateIsJoinedImpl's
  // argument order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsJoinedImpl;

  // The converters are instance fields shared by both bind methods and the cursor converter, so
  // each value is written and read back in one string form.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  private final EkoTagsTypeConverter __ekoTagsTypeConverter = new EkoTagsTypeConverter();

  private final EkoCategoryIdsTypeConverter __ekoCategoryIdsTypeConverter = new EkoCategoryIdsTypeConverter();

  public EkoCommunityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityEntity = new EntityInsertionAdapter<CommunityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `community` (`communityId`,`channelId`,`userId`,`displayName`,`description`,`avatarFileId`,`isOfficial`,`isPublic`,`onlyAdminCanPost`,`tags`,`metadata`,`postsCount`,`membersCount`,`isJoined`,`isDeleted`,`needApprovalOnPostCreation`,`editedAt`,`categoryIds`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarFileId());
        }
        // A nullable Boolean is stored as 1 for true, 0 for false and NULL for a null getter
        // result, never as a default.
        final Integer _tmp = value.isOfficial() == null ? null : (value.isOfficial() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = value.isPublic() == null ? null : (value.isPublic() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2 = value.getOnlyAdminCanPost() == null ? null : (value.getOnlyAdminCanPost() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // Tags, metadata and category ids are serialized to strings, and a converter returning
        // null becomes SQL NULL.
        final String _tmp_3 = __ekoTagsTypeConverter.ekoTagsToString(value.getTags());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // Counts are bound as longs straight from their Integer values, and a null count stays
        // NULL rather than becoming 0.
        if (value.getPostsCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPostsCount());
        }
        if (value.getMembersCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMembersCount());
        }
        final Integer _tmp_5 = value.isJoined() == null ? null : (value.isJoined() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6 = value.isDeleted() == null ? null : (value.isDeleted() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7 = value.getNeedApprovalOnPostCreation() == null ? null : (value.getNeedApprovalOnPostCreation() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        final String _tmp_8 = __dateTimeTypeConverter.dateTimeToString(value.getEditedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = __ekoCategoryIdsTypeConverter.ekoCategoryIdsToString(value.getCategoryIds());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final String _tmp_10 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        final String _tmp_11 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
      }
    };
    this.__deletionAdapterOfCommunityEntity = new EntityDeletionOrUpdateAdapter<CommunityEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `community` WHERE `communityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
      }
    };
    this.__updateAdapterOfCommunityEntity = new EntityDeletionOrUpdateAdapter<CommunityEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches the row by communityId, bound again at 21 from the same getter, so the key is
        // set to its own value. Every other column is replaced, including nulls from the entity.
        // OR ABORT fails the statement on a constraint clash, leaving the surrounding transaction
        // unmarked.
        return "UPDATE OR ABORT `community` SET `communityId` = ?,`channelId` = ?,`userId` = ?,`displayName` = ?,`description` = ?,`avatarFileId` = ?,`isOfficial` = ?,`isPublic` = ?,`onlyAdminCanPost` = ?,`tags` = ?,`metadata` = ?,`postsCount` = ?,`membersCount` = ?,`isJoined` = ?,`isDeleted` = ?,`needApprovalOnPostCreation` = ?,`editedAt` = ?,`categoryIds` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `communityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarFileId());
        }
        final Integer _tmp = value.isOfficial() == null ? null : (value.isOfficial() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = value.isPublic() == null ? null : (value.isPublic() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2 = value.getOnlyAdminCanPost() == null ? null : (value.getOnlyAdminCanPost() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final String _tmp_3 = __ekoTagsTypeConverter.ekoTagsToString(value.getTags());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getPostsCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPostsCount());
        }
        if (value.getMembersCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMembersCount());
        }
        final Integer _tmp_5 = value.isJoined() == null ? null : (value.isJoined() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6 = value.isDeleted() == null ? null : (value.isDeleted() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7 = value.getNeedApprovalOnPostCreation() == null ? null : (value.getNeedApprovalOnPostCreation() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        final String _tmp_8 = __dateTimeTypeConverter.dateTimeToString(value.getEditedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = __ekoCategoryIdsTypeConverter.ekoCategoryIdsToString(value.getCategoryIds());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final String _tmp_10 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        final String _tmp_11 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCommunityId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from community";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCommunityIdImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE community set isDeleted = 1 where communityId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsJoinedImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE community set isJoined = ? where communityId = ?";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final CommunityEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-entity insert runs in its own transaction; the list overload below writes every
      // entity of its list in one.
      __insertionAdapterOfCommunityEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<CommunityEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CommunityEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose communityId equals the entity's. This is a real delete, unlike the
      // soft delete of deleteByCommunityIdImpl.
      __deletionAdapterOfCommunityEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CommunityEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommunityEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final CommunityEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCommunityEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCommunityId(final String communityId) {
    __db.beginTransaction();
    try {
      // Runs the superclass's soft delete in one transaction. If that reaches
      // deleteByCommunityIdImpl, the inner transaction nests here and commits only with this one.
      super.deleteByCommunityId(communityId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CommunityEntity object) {
    __db.beginTransaction();
    try {
      // The superclass insert logic runs in one transaction, so every write it makes commits
      // together or not at all.
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<CommunityEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CommunityEntity object) {
    __db.beginTransaction();
    try {
      // Update for one entity, wrapped the same way as insert.
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<CommunityEntity> communities) {
    __db.beginTransaction();
    try {
      // The whole list is updated inside one transaction, so a failure on any community rolls back
      // the rest.
      super.update(communities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      // Released in finally so the shared statement is free for the next caller even if the delete
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  void deleteByCommunityIdImpl(final String communityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCommunityIdImpl.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. Because NULL = NULL is not true in SQL, that update changes no
    // row.
    if (communityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, communityId);
    }
    __db.beginTransaction();
    try {
      // Only the isDeleted column changes; the rest of the row, and the row itself, stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCommunityIdImpl.release(_stmt);
    }
  }

  @Override
  Flowable<CommunityEntity> getByCommunityIdImpl(final String communityId) {
    final String _sql = "SELECT * from community where community.communityId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // Emits the row on subscription and again on each write to community. The query is bound once,
    // reused by every run and released only when the callable is finalized. No matching row yields
    // null, which RxRoom drops instead of emitting.
    return RxRoom.createFlowable(__db, false, new String[]{"community"}, new Callable<CommunityEntity>() {
      @Override
      public CommunityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CommunityEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(_cursor);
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
  DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdImpl(final String keyword, final String categoryId, final boolean isSortByDisplayName, final boolean isSortByCreatedACS, final Boolean isDeleted) {
    // keyword becomes a prefix pattern: "ab" gives "ab%", so "Abbey" matches, and % or _ inside
    // the keyword act as wildcards. A null keyword makes the pattern NULL and no row matches. Only
    // ids listed under categoryId in category pass. The isJoined CASE keeps a public community
    // whatever its joined flag, while a non-public one passes only when isJoined is 1. Rows with
    // NULL isJoined never pass.
    final String _sql = "SELECT * from community where community.displayName LIKE ? || '%' COLLATE NOCASE and community.communityId in (SELECT communityId from category where categoryId = ?) and community.isDeleted = (case when ? is null then isDeleted else ? end) and community.isJoined = (case when community.isPublic is 1 then isJoined else 1 end)order by case when ? = 1 then community.displayName end asc, case when ? = 0 and ? = 1 then community.createdAt end asc, case when ? = 0 and ? = 0 then community.createdAt end desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 3;
    // isDeleted is bound twice, at 3 for the "is null" test and at 4 as the value. Null makes the
    // CASE return each row's own isDeleted, which turns the filter off. True keeps only
    // soft-deleted rows and false only live ones.
    final Integer _tmp = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    // Indexes 5 to 9 are (byName, byName, asc, byName, asc). With byName false and asc true they
    // are 0,0,1,0,1: the name term and the descending term go NULL, leaving createdAt ascending.
    // When byName is true the sort is by displayName and asc is ignored.
    final int _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    final int _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    // Each create hands out a new LimitOffsetDataSource, and all of them share this one bound
    // statement. Both community and category are observed, so a write to either invalidates the
    // current source and a fresh one is created.
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, false, true, "community", "category") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            // Turns only the rows of the loaded page into entities, presizing the list from
            // cursor.getCount.
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdForMemberImpl(final String keyword, final String categoryId, final boolean isSortByDisplayName, final boolean isSortByCreatedACS, final Boolean isDeleted) {
    // The member variant requires isJoined = 1 for every community, public or not. It binds the
    // same nine parameters in the same order as getAllByCategoryIdImpl.
    final String _sql = "SELECT * from community where community.displayName LIKE ? || '%' COLLATE NOCASE and community.isJoined = 1 and community.communityId in (SELECT communityId from category where categoryId = ?) and community.isDeleted = (case when ? is null then isDeleted else ? end) order by case when ? = 1 then community.displayName end asc, case when ? = 0 and ? = 1 then community.createdAt end asc, case when ? = 0 and ? = 0 then community.createdAt end desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 3;
    final Integer _tmp = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final int _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    final int _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, false, true, "community", "category") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, CommunityEntity> getAllByCategoryIdForNonMemberImpl(final String keyword, final String categoryId, final boolean isSortByDisplayName, final boolean isSortByCreatedACS, final Boolean isDeleted) {
    // The non-member variant keeps only rows with isJoined = 0, so rows whose flag is NULL are
    // left out as well as joined ones.
    final String _sql = "SELECT * from community where community.displayName LIKE ? || '%' COLLATE NOCASE and community.isJoined = 0 and community.communityId in (SELECT communityId from category where categoryId = ?) and community.isDeleted = (case when ? is null then isDeleted else ? end) order by case when ? = 1 then community.displayName end asc, case when ? = 0 and ? = 1 then community.createdAt end asc, case when ? = 0 and ? = 0 then community.createdAt end desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 3;
    final Integer _tmp = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final int _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    final int _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, false, true, "community", "category") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, CommunityEntity> getAllByKeywordImpl(final String keyword, final boolean isSortByDisplayName, final boolean isSortByCreatedACS, final Boolean isDeleted) {
    // Same filters as getAllByCategoryIdImpl but without the category subquery, so the parameters
    // shift down by one. keyword is at 1, isDeleted at 2 and 3, and the sort flags at 4 to 8.
    final String _sql = "SELECT * from community where community.displayName LIKE ? || '%' COLLATE NOCASE and community.isDeleted = (case when ? is null then isDeleted else ? end) and community.isJoined = (case when community.isPublic is 1 then isJoined else 1 end)order by case when ? = 1 then community.displayName end asc, case when ? = 0 and ? = 1 then community.createdAt end asc, case when ? = 0 and ? = 0 then community.createdAt end desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    final Integer _tmp = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Integer _tmp_1 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final int _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 5;
    final int _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 6;
    final int _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 7;
    final int _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 8;
    final int _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        // Only community is observed, because this query reads no other table.
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, false, true, "community") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, CommunityEntity> getAllByKeywordForMemberImpl(final String keyword, final boolean isSortByDisplayName, final boolean isSortByCreatedACS, final Boolean isDeleted) {
    // Keyword search restricted to isJoined = 1, with the same eight parameters as
    // getAllByKeywordImpl.
    final String _sql = "SELECT * from community where community.displayName LIKE ? || '%' COLLATE NOCASE and community.isJoined = 1 and community.isDeleted = (case when ? is null then isDeleted else ? end) order by case when ? = 1 then community.displayName end asc, case when ? = 0 and ? = 1 then community.createdAt end asc, case when ? = 0 and ? = 0 then community.createdAt end desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    final Integer _tmp = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Integer _tmp_1 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final int _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 5;
    final int _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 6;
    final int _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 7;
    final int _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 8;
    final int _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, false, true, "community") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, CommunityEntity> getAllByKeywordForNonMemberImpl(final String keyword, final boolean isSortByDisplayName, final boolean isSortByCreatedACS, final Boolean isDeleted) {
    // Keyword search restricted to isJoined = 0; rows with a NULL flag are left out along with
    // joined ones.
    final String _sql = "SELECT * from community where community.displayName LIKE ? || '%' COLLATE NOCASE and community.isJoined = 0 and community.isDeleted = (case when ? is null then isDeleted else ? end) order by case when ? = 1 then community.displayName end asc, case when ? = 0 and ? = 1 then community.createdAt end asc, case when ? = 0 and ? = 0 then community.createdAt end desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    final Integer _tmp = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Integer _tmp_1 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final int _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 5;
    final int _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 6;
    final int _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 7;
    final int _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 8;
    final int _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, false, true, "community") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  void updateIsJoinedImpl(final String communityId, final Boolean isJoined) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsJoinedImpl.acquire();
    int _argIndex = 1;
    // The flag is bound first because the SQL reads "set isJoined = ? where communityId = ?". A
    // null flag is written as NULL.
    final Integer _tmp = isJoined == null ? null : (isJoined ? 1 : 0);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateIsJoinedImpl.release(_stmt);
    }
  }

  @Override
  CommunityEntity getByIdNowImpl(final String id) {
    // Blocking single-row read that returns null when no row has this id. Soft-deleted rows come
    // back too, since no isDeleted filter applies.
    final String _sql = "SELECT * from community where communityId = ? LIMIT 1";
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
      final CommunityEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<CommunityEntity> getByIdsNowImpl(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from community where community.communityId IN (");
    // Writes one placeholder per id: three ids give "IN (?,?,?)", bound at 1 to 3. An empty list
    // gives "IN ()", which SQLite accepts and which matches nothing. An id with no row is simply
    // absent from the result.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
      // Rows come back in the order SQLite returns them, not the order of the ids.
      final List<CommunityEntity> _result = new ArrayList<CommunityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommunityEntity _item;
        _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DataSource.Factory<Integer, CommunityEntity> getTrendingCommunityCollectionImpl() {
    // Joins each community to its trending_community row and orders by the latter's createdAt, so
    // only communities present in both tables appear. The third data-source argument, true, runs
    // each page load inside a transaction. A write to either table invalidates the source.
    final String _sql = "SELECT community.*, trending_community.* from community, trending_community where community.communityId = trending_community.communityId order by trending_community.createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, true, true, "community", "trending_community") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, CommunityEntity> getRecommendedCommunityCollectionImpl() {
    // Same join, ordering and transaction setting as the trending query, but over
    // recommended_community.
    final String _sql = "SELECT community.*, recommended_community.* from community, recommended_community where community.communityId = recommended_community.communityId order by recommended_community.createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return new DataSource.Factory<Integer, CommunityEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityEntity> create() {
        return new LimitOffsetDataSource<CommunityEntity>(__db, _statement, true, true, "community", "recommended_community") {
          @Override
          protected List<CommunityEntity> convertRows(Cursor cursor) {
            final List<CommunityEntity> _res = new ArrayList<CommunityEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up all twenty columns by name. A column the cursor lacks gives -1 and its setter is
  // skipped, leaving the field at its constructor value.
  private CommunityEntity __entityCursorConverter_comSyvaviaEkosdkInternalEntityCommunityEntity(Cursor cursor) {
    final int _cursorIndexOfCommunityId = cursor.getColumnIndex("communityId");
    final int _cursorIndexOfChannelId = cursor.getColumnIndex("channelId");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfDisplayName = cursor.getColumnIndex("displayName");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfAvatarFileId = cursor.getColumnIndex("avatarFileId");
    final int _cursorIndexOfIsOfficial = cursor.getColumnIndex("isOfficial");
    final int _cursorIndexOfIsPublic = cursor.getColumnIndex("isPublic");
    final int _cursorIndexOfOnlyAdminCanPost = cursor.getColumnIndex("onlyAdminCanPost");
    final int _cursorIndexOfTags = cursor.getColumnIndex("tags");
    final int _cursorIndexOfMetadata = cursor.getColumnIndex("metadata");
    final int _cursorIndexOfPostsCount = cursor.getColumnIndex("postsCount");
    final int _cursorIndexOfMembersCount = cursor.getColumnIndex("membersCount");
    final int _cursorIndexOfIsJoined = cursor.getColumnIndex("isJoined");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final int _cursorIndexOfNeedApprovalOnPostCreation = cursor.getColumnIndex("needApprovalOnPostCreation");
    final int _cursorIndexOfEditedAt = cursor.getColumnIndex("editedAt");
    final int _cursorIndexOfCategoryIds = cursor.getColumnIndex("categoryIds");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final CommunityEntity _entity = new CommunityEntity();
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
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
      _entity.setDescription(_tmpDescription);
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
    if (_cursorIndexOfIsOfficial != -1) {
      final Boolean _tmpIsOfficial;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsOfficial)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsOfficial);
      }
      // Any non-zero stored value reads as true, 0 reads as false, and a NULL cell reads as null.
      _tmpIsOfficial = _tmp == null ? null : _tmp != 0;
      _entity.setOfficial(_tmpIsOfficial);
    }
    if (_cursorIndexOfIsPublic != -1) {
      final Boolean _tmpIsPublic;
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfIsPublic)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfIsPublic);
      }
      _tmpIsPublic = _tmp_1 == null ? null : _tmp_1 != 0;
      _entity.setPublic(_tmpIsPublic);
    }
    if (_cursorIndexOfOnlyAdminCanPost != -1) {
      final Boolean _tmpOnlyAdminCanPost;
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfOnlyAdminCanPost)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfOnlyAdminCanPost);
      }
      _tmpOnlyAdminCanPost = _tmp_2 == null ? null : _tmp_2 != 0;
      _entity.setOnlyAdminCanPost(_tmpOnlyAdminCanPost);
    }
    if (_cursorIndexOfTags != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfTags)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfTags);
      }
      // Tags, metadata and category ids are rebuilt from their stored strings by the same
      // converters the adapters used, with null passed in for a NULL cell.
      final AmityTags _tmpTags = __ekoTagsTypeConverter.stringToEkoTags(_tmp_3);
      _entity.setTags(_tmpTags);
    }
    if (_cursorIndexOfMetadata != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfMetadata)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
      }
      final JsonObject _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
      _entity.setMetadata(_tmpMetadata);
    }
    if (_cursorIndexOfPostsCount != -1) {
      final Integer _tmpPostsCount;
      if (cursor.isNull(_cursorIndexOfPostsCount)) {
        _tmpPostsCount = null;
      } else {
        // Read with getInt only when the cell is not NULL, so a missing count stays null rather
        // than 0.
        _tmpPostsCount = cursor.getInt(_cursorIndexOfPostsCount);
      }
      _entity.setPostsCount(_tmpPostsCount);
    }
    if (_cursorIndexOfMembersCount != -1) {
      final Integer _tmpMembersCount;
      if (cursor.isNull(_cursorIndexOfMembersCount)) {
        _tmpMembersCount = null;
      } else {
        _tmpMembersCount = cursor.getInt(_cursorIndexOfMembersCount);
      }
      _entity.setMembersCount(_tmpMembersCount);
    }
    if (_cursorIndexOfIsJoined != -1) {
      final Boolean _tmpIsJoined;
      final Integer _tmp_5;
      if (cursor.isNull(_cursorIndexOfIsJoined)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getInt(_cursorIndexOfIsJoined);
      }
      _tmpIsJoined = _tmp_5 == null ? null : _tmp_5 != 0;
      _entity.setJoined(_tmpIsJoined);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final Boolean _tmpIsDeleted;
      final Integer _tmp_6;
      if (cursor.isNull(_cursorIndexOfIsDeleted)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getInt(_cursorIndexOfIsDeleted);
      }
      _tmpIsDeleted = _tmp_6 == null ? null : _tmp_6 != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    if (_cursorIndexOfNeedApprovalOnPostCreation != -1) {
      final Boolean _tmpNeedApprovalOnPostCreation;
      final Integer _tmp_7;
      if (cursor.isNull(_cursorIndexOfNeedApprovalOnPostCreation)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getInt(_cursorIndexOfNeedApprovalOnPostCreation);
      }
      _tmpNeedApprovalOnPostCreation = _tmp_7 == null ? null : _tmp_7 != 0;
      _entity.setNeedApprovalOnPostCreation(_tmpNeedApprovalOnPostCreation);
    }
    if (_cursorIndexOfEditedAt != -1) {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfEditedAt)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfEditedAt);
      }
      final DateTime _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_8);
      _entity.setEditedAt(_tmpEditedAt);
    }
    if (_cursorIndexOfCategoryIds != -1) {
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfCategoryIds)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfCategoryIds);
      }
      final EkoCategoryIds _tmpCategoryIds = __ekoCategoryIdsTypeConverter.stringToEkoCategoryIds(_tmp_9);
      _entity.setCategoryIds(_tmpCategoryIds);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_10;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_10);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_11;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
