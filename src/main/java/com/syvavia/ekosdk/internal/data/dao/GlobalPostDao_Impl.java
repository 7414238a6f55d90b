/*
 * Persists global feed posts in the global_post table through Room. Each row holds a postId, a
 * page number, a rank and two timestamps stored as text. The constructor prepares four statements
 * once: an INSERT OR REPLACE, a DELETE keyed by postId, an UPDATE OR ABORT keyed by postId, and a
 * DELETE of all rows. Each write method runs one of them in its own transaction. The public insert
 * and update overrides wrap the superclass methods in an outer transaction, while insertImpl and
 * updateImpl go straight to the adapters. getHighestRank reports the top rank on page 1. All calls
 * run synchronously on the caller's thread.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.entity.GlobalPostEntity;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalPostDao_Impl extends GlobalPostDao {
  // Database that runs every statement and transaction below.
  private final RoomDatabase __db;

  // Insert with OR REPLACE, so writing a post whose key already exists replaces the stored row.
  private final EntityInsertionAdapter<GlobalPostEntity> __insertionAdapterOfGlobalPostEntity;

  // Deletes one row per entity, matched only on postId; the other fields of the entity are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<GlobalPostEntity> __deletionAdapterOfGlobalPostEntity;

  // Rewrites every column of the row whose postId matches the entity.
  private final EntityDeletionOrUpdateAdapter<GlobalPostEntity> __updateAdapterOfGlobalPostEntity;

  // Reusable statement that empties the table; acquire and release around each use let the
  // compiled statement be shared between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns the createdAt and updatedAt DateTime values into text for storage and back when reading.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public GlobalPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalPostEntity = new EntityInsertionAdapter<GlobalPostEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `global_post` (`postId`,`pageNumber`,`rank`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalPostEntity value) {
        // Parameters follow the column order of the INSERT, from postId at 1 to updatedAt at 5;
        // nulls become SQL NULL.
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
        // pageNumber and rank are primitives and are always bound as integers.
        stmt.bindLong(2, value.getPageNumber());
        stmt.bindLong(3, value.getRank());
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfGlobalPostEntity = new EntityDeletionOrUpdateAdapter<GlobalPostEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `global_post` WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalPostEntity value) {
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
      }
    };
    this.__updateAdapterOfGlobalPostEntity = new EntityDeletionOrUpdateAdapter<GlobalPostEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `global_post` SET `postId` = ?,`pageNumber` = ?,`rank` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalPostEntity value) {
        // The postId is bound twice: at 1 as the new value and at 6 as the WHERE key. The row with
        // the entity's id is rewritten in place, and if no row has that id nothing changes. OR
        // ABORT makes a constraint violation fail the statement with an exception.
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
        stmt.bindLong(2, value.getPageNumber());
        stmt.bindLong(3, value.getRank());
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getPostId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from global_post";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final GlobalPostEntity object) {
    // Room checks that this blocking call is not being made from inside a suspending transaction
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlobalPostEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<GlobalPostEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts each entity in turn with one statement, and the surrounding
      // transaction makes the batch all-or-nothing: if one insert throws, none of the list is
      // kept.
      __insertionAdapterOfGlobalPostEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GlobalPostEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGlobalPostEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<GlobalPostEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed delete for each entity inside the single transaction. The number of deleted
      // rows that handleMultiple returns is not used.
      __deletionAdapterOfGlobalPostEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final GlobalPostEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches the postId, the update affects nothing and no error is raised.
      __updateAdapterOfGlobalPostEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GlobalPostEntity object) {
    // The superclass method runs inside this transaction, so any writes it makes through this DAO
    // commit together, or roll back together if it throws.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<GlobalPostEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GlobalPostEntity object) {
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
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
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
  public int getHighestRank() {
    // Only page 1 is considered. With ranks 4, 9 and 2 on page 1 and 15 on page 2, the rows of
    // page 1 are sorted descending, one is kept and 9 is returned. The query has no arguments,
    // hence an acquire size of 0.
    final String _sql = "SELECT rank from global_post where pageNumber = 1 order by rank DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty page 1 produces no row, and 0 is returned instead.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object after the cursor is closed.
      _statement.release();
    }
  }

  // Declares no converters that must be supplied from outside the DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a cursor row to an entity by column name, setting only the columns the cursor contains.
  // rank and pageNumber are read as ints with no null check, and the timestamps are parsed from
  // text by the converter.
  private GlobalPostEntity __entityCursorConverter_comSyvaviaEkosdkInternalEntityGlobalPostEntity(Cursor cursor) {
    final int _cursorIndexOfPostId = cursor.getColumnIndex("postId");
    final int _cursorIndexOfPageNumber = cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final GlobalPostEntity _entity = new GlobalPostEntity();
    if (_cursorIndexOfPostId != -1) {
      final String _tmpPostId;
      if (cursor.isNull(_cursorIndexOfPostId)) {
        _tmpPostId = null;
      } else {
        _tmpPostId = cursor.getString(_cursorIndexOfPostId);
      }
      _entity.setPostId(_tmpPostId);
    }
    if (_cursorIndexOfPageNumber != -1) {
      final int _tmpPageNumber;
      _tmpPageNumber = cursor.getInt(_cursorIndexOfPageNumber);
      _entity.setPageNumber(_tmpPageNumber);
    }
    if (_cursorIndexOfRank != -1) {
      final int _tmpRank;
      _tmpRank = cursor.getInt(_cursorIndexOfRank);
      _entity.setRank(_tmpRank);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCreatedAt);
      }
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
