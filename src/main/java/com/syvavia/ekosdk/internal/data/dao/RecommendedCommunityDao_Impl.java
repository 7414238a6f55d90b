/*
 * Implements RecommendedCommunityDao on a RoomDatabase. Prepared statement adapters insert, delete
 * and update rows, and each operation runs in a transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. DateTime fields are stored as text
 * through a DateTimeTypeConverter in both directions, and null values bind as SQL NULL. The public
 * insert and update methods wrap the inherited logic in one outer transaction, so everything it
 * writes on this database commits or rolls back together.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.model.RecommendedCommunityEntity;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedCommunityDao_Impl extends RecommendedCommunityDao {
  // Every statement runs against this database, and all transactions begin and end on it.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: inserting a communityId that already exists replaces that row instead of
  // failing on the key.
  private final EntityInsertionAdapter<RecommendedCommunityEntity> __insertionAdapterOfRecommendedCommunityEntity;

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // Deletes match on communityId alone, so the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<RecommendedCommunityEntity> __deletionAdapterOfRecommendedCommunityEntity;

  private final EntityDeletionOrUpdateAdapter<RecommendedCommunityEntity> __updateAdapterOfRecommendedCommunityEntity;

  // Prepared once and shared; each user must acquire it and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecommendedCommunityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedCommunityEntity = new EntityInsertionAdapter<RecommendedCommunityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recommended_community` (`communityId`,`createdAt`,`updatedAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedCommunityEntity value) {
        // Bind positions follow the column list in createQuery: 1 is communityId, 2 is createdAt
        // and 3 is updatedAt.
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        // Timestamps are stored as text; a null result from the converter binds NULL.
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfRecommendedCommunityEntity = new EntityDeletionOrUpdateAdapter<RecommendedCommunityEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recommended_community` WHERE `communityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedCommunityEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
      }
    };
    // UPDATE OR ABORT: a constraint failure aborts the statement and throws instead of being
    // ignored.
    this.__updateAdapterOfRecommendedCommunityEntity = new EntityDeletionOrUpdateAdapter<RecommendedCommunityEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `recommended_community` SET `communityId` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `communityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedCommunityEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Position 4 fills the WHERE key from the same communityId as position 1, so the key
        // column is rewritten to its own value and the row is found by it.
        if (value.getCommunityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommunityId());
        }
      }
    };
    // The query text is fixed, so a single prepared statement can be reused across deleteAll
    // calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from recommended_community";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final RecommendedCommunityEntity object) {
    // Throws if called inside a suspending (coroutine) transaction, where this blocking
    // transaction must not be nested.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendedCommunityEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws, and without setTransactionSuccessful the insert is rolled
      // back.
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<RecommendedCommunityEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure part-way leaves none of them stored.
      __insertionAdapterOfRecommendedCommunityEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecommendedCommunityEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A communityId with no matching row deletes nothing and raises no error.
      __deletionAdapterOfRecommendedCommunityEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecommendedCommunityEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecommendedCommunityEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final RecommendedCommunityEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched by communityId; when no row has that id, nothing is updated.
      __updateAdapterOfRecommendedCommunityEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RecommendedCommunityEntity object) {
    // No suspending-transaction check here; the inherited method's calls into insertImpl would
    // perform it.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RecommendedCommunityEntity> objects) {
    __db.beginTransaction();
    try {
      super.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecommendedCommunityEntity object) {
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
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back for reuse even when the delete fails.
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

  @Override
  RecommendedCommunityEntity getByIdNowImpl(final String communityId) {
    final String _sql = "SELECT * from recommended_community where communityId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and communityId = NULL is never true in SQL, so a null id always
    // yields null.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once per query, so mapping does not depend on column
      // order, and a missing column throws.
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final RecommendedCommunityEntity _result;
      // Only the first row is read; an empty cursor gives a null result.
      if(_cursor.moveToFirst()) {
        _result = new RecommendedCommunityEntity();
        final String _tmpCommunityId;
        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
          _tmpCommunityId = null;
        } else {
          _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
        }
        _result.setCommunityId(_tmpCommunityId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt;
        // The stored text, or null when the column was NULL, is handed to the converter to rebuild
        // the DateTime.
        _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp);
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final DateTime _tmpUpdatedAt;
        _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no extra converters, because the DateTime converter is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
