/*
 * Implements the channel_extra DAO on a RoomDatabase. Writes go through two insertion adapters
 * (replace and ignore), a delete and an update adapter keyed by channelId, and shared statements
 * for the fixed UPDATE and DELETE queries. Each write runs as begin, execute, mark successful,
 * end. Reads bind a pooled RoomSQLiteQuery and turn cursor rows into EkoChannelExtra with one
 * converter. readStatus and both timestamps are stored as text through the two type converters,
 * and bindEntity writes the six columns in the order COLUMNS lists them.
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
import com.syvavia.ekosdk.EkoChannelExtra;
import com.syvavia.ekosdk.EkoChannelReadStatus;
import com.syvavia.ekosdk.internal.data.converter.EkoChannelReadStatusTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes channel_extra. Written by hand in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoChannelExtraDao_Impl extends EkoChannelExtraDao {
  // The column list and six placeholders shared by both inserts; bindEntity fills indexes 1 to 6
  // in this order.
  private static final String COLUMNS = "(`channelId`,`readStatus`,`localReadToSegment`,`localLastMentionedSegment`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";

  private final RoomDatabase __db;

  // Turns EkoChannelReadStatus into stored text and back; used both for binding and for reading
  // rows.
  private final EkoChannelReadStatusTypeConverter __ekoChannelReadStatusTypeConverter = new EkoChannelReadStatusTypeConverter();

  // Stores createdAt and updatedAt as text and parses them back when rows are read.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // INSERT OR REPLACE: a row with the same key is deleted and the new one written in its place.
  private final EntityInsertionAdapter<EkoChannelExtra> __insertionAdapterOfEkoChannelExtra;

  private final EntityInsertionAdapter<EkoChannelExtra> __insertionAdapterOfEkoChannelExtra_1;

  // Matches by channelId only; the other fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<EkoChannelExtra> __deletionAdapterOfEkoChannelExtra;

  private final EntityDeletionOrUpdateAdapter<EkoChannelExtra> __updateAdapterOfEkoChannelExtra;

  // Each shared statement is acquired before a call and released after it, so its compiled form
  // can be reused by later calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalReadToSegment;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatusOfActiveChannels;

  public EkoChannelExtraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoChannelExtra = new EntityInsertionAdapter<EkoChannelExtra>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channel_extra` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelExtra value) {
        bindEntity(stmt, value);
      }
    };
    // Used by insertIfAbsent: an existing row is kept as it is.
    this.__insertionAdapterOfEkoChannelExtra_1 = new EntityInsertionAdapter<EkoChannelExtra>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `channel_extra` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelExtra value) {
        bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfEkoChannelExtra = new EntityDeletionOrUpdateAdapter<EkoChannelExtra>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channel_extra` WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelExtra value) {
        bindString(stmt, 1, value.getChannelId());
      }
    };
    this.__updateAdapterOfEkoChannelExtra = new EntityDeletionOrUpdateAdapter<EkoChannelExtra>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception. channelId is
        // set to its own value, and the WHERE key is placeholder 7.
        return "UPDATE OR ABORT `channel_extra` SET `channelId` = ?,`readStatus` = ?,`localReadToSegment` = ?,`localLastMentionedSegment` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelExtra value) {
        bindEntity(stmt, value);
        // Index 7 is the WHERE key, bound after the six SET values.
        bindString(stmt, 7, value.getChannelId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from channel_extra";
      }
    };
    this.__preparedStmtOfUpdateLocalReadToSegment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE channel_extra set localReadToSegment = ? where channelId = ?";
      }
    };
    this.__preparedStmtOfUpdateReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE channel_extra set readStatus = ? where channelId = ?";
      }
    };
    this.__preparedStmtOfUpdateReadStatusOfActiveChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE channel_extra set readStatus = ? where channelId in (SELECT channelId from channel_membership where membership = 'member' and userId = ?)";
      }
    };
  }

  // The binding order must match both COLUMNS and the SET list of the update query. Null values
  // become SQL NULL, and the two segments are bound as longs.
  private void bindEntity(SupportSQLiteStatement stmt, EkoChannelExtra value) {
    bindString(stmt, 1, value.getChannelId());
    bindString(stmt, 2, __ekoChannelReadStatusTypeConverter.readStatusToString(value.getReadStatus()));
    stmt.bindLong(3, value.getLocalReadToSegment());
    stmt.bindLong(4, value.getLocalLastMentionedSegment());
    bindString(stmt, 5, __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt()));
    bindString(stmt, 6, __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt()));
  }

  // Null is bound with bindNull rather than passed to bindString.
  private static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  void insertImpl(final EkoChannelExtra object) {
    // Throws if called from inside a Room suspending transaction, where a blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoChannelExtra.insert(object);
      // Without this mark, endTransaction rolls back. An exception skips the mark, so a failed
      // insert leaves no partial rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<EkoChannelExtra> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoChannelExtra.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertIfAbsent(final EkoChannelExtra extra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row is left as it is, and nothing is reported back.
      __insertionAdapterOfEkoChannelExtra_1.insert(extra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoChannelExtra object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoChannelExtra.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoChannelExtra> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects are deleted inside one transaction, so either all the deletes commit or none
      // do.
      __deletionAdapterOfEkoChannelExtra.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final EkoChannelExtra object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this channelId, nothing changes and no error is raised.
      __updateAdapterOfEkoChannelExtra.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EkoChannelExtra object) {
    __db.beginTransaction();
    try {
      // Every write made by EkoObjectDao's insert commits or rolls back together with this outer
      // transaction.
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoChannelExtra> objects) {
    __db.beginTransaction();
    try {
      super.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoChannelExtra object) {
    __db.beginTransaction();
    try {
      // Wraps EkoObjectDao's update in one transaction in the same way as the inserts.
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // returned even when execution throws.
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
  public void updateLocalReadToSegment(final String channelId, final int localReadToSegment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalReadToSegment.acquire();
    // Bind order follows the placeholders: the segment first, then channelId.
    _stmt.bindLong(1, localReadToSegment);
    bindString(_stmt, 2, channelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLocalReadToSegment.release(_stmt);
    }
  }

  @Override
  public void updateReadStatus(final String channelId, final EkoChannelReadStatus readStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatus.acquire();
    // The status is turned into the same text form the rows were stored with.
    bindString(_stmt, 1, __ekoChannelReadStatusTypeConverter.readStatusToString(readStatus));
    bindString(_stmt, 2, channelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatus.release(_stmt);
    }
  }

  @Override
  void updateReadStatusOfActiveChannels(final String userId, final EkoChannelReadStatus readStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatusOfActiveChannels.acquire();
    bindString(_stmt, 1, __ekoChannelReadStatusTypeConverter.readStatusToString(readStatus));
    bindString(_stmt, 2, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatusOfActiveChannels.release(_stmt);
    }
  }

  @Override
  EkoChannelExtra getByIdNowImpl(final String channelId) {
    // The second argument is the number of bind arguments; the query is released in finally once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from channel_extra where channelId = ? LIMIT 1", 1);
    bindString(_statement, 1, channelId);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<EkoChannelExtra> getById(final String channelId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from channel_extra where channelId = ? LIMIT 1", 1);
    bindString(_statement, 1, channelId);
    // A missing row gives null, which RxRoom skips.
    return RxRoom.createFlowable(__db, false, new String[]{"channel_extra"}, new Callable<EkoChannelExtra>() {
      @Override
      public EkoChannelExtra call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, because call may run many
      // times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<String>> getAllIdsByReadStatus(final EkoChannelReadStatus readStatus) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT channelId from channel_extra where readStatus = ?", 1);
    bindString(_statement, 1, __ekoChannelReadStatusTypeConverter.readStatusToString(readStatus));
    // Runs the query once per subscription and then completes.
    return Single.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; a NULL channelId is kept as a null entry.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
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

  private EkoChannelExtra __entityCursorConverter(Cursor cursor) {
    // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
    // throws.
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
    final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus");
    final int _cursorIndexOfLocalReadToSegment = CursorUtil.getColumnIndexOrThrow(cursor, "localReadToSegment");
    final int _cursorIndexOfLocalLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(cursor, "localLastMentionedSegment");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
    // channelId goes through the constructor, and the other five fields are set afterwards.
    final EkoChannelExtra _entity = new EkoChannelExtra(cursor.isNull(_cursorIndexOfChannelId) ? null : cursor.getString(_cursorIndexOfChannelId));
    _entity.setReadStatus(__ekoChannelReadStatusTypeConverter.stringToReadStatus(cursor.isNull(_cursorIndexOfReadStatus) ? null : cursor.getString(_cursorIndexOfReadStatus)));
    _entity.setLocalReadToSegment(cursor.getInt(_cursorIndexOfLocalReadToSegment));
    _entity.setLocalLastMentionedSegment(cursor.getInt(_cursorIndexOfLocalLastMentionedSegment));
    _entity.setCreatedAt(__dateTimeTypeConverter.stringToDateTime(cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt)));
    _entity.setUpdatedAt(__dateTimeTypeConverter.stringToDateTime(cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt)));
    return _entity;
  }

  // No converter classes are declared here; the two converters used are built as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
