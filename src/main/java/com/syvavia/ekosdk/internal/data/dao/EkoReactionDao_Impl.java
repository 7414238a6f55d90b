/*
 * Implements the reaction queries against the reaction table. Writes go through an insertion
 * adapter, a delete adapter and an update adapter whose bind methods share bindEntity and bindKey,
 * plus three shared delete statements. The null-aware bindString helper binds both compiled
 * statements and pooled queries. The paged reads hand out data source factories, and they, the
 * one-shot read and the Maybe read all convert rows through the same cursor converter.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes reaction. Written by hand in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoReactionDao_Impl extends EkoReactionDao {
  private final RoomDatabase __db;

  // Turns createdAt and updatedAt into strings when binding, and back into DateTime values in the
  // cursor converter.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final EntityInsertionAdapter<EkoReactionEntity> __insertionAdapterOfEkoReactionEntity;

  private final EntityDeletionOrUpdateAdapter<EkoReactionEntity> __deletionAdapterOfEkoReactionEntity;

  private final EntityDeletionOrUpdateAdapter<EkoReactionEntity> __updateAdapterOfEkoReactionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByReferenceIdAndUserId;

  public EkoReactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoReactionEntity = new EntityInsertionAdapter<EkoReactionEntity>(__db) {
      @Override
      public String createQuery() {
        // bindEntity fills the eight placeholders in this column order; a clash with an existing
        // key replaces the old row.
        return "INSERT OR REPLACE INTO `reaction` (`reactionId`,`reactionName`,`userId`,`userDisplayName`,`referenceId`,`referenceType`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoReactionEntity value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfEkoReactionEntity = new EntityDeletionOrUpdateAdapter<EkoReactionEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE order is userId, reactionName, referenceType, referenceId, which is the order
        // bindKey binds from position 1.
        return "DELETE FROM `reaction` WHERE `userId` = ? AND `reactionName` = ? AND `referenceType` = ? AND `referenceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoReactionEntity value) {
        bindKey(stmt, 1, value);
      }
    };
    this.__updateAdapterOfEkoReactionEntity = new EntityDeletionOrUpdateAdapter<EkoReactionEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: 1 to 8 are the SET values from bindEntity and 9 to 12 are the key
        // from bindKey, so the row is found by the entity's key values.
        return "UPDATE OR ABORT `reaction` SET `reactionId` = ?,`reactionName` = ?,`userId` = ?,`userDisplayName` = ?,`referenceId` = ?,`referenceType` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `userId` = ? AND `reactionName` = ? AND `referenceType` = ? AND `referenceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoReactionEntity value) {
        bindEntity(stmt, value);
        // Starting at 9 puts userId at 9, reactionName at 10, referenceType at 11 and referenceId
        // at 12, right after the eight SET values.
        bindKey(stmt, 9, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from reaction";
      }
    };
    this.__preparedStmtOfDeleteByPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This WHERE order differs from bindKey's, so deleteByPrimaryKey binds its four arguments
        // itself, in the order referenceId, referenceType, userId, reactionName.
        return "DELETE from reaction where referenceId = ? and referenceType = ? and userId = ? and reactionName = ?";
      }
    };
    this.__preparedStmtOfDeleteByReferenceIdAndUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from reaction where referenceId = ? and referenceType = ? and userId = ?";
      }
    };
  }

  // Binds every column to positions 1 to 8 in the insert's column order, with nulls as SQL NULL;
  // dates pass through the converter first.
  private void bindEntity(SupportSQLiteStatement stmt, EkoReactionEntity value) {
    bindString(stmt, 1, value.getReactionId());
    bindString(stmt, 2, value.getReactionName());
    bindString(stmt, 3, value.getUserId());
    bindString(stmt, 4, value.getUserDisplayName());
    bindString(stmt, 5, value.getReferenceId());
    bindString(stmt, 6, value.getReferenceType());
    bindString(stmt, 7, __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt()));
    bindString(stmt, 8, __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt()));
  }

  // The primary key in its declared order: userId, reactionName, referenceType, referenceId.
  private static void bindKey(SupportSQLiteStatement stmt, int first, EkoReactionEntity value) {
    bindString(stmt, first, value.getUserId());
    bindString(stmt, first + 1, value.getReactionName());
    bindString(stmt, first + 2, value.getReferenceType());
    bindString(stmt, first + 3, value.getReferenceId());
  }

  // Takes SupportSQLiteProgram, so the same helper binds both compiled SupportSQLiteStatement
  // objects and pooled RoomSQLiteQuery objects; a null value becomes SQL NULL.
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  void insertImpl(final EkoReactionEntity object) {
    // Fails fast inside a suspending transaction; if the adapter throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoReactionEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<EkoReactionEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure partway stores none of them.
      __insertionAdapterOfEkoReactionEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoReactionEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row matching all four key values of the entity; its other fields are ignored.
      __deletionAdapterOfEkoReactionEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoReactionEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each entity inside this one transaction.
      __deletionAdapterOfEkoReactionEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final EkoReactionEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites all eight columns of the row whose key matches; the affected-row count is not
      // used, so a missing row changes nothing.
      __updateAdapterOfEkoReactionEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EkoReactionEntity object) {
    __db.beginTransaction();
    try {
      // The superclass insert runs inside this transaction, so all its writes commit or roll back
      // together.
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoReactionEntity> objects) {
    __db.beginTransaction();
    try {
      // Same wrapping, around the list form of the superclass insert.
      super.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoReactionEntity object) {
    __db.beginTransaction();
    try {
      // The superclass update runs in this transaction, so its writes commit as one unit.
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, even if the
    // delete throws.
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
  public void deleteByPrimaryKey(final String referenceId, final String referenceType,
      final String userId, final String reactionName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPrimaryKey.acquire();
    // Positions follow the query's WHERE order. A null userId, for example, binds SQL NULL at 3,
    // and `userId = NULL` matches no row, so nothing is deleted.
    bindString(_stmt, 1, referenceId);
    bindString(_stmt, 2, referenceType);
    bindString(_stmt, 3, userId);
    bindString(_stmt, 4, reactionName);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPrimaryKey.release(_stmt);
    }
  }

  @Override
  public void deleteByReferenceIdAndUserId(final String referenceId, final String referenceType,
      final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByReferenceIdAndUserId.acquire();
    // Binds referenceId, referenceType and userId at 1 to 3, so every reaction name that user has
    // on the reference is removed.
    bindString(_stmt, 1, referenceId);
    bindString(_stmt, 2, referenceType);
    bindString(_stmt, 3, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByReferenceIdAndUserId.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, EkoReactionEntity> getAllByReferenceId(final String referenceId,
      final String referenceType) {
    // The statement is bound once here and then shared by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from reaction where referenceId = ? and referenceType = ? and reactionId is not null order by createdAt DESC", 2);
    bindString(_statement, 1, referenceId);
    bindString(_statement, 2, referenceType);
    return dataSourceFactory(_statement);
  }

  @Override
  public DataSource.Factory<Integer, EkoReactionEntity> getAllByReferenceIdAndReactionName(
      final String referenceId, final String referenceType, final String reactionName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from reaction where referenceId = ? and referenceType = ? and reactionName = ? and reactionId is not null order by createdAt DESC", 3);
    bindString(_statement, 1, referenceId);
    bindString(_statement, 2, referenceType);
    bindString(_statement, 3, reactionName);
    return dataSourceFactory(_statement);
  }

  // Each create() builds a new LimitOffsetDataSource over the same bound statement. It pages the
  // query with LIMIT and OFFSET and watches the reaction table, so a change invalidates the
  // current source.
  private DataSource.Factory<Integer, EkoReactionEntity> dataSourceFactory(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, EkoReactionEntity>() {
      @Override
      public LimitOffsetDataSource<EkoReactionEntity> create() {
        return new LimitOffsetDataSource<EkoReactionEntity>(__db, _statement, false, true, "reaction") {
          @Override
          protected List<EkoReactionEntity> convertRows(Cursor cursor) {
            // The list is sized to the page's row count, and each row goes through the cursor
            // converter in cursor order, which keeps the createdAt DESC ordering.
            final List<EkoReactionEntity> _res = new ArrayList<EkoReactionEntity>(cursor.getCount());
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
  List<EkoReactionEntity> getAllByUserIdNow(final String referenceType, final String referenceId,
      final String userId) {
    // Runs on the calling thread; with no matching rows the result is an empty list, never null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from reaction where referenceType = ? and referenceId = ? and userId = ?", 3);
    bindString(_statement, 1, referenceType);
    bindString(_statement, 2, referenceId);
    bindString(_statement, 3, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EkoReactionEntity> _result = new ArrayList<EkoReactionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so the cursor and the pooled statement are both released here,
      // even when conversion throws.
      _statement.release();
    }
  }

  @Override
  Maybe<EkoReactionEntity> getByPrimaryKey(final String referenceId, final String referenceType,
      final String reactionName, final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from reaction where referenceId = ? and referenceType = ? and reactionName = ? and userId = ? LIMIT 1", 4);
    bindString(_statement, 1, referenceId);
    bindString(_statement, 2, referenceType);
    bindString(_statement, 3, reactionName);
    bindString(_statement, 4, userId);
    // No row gives null, which makes the Maybe complete empty.
    return Maybe.fromCallable(new Callable<EkoReactionEntity>() {
      @Override
      public EkoReactionEntity call() throws Exception {
        // The query runs on each subscription, not when getByPrimaryKey is called; the bound
        // statement is released only when the Callable is collected.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private EkoReactionEntity __entityCursorConverter(Cursor cursor) {
    // getColumnIndexOrThrow runs again for every row converted, and a missing column throws
    // instead of leaving a field unset.
    final int _cursorIndexOfReactionId = CursorUtil.getColumnIndexOrThrow(cursor, "reactionId");
    final int _cursorIndexOfReactionName = CursorUtil.getColumnIndexOrThrow(cursor, "reactionName");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "userDisplayName");
    final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
    final int _cursorIndexOfReferenceType = CursorUtil.getColumnIndexOrThrow(cursor, "referenceType");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
    final EkoReactionEntity _entity = new EkoReactionEntity();
    // Only reactionId, userDisplayName, createdAt and updatedAt are checked for SQL NULL; the key
    // columns are read with getString directly.
    _entity.setReactionId(cursor.isNull(_cursorIndexOfReactionId) ? null : cursor.getString(_cursorIndexOfReactionId));
    _entity.setReactionName(cursor.getString(_cursorIndexOfReactionName));
    _entity.setUserId(cursor.getString(_cursorIndexOfUserId));
    _entity.setUserDisplayName(cursor.isNull(_cursorIndexOfUserDisplayName) ? null : cursor.getString(_cursorIndexOfUserDisplayName));
    _entity.setReferenceId(cursor.getString(_cursorIndexOfReferenceId));
    _entity.setReferenceType(cursor.getString(_cursorIndexOfReferenceType));
    // A NULL date column passes null to the converter; a stored string is turned back into a
    // DateTime.
    _entity.setCreatedAt(__dateTimeTypeConverter.stringToDateTime(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt)));
    _entity.setUpdatedAt(__dateTimeTypeConverter.stringToDateTime(cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt)));
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so no converter classes are declared as required for this DAO.
    return Collections.emptyList();
  }
}
