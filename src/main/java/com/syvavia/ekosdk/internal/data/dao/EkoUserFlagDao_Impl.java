/*
 * Implements the user flag DAO on a Room database. It binds the five EkoUserFlag columns into
 * prepared INSERT OR REPLACE, DELETE and UPDATE OR ABORT statements and maps cursor rows back
 * through one private converter. Writes run inside transactions, so an exception rolls them back.
 * Lookups by userId come in two forms: getByIdNowImpl queries once on the calling thread and frees
 * its query object at once, while getByIdImpl returns a Flowable that Room re-runs after each
 * change to user_flag and frees only on finalization.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.model.EkoUserFlag;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoUserFlagDao_Impl extends EkoUserFlagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoUserFlag> __insertionAdapterOfEkoUserFlag;

  private final EntityDeletionOrUpdateAdapter<EkoUserFlag> __deletionAdapterOfEkoUserFlag;

  private final EntityDeletionOrUpdateAdapter<EkoUserFlag> __updateAdapterOfEkoUserFlag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Turns createdAt and updatedAt between Joda DateTime and their stored strings in both
  // directions.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoUserFlagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoUserFlag = new EntityInsertionAdapter<EkoUserFlag>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes follow this column list: userId is 1, flag 2, localFlag 3, createdAt 4 and
        // updatedAt 5.
        return "INSERT OR REPLACE INTO `user_flag` (`userId`,`flag`,`localFlag`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoUserFlag value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFlag());
        }
        if (value.getLocalFlag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalFlag());
        }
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
    this.__deletionAdapterOfEkoUserFlag = new EntityDeletionOrUpdateAdapter<EkoUserFlag>(__db) {
      @Override
      public String createQuery() {
        // Only userId is bound, so the other fields of the passed flag play no part in which row
        // is deleted.
        return "DELETE FROM `user_flag` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoUserFlag value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfEkoUserFlag = new EntityDeletionOrUpdateAdapter<EkoUserFlag>(__db) {
      @Override
      public String createQuery() {
        // Index 6 repeats userId for the WHERE clause, so the row updated is the one stored under
        // the flag's current userId.
        return "UPDATE OR ABORT `user_flag` SET `userId` = ?,`flag` = ?,`localFlag` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoUserFlag value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFlag());
        }
        if (value.getLocalFlag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalFlag());
        }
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
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from user_flag";
        return _query;
      }
    };
  }

  // Inserts or replaces one flag in its own transaction; a conflicting row is replaced rather than
  // raising an error.
  @Override
  void insertImpl(final EkoUserFlag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoUserFlag.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every flag in the list is written in one transaction, so either all of them are stored or none
  // is.
  @Override
  void insertImpl(final List<EkoUserFlag> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoUserFlag.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoUserFlag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a flag that has no stored row changes nothing and does not throw.
      __deletionAdapterOfEkoUserFlag.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoUserFlag> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoUserFlag.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs UPDATE OR ABORT for one flag; a constraint violation throws and the transaction rolls
  // back.
  @Override
  void updateImpl(final EkoUserFlag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoUserFlag.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Opens an outer transaction around the superclass insert, so its writes commit or roll back
  // together; the list insert and update below do the same.
  @Override
  public void insert(final EkoUserFlag object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoUserFlag> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoUserFlag object) {
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears user_flag with the shared statement and releases it in finally, so the next call can
  // reuse it even after a failure.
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

  // Blocking lookup that runs once on the caller's thread and returns null when no row has this
  // userId; a null userId binds NULL, which matches no row.
  @Override
  EkoUserFlag getByIdNowImpl(final String userId) {
    final String _sql = "SELECT * from user_flag where userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EkoUserFlag _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFlag(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released right after the single read, unlike the Flowable variant,
      // which keeps it for later re-runs.
      _statement.release();
    }
  }

  // Observes the same row as getByIdNowImpl; Room re-runs the callable after each write to
  // user_flag.
  @Override
  Flowable<EkoUserFlag> getByIdImpl(final String userId) {
    final String _sql = "SELECT * from user_flag where user_flag.userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"user_flag"}, new Callable<EkoUserFlag>() {
      @Override
      public EkoUserFlag call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EkoUserFlag _result;
          // An absent row gives null, and Room's Flowable then emits nothing for that run instead
          // of a null item.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFlag(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only on finalization, because every re-run of call reuses this one bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because the date converter is created by this class rather than supplied to the
  // database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills a new EkoUserFlag from the cursor's current row by column name; a column missing from
  // the result (index -1) leaves that field as the constructor set it.
  private EkoUserFlag __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoUserFlag(Cursor cursor) {
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfFlag = cursor.getColumnIndex("flag");
    final int _cursorIndexOfLocalFlag = cursor.getColumnIndex("localFlag");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoUserFlag _entity = new EkoUserFlag();
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
      _entity.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfFlag != -1) {
      final String _tmpFlag;
      if (cursor.isNull(_cursorIndexOfFlag)) {
        _tmpFlag = null;
      } else {
        _tmpFlag = cursor.getString(_cursorIndexOfFlag);
      }
      _entity.setFlag(_tmpFlag);
    }
    if (_cursorIndexOfLocalFlag != -1) {
      final String _tmpLocalFlag;
      if (cursor.isNull(_cursorIndexOfLocalFlag)) {
        _tmpLocalFlag = null;
      } else {
        _tmpLocalFlag = cursor.getString(_cursorIndexOfLocalFlag);
      }
      _entity.setLocalFlag(_tmpLocalFlag);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // A NULL createdAt hands null to the converter, and whatever it returns is set on the flag
      // unchanged.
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
