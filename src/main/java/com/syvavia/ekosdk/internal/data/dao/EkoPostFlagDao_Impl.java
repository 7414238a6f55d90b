/*
 * Persists post flag rows in the post_flag table through Room's adapter and statement classes. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * delete-all statement, all on the same database. The write methods wrap these in a transaction,
 * and the read methods map rows back through one cursor converter. Dates are stored as strings
 * through a DateTimeTypeConverter that both binding and reading use. Lookups come in two forms: a
 * one-shot form that returns null when no row matches, and a Flowable form that re-queries when
 * post_flag changes.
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
import com.syvavia.ekosdk.internal.data.model.EkoPostFlag;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoPostFlagDao_Impl extends EkoPostFlagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoPostFlag> __insertionAdapterOfEkoPostFlag;

  private final EntityDeletionOrUpdateAdapter<EkoPostFlag> __deletionAdapterOfEkoPostFlag;

  private final EntityDeletionOrUpdateAdapter<EkoPostFlag> __updateAdapterOfEkoPostFlag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance serves both directions: bind turns createdAt and updatedAt into
  // strings, and the cursor converter turns them back.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoPostFlagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoPostFlag = new EntityInsertionAdapter<EkoPostFlag>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow this column order, and bind must fill them in the same order;
        // a row that clashes with an existing key replaces it instead of failing.
        return "INSERT OR REPLACE INTO `post_flag` (`postId`,`flag`,`localFlag`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoPostFlag value) {
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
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
        // When the converter returns null, the column is stored as SQL NULL rather than as a
        // string.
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
    this.__deletionAdapterOfEkoPostFlag = new EntityDeletionOrUpdateAdapter<EkoPostFlag>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on postId alone, so only postId is bound.
        return "DELETE FROM `post_flag` WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoPostFlag value) {
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
      }
    };
    this.__updateAdapterOfEkoPostFlag = new EntityDeletionOrUpdateAdapter<EkoPostFlag>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: the first five rewrite every column, and the sixth, bound to the same
        // postId, picks the row; a constraint clash aborts this statement.
        return "UPDATE OR ABORT `post_flag` SET `postId` = ?,`flag` = ?,`localFlag` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoPostFlag value) {
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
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
        // Placeholder 6 repeats postId for the WHERE clause, so this adapter can't move a row to a
        // new postId.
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
        // One compiled statement is reused by every deleteAll call, between acquire and release.
        final String _query = "DELETE from post_flag";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final EkoPostFlag object) {
    // Fails fast when called inside a suspending transaction. The begin, mark-successful, end
    // sequence then commits the insert, or rolls it back if the adapter throws before
    // setTransactionSuccessful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoPostFlag.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<EkoPostFlag> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row in the list goes in under one transaction, so a failure partway leaves none of
      // them stored.
      __insertionAdapterOfEkoPostFlag.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoPostFlag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose postId matches; a flag with no stored row changes nothing.
      __deletionAdapterOfEkoPostFlag.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoPostFlag> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this single transaction.
      __deletionAdapterOfEkoPostFlag.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final EkoPostFlag object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by handle is not used, so updating a postId that has no
      // row does nothing.
      __updateAdapterOfEkoPostFlag.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EkoPostFlag object) {
    // Wraps the superclass insert in a transaction, so all the writes it makes commit together or
    // not at all.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoPostFlag> object) {
    // Same transaction wrapping as the single insert, around the list form of the superclass
    // insert.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoPostFlag object) {
    // The superclass update runs inside this transaction, so its writes commit as one unit.
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  EkoPostFlag getByIdNowImpl(final String postId) {
    // Runs on the calling thread and returns at most one flag, or null when no row has this
    // postId.
    final String _sql = "SELECT * from post_flag where postId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null postId binds SQL NULL, and `postId = NULL` never matches, so the result is null.
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EkoPostFlag _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoPostFlag(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The query is used once, so both the cursor and the pooled statement are released here,
      // even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Flowable<EkoPostFlag> getByPostIdImpl(final String postId) {
    final String _sql = "SELECT * from post_flag where post_flag.postId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    // The Flowable observes post_flag. The Callable runs on subscription and again after each
    // change to that table, and a null result (no row) is not emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"post_flag"}, new Callable<EkoPostFlag>() {
      @Override
      public EkoPostFlag call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EkoPostFlag _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoPostFlag(_cursor);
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
        // The statement must outlive each re-query, so it goes back to the pool only when the
        // Callable itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the finally block returns it even if
    // the delete fails.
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

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so no converter classes are declared as required for this DAO.
    return Collections.emptyList();
  }

  private EkoPostFlag __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoPostFlag(Cursor cursor) {
    // getColumnIndex gives -1 for a column the cursor lacks; each such column is skipped, and the
    // entity keeps whatever value its no-argument constructor left.
    final int _cursorIndexOfPostId = cursor.getColumnIndex("postId");
    final int _cursorIndexOfFlag = cursor.getColumnIndex("flag");
    final int _cursorIndexOfLocalFlag = cursor.getColumnIndex("localFlag");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoPostFlag _entity = new EkoPostFlag();
    if (_cursorIndexOfPostId != -1) {
      final String _tmpPostId;
      if (cursor.isNull(_cursorIndexOfPostId)) {
        _tmpPostId = null;
      } else {
        _tmpPostId = cursor.getString(_cursorIndexOfPostId);
      }
      _entity.setPostId(_tmpPostId);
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
      // The stored string, or null for SQL NULL, is passed to the converter, and its DateTime
      // result is set as createdAt.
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
