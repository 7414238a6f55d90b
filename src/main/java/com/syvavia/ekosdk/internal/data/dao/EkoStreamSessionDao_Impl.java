/*
 * Implements the stream session DAO on a Room database. Each entity write runs a prepared SQL
 * statement whose placeholders are bound from the entity's getters, with DateTime fields turned
 * into strings by one converter. Each read maps cursor rows back through one private converter
 * method. Writes are wrapped in begin, successful and end transaction steps, so a thrown exception
 * rolls them back. The two queries return Flowables that Room re-runs whenever the stream_session
 * table changes; each reuses one bound query object that is released only when its callable is
 * finalized. Shared statements for deleteAll and updateSyncState are acquired and released around
 * each call.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoStreamSessionDao_Impl extends EkoStreamSessionDao {
  // Database that every adapter, shared statement and query below runs against; it also owns the
  // transactions opened in each method.
  private final RoomDatabase __db;

  // Binds all twelve columns for INSERT OR REPLACE, so a row that conflicts with a stored one
  // replaces it instead of raising an error.
  private final EntityInsertionAdapter<EkoStreamSessionEntity> __insertionAdapterOfEkoStreamSessionEntity;

  // Deletes by sessionId alone; no other field of the passed entity affects which row goes.
  private final EntityDeletionOrUpdateAdapter<EkoStreamSessionEntity> __deletionAdapterOfEkoStreamSessionEntity;

  // Rewrites all twelve columns of the row whose sessionId matches; with OR ABORT, a constraint
  // violation aborts the statement and throws.
  private final EntityDeletionOrUpdateAdapter<EkoStreamSessionEntity> __updateAdapterOfEkoStreamSessionEntity;

  // One compiled DELETE, reused across calls through acquire and release instead of being compiled
  // each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One compiled bulk UPDATE of syncState, reused across calls the same way as the deleteAll
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  // Converts the five Joda DateTime fields (startTime, endTime, syncedAt, createdAt, updatedAt) to
  // and from the strings stored in their columns.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoStreamSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoStreamSessionEntity = new EntityInsertionAdapter<EkoStreamSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // This column list fixes the bind indexes used below: sessionId is 1, startTime 5,
        // syncState 8, retryCount 10 and updatedAt 12.
        return "INSERT OR REPLACE INTO `stream_session` (`sessionId`,`streamId`,`title`,`watchSeconds`,`startTime`,`endTime`,`resolution`,`syncState`,`syncedAt`,`retryCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoStreamSessionEntity value) {
        // A null string must be bound with bindNull, because bindString does not accept null; the
        // same pattern repeats for every nullable column.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getStreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStreamId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // watchSeconds and retryCount are primitive ints, so they are bound with bindLong and have
        // no null branch.
        stmt.bindLong(4, value.getWatchSeconds());
        // When the converter returns null for a date, the column is stored as SQL NULL.
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getResolution() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResolution());
        }
        if (value.getSyncState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncState());
        }
        final String _tmp_2 = __dateTimeTypeConverter.dateTimeToString(value.getSyncedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        stmt.bindLong(10, value.getRetryCount());
        final String _tmp_3 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfEkoStreamSessionEntity = new EntityDeletionOrUpdateAdapter<EkoStreamSessionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stream_session` WHERE `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoStreamSessionEntity value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
      }
    };
    this.__updateAdapterOfEkoStreamSessionEntity = new EntityDeletionOrUpdateAdapter<EkoStreamSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: 1 to 12 carry the new column values and 13 is the sessionId in
        // the WHERE clause.
        return "UPDATE OR ABORT `stream_session` SET `sessionId` = ?,`streamId` = ?,`title` = ?,`watchSeconds` = ?,`startTime` = ?,`endTime` = ?,`resolution` = ?,`syncState` = ?,`syncedAt` = ?,`retryCount` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `sessionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoStreamSessionEntity value) {
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
        if (value.getStreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStreamId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getWatchSeconds());
        final String _tmp = __dateTimeTypeConverter.dateTimeToString(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getResolution() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResolution());
        }
        if (value.getSyncState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncState());
        }
        final String _tmp_2 = __dateTimeTypeConverter.dateTimeToString(value.getSyncedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        stmt.bindLong(10, value.getRetryCount());
        final String _tmp_3 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // The WHERE key comes from the same entity, so the row updated is the one stored under the
        // entity's current sessionId; an entity with no stored row changes nothing and raises no
        // error.
        if (value.getSessionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSessionId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from stream_session";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // toState is the first placeholder and fromState the second, the reverse of the method's
        // parameter order; updateSyncState binds them to match.
        final String _query = "UPDATE stream_session set syncState = ? where syncState = ?";
        return _query;
      }
    };
  }

  // Writes one entity through the REPLACE adapter in its own transaction; if insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  void insertImpl(final EkoStreamSessionEntity object) {
    // Fails fast if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoStreamSessionEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so either every row is written or, on an exception,
  // none is.
  @Override
  void insertImpl(final List<EkoStreamSessionEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoStreamSessionEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoStreamSessionEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so an entity with no stored row is not treated as
      // an error.
      __deletionAdapterOfEkoStreamSessionEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoStreamSessionEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the same DELETE once for each element, all inside this single
      // transaction.
      __deletionAdapterOfEkoStreamSessionEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the UPDATE OR ABORT adapter for one entity in its own transaction; an exception rolls it
  // back.
  @Override
  void updateImpl(final EkoStreamSessionEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoStreamSessionEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Opens an outer transaction around the superclass insert, so the database writes it makes
  // commit or roll back as one unit, and any inner begin and end pair nests inside it.
  @Override
  public void insert(final EkoStreamSessionEntity object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Gives the list insert of the superclass the same all-or-nothing outer transaction.
  @Override
  public void insert(final List<EkoStreamSessionEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass update in an outer transaction in the same way as insert.
  @Override
  public void update(final EkoStreamSessionEntity object) {
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in one statement; the shared statement is released in finally, so it can be
  // reused even after a failed delete.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // The IN list is built at call time because its length depends on the array; for example two
  // states give "in (?,?)" bound at indexes 1 and 2.
  @Override
  public Flowable<List<EkoStreamSessionEntity>> getAll(final String[] syncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from stream_session where syncState in (");
    // A null array throws here before any query is built; an empty array gives "in ()", which
    // SQLite accepts and which matches no rows.
    final int _inputSize = syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : syncStates) {
      // A null element binds NULL, which never equals a stored syncState, so it adds no rows to
      // the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room re-runs the callable each time a write invalidates stream_session and emits a fresh
    // list; the false argument runs each query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"stream_session"}, new Callable<List<EkoStreamSessionEntity>>() {
      @Override
      public List<EkoStreamSessionEntity> call() throws Exception {
        // Every run reuses the same bound _statement, so the states given to getAll stay fixed for
        // the life of the Flowable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the cursor's row count; an empty result yields an empty
          // list, not null.
          final List<EkoStreamSessionEntity> _result = new ArrayList<EkoStreamSessionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EkoStreamSessionEntity _item;
            _item = __entityCursorConverter_comSyvaviaEkosdkStreamEntityEkoStreamSessionEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is shared by every run, so it goes back to Room's pool only when this
      // callable is garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Works like getAll but is keyed on one sessionId; LIMIT 1 keeps at most one row.
  @Override
  public Flowable<EkoStreamSessionEntity> getById(final String sessionId) {
    final String _sql = "SELECT * from stream_session where sessionId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"stream_session"}, new Callable<EkoStreamSessionEntity>() {
      @Override
      public EkoStreamSessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EkoStreamSessionEntity _result;
          // With no matching row the callable returns null, and Room's Flowable then emits nothing
          // for that run rather than a null item.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkStreamEntityEkoStreamSessionEntity(_cursor);
          } else {
            _result = null;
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

  // For example, updateSyncState("a", "b") binds "b" at 1 and "a" at 2, which runs set syncState =
  // 'b' where syncState = 'a'. A null fromState matches no rows; a null toState sets the matched
  // rows' syncState to NULL.
  @Override
  public void updateSyncState(final String fromState, final String toState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
    int _argIndex = 1;
    if (toState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toState);
    }
    _argIndex = 2;
    if (fromState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromState);
    }
    // Arguments are bound before the transaction opens; the statement runs inside it, so a failure
    // rolls back the whole bulk change.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse on both the success and the
      // failure path.
      __preparedStmtOfUpdateSyncState.release(_stmt);
    }
  }

  // Empty because this class creates its DateTimeTypeConverter itself, so no converter instance
  // has to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds a new entity from the cursor's current row and looks up each column by name, so the
  // order of columns in the result does not matter.
  private EkoStreamSessionEntity __entityCursorConverter_comSyvaviaEkosdkStreamEntityEkoStreamSessionEntity(Cursor cursor) {
    final int _cursorIndexOfSessionId = cursor.getColumnIndex("sessionId");
    final int _cursorIndexOfStreamId = cursor.getColumnIndex("streamId");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfWatchSeconds = cursor.getColumnIndex("watchSeconds");
    final int _cursorIndexOfStartTime = cursor.getColumnIndex("startTime");
    final int _cursorIndexOfEndTime = cursor.getColumnIndex("endTime");
    final int _cursorIndexOfResolution = cursor.getColumnIndex("resolution");
    final int _cursorIndexOfSyncState = cursor.getColumnIndex("syncState");
    final int _cursorIndexOfSyncedAt = cursor.getColumnIndex("syncedAt");
    final int _cursorIndexOfRetryCount = cursor.getColumnIndex("retryCount");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoStreamSessionEntity _entity = new EkoStreamSessionEntity();
    // getColumnIndex returns -1 for a column absent from the result; that field is then left as
    // the no-argument constructor set it.
    if (_cursorIndexOfSessionId != -1) {
      final String _tmpSessionId;
      if (cursor.isNull(_cursorIndexOfSessionId)) {
        _tmpSessionId = null;
      } else {
        _tmpSessionId = cursor.getString(_cursorIndexOfSessionId);
      }
      _entity.setSessionId(_tmpSessionId);
    }
    if (_cursorIndexOfStreamId != -1) {
      final String _tmpStreamId;
      if (cursor.isNull(_cursorIndexOfStreamId)) {
        _tmpStreamId = null;
      } else {
        _tmpStreamId = cursor.getString(_cursorIndexOfStreamId);
      }
      _entity.setStreamId(_tmpStreamId);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
      _entity.setTitle(_tmpTitle);
    }
    // The int columns have no isNull check: the value the cursor returns is set directly on the
    // entity.
    if (_cursorIndexOfWatchSeconds != -1) {
      final int _tmpWatchSeconds;
      _tmpWatchSeconds = cursor.getInt(_cursorIndexOfWatchSeconds);
      _entity.setWatchSeconds(_tmpWatchSeconds);
    }
    if (_cursorIndexOfStartTime != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfStartTime)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfStartTime);
      }
      // A NULL date column passes null to the converter, and its result is set on the entity
      // unchanged.
      final DateTime _tmpStartTime = __dateTimeTypeConverter.stringToDateTime(_tmp);
      _entity.setStartTime(_tmpStartTime);
    }
    if (_cursorIndexOfEndTime != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfEndTime)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfEndTime);
      }
      final DateTime _tmpEndTime = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setEndTime(_tmpEndTime);
    }
    if (_cursorIndexOfResolution != -1) {
      final String _tmpResolution;
      if (cursor.isNull(_cursorIndexOfResolution)) {
        _tmpResolution = null;
      } else {
        _tmpResolution = cursor.getString(_cursorIndexOfResolution);
      }
      _entity.setResolution(_tmpResolution);
    }
    if (_cursorIndexOfSyncState != -1) {
      final String _tmpSyncState;
      if (cursor.isNull(_cursorIndexOfSyncState)) {
        _tmpSyncState = null;
      } else {
        _tmpSyncState = cursor.getString(_cursorIndexOfSyncState);
      }
      _entity.setSyncState(_tmpSyncState);
    }
    if (_cursorIndexOfSyncedAt != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfSyncedAt)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfSyncedAt);
      }
      final DateTime _tmpSyncedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
      _entity.setSyncedAt(_tmpSyncedAt);
    }
    if (_cursorIndexOfRetryCount != -1) {
      final int _tmpRetryCount;
      _tmpRetryCount = cursor.getInt(_cursorIndexOfRetryCount);
      _entity.setRetryCount(_tmpRetryCount);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_3);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_4);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
