/*
 * Stores and reads channel rows in a local Room database on top of SQLite, filling in the abstract
 * methods of EkoChannelDao. Writes use one insertion adapter that does insert-or-replace on
 * channelId, one delete adapter, one update adapter and five shared single-purpose statements.
 * Each write runs inside a database transaction that commits only when the work returns without
 * throwing. Reads join channel with channel_membership and channel_extra on channelId and turn
 * each row into an EkoChannelWithMembershipAndExtra, rebuilding the membership and extra parts
 * from four aliased columns. Results come back as Rx Flowables that re-query when their tables
 * change, as paged sources, or directly on the calling thread.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.core.AmityTags;
import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.EkoChannelExtra;
import com.syvavia.ekosdk.EkoChannelWithMembershipAndExtra;
import com.syvavia.ekosdk.internal.EkoChannelEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipDto;
import com.syvavia.ekosdk.internal.api.dto.OldEkoChannelAndChannelMembershipDto;
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Concrete DAO bound to one RoomDatabase. Each instance holds its own converter objects and
 * statement wrappers, and every method called on the instance shares those fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoChannelDao_Impl extends EkoChannelDao {
  // Database that every adapter, shared statement and query here runs against. The
  // beginTransaction, setTransactionSuccessful and endTransaction calls on it bracket every write.
  private final RoomDatabase __db;

  // Writes all 14 channel columns. The SQL is INSERT OR REPLACE, so inserting a channelId that is
  // already stored replaces that row instead of raising a constraint error.
  private final EntityInsertionAdapter<EkoChannelEntity> __insertionAdapterOfEkoChannelEntity;

  // Turns the metadata JsonObject into the string stored in the metadata column and back again.
  // The same instance serves the insert and update binds and every row read below.
  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  // Converts the lastActivity, createdAt and updatedAt DateTime values to and from their stored
  // text. It is used by both adapters, by updateLastActivity's parameter and by every reader.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // Converts the tags value to the string kept in the tags column, and back into AmityTags when
  // rows are read.
  private final EkoTagsTypeConverter __ekoTagsTypeConverter = new EkoTagsTypeConverter();

  // Deletes by primary key. Only the entity's channelId is bound, so the other fields of the
  // passed entity have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<EkoChannelEntity> __deletionAdapterOfEkoChannelEntity;

  // Rewrites every column of the row whose channelId matches the entity's. With UPDATE OR ABORT, a
  // constraint violation aborts the statement instead of replacing another row.
  private final EntityDeletionOrUpdateAdapter<EkoChannelEntity> __updateAdapterOfEkoChannelEntity;

  // Each shared statement compiles its SQL once and hands it out through acquire. Every acquire
  // must be paired with release so that later callers can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastActivity;

  // Overwrites memberCount for one channel with no guard on the value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMemberCount;

  // Sets messageCount only when the new value is larger than the stored one. The guard is in the
  // SQL below.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageCount;

  // Empties the whole channel table; the SQL has no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Removes one channel row by channelId. Only deleteByIdImpl uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdImpl;

  // Creates every adapter and shared statement up front against the given database. The SQL
  // strings are supplied through createQuery, which the base classes call when they need a
  // compiled statement.
  public EkoChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoChannelEntity = new EntityInsertionAdapter<EkoChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indices below: 1 is channelId and 14 is updatedAt.
        // Adding a column means changing the column list, the number of ? marks and every bind
        // index together.
        return "INSERT OR REPLACE INTO `channel` (`channelId`,`displayName`,`metadata`,`messageCount`,`isRateLimited`,`isMuted`,`lastActivity`,`memberCount`,`tags`,`channelType`,`avatarFileId`,`isDeleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelEntity value) {
        // A null string binds SQL NULL explicitly so that a null never reaches bindString. The
        // same pattern guards every text column below.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        // Metadata is stored in the converter's string form. A null from the converter stores SQL
        // NULL instead.
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // messageCount is a primitive and is bound as a long, so this column never receives NULL
        // from this adapter.
        stmt.bindLong(4, value.getMessageCount());
        // Booleans are stored as 1 or 0. The readers below map any nonzero stored value back to
        // true.
        final int _tmp_1 = value.isRateLimited() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isMuted() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // lastActivity is stored as the DateTime converter's text. When the converter returns
        // null, the column gets SQL NULL.
        final String _tmp_3 = __dateTimeTypeConverter.dateTimeToString(value.getLastActivity());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        // memberCount is bound directly as a long, like messageCount, with no conversion.
        stmt.bindLong(8, value.getMemberCount());
        // Tags go through their own converter into one text column. A null result stores NULL.
        final String _tmp_4 = __ekoTagsTypeConverter.ekoTagsToString(value.getTags());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        // channelType is stored as plain text. The list queries filter on this column through
        // their IN list.
        if (value.getChannelType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChannelType());
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarFileId());
        }
        // isDeleted is stored as 1 or 0. The list queries compare it with a bound 1 or 0 when
        // their deleted filter is on.
        final int _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        // createdAt and updatedAt use the same DateTime converter as lastActivity, so all three
        // timestamp columns share one text format.
        final String _tmp_6 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
      }
    };
    // Binds only index 1. A null channelId binds NULL, and channelId = NULL never matches in SQL,
    // so such an entity deletes nothing.
    this.__deletionAdapterOfEkoChannelEntity = new EntityDeletionOrUpdateAdapter<EkoChannelEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channel` WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelEntity value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
      }
    };
    this.__updateAdapterOfEkoChannelEntity = new EntityDeletionOrUpdateAdapter<EkoChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // Index 15 is the WHERE key. It is the same channelId as index 1, so this adapter rewrites
        // a row in place and cannot move it to a new id.
        return "UPDATE OR ABORT `channel` SET `channelId` = ?,`displayName` = ?,`metadata` = ?,`messageCount` = ?,`isRateLimited` = ?,`isMuted` = ?,`lastActivity` = ?,`memberCount` = ?,`tags` = ?,`channelType` = ?,`avatarFileId` = ?,`isDeleted` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelEntity value) {
        // Indices 1 to 14 repeat the insert adapter's binding column for column, so the two must
        // change together.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getMessageCount());
        final int _tmp_1 = value.isRateLimited() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isMuted() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3 = __dateTimeTypeConverter.dateTimeToString(value.getLastActivity());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        stmt.bindLong(8, value.getMemberCount());
        final String _tmp_4 = __ekoTagsTypeConverter.ekoTagsToString(value.getTags());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.getChannelType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChannelType());
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatarFileId());
        }
        final int _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final String _tmp_6 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        // The channelId is bound again for the WHERE clause. A null id matches no row, so the
        // update changes nothing and raises no error.
        if (value.getChannelId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChannelId());
        }
      }
    };
    this.__preparedStmtOfUpdateLastActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only lastActivity. When the channelId is not stored, zero rows change and
        // nothing signals it.
        final String _query = "UPDATE channel set lastActivity = ? where channelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMemberCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets memberCount to the bound value even when the value is zero or negative.
        final String _query = "UPDATE channel set memberCount = ? where channelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The third placeholder carries the same number as the first, so the row changes only when
        // the new count is larger. For example, a stored 10 with 12 passed becomes 12, while a
        // stored 10 with 8 or 10 passed stays 10.
        final String _query = "UPDATE channel set messageCount = ? where channelId = ? and messageCount < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DELETE has no WHERE clause, so every channel row goes. Rows in channel_membership,
        // channel_extra and channel_tag are not named by this SQL.
        final String _query = "DELETE from channel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, because channelId is the key used by the delete and update
        // adapters.
        final String _query = "DELETE from channel where channelId = ?";
        return _query;
      }
    };
  }

  // Inserts one entity in its own transaction. assertNotSuspendingTransaction first rejects a
  // blocking call made from inside a suspending transaction. Because of INSERT OR REPLACE, an
  // existing channelId is overwritten rather than raising an error.
  @Override
  void insertImpl(final EkoChannelEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoChannelEntity.insert(object);
      // Marking success before the finally block is what lets endTransaction commit. If insert
      // throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so a failure on any entity rolls back all of them.
  // An empty list simply commits an empty transaction.
  @Override
  void insertImpl(final List<EkoChannelEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoChannelEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's channelId. A channelId that is not stored deletes
  // nothing and does not throw.
  @Override
  public void delete(final EkoChannelEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoChannelEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the same delete statement once per entity. All deletes share one
  // transaction and commit together or not at all.
  @Override
  public void delete(final List<EkoChannelEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoChannelEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row for the entity's channelId with all of its fields. When no row has
  // that id, nothing is inserted and the change count goes unused.
  @Override
  void updateImpl(final EkoChannelEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoChannelEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class's insertDto inside one transaction. Everything written on this database
  // during the call commits together, and a throw from super skips setTransactionSuccessful, so
  // endTransaction rolls all of it back.
  @Override
  public void insertDto(final List<EkoChannelDto> channelDtoList,
      final List<EkoChannelMembershipDto> channelMembershipDtoList) {
    __db.beginTransaction();
    try {
      super.insertDto(channelDtoList,channelMembershipDtoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transactional wrapping for the base insertDto that takes the combined
  // channel-and-membership DTO list. A failure partway through leaves none of its writes stored.
  @Override
  public void insertDto(final List<OldEkoChannelAndChannelMembershipDto> channelAndChannelMembership) {
    __db.beginTransaction();
    try {
      super.insertDto(channelAndChannelMembership);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the base deleteById in a transaction. Unlike the adapter-based writes, these
  // super-delegating wrappers do not call assertNotSuspendingTransaction themselves.
  @Override
  public void deleteById(final String channelId) {
    __db.beginTransaction();
    try {
      super.deleteById(channelId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The base method's deletions and updates run under this single transaction, so other readers
  // see either none of its changes or all of them once endTransaction commits.
  @Override
  public void deleteAllLocallyInactiveChannelsAndUpdateAllActiveChannelsToNotReading() {
    __db.beginTransaction();
    try {
      super.deleteAllLocallyInactiveChannelsAndUpdateAllActiveChannelsToNotReading();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Public insert wraps the base insert in a transaction. Any transaction begun during
  // super.insert nests inside this one, so nothing commits until this method's endTransaction.
  @Override
  public void insert(final EkoChannelEntity channel) {
    __db.beginTransaction();
    try {
      super.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the same wrapping. The base insert's work for every entity in the list commits or
  // rolls back as one unit.
  @Override
  public void insert(final List<EkoChannelEntity> channels) {
    __db.beginTransaction();
    try {
      super.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the base update in an outer transaction, so whatever the base method writes is applied
  // atomically.
  @Override
  public void update(final EkoChannelEntity channel) {
    __db.beginTransaction();
    try {
      super.update(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds first, then executes inside a transaction. The statement is released in finally, after
  // endTransaction, so it is returned even when the update throws.
  @Override
  public void updateLastActivity(final String channelId, final DateTime lastActivity) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. While this call holds it, a concurrent
    // caller is given a separate statement, so the bindings here cannot be overwritten mid-use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastActivity.acquire();
    int _argIndex = 1;
    // A null lastActivity, or a null from the converter, sets the column to NULL.
    final String _tmp = __dateTimeTypeConverter.dateTimeToString(lastActivity);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, but the count is dropped. An
      // unknown channelId therefore passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastActivity.release(_stmt);
    }
  }

  // Overwrites memberCount unconditionally, unlike updateMessageCount. Same acquire, bind, execute
  // and release sequence as updateLastActivity.
  @Override
  public void updateMemberCount(final String channelId, final int memberCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, memberCount);
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMemberCount.release(_stmt);
    }
  }

  // Writes a new messageCount only if it raises the stored one. A stored NULL compares as unknown
  // in SQL, so such a row is not updated.
  @Override
  public void updateMessageCount(final String channelId, final int messageCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageCount);
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    // Index 3 must receive the same value as index 1. A different value there would decouple the
    // guard from the count actually written.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, messageCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageCount.release(_stmt);
    }
  }

  // Removes every channel row in one statement inside a transaction. The shared statement has no
  // bindings, so it is acquired, executed and released with nothing to bind.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes one row by channelId. A null id binds NULL, which matches no row.
  @Override
  void deleteByIdImpl(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdImpl.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIdImpl.release(_stmt);
    }
  }

  // Emits every channel whose id has a channel_membership row with the given membership value,
  // together with userId's own membership row and the channel's extra row. It re-emits whenever
  // channel, channel_membership or channel_extra changes. The membership test is a subquery over
  // all membership rows, while userId restricts the joined row, so the read and mention segment
  // columns come from userId's row.
  @Override
  Flowable<List<EkoChannelWithMembershipAndExtra>> getTotalUnreadCountImpl(final String userId,
      final String membership) {
    // The implicit inner join drops any channel that lacks a channel_membership row for userId or
    // a channel_extra row. The four aliases give the membership and extra fields names that cannot
    // clash with the columns of channel.*.
    final String _sql = "SELECT channel.*, channel_membership.readToSegment as membership_readToSegment, channel_extra.localReadToSegment as extra_localReadToSegment, channel_membership.lastMentionedSegment as membership_lastMentionedSegment, channel_extra.localLastMentionedSegment as extra_localLastMentionedSegment from channel, channel_membership, channel_extra where channel.channelId = channel_membership.channelId and channel.channelId = channel_extra.channelId and channel.channelId in (SELECT channelId from channel_membership where membership = ?) and channel_membership.userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // membership is bound at index 1 and userId at index 2, the reverse of the parameter order,
    // because the subquery's ? comes first in the SQL.
    int _argIndex = 1;
    if (membership == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, membership);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false means the query is not wrapped in a transaction. The three table names are the ones
    // whose changes cause call() to run again and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"channel","channel_membership","channel_extra"}, new Callable<List<EkoChannelWithMembershipAndExtra>>() {
      @Override
      public List<EkoChannelWithMembershipAndExtra> call() throws Exception {
        // Each run opens a new cursor over the bound statement with no cancellation signal. The
        // finally block closes it even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column or alias in the SQL is renamed without updating the matching name here.
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
          final int _cursorIndexOfIsRateLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateLimited");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFileId");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_readToSegment");
          final int _cursorIndexOfLocalReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localReadToSegment");
          final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_lastMentionedSegment");
          final int _cursorIndexOfLocalLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localLastMentionedSegment");
          // The list is sized from the cursor's row count so it does not regrow while rows are
          // copied.
          final List<EkoChannelWithMembershipAndExtra> _result = new ArrayList<EkoChannelWithMembershipAndExtra>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelMembershipEntity _tmpChannelMembership;
            // The membership part is null only when both of its columns are NULL. If just one is
            // NULL, the object is still built and that column is read through getInt anyway.
            if (! (_cursor.isNull(_cursorIndexOfReadToSegment) && _cursor.isNull(_cursorIndexOfLastMentionedSegment))) {
              _tmpChannelMembership = new ChannelMembershipEntity();
              final int _tmpReadToSegment;
              _tmpReadToSegment = _cursor.getInt(_cursorIndexOfReadToSegment);
              _tmpChannelMembership.setReadToSegment(_tmpReadToSegment);
              final int _tmpLastMentionedSegment;
              _tmpLastMentionedSegment = _cursor.getInt(_cursorIndexOfLastMentionedSegment);
              _tmpChannelMembership.setLastMentionedSegment(_tmpLastMentionedSegment);
            }  else  {
              _tmpChannelMembership = null;
            }
            final EkoChannelExtra _tmpChannelExtra;
            // The same rule applies to the extra part, based on its two local segment columns.
            if (! (_cursor.isNull(_cursorIndexOfLocalReadToSegment) && _cursor.isNull(_cursorIndexOfLocalLastMentionedSegment))) {
              _tmpChannelExtra = new EkoChannelExtra(null);
              final int _tmpLocalReadToSegment;
              _tmpLocalReadToSegment = _cursor.getInt(_cursorIndexOfLocalReadToSegment);
              _tmpChannelExtra.setLocalReadToSegment(_tmpLocalReadToSegment);
              final int _tmpLocalLastMentionedSegment;
              _tmpLocalLastMentionedSegment = _cursor.getInt(_cursorIndexOfLocalLastMentionedSegment);
              _tmpChannelExtra.setLocalLastMentionedSegment(_tmpLocalLastMentionedSegment);
            }  else  {
              _tmpChannelExtra = null;
            }
            final EkoChannelWithMembershipAndExtra _item;
            _item = new EkoChannelWithMembershipAndExtra();
            final String _tmpChannelId;
            // Text columns are checked with isNull before getString, so an SQL NULL becomes a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            _item.setChannelId(_tmpChannelId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMetadata);
            }
            final JsonObject _tmpMetadata;
            // The metadata string, null included, goes to the converter, which decides what a
            // missing value becomes.
            _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
            _item.setMetadata(_tmpMetadata);
            final int _tmpMessageCount;
            _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
            _item.setMessageCount(_tmpMessageCount);
            final boolean _tmpIsRateLimited;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRateLimited);
            // Any nonzero stored integer reads as true, matching the 1 or 0 that the adapters
            // write.
            _tmpIsRateLimited = _tmp_1 != 0;
            _item.setRateLimited(_tmpIsRateLimited);
            final boolean _tmpIsMuted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_2 != 0;
            _item.setMuted(_tmpIsMuted);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLastActivity);
            }
            final DateTime _tmpLastActivity;
            // lastActivity is rebuilt from its stored text by the same converter that wrote it.
            _tmpLastActivity = __dateTimeTypeConverter.stringToDateTime(_tmp_3);
            _item.setLastActivity(_tmpLastActivity);
            final int _tmpMemberCount;
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            _item.setMemberCount(_tmpMemberCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            }
            final AmityTags _tmpTags;
            // Tags are parsed back from their stored string into AmityTags.
            _tmpTags = __ekoTagsTypeConverter.stringToEkoTags(_tmp_4);
            _item.setTags(_tmpTags);
            final String _tmpChannelType;
            if (_cursor.isNull(_cursorIndexOfChannelType)) {
              _tmpChannelType = null;
            } else {
              _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
            }
            _item.setChannelType(_tmpChannelType);
            final String _tmpAvatarFileId;
            if (_cursor.isNull(_cursorIndexOfAvatarFileId)) {
              _tmpAvatarFileId = null;
            } else {
              _tmpAvatarFileId = _cursor.getString(_cursorIndexOfAvatarFileId);
            }
            _item.setAvatarFileId(_tmpAvatarFileId);
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            // isDeleted follows the same nonzero-means-true rule as the other flags.
            _tmpIsDeleted = _tmp_5 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final DateTime _tmpCreatedAt;
            _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
            _item.setUpdatedAt(_tmpUpdatedAt);
            // The embedded parts are attached after all channel fields are set, and either part
            // may be null under the rules above.
            _item.setChannelMembership(_tmpChannelMembership);
            _item.setChannelExtra(_tmpChannelExtra);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized by the garbage
      // collector, because the Flowable may run call() again at any time while it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds one SQL string whose length depends on the four array lengths, binds every value once,
  // and returns a factory whose data sources page through the result by limit and offset, newest
  // lastActivity first. The two flags switch the tag-inclusion and membership filters on or off,
  // excludingTags always applies, and a null isDeleted turns the deleted filter off. A null array
  // throws NullPointerException when its length is read.
  @Override
  DataSource.Factory<Integer, EkoChannelWithMembershipAndExtra> getDataSourceImpl(
      final String userId, final String[] channelTypes, final boolean isFilterByTags,
      final String[] includingTags, final String[] excludingTags,
      final boolean isFilterByMemberships, final String[] memberships, final Boolean isDeleted) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This is the same three-table join as the other readers. A channel without a
    // channel_membership row for userId or a channel_extra row never appears in a page.
    _stringBuilder.append("SELECT channel.*, channel_membership.readToSegment as membership_readToSegment, channel_extra.localReadToSegment as extra_localReadToSegment, channel_membership.lastMentionedSegment as membership_lastMentionedSegment, channel_extra.localLastMentionedSegment as extra_localLastMentionedSegment from channel, channel_membership, channel_extra where channel.channelId = channel_membership.channelId and channel.channelId = channel_extra.channelId");
    _stringBuilder.append(" and channel_membership.userId = ");
    _stringBuilder.append("?");
    // channelTypes has no on/off flag. An empty array leaves an empty IN list, which matches no
    // channel type.
    _stringBuilder.append(" and channel.channelType in (");
    final int _inputSize = channelTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // When the bound flag is 0, the CASE falls through to channel.channelId is not null, which
    // holds for every stored row, so tag inclusion is switched off. When the flag is 1, only
    // channels with a channel_tag row naming one of the included tags pass.
    _stringBuilder.append(" and case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" then channel.channelId in (SELECT channelId from channel_tag where tagName in (");
    final int _inputSize_1 = includingTags.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) else channel.channelId is not null end");
    _stringBuilder.append(" and case when ");
    _stringBuilder.append("?");
    // When switched on, this keeps only channels where userId's own membership value is in the
    // list. userId is bound a second time inside this subquery.
    _stringBuilder.append(" then channel.channelId in (SELECT channelId from channel_membership where membership in (");
    final int _inputSize_2 = memberships.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") else channel.channelId is not null end");
    // Exclusion has no flag. An empty excludingTags array leaves an empty NOT IN list, which
    // excludes nothing.
    _stringBuilder.append(" and channel.channelId not in (SELECT channelId from channel_tag where tagName in (");
    final int _inputSize_3 = excludingTags.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // isDeleted fills both of these placeholders. A null makes the first test false, so every row
    // passes. A true or false is compared with the stored 1 or 0.
    _stringBuilder.append(")) and case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" is not null then channel.isDeleted = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" else channel.channelId is not null end");
    // The descending order works on the stored converter text of lastActivity, so the sort follows
    // that string form.
    _stringBuilder.append(" order by channel.lastActivity DESC");
    final String _sql = _stringBuilder.toString();
    // Six placeholders are fixed: userId twice, the two flags and isDeleted twice. The rest come
    // from the arrays. For example, 2 channel types, 1 including tag and no memberships or
    // excluding tags give an argCount of 9.
    final int _argCount = 6 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Continuing that example, the binding runs as follows: userId at 1, types at 2 and 3, tag
    // flag at 4, including tag at 5, membership flag at 6, userId again at 7, and isDeleted at 8
    // and 9.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (String _item : channelTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each start index adds the sizes of the arrays bound before it. These offsets must change in
    // step with the order of placeholders in the SQL.
    _argIndex = 2 + _inputSize;
    // The tag flag is bound as 1 or 0 because the CASE tests it as an integer condition.
    final int _tmp = isFilterByTags ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3 + _inputSize;
    for (String _item_1 : includingTags) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1;
    // The membership flag uses the same 1 or 0 encoding, and it is bound directly after the last
    // including tag.
    final int _tmp_1 = isFilterByMemberships ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4 + _inputSize + _inputSize_1;
    for (String _item_2 : memberships) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    // This is userId's second binding, for the membership subquery. It follows the memberships,
    // even when that array is empty.
    _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : excludingTags) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex ++;
    }
    // The nullable Boolean becomes null, 1 or 0, and the same value goes to both isDeleted
    // placeholders.
    _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final Integer _tmp_2;
    _tmp_2 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 6 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final Integer _tmp_3;
    _tmp_3 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // The statement and its bindings are built once, outside create(). Every data source this
    // factory creates after an invalidation re-runs the query with the same arguments.
    return new DataSource.Factory<Integer, EkoChannelWithMembershipAndExtra>() {
      @Override
      public LimitOffsetDataSource<EkoChannelWithMembershipAndExtra> create() {
        // channel_tag is observed along with the three joined tables because the tag filters read
        // it, so a tag change also invalidates the current source. false marks the query as not
        // run in a transaction, and true has the source register its table observer immediately.
        return new LimitOffsetDataSource<EkoChannelWithMembershipAndExtra>(__db, _statement, false, true, "channel","channel_membership","channel_extra","channel_tag") {
          @Override
          protected List<EkoChannelWithMembershipAndExtra> convertRows(Cursor cursor) {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(cursor, "messageCount");
            final int _cursorIndexOfIsRateLimited = CursorUtil.getColumnIndexOrThrow(cursor, "isRateLimited");
            final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(cursor, "memberCount");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(cursor, "channelType");
            final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(cursor, "avatarFileId");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(cursor, "membership_readToSegment");
            final int _cursorIndexOfLocalReadToSegment = CursorUtil.getColumnIndexOrThrow(cursor, "extra_localReadToSegment");
            final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(cursor, "membership_lastMentionedSegment");
            final int _cursorIndexOfLocalLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(cursor, "extra_localLastMentionedSegment");
            final List<EkoChannelWithMembershipAndExtra> _res = new ArrayList<EkoChannelWithMembershipAndExtra>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelMembershipEntity _tmpChannelMembership;
              // Same rule as before: a membership object exists unless both of its aliased columns
              // are NULL.
              if (! (cursor.isNull(_cursorIndexOfReadToSegment) && cursor.isNull(_cursorIndexOfLastMentionedSegment))) {
                _tmpChannelMembership = new ChannelMembershipEntity();
                final int _tmpReadToSegment;
                _tmpReadToSegment = cursor.getInt(_cursorIndexOfReadToSegment);
                _tmpChannelMembership.setReadToSegment(_tmpReadToSegment);
                final int _tmpLastMentionedSegment;
                _tmpLastMentionedSegment = cursor.getInt(_cursorIndexOfLastMentionedSegment);
                _tmpChannelMembership.setLastMentionedSegment(_tmpLastMentionedSegment);
              }  else  {
                _tmpChannelMembership = null;
              }
              final EkoChannelExtra _tmpChannelExtra;
              // The extra part exists unless both of its local segment columns are NULL.
              if (! (cursor.isNull(_cursorIndexOfLocalReadToSegment) && cursor.isNull(_cursorIndexOfLocalLastMentionedSegment))) {
                _tmpChannelExtra = new EkoChannelExtra(null);
                final int _tmpLocalReadToSegment;
                _tmpLocalReadToSegment = cursor.getInt(_cursorIndexOfLocalReadToSegment);
                _tmpChannelExtra.setLocalReadToSegment(_tmpLocalReadToSegment);
                final int _tmpLocalLastMentionedSegment;
                _tmpLocalLastMentionedSegment = cursor.getInt(_cursorIndexOfLocalLastMentionedSegment);
                _tmpChannelExtra.setLocalLastMentionedSegment(_tmpLocalLastMentionedSegment);
              }  else  {
                _tmpChannelExtra = null;
              }
              final EkoChannelWithMembershipAndExtra _item_4;
              _item_4 = new EkoChannelWithMembershipAndExtra();
              final String _tmpChannelId;
              if (cursor.isNull(_cursorIndexOfChannelId)) {
                _tmpChannelId = null;
              } else {
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
              }
              _item_4.setChannelId(_tmpChannelId);
              final String _tmpDisplayName;
              if (cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
              }
              _item_4.setDisplayName(_tmpDisplayName);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              // The converters run once per row per page, so pages whose metadata or tags strings
              // are large pay for that parsing on every load.
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item_4.setMetadata(_tmpMetadata);
              final int _tmpMessageCount;
              _tmpMessageCount = cursor.getInt(_cursorIndexOfMessageCount);
              _item_4.setMessageCount(_tmpMessageCount);
              final boolean _tmpIsRateLimited;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsRateLimited);
              _tmpIsRateLimited = _tmp_5 != 0;
              _item_4.setRateLimited(_tmpIsRateLimited);
              final boolean _tmpIsMuted;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfIsMuted);
              _tmpIsMuted = _tmp_6 != 0;
              _item_4.setMuted(_tmpIsMuted);
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfLastActivity)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfLastActivity);
              }
              final DateTime _tmpLastActivity;
              _tmpLastActivity = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
              _item_4.setLastActivity(_tmpLastActivity);
              final int _tmpMemberCount;
              _tmpMemberCount = cursor.getInt(_cursorIndexOfMemberCount);
              _item_4.setMemberCount(_tmpMemberCount);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfTags)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfTags);
              }
              final AmityTags _tmpTags;
              _tmpTags = __ekoTagsTypeConverter.stringToEkoTags(_tmp_8);
              _item_4.setTags(_tmpTags);
              final String _tmpChannelType;
              if (cursor.isNull(_cursorIndexOfChannelType)) {
                _tmpChannelType = null;
              } else {
                _tmpChannelType = cursor.getString(_cursorIndexOfChannelType);
              }
              _item_4.setChannelType(_tmpChannelType);
              final String _tmpAvatarFileId;
              if (cursor.isNull(_cursorIndexOfAvatarFileId)) {
                _tmpAvatarFileId = null;
              } else {
                _tmpAvatarFileId = cursor.getString(_cursorIndexOfAvatarFileId);
              }
              _item_4.setAvatarFileId(_tmpAvatarFileId);
              final boolean _tmpIsDeleted;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_9 != 0;
              _item_4.setDeleted(_tmpIsDeleted);
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_10);
              _item_4.setCreatedAt(_tmpCreatedAt);
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item_4.setUpdatedAt(_tmpUpdatedAt);
              // Each row yields one item, so a page holds exactly the rows that the limit and
              // offset slice returned.
              _item_4.setChannelMembership(_tmpChannelMembership);
              _item_4.setChannelExtra(_tmpChannelExtra);
              _res.add(_item_4);
            }
            return _res;
          }
        };
      }
    };
  }

  // Uses the same SQL, bindings, argument arithmetic and row mapping as getDataSourceImpl. The
  // factory is then turned into a Paging library PagingSource factory and invoked once, so each
  // call returns a fresh source with its own bound statement.
  @Override
  PagingSource<Integer, EkoChannelWithMembershipAndExtra> getPagingSourceImpl(final String userId,
      final String[] channelTypes, final boolean isFilterByTags, final String[] includingTags,
      final String[] excludingTags, final boolean isFilterByMemberships,
      final String[] memberships, final Boolean isDeleted) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT channel.*, channel_membership.readToSegment as membership_readToSegment, channel_extra.localReadToSegment as extra_localReadToSegment, channel_membership.lastMentionedSegment as membership_lastMentionedSegment, channel_extra.localLastMentionedSegment as extra_localLastMentionedSegment from channel, channel_membership, channel_extra where channel.channelId = channel_membership.channelId and channel.channelId = channel_extra.channelId");
    _stringBuilder.append(" and channel_membership.userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and channel.channelType in (");
    final int _inputSize = channelTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" then channel.channelId in (SELECT channelId from channel_tag where tagName in (");
    final int _inputSize_1 = includingTags.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) else channel.channelId is not null end");
    _stringBuilder.append(" and case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" then channel.channelId in (SELECT channelId from channel_membership where membership in (");
    final int _inputSize_2 = memberships.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") else channel.channelId is not null end");
    _stringBuilder.append(" and channel.channelId not in (SELECT channelId from channel_tag where tagName in (");
    final int _inputSize_3 = excludingTags.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(")) and case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" is not null then channel.isDeleted = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" else channel.channelId is not null end");
    _stringBuilder.append(" order by channel.lastActivity DESC");
    final String _sql = _stringBuilder.toString();
    // The same arithmetic applies as in getDataSourceImpl: six fixed placeholders plus the four
    // array lengths. Any change to the SQL order must be mirrored in both methods.
    final int _argCount = 6 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (String _item : channelTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    final int _tmp = isFilterByTags ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3 + _inputSize;
    for (String _item_1 : includingTags) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1;
    final int _tmp_1 = isFilterByMemberships ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4 + _inputSize + _inputSize_1;
    for (String _item_2 : memberships) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : excludingTags) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex ++;
    }
    _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final Integer _tmp_2;
    _tmp_2 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 6 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    final Integer _tmp_3;
    _tmp_3 = isDeleted == null ? null : (isDeleted ? 1 : 0);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    return new DataSource.Factory<Integer, EkoChannelWithMembershipAndExtra>() {
      @Override
      public LimitOffsetDataSource<EkoChannelWithMembershipAndExtra> create() {
        // The only difference from getDataSourceImpl's data source is the fourth argument. It is
        // false here, so the table observer is not registered when the source is constructed.
        return new LimitOffsetDataSource<EkoChannelWithMembershipAndExtra>(__db, _statement, false, false, "channel","channel_membership","channel_extra","channel_tag") {
          @Override
          protected List<EkoChannelWithMembershipAndExtra> convertRows(Cursor cursor) {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(cursor, "messageCount");
            final int _cursorIndexOfIsRateLimited = CursorUtil.getColumnIndexOrThrow(cursor, "isRateLimited");
            final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(cursor, "memberCount");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(cursor, "channelType");
            final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(cursor, "avatarFileId");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(cursor, "membership_readToSegment");
            final int _cursorIndexOfLocalReadToSegment = CursorUtil.getColumnIndexOrThrow(cursor, "extra_localReadToSegment");
            final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(cursor, "membership_lastMentionedSegment");
            final int _cursorIndexOfLocalLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(cursor, "extra_localLastMentionedSegment");
            final List<EkoChannelWithMembershipAndExtra> _res = new ArrayList<EkoChannelWithMembershipAndExtra>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelMembershipEntity _tmpChannelMembership;
              if (! (cursor.isNull(_cursorIndexOfReadToSegment) && cursor.isNull(_cursorIndexOfLastMentionedSegment))) {
                _tmpChannelMembership = new ChannelMembershipEntity();
                final int _tmpReadToSegment;
                _tmpReadToSegment = cursor.getInt(_cursorIndexOfReadToSegment);
                _tmpChannelMembership.setReadToSegment(_tmpReadToSegment);
                final int _tmpLastMentionedSegment;
                _tmpLastMentionedSegment = cursor.getInt(_cursorIndexOfLastMentionedSegment);
                _tmpChannelMembership.setLastMentionedSegment(_tmpLastMentionedSegment);
              }  else  {
                _tmpChannelMembership = null;
              }
              final EkoChannelExtra _tmpChannelExtra;
              if (! (cursor.isNull(_cursorIndexOfLocalReadToSegment) && cursor.isNull(_cursorIndexOfLocalLastMentionedSegment))) {
                _tmpChannelExtra = new EkoChannelExtra(null);
                final int _tmpLocalReadToSegment;
                _tmpLocalReadToSegment = cursor.getInt(_cursorIndexOfLocalReadToSegment);
                _tmpChannelExtra.setLocalReadToSegment(_tmpLocalReadToSegment);
                final int _tmpLocalLastMentionedSegment;
                _tmpLocalLastMentionedSegment = cursor.getInt(_cursorIndexOfLocalLastMentionedSegment);
                _tmpChannelExtra.setLocalLastMentionedSegment(_tmpLocalLastMentionedSegment);
              }  else  {
                _tmpChannelExtra = null;
              }
              final EkoChannelWithMembershipAndExtra _item_4;
              _item_4 = new EkoChannelWithMembershipAndExtra();
              final String _tmpChannelId;
              if (cursor.isNull(_cursorIndexOfChannelId)) {
                _tmpChannelId = null;
              } else {
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
              }
              _item_4.setChannelId(_tmpChannelId);
              final String _tmpDisplayName;
              if (cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
              }
              _item_4.setDisplayName(_tmpDisplayName);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item_4.setMetadata(_tmpMetadata);
              final int _tmpMessageCount;
              _tmpMessageCount = cursor.getInt(_cursorIndexOfMessageCount);
              _item_4.setMessageCount(_tmpMessageCount);
              final boolean _tmpIsRateLimited;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsRateLimited);
              _tmpIsRateLimited = _tmp_5 != 0;
              _item_4.setRateLimited(_tmpIsRateLimited);
              final boolean _tmpIsMuted;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfIsMuted);
              _tmpIsMuted = _tmp_6 != 0;
              _item_4.setMuted(_tmpIsMuted);
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfLastActivity)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfLastActivity);
              }
              final DateTime _tmpLastActivity;
              _tmpLastActivity = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
              _item_4.setLastActivity(_tmpLastActivity);
              final int _tmpMemberCount;
              _tmpMemberCount = cursor.getInt(_cursorIndexOfMemberCount);
              _item_4.setMemberCount(_tmpMemberCount);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfTags)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfTags);
              }
              final AmityTags _tmpTags;
              _tmpTags = __ekoTagsTypeConverter.stringToEkoTags(_tmp_8);
              _item_4.setTags(_tmpTags);
              final String _tmpChannelType;
              if (cursor.isNull(_cursorIndexOfChannelType)) {
                _tmpChannelType = null;
              } else {
                _tmpChannelType = cursor.getString(_cursorIndexOfChannelType);
              }
              _item_4.setChannelType(_tmpChannelType);
              final String _tmpAvatarFileId;
              if (cursor.isNull(_cursorIndexOfAvatarFileId)) {
                _tmpAvatarFileId = null;
              } else {
                _tmpAvatarFileId = cursor.getString(_cursorIndexOfAvatarFileId);
              }
              _item_4.setAvatarFileId(_tmpAvatarFileId);
              final boolean _tmpIsDeleted;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_9 != 0;
              _item_4.setDeleted(_tmpIsDeleted);
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_10);
              _item_4.setCreatedAt(_tmpCreatedAt);
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item_4.setUpdatedAt(_tmpUpdatedAt);
              _item_4.setChannelMembership(_tmpChannelMembership);
              _item_4.setChannelExtra(_tmpChannelExtra);
              _res.add(_item_4);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Emits the joined row for one channelId and emits again when any of the three tables changes.
  // The join has no userId condition, so when a channel has several channel_membership rows, LIMIT
  // 1 keeps whichever joined row SQLite returns first and the membership columns come from that
  // row.
  @Override
  Flowable<EkoChannelWithMembershipAndExtra> getChannelImpl(final String channelId) {
    final String _sql = "SELECT channel.*, channel_membership.readToSegment as membership_readToSegment, channel_extra.localReadToSegment as extra_localReadToSegment, channel_membership.lastMentionedSegment as membership_lastMentionedSegment, channel_extra.localLastMentionedSegment as extra_localLastMentionedSegment from channel, channel_membership, channel_extra where channel.channelId = channel_membership.channelId and channel.channelId = channel_extra.channelId and channel.channelId = ? LIMIT 1";
    // One placeholder, for the channelId. A null id binds NULL and matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"channel","channel_membership","channel_extra"}, new Callable<EkoChannelWithMembershipAndExtra>() {
      @Override
      public EkoChannelWithMembershipAndExtra call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
          final int _cursorIndexOfIsRateLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateLimited");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFileId");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_readToSegment");
          final int _cursorIndexOfLocalReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localReadToSegment");
          final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_lastMentionedSegment");
          final int _cursorIndexOfLocalLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localLastMentionedSegment");
          final EkoChannelWithMembershipAndExtra _result;
          // When moveToFirst fails, no joined row exists and the result stays null. This also
          // happens when the channel row exists but lacks a membership or extra row.
          if(_cursor.moveToFirst()) {
            final ChannelMembershipEntity _tmpChannelMembership;
            // The membership part follows the usual rule and is null only when both segment
            // columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfReadToSegment) && _cursor.isNull(_cursorIndexOfLastMentionedSegment))) {
              _tmpChannelMembership = new ChannelMembershipEntity();
              final int _tmpReadToSegment;
              _tmpReadToSegment = _cursor.getInt(_cursorIndexOfReadToSegment);
              _tmpChannelMembership.setReadToSegment(_tmpReadToSegment);
              final int _tmpLastMentionedSegment;
              _tmpLastMentionedSegment = _cursor.getInt(_cursorIndexOfLastMentionedSegment);
              _tmpChannelMembership.setLastMentionedSegment(_tmpLastMentionedSegment);
            }  else  {
              _tmpChannelMembership = null;
            }
            final EkoChannelExtra _tmpChannelExtra;
            if (! (_cursor.isNull(_cursorIndexOfLocalReadToSegment) && _cursor.isNull(_cursorIndexOfLocalLastMentionedSegment))) {
              _tmpChannelExtra = new EkoChannelExtra(null);
              final int _tmpLocalReadToSegment;
              _tmpLocalReadToSegment = _cursor.getInt(_cursorIndexOfLocalReadToSegment);
              _tmpChannelExtra.setLocalReadToSegment(_tmpLocalReadToSegment);
              final int _tmpLocalLastMentionedSegment;
              _tmpLocalLastMentionedSegment = _cursor.getInt(_cursorIndexOfLocalLastMentionedSegment);
              _tmpChannelExtra.setLocalLastMentionedSegment(_tmpLocalLastMentionedSegment);
            }  else  {
              _tmpChannelExtra = null;
            }
            // The result object is created only when a row exists, and it is filled field by field
            // from the cursor.
            _result = new EkoChannelWithMembershipAndExtra();
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            _result.setChannelId(_tmpChannelId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result.setDisplayName(_tmpDisplayName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMetadata);
            }
            final JsonObject _tmpMetadata;
            _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
            _result.setMetadata(_tmpMetadata);
            final int _tmpMessageCount;
            _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
            _result.setMessageCount(_tmpMessageCount);
            final boolean _tmpIsRateLimited;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRateLimited);
            _tmpIsRateLimited = _tmp_1 != 0;
            _result.setRateLimited(_tmpIsRateLimited);
            final boolean _tmpIsMuted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_2 != 0;
            _result.setMuted(_tmpIsMuted);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLastActivity);
            }
            final DateTime _tmpLastActivity;
            _tmpLastActivity = __dateTimeTypeConverter.stringToDateTime(_tmp_3);
            _result.setLastActivity(_tmpLastActivity);
            final int _tmpMemberCount;
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            _result.setMemberCount(_tmpMemberCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            }
            final AmityTags _tmpTags;
            _tmpTags = __ekoTagsTypeConverter.stringToEkoTags(_tmp_4);
            _result.setTags(_tmpTags);
            final String _tmpChannelType;
            if (_cursor.isNull(_cursorIndexOfChannelType)) {
              _tmpChannelType = null;
            } else {
              _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
            }
            _result.setChannelType(_tmpChannelType);
            final String _tmpAvatarFileId;
            if (_cursor.isNull(_cursorIndexOfAvatarFileId)) {
              _tmpAvatarFileId = null;
            } else {
              _tmpAvatarFileId = _cursor.getString(_cursorIndexOfAvatarFileId);
            }
            _result.setAvatarFileId(_tmpAvatarFileId);
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final DateTime _tmpCreatedAt;
            _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
            _result.setUpdatedAt(_tmpUpdatedAt);
            _result.setChannelMembership(_tmpChannelMembership);
            _result.setChannelExtra(_tmpChannelExtra);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays alive for as long as the Flowable can re-run it, and it goes back to the
      // pool when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getChannelImpl with the same SQL and mapping. It runs on the caller's
  // thread and returns null when no joined row exists.
  @Override
  EkoChannelWithMembershipAndExtra getByIdNowImpl(final String channelId) {
    final String _sql = "SELECT channel.*, channel_membership.readToSegment as membership_readToSegment, channel_extra.localReadToSegment as extra_localReadToSegment, channel_membership.lastMentionedSegment as membership_lastMentionedSegment, channel_extra.localLastMentionedSegment as extra_localLastMentionedSegment from channel, channel_membership, channel_extra where channel.channelId = channel_membership.channelId and channel.channelId = channel_extra.channelId and channel.channelId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The suspending-transaction check comes after binding and before the query touches the
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
      final int _cursorIndexOfIsRateLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateLimited");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
      final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFileId");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_readToSegment");
      final int _cursorIndexOfLocalReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localReadToSegment");
      final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_lastMentionedSegment");
      final int _cursorIndexOfLocalLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localLastMentionedSegment");
      final EkoChannelWithMembershipAndExtra _result;
      // Only the first row is read. LIMIT 1 already stops SQLite from producing more.
      if(_cursor.moveToFirst()) {
        final ChannelMembershipEntity _tmpChannelMembership;
        if (! (_cursor.isNull(_cursorIndexOfReadToSegment) && _cursor.isNull(_cursorIndexOfLastMentionedSegment))) {
          _tmpChannelMembership = new ChannelMembershipEntity();
          final int _tmpReadToSegment;
          _tmpReadToSegment = _cursor.getInt(_cursorIndexOfReadToSegment);
          _tmpChannelMembership.setReadToSegment(_tmpReadToSegment);
          final int _tmpLastMentionedSegment;
          _tmpLastMentionedSegment = _cursor.getInt(_cursorIndexOfLastMentionedSegment);
          _tmpChannelMembership.setLastMentionedSegment(_tmpLastMentionedSegment);
        }  else  {
          _tmpChannelMembership = null;
        }
        final EkoChannelExtra _tmpChannelExtra;
        if (! (_cursor.isNull(_cursorIndexOfLocalReadToSegment) && _cursor.isNull(_cursorIndexOfLocalLastMentionedSegment))) {
          _tmpChannelExtra = new EkoChannelExtra(null);
          final int _tmpLocalReadToSegment;
          _tmpLocalReadToSegment = _cursor.getInt(_cursorIndexOfLocalReadToSegment);
          _tmpChannelExtra.setLocalReadToSegment(_tmpLocalReadToSegment);
          final int _tmpLocalLastMentionedSegment;
          _tmpLocalLastMentionedSegment = _cursor.getInt(_cursorIndexOfLocalLastMentionedSegment);
          _tmpChannelExtra.setLocalLastMentionedSegment(_tmpLocalLastMentionedSegment);
        }  else  {
          _tmpChannelExtra = null;
        }
        _result = new EkoChannelWithMembershipAndExtra();
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        _result.setChannelId(_tmpChannelId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        final JsonObject _tmpMetadata;
        _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
        _result.setMetadata(_tmpMetadata);
        final int _tmpMessageCount;
        _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
        _result.setMessageCount(_tmpMessageCount);
        final boolean _tmpIsRateLimited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRateLimited);
        _tmpIsRateLimited = _tmp_1 != 0;
        _result.setRateLimited(_tmpIsRateLimited);
        final boolean _tmpIsMuted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp_2 != 0;
        _result.setMuted(_tmpIsMuted);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastActivity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLastActivity);
        }
        final DateTime _tmpLastActivity;
        _tmpLastActivity = __dateTimeTypeConverter.stringToDateTime(_tmp_3);
        _result.setLastActivity(_tmpLastActivity);
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        _result.setMemberCount(_tmpMemberCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
        }
        final AmityTags _tmpTags;
        _tmpTags = __ekoTagsTypeConverter.stringToEkoTags(_tmp_4);
        _result.setTags(_tmpTags);
        final String _tmpChannelType;
        if (_cursor.isNull(_cursorIndexOfChannelType)) {
          _tmpChannelType = null;
        } else {
          _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
        }
        _result.setChannelType(_tmpChannelType);
        final String _tmpAvatarFileId;
        if (_cursor.isNull(_cursorIndexOfAvatarFileId)) {
          _tmpAvatarFileId = null;
        } else {
          _tmpAvatarFileId = _cursor.getString(_cursorIndexOfAvatarFileId);
        }
        _result.setAvatarFileId(_tmpAvatarFileId);
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt;
        _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final DateTime _tmpUpdatedAt;
        _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
        _result.setUpdatedAt(_tmpUpdatedAt);
        _result.setChannelMembership(_tmpChannelMembership);
        _result.setChannelExtra(_tmpChannelExtra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so a throw while mapping
      // still frees both. The query is released right away here because nothing re-runs it.
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches joined rows for a list of ids on the caller's thread. Rows come in SQLite's order, not
  // the order of ids, and duplicate ids do not duplicate rows. A channel appears once per matching
  // channel_membership row because there is no userId condition, and ids without a membership or
  // extra row are left out.
  @Override
  List<EkoChannelWithMembershipAndExtra> getByIdsNowImpl(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT channel.*, channel_membership.readToSegment as membership_readToSegment, channel_extra.localReadToSegment as extra_localReadToSegment, channel_membership.lastMentionedSegment as membership_lastMentionedSegment, channel_extra.localLastMentionedSegment as extra_localLastMentionedSegment from channel, channel_membership, channel_extra where channel.channelId = channel_membership.channelId and channel.channelId = channel_extra.channelId and channel.channelId  IN (");
    // The SQL gets one placeholder per id, so 3 ids give IN (?,?,?) and an argCount of 3. A null
    // list throws at size().
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order from index 1. A null entry binds NULL, which matches no channel.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
      final int _cursorIndexOfIsRateLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateLimited");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
      final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFileId");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_readToSegment");
      final int _cursorIndexOfLocalReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localReadToSegment");
      final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_lastMentionedSegment");
      final int _cursorIndexOfLocalLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_localLastMentionedSegment");
      // Each joined row becomes its own item, so the list length equals the number of joined rows,
      // not the number of ids passed.
      final List<EkoChannelWithMembershipAndExtra> _result = new ArrayList<EkoChannelWithMembershipAndExtra>(_cursor.getCount());
      // This loop uses the same per-row mapping as the other list readers, including the all-NULL
      // rule for the two embedded parts.
      while(_cursor.moveToNext()) {
        final ChannelMembershipEntity _tmpChannelMembership;
        if (! (_cursor.isNull(_cursorIndexOfReadToSegment) && _cursor.isNull(_cursorIndexOfLastMentionedSegment))) {
          _tmpChannelMembership = new ChannelMembershipEntity();
          final int _tmpReadToSegment;
          _tmpReadToSegment = _cursor.getInt(_cursorIndexOfReadToSegment);
          _tmpChannelMembership.setReadToSegment(_tmpReadToSegment);
          final int _tmpLastMentionedSegment;
          _tmpLastMentionedSegment = _cursor.getInt(_cursorIndexOfLastMentionedSegment);
          _tmpChannelMembership.setLastMentionedSegment(_tmpLastMentionedSegment);
        }  else  {
          _tmpChannelMembership = null;
        }
        final EkoChannelExtra _tmpChannelExtra;
        if (! (_cursor.isNull(_cursorIndexOfLocalReadToSegment) && _cursor.isNull(_cursorIndexOfLocalLastMentionedSegment))) {
          _tmpChannelExtra = new EkoChannelExtra(null);
          final int _tmpLocalReadToSegment;
          _tmpLocalReadToSegment = _cursor.getInt(_cursorIndexOfLocalReadToSegment);
          _tmpChannelExtra.setLocalReadToSegment(_tmpLocalReadToSegment);
          final int _tmpLocalLastMentionedSegment;
          _tmpLocalLastMentionedSegment = _cursor.getInt(_cursorIndexOfLocalLastMentionedSegment);
          _tmpChannelExtra.setLocalLastMentionedSegment(_tmpLocalLastMentionedSegment);
        }  else  {
          _tmpChannelExtra = null;
        }
        final EkoChannelWithMembershipAndExtra _item_1;
        _item_1 = new EkoChannelWithMembershipAndExtra();
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        _item_1.setChannelId(_tmpChannelId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item_1.setDisplayName(_tmpDisplayName);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        final JsonObject _tmpMetadata;
        _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
        _item_1.setMetadata(_tmpMetadata);
        final int _tmpMessageCount;
        _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
        _item_1.setMessageCount(_tmpMessageCount);
        final boolean _tmpIsRateLimited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRateLimited);
        _tmpIsRateLimited = _tmp_1 != 0;
        _item_1.setRateLimited(_tmpIsRateLimited);
        final boolean _tmpIsMuted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp_2 != 0;
        _item_1.setMuted(_tmpIsMuted);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastActivity)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLastActivity);
        }
        final DateTime _tmpLastActivity;
        _tmpLastActivity = __dateTimeTypeConverter.stringToDateTime(_tmp_3);
        _item_1.setLastActivity(_tmpLastActivity);
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        _item_1.setMemberCount(_tmpMemberCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
        }
        final AmityTags _tmpTags;
        _tmpTags = __ekoTagsTypeConverter.stringToEkoTags(_tmp_4);
        _item_1.setTags(_tmpTags);
        final String _tmpChannelType;
        if (_cursor.isNull(_cursorIndexOfChannelType)) {
          _tmpChannelType = null;
        } else {
          _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
        }
        _item_1.setChannelType(_tmpChannelType);
        final String _tmpAvatarFileId;
        if (_cursor.isNull(_cursorIndexOfAvatarFileId)) {
          _tmpAvatarFileId = null;
        } else {
          _tmpAvatarFileId = _cursor.getString(_cursorIndexOfAvatarFileId);
        }
        _item_1.setAvatarFileId(_tmpAvatarFileId);
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        _item_1.setDeleted(_tmpIsDeleted);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt;
        _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final DateTime _tmpUpdatedAt;
        _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
        _item_1.setUpdatedAt(_tmpUpdatedAt);
        _item_1.setChannelMembership(_tmpChannelMembership);
        _item_1.setChannelExtra(_tmpChannelExtra);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the ids of channels where userId's membership is 'member', and emits again on changes to
  // channel or channel_membership. channel_extra is not read, so an active id does not need an
  // extra row.
  @Override
  public Flowable<List<String>> getActiveIds(final String userId) {
    // The outer query on channel keeps only ids whose channel row is still stored, even when a
    // membership row remains.
    final String _sql = "SELECT channelId from channel where channelId in (SELECT channelId from channel_membership where membership = 'member' and userId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"channel","channel_membership"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column selected. A NULL id becomes a null entry rather than
            // being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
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

  // Blocking list of channel ids where userId's membership is 'none' or 'banned'. Only channels
  // still present in the channel table are returned.
  @Override
  List<String> getInactiveIds(final String userId) {
    final String _sql = "SELECT channelId from channel where channelId in (SELECT channelId from channel_membership where (membership = 'none' or membership = 'banned') and userId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The check runs just before the query, so a call made inside a suspending transaction fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      // The list is complete and the cursor closed before the ids reach the caller, so the caller
      // never holds an open cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter has to be supplied from outside. The three converters
  // this class uses are created as its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
