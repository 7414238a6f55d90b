/*
 * Writes and reads user_feed_query_token rows. Each row links a user id and a sort key to one page
 * of a query: its previous and next cursors, page number, list of ids, post types, an isDeleted
 * value and an update time. insertToken and queryToken return RxJava sources that do nothing until
 * they are subscribed; each subscription runs the insert or the query again. The ids list is
 * stored as one text column through StringListConverter and updatedAt through
 * DateTimeTypeConverter. The cursor mapper reverses both conversions when a row is read. The read
 * side takes the SQL from the caller and maps whatever columns that SQL returns.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.StringListConverter;
import com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserFeedQueryTokenDao_Impl extends UserFeedQueryTokenDao {
  private final RoomDatabase __db;

  // This is the only write path in the class. A row that breaks a uniqueness constraint replaces
  // the stored row.
  private final EntityInsertionAdapter<UserFeedQueryTokenEntity> __insertionAdapterOfUserFeedQueryTokenEntity;

  // The insert adapter and the cursor mapper use this same converter, so ids are read back in the
  // format they were stored in.
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public UserFeedQueryTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserFeedQueryTokenEntity = new EntityInsertionAdapter<UserFeedQueryTokenEntity>(__db) {
      @Override
      public String createQuery() {
        // Nine columns in a fixed order. The placeholder indexes 1 to 9 in bind must follow this
        // order if a column is added or moved.
        return "INSERT OR REPLACE INTO `user_feed_query_token` (`userId`,`sortBy`,`isDeleted`,`postTypes`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserFeedQueryTokenEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getSortBy() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSortBy());
        }
        // isDeleted is a String value and is bound as text. A null value is bound as NULL.
        if (value.isDeleted() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isDeleted());
        }
        if (value.getPostTypes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostTypes());
        }
        if (value.getPrevious() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrevious());
        }
        if (value.getNext() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNext());
        }
        // pageNumber is a primitive value and is bound as a long with no null check.
        stmt.bindLong(7, value.getPageNumber());
        // The ids list is flattened into one string. When the converter returns null, the column
        // gets NULL.
        final String _tmp = __stringListConverter.stringListToString(value.getIds());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
  }

  @Override
  public Completable insertToken(final UserFeedQueryTokenEntity token) {
    // Completable.fromCallable defers the insert to subscription time. It runs on whatever
    // scheduler the caller subscribes on, and each new subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserFeedQueryTokenEntity.insert(token);
          __db.setTransactionSuccessful();
          // The callable returns Void, and Completable ignores the value returned.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<UserFeedQueryTokenEntity> queryToken(final SimpleSQLiteQuery query) {
    // The SQL text and its arguments come from the caller. The mapper accepts any subset of the
    // columns, so the query does not have to select every column.
    final SupportSQLiteQuery _internalQuery = query;
    // In RxJava 2, a Maybe built with fromCallable completes empty, without an error, when the
    // callable returns null.
    return Maybe.fromCallable(new Callable<UserFeedQueryTokenEntity>() {
      @Override
      public UserFeedQueryTokenEntity call() throws Exception {
        // The read runs without a transaction. It takes place on the subscribing thread each time
        // the Maybe is subscribed.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final UserFeedQueryTokenEntity _result;
          // Only the first row is mapped and any other rows are ignored. An empty result returns
          // null, which becomes an empty Maybe.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelUserFeedQueryTokenEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object belongs to the caller and is not
          // released.
          _cursor.close();
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row. getColumnIndex returns -1 for a column the query did not
  // select, and such a column is skipped instead of causing an error.
  private UserFeedQueryTokenEntity __entityCursorConverter_comSyvaviaEkosdkInternalDataModelUserFeedQueryTokenEntity(
      Cursor cursor) {
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfSortBy = cursor.getColumnIndex("sortBy");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final int _cursorIndexOfPostTypes = cursor.getColumnIndex("postTypes");
    final int _cursorIndexOfPrevious = cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
    }
    final String _tmpSortBy;
    if (_cursorIndexOfSortBy == -1) {
      _tmpSortBy = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSortBy)) {
        _tmpSortBy = null;
      } else {
        _tmpSortBy = cursor.getString(_cursorIndexOfSortBy);
      }
    }
    final String _tmpIsDeleted;
    if (_cursorIndexOfIsDeleted == -1) {
      _tmpIsDeleted = null;
    } else {
      if (cursor.isNull(_cursorIndexOfIsDeleted)) {
        _tmpIsDeleted = null;
      } else {
        _tmpIsDeleted = cursor.getString(_cursorIndexOfIsDeleted);
      }
    }
    final String _tmpPostTypes;
    if (_cursorIndexOfPostTypes == -1) {
      _tmpPostTypes = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPostTypes)) {
        _tmpPostTypes = null;
      } else {
        _tmpPostTypes = cursor.getString(_cursorIndexOfPostTypes);
      }
    }
    // userId, sortBy, isDeleted and postTypes must go through the constructor, so any of them that
    // is absent is passed as null. The other fields are set only when their column is present;
    // otherwise they keep the entity's own defaults.
    final UserFeedQueryTokenEntity _entity = new UserFeedQueryTokenEntity(_tmpUserId,_tmpSortBy,_tmpIsDeleted,_tmpPostTypes);
    if (_cursorIndexOfPrevious != -1) {
      final String _tmpPrevious;
      if (cursor.isNull(_cursorIndexOfPrevious)) {
        _tmpPrevious = null;
      } else {
        _tmpPrevious = cursor.getString(_cursorIndexOfPrevious);
      }
      _entity.setPrevious(_tmpPrevious);
    }
    if (_cursorIndexOfNext != -1) {
      final String _tmpNext;
      if (cursor.isNull(_cursorIndexOfNext)) {
        _tmpNext = null;
      } else {
        _tmpNext = cursor.getString(_cursorIndexOfNext);
      }
      _entity.setNext(_tmpNext);
    }
    if (_cursorIndexOfPageNumber != -1) {
      final int _tmpPageNumber;
      // Unlike the text columns, pageNumber is read with no null check.
      _tmpPageNumber = cursor.getInt(_cursorIndexOfPageNumber);
      _entity.setPageNumber(_tmpPageNumber);
    }
    if (_cursorIndexOfIds != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfIds)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfIds);
      }
      // Reverses stringListToString from the insert adapter. A NULL column reaches the converter
      // as null.
      final List<String> _tmpIds = __stringListConverter.stringToStringList(_tmp);
      _entity.setIds(_tmpIds);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      // The stored text is turned back into a DateTime. The converter receives null when the
      // column is NULL.
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
