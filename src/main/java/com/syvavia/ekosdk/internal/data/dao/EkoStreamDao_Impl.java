/*
 * Implements the stream DAO on a RoomDatabase. Adapters built once in the constructor hold the
 * INSERT OR REPLACE, delete-by-key and update-by-key statements, and they bind an entity's fifteen
 * columns, turning JSON fields and dates into strings through the two converters. The write
 * methods run these adapters inside a transaction, and the public insert and update wrap the
 * superclass logic in one more transaction. Reads build their SQL and bind arguments, then map
 * each cursor row to an entity through the shared row converter at the end of the class. They do
 * this once, as a paging source, or as a Flowable that re-queries on table changes.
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

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.google.gson.JsonObject;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;
import com.syvavia.ekosdk.internal.entity.EkoStreamEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoStreamDao_Impl extends EkoStreamDao {
  // Database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE for one stream row, shared by both insertImpl overloads.
  private final EntityInsertionAdapter<EkoStreamEntity> __insertionAdapterOfEkoStreamEntity;

  // Deletes by primary key only; the other columns of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<EkoStreamEntity> __deletionAdapterOfEkoStreamEntity;

  // Rewrites every column of the row whose streamId matches the entity's.
  private final EntityDeletionOrUpdateAdapter<EkoStreamEntity> __updateAdapterOfEkoStreamEntity;

  // Lent out per call through acquire and release, so deleteAll reuses one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts createdAt and updatedAt to strings on write and back to DateTime on read.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // Converts the four JsonObject fields to strings on write and back on read.
  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  // Builds the three entity adapters and the shared delete statement once, tied to this database;
  // their SQL is compiled on first use.
  public EkoStreamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoStreamEntity = new EntityInsertionAdapter<EkoStreamEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind positions used below: streamId is 1, status is 11,
        // updatedAt is 15.
        return "INSERT OR REPLACE INTO `stream` (`streamId`,`title`,`description`,`metadata`,`isDeleted`,`thumbnailFileId`,`userId`,`watcherData`,`broadcasterData`,`recordings`,`status`,`isReconnecting`,`resolution`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoStreamEntity value) {
        if (value.getStreamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStreamId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // Metadata is stored as the converter's string; a null result is bound as SQL NULL.
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Booleans are stored as integers: true is 1 and false is 0, and reads treat any nonzero
        // value as true.
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getThumbnailFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailFileId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        final String _tmp_2 = __jsonObjectTypeConverter.jsonObjectToString(value.getWatcherData());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __jsonObjectTypeConverter.jsonObjectToString(value.getBroadcasterData());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __jsonObjectTypeConverter.jsonObjectToString(value.getRecordings());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        // status holds the value that getAll's IN filter compares against.
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        final int _tmp_5 = value.isReconnecting() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getResolution() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResolution());
        }
        // Dates are stored as the converter's strings, so getAll's ORDER BY createdAt compares
        // these strings as text.
        final String _tmp_6 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
      }
    };
    this.__deletionAdapterOfEkoStreamEntity = new EntityDeletionOrUpdateAdapter<EkoStreamEntity>(__db) {
      @Override
      public String createQuery() {
        // A null streamId binds NULL, and streamId = NULL is never true in SQL, so no row is
        // deleted.
        return "DELETE FROM `stream` WHERE `streamId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoStreamEntity value) {
        if (value.getStreamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStreamId());
        }
      }
    };
    this.__updateAdapterOfEkoStreamEntity = new EntityDeletionOrUpdateAdapter<EkoStreamEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation undoes this statement and throws. If no row has
        // the key, nothing changes.
        return "UPDATE OR ABORT `stream` SET `streamId` = ?,`title` = ?,`description` = ?,`metadata` = ?,`isDeleted` = ?,`thumbnailFileId` = ?,`userId` = ?,`watcherData` = ?,`broadcasterData` = ?,`recordings` = ?,`status` = ?,`isReconnecting` = ?,`resolution` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `streamId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoStreamEntity value) {
        if (value.getStreamId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStreamId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getThumbnailFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailFileId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        final String _tmp_2 = __jsonObjectTypeConverter.jsonObjectToString(value.getWatcherData());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __jsonObjectTypeConverter.jsonObjectToString(value.getBroadcasterData());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __jsonObjectTypeConverter.jsonObjectToString(value.getRecordings());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        final int _tmp_5 = value.isReconnecting() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getResolution() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResolution());
        }
        final String _tmp_6 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        // The key is bound twice. Position 1 writes streamId back unchanged, and position 16 in
        // the WHERE clause picks the row, so an update cannot move a row to a new key.
        if (value.getStreamId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStreamId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from stream";
        return _query;
      }
    };
  }

  // Writes one row in its own transaction, replacing any row with the same streamId. Inside an
  // outer transaction this one nests, so a failure here makes the outer one fail too.
  @Override
  void insertImpl(final EkoStreamEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoStreamEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows go in one transaction, so an error on any row leaves none of the list written.
  @Override
  void insertImpl(final List<EkoStreamEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoStreamEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoStreamEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is discarded here.
      __deletionAdapterOfEkoStreamEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoStreamEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by key in the same transaction; keys with no stored row are passed
      // over without error.
      __deletionAdapterOfEkoStreamEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final EkoStreamEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on the entity's streamId; an entity with no stored row changes nothing and raises
      // no error.
      __updateAdapterOfEkoStreamEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EkoStreamEntity object) {
    // Wraps the superclass insert in one transaction, so all writes it makes commit together or
    // not at all.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoStreamEntity> object) {
    // Same wrapping for a list: a failure anywhere in the superclass call discards every row it
    // wrote.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoStreamEntity object) {
    // The superclass update runs in one transaction, so its writes commit together or roll back
    // together.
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
    // The statement is borrowed before the transaction and handed back in the finally block, so it
    // is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // Removes every row, soft-deleted or not; the returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Builds the IN list at call time with one placeholder per status. For example, two statuses
  // give status in (?,?) and an argument count of 2, while an empty array appends no placeholders.
  @Override
  public DataSource.Factory<Integer, EkoStreamEntity> getAll(final String[] statuses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from stream where status in (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and isDeleted = 0 order by createdAt desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The bound query is captured by the factory below and shared by every data source it creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind positions start at 1 and follow the array order.
    for (String _item : statuses) {
      // A null status is bound as NULL, which no row's status equals under SQL comparison.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return new DataSource.Factory<Integer, EkoStreamEntity>() {
      @Override
      public LimitOffsetDataSource<EkoStreamEntity> create() {
        // Each data source pages the query with LIMIT and OFFSET and watches the stream table,
        // whose changes invalidate the source.
        return new LimitOffsetDataSource<EkoStreamEntity>(__db, _statement, false, true, "stream") {
          @Override
          protected List<EkoStreamEntity> convertRows(Cursor cursor) {
            // Turns the rows of one page into entities, in cursor order, through the shared row
            // converter.
            final List<EkoStreamEntity> _res = new ArrayList<EkoStreamEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EkoStreamEntity _item;
              _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityEkoStreamEntity(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public Flowable<EkoStreamEntity> getById(final String streamId) {
    final String _sql = "SELECT * from stream where streamId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (streamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamId);
    }
    // Room re-runs the callable whenever the stream table changes and emits each result. A missing
    // stream yields no item, since RxRoom skips null results instead of emitting them.
    return RxRoom.createFlowable(__db, false, new String[]{"stream"}, new Callable<EkoStreamEntity>() {
      @Override
      public EkoStreamEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EkoStreamEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityEkoStreamEntity(_cursor);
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
        // The query object is reused by every re-run, so it is released only when the callable
        // itself is collected.
        _statement.release();
      }
    });
  }

  // Runs at once on the calling thread and returns a list. Each found stream appears once and
  // unknown IDs are simply absent, in the order SQLite returns rather than the order of ids. For
  // example, ids a, b, a give IN (?,?,?) and at most two rows.
  @Override
  protected List<EkoStreamEntity> getByIdsNowImpl(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from stream where streamId IN (");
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
      // Sized from the cursor's row count so the list does not regrow.
      final List<EkoStreamEntity> _result = new ArrayList<EkoStreamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EkoStreamEntity _item;
        _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityEkoStreamEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the reactive queries, this statement serves one call, so it is released here
      // together with the cursor.
      _statement.release();
    }
  }

  // No extra type converters are needed beyond the two held as fields above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row to a new entity. Column indexes are looked up for every row with
  // getColumnIndex, which returns -1 for an absent column. A query lacking a column therefore
  // leaves that field at the entity's default instead of throwing.
  private EkoStreamEntity __entityCursorConverter_comSyvaviaEkosdkInternalEntityEkoStreamEntity(Cursor cursor) {
    final int _cursorIndexOfStreamId = cursor.getColumnIndex("streamId");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfMetadata = cursor.getColumnIndex("metadata");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final int _cursorIndexOfThumbnailFileId = cursor.getColumnIndex("thumbnailFileId");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfWatcherData = cursor.getColumnIndex("watcherData");
    final int _cursorIndexOfBroadcasterData = cursor.getColumnIndex("broadcasterData");
    final int _cursorIndexOfRecordings = cursor.getColumnIndex("recordings");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfIsReconnecting = cursor.getColumnIndex("isReconnecting");
    final int _cursorIndexOfResolution = cursor.getColumnIndex("resolution");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoStreamEntity _entity = new EkoStreamEntity();
    if (_cursorIndexOfStreamId != -1) {
      final String _tmpStreamId;
      // A NULL column maps to a null field, not to an empty string.
      if (cursor.isNull(_cursorIndexOfStreamId)) {
        _tmpStreamId = null;
      } else {
        _tmpStreamId = cursor.getString(_cursorIndexOfStreamId);
      }
      _entity.setStreamId(_tmpStreamId);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
      _entity.setTitle(_tmpTitle);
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
    if (_cursorIndexOfMetadata != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfMetadata)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfMetadata);
      }
      // The converter also receives null for a NULL column, and the field gets whatever it
      // returns.
      final JsonObject _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
      _entity.setMetadata(_tmpMetadata);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_1;
      // isDeleted is read with getInt and only compared to zero, so any nonzero stored value means
      // deleted.
      _tmp_1 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_1 != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    if (_cursorIndexOfThumbnailFileId != -1) {
      final String _tmpThumbnailFileId;
      if (cursor.isNull(_cursorIndexOfThumbnailFileId)) {
        _tmpThumbnailFileId = null;
      } else {
        _tmpThumbnailFileId = cursor.getString(_cursorIndexOfThumbnailFileId);
      }
      _entity.setThumbnailFileId(_tmpThumbnailFileId);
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
    if (_cursorIndexOfWatcherData != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfWatcherData)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfWatcherData);
      }
      final JsonObject _tmpWatcherData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_2);
      _entity.setWatcherData(_tmpWatcherData);
    }
    if (_cursorIndexOfBroadcasterData != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfBroadcasterData)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfBroadcasterData);
      }
      final JsonObject _tmpBroadcasterData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_3);
      _entity.setBroadcasterData(_tmpBroadcasterData);
    }
    if (_cursorIndexOfRecordings != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfRecordings)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfRecordings);
      }
      final JsonObject _tmpRecordings = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
      _entity.setRecordings(_tmpRecordings);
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
    if (_cursorIndexOfIsReconnecting != -1) {
      final boolean _tmpIsReconnecting;
      final int _tmp_5;
      // Same integer-to-boolean rule as isDeleted: nonzero means reconnecting.
      _tmp_5 = cursor.getInt(_cursorIndexOfIsReconnecting);
      _tmpIsReconnecting = _tmp_5 != 0;
      _entity.setReconnecting(_tmpIsReconnecting);
    }
    if (_cursorIndexOfResolution != -1) {
      final String _tmpResolution;
      if (cursor.isNull(_cursorIndexOfResolution)) {
        _tmpResolution = null;
      } else {
        _tmpResolution = cursor.getString(_cursorIndexOfResolution);
      }
      _entity.setResolution(_tmpResolution);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // The stored string is parsed back by the date converter, and a NULL column passes null to
      // it.
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
