/*
 * Maps FeedEntity objects to the feed table, storing createdAt and updatedAt as text through
 * DateTimeTypeConverter. Writes go through three adapters and a shared delete-all statement, each
 * inside a transaction: insert or replace, delete by feedId, and update by feedId. The public
 * insert, insert-list and update methods instead wrap the superclass logic in a transaction, so
 * any nested writes it makes commit or roll back together. Reads either run once and release their
 * pooled query, or, for getCommunityFeedImpl, return a Flowable that reruns on feed changes. Every
 * read builds entities through the single cursor converter at the bottom.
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
import com.syvavia.ekosdk.internal.entity.FeedEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoFeedDao_Impl extends EkoFeedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedEntity> __insertionAdapterOfFeedEntity;

  private final EntityDeletionOrUpdateAdapter<FeedEntity> __deletionAdapterOfFeedEntity;

  private final EntityDeletionOrUpdateAdapter<FeedEntity> __updateAdapterOfFeedEntity;

  // This statement is compiled once and shared, and acquire and release hand it from one deleteAll
  // call to the next.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance serves both directions: DateTime to String when binding, and String to
  // DateTime when reading rows.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all seven columns in table order, and a row that clashes on a unique key is replaced.
    this.__insertionAdapterOfFeedEntity = new EntityInsertionAdapter<FeedEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feed` (`feedId`,`feedType`,`targetId`,`targetType`,`postCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
        if (value.getFeedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeedId());
        }
        if (value.getFeedType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeedType());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTargetId());
        }
        if (value.getTargetType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetType());
        }
        // postCount is bound directly as a number, with no NULL branch.
        stmt.bindLong(5, value.getPostCount());
        // A null DateTime is passed to the converter as well, and a null string from it is stored
        // as SQL NULL.
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    // Only feedId is bound, so deletion matches rows by that value alone.
    this.__deletionAdapterOfFeedEntity = new EntityDeletionOrUpdateAdapter<FeedEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feed` WHERE `feedId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
        if (value.getFeedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeedId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint clash fail the statement instead of replacing a row.
    // Parameters 1 to 7 set every column and parameter 8 is the WHERE key, so a FeedEntity whose
    // feedId is not stored updates nothing.
    this.__updateAdapterOfFeedEntity = new EntityDeletionOrUpdateAdapter<FeedEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `feed` SET `feedId` = ?,`feedType` = ?,`targetId` = ?,`targetType` = ?,`postCount` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `feedId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
        if (value.getFeedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFeedId());
        }
        if (value.getFeedType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeedType());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTargetId());
        }
        if (value.getTargetType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetType());
        }
        stmt.bindLong(5, value.getPostCount());
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // feedId is bound again here as the row selector. Since parameter 1 sets the same value,
        // the key itself never changes.
        if (value.getFeedId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFeedId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from feed";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final FeedEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows in the list are written in one transaction, so any failure rolls back every row.
  @Override
  void insertImpl(final List<FeedEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FeedEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<FeedEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes each entity by its feedId under the single transaction opened
      // above.
      __deletionAdapterOfFeedEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final FeedEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFeedEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedEntity object) {
    // If super.insert calls insertImpl, that call's own begin and end nest inside this
    // transaction. Its rows therefore commit only when this outer transaction ends successfully.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<FeedEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FeedEntity object) {
    // This has the same nesting as insert: super.update and any updateImpl calls it makes share
    // one transaction.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so the next
      // deleteAll can acquire it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  FeedEntity getByIdNowImpl(final String feedId) {
    final String _sql = "SELECT * from feed where feed.feedId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null feedId binds NULL, and "feedId = NULL" is never true in SQL, so the method then
    // returns null.
    if (feedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final FeedEntity _result;
      // Only the first row is mapped, since LIMIT 1 already caps the result, and a miss yields
      // null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityFeedEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs once, so the pooled statement is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  List<FeedEntity> getByIdsNowImpl(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For example, ids ["f1","f2"] give "IN (?,?)", with "f1" at index 1 and "f2" at index 2. An
    // empty list gives "IN ()", which matches no row and returns an empty list. Duplicate ids
    // still return each feed once, and ids with no row are simply missing from the result.
    _stringBuilder.append("SELECT * from feed where feed.feedId IN (");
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
      // The list is presized from the cursor's row count, so it never grows while rows are read.
      final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedEntity _item;
        _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityFeedEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Flowable<FeedEntity> getCommunityFeedImpl(final String targetId, final String feedType) {
    final String _sql = "SELECT * from feed where feed.targetId = ? and feed.feedType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 2;
    if (feedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedType);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"feed"}, new Callable<FeedEntity>() {
      @Override
      public FeedEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FeedEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityFeedEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is deferred to garbage collection because every rerun of call reuses this
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All three reads share this converter. getColumnIndex returns -1 for a column missing from the
  // cursor, and that field then keeps whatever the no-argument FeedEntity constructor set. The
  // converter therefore accepts result sets that lack some columns.
  private FeedEntity __entityCursorConverter_comSyvaviaEkosdkInternalEntityFeedEntity(Cursor cursor) {
    final int _cursorIndexOfFeedId = cursor.getColumnIndex("feedId");
    final int _cursorIndexOfFeedType = cursor.getColumnIndex("feedType");
    final int _cursorIndexOfTargetId = cursor.getColumnIndex("targetId");
    final int _cursorIndexOfTargetType = cursor.getColumnIndex("targetType");
    final int _cursorIndexOfPostCount = cursor.getColumnIndex("postCount");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final FeedEntity _entity = new FeedEntity();
    if (_cursorIndexOfFeedId != -1) {
      final String _tmpFeedId;
      if (cursor.isNull(_cursorIndexOfFeedId)) {
        _tmpFeedId = null;
      } else {
        _tmpFeedId = cursor.getString(_cursorIndexOfFeedId);
      }
      _entity.setFeedId(_tmpFeedId);
    }
    if (_cursorIndexOfFeedType != -1) {
      final String _tmpFeedType;
      if (cursor.isNull(_cursorIndexOfFeedType)) {
        _tmpFeedType = null;
      } else {
        _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
      }
      _entity.setFeedType(_tmpFeedType);
    }
    if (_cursorIndexOfTargetId != -1) {
      final String _tmpTargetId;
      if (cursor.isNull(_cursorIndexOfTargetId)) {
        _tmpTargetId = null;
      } else {
        _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
      }
      _entity.setTargetId(_tmpTargetId);
    }
    if (_cursorIndexOfTargetType != -1) {
      final String _tmpTargetType;
      if (cursor.isNull(_cursorIndexOfTargetType)) {
        _tmpTargetType = null;
      } else {
        _tmpTargetType = cursor.getString(_cursorIndexOfTargetType);
      }
      _entity.setTargetType(_tmpTargetType);
    }
    if (_cursorIndexOfPostCount != -1) {
      final int _tmpPostCount;
      // There is no isNull check here, and on an Android cursor a NULL postCount reads as 0.
      _tmpPostCount = cursor.getInt(_cursorIndexOfPostCount);
      _entity.setPostCount(_tmpPostCount);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // NULL text reaches the converter as null, and its handling of that case decides the
      // entity's DateTime.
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
