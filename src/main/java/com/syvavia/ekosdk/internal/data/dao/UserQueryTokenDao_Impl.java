/*
 * Saves and reads pagination tokens for user queries in the user_query_token table through Room.
 * insertToken passes an entity to an insertion adapter whose bind step maps its fields to seven
 * SQL parameters, turning the id list and timestamp into strings. queryToken runs a query built by
 * the caller and maps the first row back into an entity with entityFromCursor. Both return lazy
 * RxJava sources, so no database work happens until subscription. The same two converter instances
 * serve writing and reading, so what one writes it later parses back.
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
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public final class UserQueryTokenDao_Impl extends UserQueryTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserQueryTokenEntity> __insertionAdapterOfUserQueryTokenEntity;

  private final StringListConverter stringListConverter = new StringListConverter();

  private final DateTimeTypeConverter dateTimeTypeConverter = new DateTimeTypeConverter();

  public UserQueryTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserQueryTokenEntity = new EntityInsertionAdapter<UserQueryTokenEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key instead of
        // failing. The column order here fixes the parameter indexes used in bind.
        return "INSERT OR REPLACE INTO `user_query_token` (`keyword`,`sortBy`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserQueryTokenEntity value) {
        // Nullable strings are bound as SQL NULL explicitly, because bindString does not accept
        // null.
        if (value.keyword == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyword);
        }
        if (value.sortBy == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sortBy);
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
        stmt.bindLong(5, value.getPageNumber());
        final String _tmp;
        // The id list is stored as one string column, and a null converter result is written as
        // NULL.
        _tmp = stringListConverter.stringListToString(value.getIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
  }

  @Override
  public Completable insertToken(final UserQueryTokenEntity token) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls back. The exception then becomes the Completable's error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserQueryTokenEntity.insert(token);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<UserQueryTokenEntity> queryToken(SimpleSQLiteQuery query) {
    // The caller supplies the whole SQL, so the table and the selected columns are not fixed here.
    final SupportSQLiteQuery _internalQuery = query;
    return Maybe.fromCallable(new Callable<com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity>() {
      @Override
      public com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Only the first row is read. With no rows the callable returns null, and
          // Maybe.fromCallable turns that into an empty completion, not an error.
          if (_cursor.moveToFirst()) {
            final com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity _result;
            _result = entityFromCursor(_cursor);
            return _result;
          } else {
            return null;
          }
        } finally {
          // The cursor is closed in finally, so it is released whether mapping succeeds or throws.
          _cursor.close();
        }
      }
    });
  }

  /**
   * No extra converter classes are reported, because the two converters used here are created
   * directly as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Columns are found by name. A column missing from the result has index -1 and is skipped, so
   * that field keeps the entity's default and partial projections still map.
   */
  private UserQueryTokenEntity entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfKeyword = _cursor.getColumnIndex("keyword");
    final int _cursorIndexOfSortBy = _cursor.getColumnIndex("sortBy");
    final int _cursorIndexOfPrevious = _cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = _cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = _cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = _cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndex("updatedAt");
    final com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity _entity = new com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity();
    if (_cursorIndexOfKeyword != -1) {
      final String _tmpKeyword;
      if (_cursor.isNull(_cursorIndexOfKeyword)) {
        _tmpKeyword = null;
      } else {
        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
      }
      _entity.keyword = _tmpKeyword;
    }
    if (_cursorIndexOfSortBy != -1) {
      final String _tmpSortBy;
      if (_cursor.isNull(_cursorIndexOfSortBy)) {
        _tmpSortBy = null;
      } else {
        _tmpSortBy = _cursor.getString(_cursorIndexOfSortBy);
      }
      _entity.sortBy = _tmpSortBy;
    }
    if (_cursorIndexOfPrevious != -1) {
      final String _tmpPrevious;
      if (_cursor.isNull(_cursorIndexOfPrevious)) {
        _tmpPrevious = null;
      } else {
        _tmpPrevious = _cursor.getString(_cursorIndexOfPrevious);
      }
      _entity.setPrevious(_tmpPrevious);
    }
    if (_cursorIndexOfNext != -1) {
      final String _tmpNext;
      if (_cursor.isNull(_cursorIndexOfNext)) {
        _tmpNext = null;
      } else {
        _tmpNext = _cursor.getString(_cursorIndexOfNext);
      }
      _entity.setNext(_tmpNext);
    }
    if (_cursorIndexOfPageNumber != -1) {
      final int _tmpPageNumber;
      _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
      _entity.setPageNumber(_tmpPageNumber);
    }
    if (_cursorIndexOfIds != -1) {
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfIds)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfIds);
      }
      final List<String> _tmpIds;
      // The stored string, or null for a NULL column, goes back through the converter that wrote
      // it in bind to rebuild the list.
      _tmpIds = stringListConverter.stringToStringList(_tmp);
      _entity.setIds(_tmpIds);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt;
      // The timestamp string written by dateTimeToString is parsed back into a DateTime here.
      _tmpUpdatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
