/*
 * Stores and reads EkoMessageEntity rows in the message table through one RoomDatabase. Writes go
 * through adapters and shared statements built once in the constructor; bindEntity fills the 21
 * columns for both insert and update, and __entityCursorConverter turns a row back into an entity
 * with the same converter objects. The public insert, update, retainLatestFromChannel,
 * softDeleteFromChannelByUserId and updateUser wrap the superclass logic in a transaction, so its
 * writes on __db commit or roll back together. Observed reads return Flowables or paging sources
 * that re-run their query when the tables they name change; the ...Now reads run once on the
 * calling thread and release their statement.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.EkoMessageEntity;
import com.syvavia.ekosdk.internal.data.converter.EkoMentioneesTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoReactionMapConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes message. Written by hand in the form Room generates: every :name in a query
 * becomes its own placeholder, bound in the order the placeholders appear in the SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoMessageDao_Impl extends EkoMessageDao {
  // Lists message and message_flag together, so each query using it must add message.messageId =
  // message_flag.messageId to its where clause, and a message with no message_flag row is then
  // left out. The flag columns get flag_ aliases so that looking up "messageId" by name finds
  // message's own column and not message_flag's.
  private static final String SELECT_WITH_FLAG = "SELECT message.*, message_flag.messageId as flag_messageId, message_flag.flag as flag_flag, message_flag.localFlag as flag_localFlag from message, message_flag ";

  // The database that every statement, transaction and observer in this class uses.
  private final RoomDatabase __db;

  // One converter object per type, used both to bind values in bindEntity and to read them back in
  // __entityCursorConverter, so each field is written and parsed by the same instance.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final EkoTagsTypeConverter __ekoTagsTypeConverter = new EkoTagsTypeConverter();

  private final EkoReactionMapConverter __ekoReactionMapConverter = new EkoReactionMapConverter();

  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  private final EkoMentioneesTypeConverter __ekoMentioneesTypeConverter = new EkoMentioneesTypeConverter();

  private final EntityInsertionAdapter<EkoMessageEntity> __insertionAdapterOfEkoMessageEntity;

  private final EntityDeletionOrUpdateAdapter<EkoMessageEntity> __deletionAdapterOfEkoMessageEntity;

  private final EntityDeletionOrUpdateAdapter<EkoMessageEntity> __updateAdapterOfEkoMessageEntity;

  // Shared statements compile their SQL once; execute borrows one with acquire and hands it back
  // with release, and a caller arriving while it is borrowed gets a separate statement.
  private final SharedSQLiteStatement __preparedStmtOfCleanUpSyncingStateOnStartup;

  private final SharedSQLiteStatement __preparedStmtOfCleanUpUploadingStateOnStartup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromChannel;

  private final SharedSQLiteStatement __preparedStmtOfHardDeleteAllFromChannel;

  private final SharedSQLiteStatement __preparedStmtOfSoftDeleteFromChannelByUserIdImpl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserImpl;

  public EkoMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that clashes on a key or unique column is deleted and replaced by
    // the new values, so inserting a known message overwrites it rather than failing.
    this.__insertionAdapterOfEkoMessageEntity = new EntityInsertionAdapter<EkoMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message` (`messageId`,`channelId`,`userId`,`parentId`,`channelSegment`,`childrenNumber`,`editedAt`,`isDeleted`,`readByCount`,`flagCount`,`tags`,`reactions`,`reactionCount`,`type`,`data`,`fileId`,`metadata`,`mentionees`,`syncState`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageEntity value) {
        // The column list above is in the same order as the indices bindEntity uses, 1 to 21;
        // changing one means changing the other.
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfEkoMessageEntity = new EntityDeletionOrUpdateAdapter<EkoMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageEntity value) {
        // Only the key is bound; the other fields of value play no part in the delete.
        bindString(stmt, 1, value.getMessageId());
      }
    };
    this.__updateAdapterOfEkoMessageEntity = new EntityDeletionOrUpdateAdapter<EkoMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint clash stops the statement with an exception, and the
        // enclosing transaction is then not marked successful. The 21 SET placeholders come from
        // bindEntity and the 22nd, in WHERE, picks the row.
        return "UPDATE OR ABORT `message` SET `messageId` = ?,`channelId` = ?,`userId` = ?,`parentId` = ?,`channelSegment` = ?,`childrenNumber` = ?,`editedAt` = ?,`isDeleted` = ?,`readByCount` = ?,`flagCount` = ?,`tags` = ?,`reactions` = ?,`reactionCount` = ?,`type` = ?,`data` = ?,`fileId` = ?,`metadata` = ?,`mentionees` = ?,`syncState` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageEntity value) {
        bindEntity(stmt, value);
        // The WHERE key is the entity's own messageId, the same value written to column 1, so an
        // update cannot move a row to another key; if no row has that id nothing changes.
        bindString(stmt, 22, value.getMessageId());
      }
    };
    this.__preparedStmtOfCleanUpSyncingStateOnStartup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Turns every row still in 'syncing' into 'failed'; rows in 'uploading' are handled by the
        // next statement.
        return "UPDATE message set syncState = 'failed' where syncState = 'syncing'";
      }
    };
    this.__preparedStmtOfCleanUpUploadingStateOnStartup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE message set syncState = 'failed' where syncState = 'uploading'";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from message";
      }
    };
    this.__preparedStmtOfDeleteAllFromChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from message where channelId = ?";
      }
    };
    this.__preparedStmtOfHardDeleteAllFromChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the DELETE above; both remove every message row of the channel.
        return "DELETE from message where channelId = ?";
      }
    };
    this.__preparedStmtOfSoftDeleteFromChannelByUserIdImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The rows stay, with isDeleted set to 1 and data cleared; the first ? is channelId and
        // the second userId, matching the order execute binds its arguments in.
        return "UPDATE message set isDeleted = 1, data = null where channelId = ? and userId = ?";
      }
    };
    this.__preparedStmtOfUpdateUserImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE message set userId = ? where userId = ?";
      }
    };
  }

  // Binds the 21 columns in the order of the INSERT column list and the UPDATE SET list. Primitive
  // fields go through bindLong, isDeleted becoming 1 for true and 0 for false; dates, tags,
  // reactions, data, metadata and mentionees are first turned into strings by the converters, and
  // a null string binds SQL NULL.
  private void bindEntity(SupportSQLiteStatement stmt, EkoMessageEntity value) {
    bindString(stmt, 1, value.getMessageId());
    bindString(stmt, 2, value.getChannelId());
    bindString(stmt, 3, value.getUserId());
    bindString(stmt, 4, value.getParentId());
    stmt.bindLong(5, value.getChannelSegment());
    stmt.bindLong(6, value.getChildrenNumber());
    bindString(stmt, 7, __dateTimeTypeConverter.dateTimeToString(value.getEditedAt()));
    stmt.bindLong(8, value.isDeleted() ? 1L : 0L);
    stmt.bindLong(9, value.getReadByCount());
    stmt.bindLong(10, value.getFlagCount());
    bindString(stmt, 11, __ekoTagsTypeConverter.ekoTagsToString(value.getTags()));
    bindString(stmt, 12, __ekoReactionMapConverter.stringIntMapToString(value.getReactions()));
    stmt.bindLong(13, value.getReactionCount());
    bindString(stmt, 14, value.getType());
    bindString(stmt, 15, __jsonObjectTypeConverter.jsonObjectToString(value.getData()));
    bindString(stmt, 16, value.getFileId());
    bindString(stmt, 17, __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata()));
    bindString(stmt, 18, __ekoMentioneesTypeConverter.mentioneesToString(value.getMentionees()));
    bindString(stmt, 19, value.getSyncState());
    bindString(stmt, 20, __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt()));
    bindString(stmt, 21, __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt()));
  }

  // Android's SQLite bind of a null string throws, so null is sent as bindNull instead; a message
  // with no parentId, for example, stores NULL in column 4.
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // A null Boolean binds NULL, which the CASE tests in messagesQuery and getLatestMessageImpl read
  // as no filter; true and false bind 1 and 0.
  private static void bindBoolean(SupportSQLiteProgram stmt, int index, Boolean value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value ? 1L : 0L);
    }
  }

  // Runs one shared UPDATE or DELETE. args are bound as strings to placeholders 1, 2, ... in the
  // order given, so their order must match the ? order in the SQL, and no args suits statements
  // without placeholders. The transaction commits only if executeUpdateDelete returns, and release
  // in finally hands the statement back even when it throws.
  private void execute(SharedSQLiteStatement statement, String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      bindString(_stmt, i + 1, args[i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  void insertImpl(final EkoMessageEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoMessageEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<EkoMessageEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoMessageEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoMessageEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoMessageEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoMessageEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoMessageEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final EkoMessageEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoMessageEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every write super.insert makes on __db falls in this transaction, and any transaction begun
  // while it is open nests in it, so a failure in any of them rolls back the whole. These wrappers
  // do not call assertNotSuspendingTransaction themselves.
  @Override
  public void insert(final EkoMessageEntity entity) {
    __db.beginTransaction();
    try {
      super.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoMessageEntity> obj) {
    __db.beginTransaction();
    try {
      super.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoMessageEntity obj) {
    __db.beginTransaction();
    try {
      super.update(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as insert: the superclass steps commit together or not at all.
  @Override
  public void retainLatestFromChannel(final String channelId, final int offset) {
    __db.beginTransaction();
    try {
      super.retainLatestFromChannel(channelId, offset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void softDeleteFromChannelByUserId(final String channelId, final String userId) {
    __db.beginTransaction();
    try {
      super.softDeleteFromChannelByUserId(channelId, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void cleanUpSyncingStateOnStartup() {
    execute(__preparedStmtOfCleanUpSyncingStateOnStartup);
  }

  @Override
  public void cleanUpUploadingStateOnStartup() {
    execute(__preparedStmtOfCleanUpUploadingStateOnStartup);
  }

  // Empties message only; this statement does not touch message_flag or message_tag.
  @Override
  public void deleteAll() {
    execute(__preparedStmtOfDeleteAll);
  }

  @Override
  public void deleteAllFromChannel(final String channelId) {
    // A null channelId binds NULL, and channelId = NULL matches no row, so nothing is deleted.
    execute(__preparedStmtOfDeleteAllFromChannel, channelId);
  }

  @Override
  public void hardDeleteAllFromChannel(final String channelId) {
    execute(__preparedStmtOfHardDeleteAllFromChannel, channelId);
  }

  @Override
  void softDeleteFromChannelByUserIdImpl(final String channelId, final String userId) {
    execute(__preparedStmtOfSoftDeleteFromChannelByUserIdImpl, channelId, userId);
  }

  // :userId appears twice, so it fills both placeholders.
  @Override
  void updateUserImpl(final String userId) {
    execute(__preparedStmtOfUpdateUserImpl, userId, userId);
  }

  @Override
  public Flowable<Integer> getCount() {
    // count(*) with no GROUP BY gives one row, so the Flowable emits a number on subscribe and
    // again each time the message table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) from message", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"message"}, countCallable(_statement));
  }

  @Override
  public Flowable<Integer> getCount(final String channelId) {
    // It watches the whole message table, so a change in any channel re-runs this count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) from message where channelId = ?", 1);
    bindString(_statement, 1, channelId);
    return RxRoom.createFlowable(__db, false, new String[]{"message"}, countCallable(_statement));
  }

  // The query is reused by every run of call(), one per table change, so it is released in
  // finalize, when the callable is garbage collected, and not after a call.
  private Callable<Integer> countCallable(final RoomSQLiteQuery _statement) {
    return new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Gives null when the cursor is empty or the value is NULL.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  // The SQL of getDataSourceImpl and getPagingSourceImpl, with one placeholder per tag.
  private RoomSQLiteQuery messagesQuery(final String channelId, final boolean isFilterByParentId,
      final String parentId, final boolean isFilterByTags, final String[] includingTags,
      final String[] excludingTags, final Boolean isDeleted) {
    // Placeholders in order: 1 channelId; 2, 3, 4 and 5, 6 for the two parent branches; 7 the tag
    // switch; then one per including tag and one per excluding tag; last, two for isDeleted. The
    // binds below follow exactly that order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(SELECT_WITH_FLAG);
    _stringBuilder.append("where message.channelId = ? and message.messageId = message_flag.messageId ");
    // With isFilterByParentId true and a parentId, only rows with that parent pass; true with a
    // null parentId, only rows with no parent; false, every row, since messageId is not null holds
    // for each.
    _stringBuilder.append("and case when ? and ? is not null then message.parentId = ? ");
    _stringBuilder.append(" when ? and ? is null then message.parentId is null ");
    _stringBuilder.append(" else message.messageId is not null end ");
    // When the tag switch is 0 every row passes, whatever includingTags holds; when 1, a row
    // passes only if message_tag lists it under one of those tags. An empty includingTags gives
    // "in ()", which SQLite evaluates as false, so no row passes.
    _stringBuilder.append("and case when ? then message.messageId in (SELECT messageId from message_tag where tagName in (");
    StringUtil.appendPlaceholders(_stringBuilder, includingTags.length);
    _stringBuilder.append(")) else message.messageId is not null end ");
    // The exclusion applies whether or not isFilterByTags is set; an empty excludingTags gives
    // "not in ()", which excludes nothing.
    _stringBuilder.append("and message.messageId not in (SELECT messageId from message_tag where tagName in (");
    StringUtil.appendPlaceholders(_stringBuilder, excludingTags.length);
    // A null isDeleted turns this test off; true or false keeps only rows with isDeleted 1 or 0.
    _stringBuilder.append(")) and case when ? is not null then message.isDeleted = ?");
    // Ascending by channelSegment, then by createdAt within a segment.
    _stringBuilder.append(" else message.messageId is not null end order by channelSegment, createdAt ASC");
    // 9 fixed placeholders plus the tags: includingTags {"a","b"} and excludingTags {"c"} give 12,
    // with tags at 8, 9 and 10 and isDeleted at 11 and 12. A null array throws here on .length.
    final int _argCount = 9 + includingTags.length + excludingTags.length;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    bindString(_statement, 1, channelId);
    bindBoolean(_statement, 2, isFilterByParentId);
    bindString(_statement, 3, parentId);
    bindString(_statement, 4, parentId);
    bindBoolean(_statement, 5, isFilterByParentId);
    bindString(_statement, 6, parentId);
    bindBoolean(_statement, 7, isFilterByTags);
    // Tag values start right after the 7 leading fixed placeholders.
    int _argIndex = 8;
    for (String _item : includingTags) {
      bindString(_statement, _argIndex++, _item);
    }
    for (String _item : excludingTags) {
      bindString(_statement, _argIndex++, _item);
    }
    bindBoolean(_statement, _argIndex++, isDeleted);
    bindBoolean(_statement, _argIndex, isDeleted);
    return _statement;
  }

  // Each create() makes a new LimitOffsetDataSource over the same query; it pages by adding LIMIT
  // and OFFSET and is invalidated when message, message_flag or message_tag changes, after which
  // the pager calls create() again.
  private DataSource.Factory<Integer, EkoMessageEntity> dataSourceFactory(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, EkoMessageEntity>() {
      @Override
      public LimitOffsetDataSource<EkoMessageEntity> create() {
        return new LimitOffsetDataSource<EkoMessageEntity>(__db, _statement, false, true, "message", "message_flag", "message_tag") {
          @Override
          protected List<EkoMessageEntity> convertRows(Cursor cursor) {
            // Sized from the page's row count; each row goes through __entityCursorConverter.
            final List<EkoMessageEntity> _res = new ArrayList<EkoMessageEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              _res.add(__entityCursorConverter(cursor));
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  DataSource.Factory<Integer, EkoMessageEntity> getDataSourceImpl(final String channelId,
      final boolean isFilterByParentId, final String parentId, final boolean isFilterByTags,
      final String[] includingTags, final String[] excludingTags, final Boolean isDeleted) {
    return dataSourceFactory(messagesQuery(channelId, isFilterByParentId, parentId, isFilterByTags, includingTags, excludingTags, isDeleted));
  }

  @Override
  PagingSource<Integer, EkoMessageEntity> getPagingSourceImpl(final String channelId,
      final boolean isFilterByParentId, final String parentId, final boolean isFilterByTags,
      final String[] includingTags, final String[] excludingTags, final Boolean isDeleted) {
    // Builds a fresh query and returns one PagingSource; once that source is invalidated, a new
    // one has to come from another call to this method.
    return dataSourceFactory(messagesQuery(channelId, isFilterByParentId, parentId, isFilterByTags, includingTags, excludingTags, isDeleted))
        .asPagingSourceFactory().invoke();
  }

  @Override
  Flowable<EkoMessageEntity> getLatestMessageImpl(final String channelId, final Boolean isDeleted) {
    // With isDeleted null the CASE yields the row's own isDeleted, which equals itself for any
    // non-NULL value, so nothing is filtered; false binds 0 and 0 and keeps only undeleted rows.
    // DESC LIMIT 1 picks the row with the highest channelSegment.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_FLAG
        + "where message.channelId = ? and message.messageId = message_flag.messageId "
        + "and message.isDeleted = case when ? is not null then ? else isDeleted end "
        + "order by channelSegment DESC LIMIT 1", 3);
    bindString(_statement, 1, channelId);
    bindBoolean(_statement, 2, isDeleted);
    bindBoolean(_statement, 3, isDeleted);
    // Watching message_flag as well means a flag change also re-runs the query and emits again.
    return RxRoom.createFlowable(__db, false, new String[]{"message", "message_flag"}, singleCallable(_statement));
  }

  @Override
  Flowable<EkoMessageEntity> getByIdImpl(final String messageId) {
    // Because of the join, a message with no message_flag row gives no emission even when it is in
    // the message table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_FLAG
        + "where message.messageId = ? and message.messageId = message_flag.messageId LIMIT 1", 1);
    bindString(_statement, 1, messageId);
    return RxRoom.createFlowable(__db, false, new String[]{"message", "message_flag"}, singleCallable(_statement));
  }

  // A missing row gives null, which RxRoom skips.
  private Callable<EkoMessageEntity> singleCallable(final RoomSQLiteQuery _statement) {
    return new Callable<EkoMessageEntity>() {
      @Override
      public EkoMessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in countCallable, the query lives as long as the callable.
        _statement.release();
      }
    };
  }

  @Override
  EkoMessageEntity getByIdNowImpl(final String messageId) {
    // Synchronous lookup; returns null when no row matches, and queryNow has released the
    // statement by then.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_WITH_FLAG
        + "where message.messageId = ? and message.messageId = message_flag.messageId LIMIT 1", 1);
    bindString(_statement, 1, messageId);
    final List<EkoMessageEntity> _result = queryNow(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  List<EkoMessageEntity> getByIdsNowImpl(final List<String> messageIds) {
    // One placeholder per id; an empty list gives "IN ()", which matches nothing, so the result is
    // empty. Rows come back in SQLite's order, not the order of messageIds, and an id given twice
    // still returns its message once.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(SELECT_WITH_FLAG);
    _stringBuilder.append("where message.messageId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, messageIds.size());
    _stringBuilder.append(") and message.messageId = message_flag.messageId");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), messageIds.size());
    int _argIndex = 1;
    for (String _item : messageIds) {
      bindString(_statement, _argIndex++, _item);
    }
    return queryNow(_statement);
  }

  @Override
  List<EkoMessageEntity> getOldMessages(final String channelId, final int offset) {
    // LIMIT -1 means no limit, so OFFSET alone trims: rows are newest first and the first offset
    // of them are skipped. With 50 messages and offset 20 the result is the 30 oldest, newest of
    // those first. Plain SELECT *, so rows without a message_flag row are included.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from message where channelId = ? order by createdAt DESC LIMIT -1 OFFSET ?", 2);
    bindString(_statement, 1, channelId);
    _statement.bindLong(2, offset);
    return queryNow(_statement);
  }

  // Runs the query once on the calling thread and returns every row, or an empty list when nothing
  // matches. The statement is released in finally, so a query passed here must not be used again.
  private List<EkoMessageEntity> queryNow(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EkoMessageEntity> _result = new ArrayList<EkoMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getHighestChannelSegment(final String channelId) {
    // Only rows in syncState 'synced' count; a channel with none, or an unknown channelId, gives
    // 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT channelSegment from message where channelId = ? and syncState = 'synced' order by channelSegment DESC LIMIT 1", 1);
    bindString(_statement, 1, channelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up each column index by name on every call, so it works whatever column order or extra
  // columns the query returns, including the flag_ columns, which it does not read. isDeleted
  // becomes true for any non-zero value, and many text columns go through getString so the
  // converters get null for SQL NULL.
  private EkoMessageEntity __entityCursorConverter(Cursor cursor) {
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
    final int _cursorIndexOfChannelSegment = CursorUtil.getColumnIndexOrThrow(cursor, "channelSegment");
    final int _cursorIndexOfChildrenNumber = CursorUtil.getColumnIndexOrThrow(cursor, "childrenNumber");
    final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
    final int _cursorIndexOfReadByCount = CursorUtil.getColumnIndexOrThrow(cursor, "readByCount");
    final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(cursor, "flagCount");
    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
    final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
    final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(cursor, "reactionCount");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
    final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
    final int _cursorIndexOfMentionees = CursorUtil.getColumnIndexOrThrow(cursor, "mentionees");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
    final EkoMessageEntity _entity = new EkoMessageEntity();
    _entity.setMessageId(cursor.getString(_cursorIndexOfMessageId));
    _entity.setChannelId(cursor.getString(_cursorIndexOfChannelId));
    _entity.setUserId(cursor.getString(_cursorIndexOfUserId));
    _entity.setParentId(getString(cursor, _cursorIndexOfParentId));
    _entity.setChannelSegment(cursor.getInt(_cursorIndexOfChannelSegment));
    _entity.setChildrenNumber(cursor.getInt(_cursorIndexOfChildrenNumber));
    _entity.setEditedAt(__dateTimeTypeConverter.stringToDateTime(getString(cursor, _cursorIndexOfEditedAt)));
    _entity.setDeleted(cursor.getInt(_cursorIndexOfIsDeleted) != 0);
    _entity.setReadByCount(cursor.getInt(_cursorIndexOfReadByCount));
    _entity.setFlagCount(cursor.getInt(_cursorIndexOfFlagCount));
    _entity.setTags(__ekoTagsTypeConverter.stringToEkoTags(getString(cursor, _cursorIndexOfTags)));
    _entity.setReactions(__ekoReactionMapConverter.stringToStringIntMap(getString(cursor, _cursorIndexOfReactions)));
    _entity.setReactionCount(cursor.getInt(_cursorIndexOfReactionCount));
    _entity.setType(cursor.getString(_cursorIndexOfType));
    _entity.setData(__jsonObjectTypeConverter.stringToJsonObject(getString(cursor, _cursorIndexOfData)));
    _entity.setFileId(getString(cursor, _cursorIndexOfFileId));
    _entity.setMetadata(__jsonObjectTypeConverter.stringToJsonObject(getString(cursor, _cursorIndexOfMetadata)));
    _entity.setMentionees(__ekoMentioneesTypeConverter.stringToMentionees(getString(cursor, _cursorIndexOfMentionees)));
    _entity.setSyncState(cursor.getString(_cursorIndexOfSyncState));
    _entity.setCreatedAt(__dateTimeTypeConverter.stringToDateTime(getString(cursor, _cursorIndexOfCreatedAt)));
    _entity.setUpdatedAt(__dateTimeTypeConverter.stringToDateTime(getString(cursor, _cursorIndexOfUpdatedAt)));
    return _entity;
  }

  // Checks isNull first, so SQL NULL comes back as a Java null.
  private static String getString(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // Empty: this class creates its own converters as fields and needs none passed in.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
