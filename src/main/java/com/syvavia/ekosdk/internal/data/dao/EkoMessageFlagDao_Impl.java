/*
 * Stores and reads message_flag rows through Room. The constructor builds one insert adapter, one
 * delete adapter, one update adapter and a shared delete-all statement. Each of insertImpl,
 * delete, updateImpl and deleteAll opens a transaction around one of them, marks it successful and
 * ends it in finally. The public insert and update instead run the base class's versions inside a
 * transaction. Entities are bound by bindEntity and read back by __entityCursorConverter, which
 * mirror each other column for column. Lookups by messageId come either as an immediate result or
 * as a Flowable that re-queries when message_flag changes.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.model.EkoMessageFlag;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes message_flag. Written by hand in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoMessageFlagDao_Impl extends EkoMessageFlagDao {
  private final RoomDatabase __db;

  // Shared by bindEntity and __entityCursorConverter, so createdAt and updatedAt are written and
  // parsed with the same string form.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  private final EntityInsertionAdapter<EkoMessageFlag> __insertionAdapterOfEkoMessageFlag;

  private final EntityDeletionOrUpdateAdapter<EkoMessageFlag> __deletionAdapterOfEkoMessageFlag;

  private final EntityDeletionOrUpdateAdapter<EkoMessageFlag> __updateAdapterOfEkoMessageFlag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EkoMessageFlagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoMessageFlag = new EntityInsertionAdapter<EkoMessageFlag>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that hits a uniqueness conflict is overwritten instead of
        // failing; placeholders 1 to 5 follow the column order that bindEntity writes.
        return "INSERT OR REPLACE INTO `message_flag` (`messageId`,`flag`,`localFlag`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageFlag value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfEkoMessageFlag = new EntityDeletionOrUpdateAdapter<EkoMessageFlag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `message_flag` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageFlag value) {
        // Only the key is bound, so the other fields of the passed entity have no effect on which
        // row is removed.
        bindString(stmt, 1, value.getMessageId());
      }
    };
    this.__updateAdapterOfEkoMessageFlag = new EntityDeletionOrUpdateAdapter<EkoMessageFlag>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. The row is found by
        // placeholder 6, which bind fills with the same messageId as placeholder 1, so the key is
        // rewritten unchanged. If no row matches, nothing is updated.
        return "UPDATE OR ABORT `message_flag` SET `messageId` = ?,`flag` = ?,`localFlag` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageFlag value) {
        // Fills 1 to 5 exactly as the insert does; for messageId "m1" the statement ends up with
        // "m1" at both 1 and 6.
        bindEntity(stmt, value);
        bindString(stmt, 6, value.getMessageId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from message_flag";
      }
    };
  }

  // Binds in the column order of the INSERT and UPDATE texts, so reordering either query's column
  // list means reordering these calls too.
  private void bindEntity(SupportSQLiteStatement stmt, EkoMessageFlag value) {
    bindString(stmt, 1, value.getMessageId());
    bindString(stmt, 2, value.getFlag());
    bindString(stmt, 3, value.getLocalFlag());
    bindString(stmt, 4, __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt()));
    bindString(stmt, 5, __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt()));
  }

  // Routes null to bindNull because the platform bindString rejects null; used for every text
  // parameter, including query arguments.
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  void insertImpl(final EkoMessageFlag object) {
    // Room's check that this blocking call is not made inside a suspending transaction; the insert
    // then runs in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoMessageFlag.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<EkoMessageFlag> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row of the list.
      __insertionAdapterOfEkoMessageFlag.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoMessageFlag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoMessageFlag.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoMessageFlag> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its messageId alone; entities with no stored row change nothing.
      __deletionAdapterOfEkoMessageFlag.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final EkoMessageFlag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoMessageFlag.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EkoMessageFlag object) {
    // Wraps the base-class insert so every statement it issues joins this transaction and commits
    // or rolls back together.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoMessageFlag> objects) {
    __db.beginTransaction();
    try {
      super.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoMessageFlag object) {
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
    // The compiled statement is shared, so it is taken before the transaction and handed back in
    // finally after endTransaction, which returns it even when the delete throws.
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
  EkoMessageFlag getByIdNowImpl(final String messageId) {
    // Blocking lookup. The pooled query is sized for one argument and released in finally, and
    // when no row matches the method returns null instead of throwing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from message_flag where messageId = ? LIMIT 1", 1);
    bindString(_statement, 1, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Flowable<EkoMessageFlag> getByMessageIdImpl(final String messageId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from message_flag where message_flag.messageId = ? LIMIT 1", 1);
    bindString(_statement, 1, messageId);
    // The table list makes Room rerun call() whenever message_flag is invalidated. Because the
    // same bound statement serves every rerun, it is released only when the callable is finalized,
    // not after each query.
    return RxRoom.createFlowable(__db, false, new String[]{"message_flag"}, new Callable<EkoMessageFlag>() {
      @Override
      public EkoMessageFlag call() throws Exception {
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

  // Columns are looked up by name, so the SELECT * order does not matter, but a missing column
  // throws. messageId is read without a null check, while the other four map SQL NULL to null
  // before any conversion.
  private EkoMessageFlag __entityCursorConverter(Cursor cursor) {
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
    final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
    final int _cursorIndexOfLocalFlag = CursorUtil.getColumnIndexOrThrow(cursor, "localFlag");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
    final EkoMessageFlag _entity = new EkoMessageFlag();
    _entity.setMessageId(cursor.getString(_cursorIndexOfMessageId));
    _entity.setFlag(cursor.isNull(_cursorIndexOfFlag) ? null : cursor.getString(_cursorIndexOfFlag));
    _entity.setLocalFlag(cursor.isNull(_cursorIndexOfLocalFlag) ? null : cursor.getString(_cursorIndexOfLocalFlag));
    _entity.setCreatedAt(__dateTimeTypeConverter.stringToDateTime(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt)));
    _entity.setUpdatedAt(__dateTimeTypeConverter.stringToDateTime(cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt)));
    return _entity;
  }

  // Reports no converters for the database to supply; the date converter is created directly in
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
