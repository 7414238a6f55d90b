/*
 * Stores and reads back one paging token per community feed query in the
 * `community_feed_query_token` table, using Room and RxJava. `insertToken` binds an entity's ten
 * columns into an INSERT OR REPLACE that runs inside a transaction, so a row that conflicts on a
 * key is replaced rather than rejected. `queryToken` runs a query built by the caller and maps
 * only the first result row back into an entity, or completes empty when nothing matches. Both
 * return lazy RxJava sources, so no database work happens until they are subscribed. The ids list
 * and the `updatedAt` timestamp are stored as text through two converter fields that the write
 * path and the read path share.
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
import com.syvavia.ekosdk.internal.data.model.CommunityFeedQueryTokenEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class CommunityFeedQueryTokenDao_Impl extends CommunityFeedQueryTokenDao {
  /**
   * Database that every transaction and cursor in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement and its binding logic, built once in the constructor and reused for every
   * `insertToken` call.
   */
  private final EntityInsertionAdapter<CommunityFeedQueryTokenEntity> __insertionAdapterOfCommunityFeedQueryTokenEntity;

  /**
   * Turns the ids list into one text column and back again; the same instance serves `bind` and
   * the cursor mapper, so both directions stay symmetric.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Turns `updatedAt` into text and back; it is shared by the write path and the read path like
   * the list converter.
   */
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public CommunityFeedQueryTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityFeedQueryTokenEntity = new EntityInsertionAdapter<CommunityFeedQueryTokenEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the placeholder indexes 1 to 10 that `bind` uses
        // (communityId is 1, pageNumber is 8, updatedAt is 10), so adding or moving a column means
        // changing both places.
        return "INSERT OR REPLACE INTO `community_feed_query_token` (`communityId`,`sortBy`,`feedType`,`isDeleted`,`postTypes`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityFeedQueryTokenEntity value) {
        // Each nullable string goes through `bindNull` when absent, because the Android statement
        // `bindString` throws on a null value.
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getSortBy() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSortBy());
        }
        if (value.getFeedType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeedType());
        }
        if (value.isDeleted() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isDeleted());
        }
        if (value.getPostTypes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostTypes());
        }
        if (value.getPrevious() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrevious());
        }
        if (value.getNext() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNext());
        }
        // The page number is bound with no null branch and always becomes an integer column.
        stmt.bindLong(8, value.getPageNumber());
        final String _tmp;
        // The converter result can be null, and that case is checked below, so an ids value that
        // converts to null is stored as SQL NULL.
        _tmp = __stringListConverter.stringListToString(value.getIds());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        // A timestamp that converts to null is stored as SQL NULL in column 10.
        _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
      }
    };
  }

  /**
   * Wraps one insert in an explicit transaction so that the write commits only when `insert`
   * returns normally. If it throws, `endTransaction` rolls back and the Completable emits the
   * error.
   */
  @Override
  public Completable insertToken(final CommunityFeedQueryTokenEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunityFeedQueryTokenEntity.insert(entity);
          // Marks the transaction successful only after the insert has run; if this line were
          // skipped, `endTransaction` would roll the insert back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on both success and failure, so no transaction is left open on the database.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The caller supplies the full SQL and its arguments. Only the first row is read and any further
   * rows are ignored. Returning null from `Maybe.fromCallable` completes the Maybe without a
   * value, so a missing token shows up as completion with no emitted item.
   */
  @Override
  public Maybe<CommunityFeedQueryTokenEntity> queryToken(SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return Maybe.fromCallable(new Callable<CommunityFeedQueryTokenEntity>() {
      @Override
      public CommunityFeedQueryTokenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final CommunityFeedQueryTokenEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelCommunityFeedQueryTokenEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor even when mapping the row throws.
          _cursor.close();
        }
      }
    });
  }

  /**
   * An empty list means no converter instance has to be supplied from outside; both converters are
   * created as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row. Columns are looked up by name because the caller's query may
   * select any subset of columns in any order, and `getColumnIndex` returns -1 for a column the
   * result lacks.
   */
  private CommunityFeedQueryTokenEntity __entityCursorConverter_comSyvaviaEkosdkInternalDataModelCommunityFeedQueryTokenEntity(
      Cursor cursor) {
    final int _cursorIndexOfCommunityId = cursor.getColumnIndex("communityId");
    final int _cursorIndexOfSortBy = cursor.getColumnIndex("sortBy");
    final int _cursorIndexOfFeedType = cursor.getColumnIndex("feedType");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final int _cursorIndexOfPostTypes = cursor.getColumnIndex("postTypes");
    final int _cursorIndexOfPrevious = cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");

    final String _tmpCommunityId;
    // For the fields passed to the constructor, a missing column and an SQL NULL both give null,
    // so an entity is built whatever columns the query returned.
    if (_cursorIndexOfCommunityId == -1) {
      _tmpCommunityId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCommunityId)) {
        _tmpCommunityId = null;
      } else {
        _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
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
    final String _tmpFeedType;
    if (_cursorIndexOfFeedType == -1) {
      _tmpFeedType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFeedType)) {
        _tmpFeedType = null;
      } else {
        _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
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
    // The five fields that define the query go through the constructor. The others are set
    // afterwards, and only when their column is present, so an absent column keeps the entity's
    // own initial value instead of overwriting it with null.
    final CommunityFeedQueryTokenEntity _entity = new CommunityFeedQueryTokenEntity(_tmpCommunityId,_tmpSortBy,_tmpFeedType,_tmpIsDeleted,_tmpPostTypes);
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
      // Unlike the string columns, this read has no `isNull` check; the cursor's integer value is
      // used directly.
      _tmpPageNumber = cursor.getInt(_cursorIndexOfPageNumber);
      _entity.setPageNumber(_tmpPageNumber);
    }
    if (_cursorIndexOfIds != -1) {
      final List<String> _tmpIds;
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfIds)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfIds);
      }
      // The stored text, or null, goes to the converter, which decides what a NULL column becomes
      // as a list.
      _tmpIds = __stringListConverter.stringToStringList(_tmp);
      _entity.setIds(_tmpIds);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final DateTime _tmpUpdatedAt;
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      // As with ids, the converter alone decides how a null string turns into a `DateTime`.
      _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
