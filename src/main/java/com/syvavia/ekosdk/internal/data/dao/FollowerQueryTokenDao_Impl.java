/*
 * Stores and reads paging tokens for follower lists in the follower_query_token table through
 * Room. The constructor builds an insertion adapter that turns a FollowerQueryToken into an INSERT
 * OR REPLACE with seven bound values, and three converter instances flatten the filter, the id
 * list and the update time into text. insertToken hands that adapter to a Completable that writes
 * inside a transaction. queryToken runs a query the caller supplies and maps its first row back
 * into a token with the private cursor mapper. Nothing touches the database until the returned Rx
 * source is subscribed.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter;
import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.FollowStatusFilterConverter;
import com.syvavia.ekosdk.internal.data.converter.StringListConverter;
import com.syvavia.ekosdk.internal.data.model.FollowerQueryToken;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FollowerQueryTokenDao_Impl extends FollowerQueryTokenDao {
  // Database that every statement and transaction in this DAO runs against, supplied by whoever
  // constructs the DAO.
  private final RoomDatabase __db;

  // Holds the compiled insert, and bind fills it for each token. On a conflict with a key or
  // unique constraint, SQLite deletes the old row and writes the new one, so saving a token again
  // under the same key overwrites it.
  private final EntityInsertionAdapter<FollowerQueryToken> __insertionAdapterOfFollowerQueryToken;

  // The converters are shared by bind and the cursor mapper, so each value is written and read
  // back through the same pair of methods.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final FollowStatusFilterConverter __followStatusFilterConverter = new FollowStatusFilterConverter();

  public FollowerQueryTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowerQueryToken = new EntityInsertionAdapter<FollowerQueryToken>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `follower_query_token` (`userId`,`filter`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowerQueryToken value) {
        // Parameters are numbered from 1 in the column order of the INSERT, and each null value is
        // bound as SQL NULL rather than as a string.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        // The filter is stored in the converter's string form; if the converter yields null, the
        // column gets NULL.
        final String _tmp = __followStatusFilterConverter.amityFollowStatusQueryToString(value.getFilter());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getPrevious() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrevious());
        }
        if (value.getNext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNext());
        }
        // pageNumber is a primitive, so it is always bound, widened from int to long.
        stmt.bindLong(5, value.getPageNumber());
        // The id list is flattened into one text column, and the same converter splits it again
        // when the row is read.
        final String _tmp_1 = __stringListConverter.stringListToString(value.getIds());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
  }

  @Override
  public Completable insertToken(final FollowerQueryToken token) {
    // The write runs on each subscription, not when this method is called. The callable returns
    // null because a Completable ignores the value. If the insert throws, the transaction is never
    // marked successful, so endTransaction rolls it back and the Completable signals the error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFollowerQueryToken.insert(token);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<FollowerQueryToken> queryToken(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return Maybe.fromCallable(new Callable<FollowerQueryToken>() {
      @Override
      public FollowerQueryToken call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final FollowerQueryToken _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelFollowerQueryToken(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when mapping throws.
          _cursor.close();
        }
      }
    });
  }

  // Declares no converters that the database must supply; the three used here are created directly
  // as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up each column by name and sets a field only when the column is present (index not -1).
  // A query selecting fewer columns therefore leaves the other fields as the no-argument
  // constructor set them. NULL text columns pass null on to the entity or to its converter.
  private FollowerQueryToken __entityCursorConverter_comSyvaviaEkosdkInternalDataModelFollowerQueryToken(Cursor cursor) {
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfFilter = cursor.getColumnIndex("filter");
    final int _cursorIndexOfPrevious = cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final FollowerQueryToken _entity = new FollowerQueryToken();
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
      _entity.userId = _tmpUserId;
    }
    if (_cursorIndexOfFilter != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfFilter)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfFilter);
      }
      final AmityFollowStatusFilter _tmpFilter = __followStatusFilterConverter.stringToAmityFollowStatusQuery(_tmp);
      _entity.setFilter(_tmpFilter);
    }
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
      // pageNumber has no null check: it is read with getInt straight into the primitive.
      _tmpPageNumber = cursor.getInt(_cursorIndexOfPageNumber);
      _entity.setPageNumber(_tmpPageNumber);
    }
    if (_cursorIndexOfIds != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfIds)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfIds);
      }
      final List<String> _tmpIds = __stringListConverter.stringToStringList(_tmp_1);
      _entity.setIds(_tmpIds);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
