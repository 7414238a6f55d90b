/*
 * Stores and reads back one paging token per community member query in the
 * `community_member_query_token` table through Room. `insertToken` binds nine columns into an
 * INSERT OR REPLACE inside a transaction. `queryToken` executes a query written by the caller and
 * turns only its first row into an entity, completing empty when no row is found. Both are
 * deferred RxJava sources that touch the database only on subscription. A single pair of converter
 * fields encodes the ids list and the `updatedAt` timestamp as text when writing and decodes them
 * when reading.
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
import com.syvavia.ekosdk.internal.data.model.CommunityMemberQueryTokenEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class CommunityMemberQueryTokenDao_Impl extends CommunityMemberQueryTokenDao {
  /**
   * Database that owns the insert statement, the transactions and the cursors used here.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement created once in the constructor and reused by every `insertToken` call.
   */
  private final EntityInsertionAdapter<CommunityMemberQueryTokenEntity> __insertionAdapterOfCommunityMemberQueryTokenEntity;

  /**
   * Encodes the ids list into one text column and decodes it on read; one instance is used in both
   * directions, so the encoding round-trips.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Encodes `updatedAt` as text and decodes it on read, shared by `bind` and the row mapper.
   */
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public CommunityMemberQueryTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityMemberQueryTokenEntity = new EntityInsertionAdapter<CommunityMemberQueryTokenEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list: communityId 1, memberships 2, roles 3,
        // sortOption 4, previous 5, next 6, pageNumber 7, ids 8, updatedAt 9. Any change to the
        // list must be matched by the indexes in `bind`.
        return "INSERT OR REPLACE INTO `community_member_query_token` (`communityId`,`memberships`,`roles`,`sortOption`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityMemberQueryTokenEntity value) {
        // Absent strings are written with `bindNull`, since the Android statement `bindString`
        // rejects a null argument.
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getMemberships() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMemberships());
        }
        if (value.getRoles() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoles());
        }
        if (value.getSortOption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSortOption());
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
        // The page number is always bound as an integer, with no null case.
        stmt.bindLong(7, value.getPageNumber());
        final String _tmp;
        // A null result from the list converter is stored as SQL NULL in column 8.
        _tmp = __stringListConverter.stringListToString(value.getIds());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        // A null result from the date converter is stored as SQL NULL in column 9.
        _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
  }

  /**
   * Defers the insert until subscription and runs it in its own transaction. A failing insert
   * skips `setTransactionSuccessful`, so `endTransaction` rolls back and the error reaches the
   * Completable's subscriber.
   */
  @Override
  public Completable insertToken(final CommunityMemberQueryTokenEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunityMemberQueryTokenEntity.insert(entity);
          // Must come after the insert and before `endTransaction`; without it the insert would be
          // rolled back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Always closes the transaction, whether the insert succeeded or threw.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Executes whatever SQL and arguments the caller built and maps only the first row. A null
   * result makes the Maybe complete with no item, so a missing token is an empty Maybe, not an
   * error.
   */
  @Override
  public Maybe<CommunityMemberQueryTokenEntity> queryToken(SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return Maybe.fromCallable(new Callable<CommunityMemberQueryTokenEntity>() {
      @Override
      public CommunityMemberQueryTokenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final CommunityMemberQueryTokenEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelCommunityMemberQueryTokenEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including a failure inside the row mapper.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list because both converters are built internally, so none has to be provided
   * from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Builds an entity from the cursor's current row, finding each column by name because the
   * caller's query fixes which columns exist and in what order. A column that is not in the result
   * has index -1.
   */
  private CommunityMemberQueryTokenEntity __entityCursorConverter_comSyvaviaEkosdkInternalDataModelCommunityMemberQueryTokenEntity(
      Cursor cursor) {
    final int _cursorIndexOfCommunityId = cursor.getColumnIndex("communityId");
    final int _cursorIndexOfMemberships = cursor.getColumnIndex("memberships");
    final int _cursorIndexOfRoles = cursor.getColumnIndex("roles");
    final int _cursorIndexOfSortOption = cursor.getColumnIndex("sortOption");
    final int _cursorIndexOfPrevious = cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");

    final String _tmpCommunityId;
    // For constructor arguments, a column missing from the result is treated like an SQL NULL and
    // becomes null.
    if (_cursorIndexOfCommunityId == -1) {
      _tmpCommunityId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCommunityId)) {
        _tmpCommunityId = null;
      } else {
        _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
      }
    }
    final String _tmpMemberships;
    if (_cursorIndexOfMemberships == -1) {
      _tmpMemberships = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMemberships)) {
        _tmpMemberships = null;
      } else {
        _tmpMemberships = cursor.getString(_cursorIndexOfMemberships);
      }
    }
    final String _tmpRoles;
    if (_cursorIndexOfRoles == -1) {
      _tmpRoles = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRoles)) {
        _tmpRoles = null;
      } else {
        _tmpRoles = cursor.getString(_cursorIndexOfRoles);
      }
    }
    final String _tmpSortOption;
    if (_cursorIndexOfSortOption == -1) {
      _tmpSortOption = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSortOption)) {
        _tmpSortOption = null;
      } else {
        _tmpSortOption = cursor.getString(_cursorIndexOfSortOption);
      }
    }
    // The four fields that describe the query go through the constructor. The remaining fields are
    // set only when their column exists, so a narrower query leaves them at the entity's initial
    // values rather than nulling them.
    final CommunityMemberQueryTokenEntity _entity = new CommunityMemberQueryTokenEntity(_tmpCommunityId,_tmpMemberships,_tmpRoles,_tmpSortOption);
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
      // Read without an `isNull` check, unlike the text columns around it.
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
      // Passes the raw text, or null for an SQL NULL, to the converter, which decides the
      // resulting list.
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
      // The converter turns the stored text, or null, into the `DateTime` that is set on the
      // entity.
      _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
