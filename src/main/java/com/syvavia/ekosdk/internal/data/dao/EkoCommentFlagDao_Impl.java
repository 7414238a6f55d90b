/*
 * Stores one comment_flag row per comment and reads it back by commentId, either once or as a
 * stream that re-runs on every change. Three adapters and one shared statement do the writes, and
 * each write runs in its own transaction. The public insert and update wrap the superclass's logic
 * in one transaction around these writes. Both createdAt and updatedAt travel through one
 * DateTimeTypeConverter in both directions. A single cursor converter builds every entity that the
 * reads return.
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
import com.syvavia.ekosdk.internal.data.model.EkoCommentFlagEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoCommentFlagDao_Impl extends EkoCommentFlagDao {
  private final RoomDatabase __db;

  // Writes all five columns with INSERT OR REPLACE and serves both insertImpl overloads.
  private final EntityInsertionAdapter<EkoCommentFlagEntity> __insertionAdapterOfEkoCommentFlagEntity;

  // Deletes by commentId alone; the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<EkoCommentFlagEntity> __deletionAdapterOfEkoCommentFlagEntity;

  private final EntityDeletionOrUpdateAdapter<EkoCommentFlagEntity> __updateAdapterOfEkoCommentFlagEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared by the three adapters and the cursor converter, so dates are written and read back in
  // the same string form.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoCommentFlagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoCommentFlagEntity = new EntityInsertionAdapter<EkoCommentFlagEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `comment_flag` (`commentId`,`flag`,`localFlag`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoCommentFlagEntity value) {
        if (value.getCommentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommentId());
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
        // createdAt and updatedAt are stored as the converter's string, and a null string from it
        // is written as SQL NULL.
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
    this.__deletionAdapterOfEkoCommentFlagEntity = new EntityDeletionOrUpdateAdapter<EkoCommentFlagEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `comment_flag` WHERE `commentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoCommentFlagEntity value) {
        if (value.getCommentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommentId());
        }
      }
    };
    this.__updateAdapterOfEkoCommentFlagEntity = new EntityDeletionOrUpdateAdapter<EkoCommentFlagEntity>(__db) {
      @Override
      public String createQuery() {
        // commentId is bound twice: at 1 as the new value and at 6 in the WHERE. The row is
        // therefore found by the entity's own id, and its key is rewritten with the same value. OR
        // ABORT makes a constraint clash fail the statement, and the surrounding transaction is
        // then not marked successful.
        return "UPDATE OR ABORT `comment_flag` SET `commentId` = ?,`flag` = ?,`localFlag` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `commentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoCommentFlagEntity value) {
        if (value.getCommentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommentId());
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
        if (value.getCommentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommentId());
        }
      }
    };
    // Compiled once and handed out by acquire. Each caller must release it in finally so the next
    // call can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from comment_flag";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final EkoCommentFlagEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoCommentFlagEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<EkoCommentFlagEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoCommentFlagEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoCommentFlagEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this entity's id. An id with no row deletes nothing and is not an
      // error.
      __deletionAdapterOfEkoCommentFlagEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EkoCommentFlagEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity, all inside this single transaction.
      __deletionAdapterOfEkoCommentFlagEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final EkoCommentFlagEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoCommentFlagEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EkoCommentFlagEntity object) {
    __db.beginTransaction();
    try {
      // Runs the superclass's insert inside one transaction. If that reaches insertImpl, the inner
      // begin and end nest in this one, and nothing commits until the outer endTransaction.
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EkoCommentFlagEntity> object) {
    __db.beginTransaction();
    try {
      // Same wrapping for a list: every write the superclass makes for it commits or rolls back
      // together.
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoCommentFlagEntity object) {
    __db.beginTransaction();
    try {
      // Whatever the superclass update does, including any call to updateImpl, commits as one
      // unit.
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      // Released even when the delete throws, so the shared statement goes back for reuse.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  EkoCommentFlagEntity getByIdNowImpl(final String commentId) {
    // LIMIT 1 returns at most one row, and no row gives a null result.
    final String _sql = "SELECT * from comment_flag where commentId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread. The cursor and the pooled query are both released in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EkoCommentFlagEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoCommentFlagEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Flowable<EkoCommentFlagEntity> getByCommentIdImpl(final String commentId) {
    final String _sql = "SELECT * from comment_flag where comment_flag.commentId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    // The Flowable runs the callable on subscription and again each time a write invalidates
    // comment_flag. The query is bound once here and reused on every run, so it is released only
    // in finalize, when the callable is collected. A run that finds no row returns null, which
    // RxRoom turns into no emission rather than an item.
    return RxRoom.createFlowable(__db, false, new String[]{"comment_flag"}, new Callable<EkoCommentFlagEntity>() {
      @Override
      public EkoCommentFlagEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final EkoCommentFlagEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoCommentFlagEntity(_cursor);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks each column up by name. getColumnIndex gives -1 when the cursor lacks that column, and
  // the setter is then skipped, so the field keeps what the no-argument constructor gave it. A
  // NULL cell is passed on as null. The two date columns are parsed back through the same
  // converter used for writing.
  private EkoCommentFlagEntity __entityCursorConverter_comSyvaviaEkosdkInternalDataModelEkoCommentFlagEntity(Cursor cursor) {
    final int _cursorIndexOfCommentId = cursor.getColumnIndex("commentId");
    final int _cursorIndexOfFlag = cursor.getColumnIndex("flag");
    final int _cursorIndexOfLocalFlag = cursor.getColumnIndex("localFlag");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoCommentFlagEntity _entity = new EkoCommentFlagEntity();
    if (_cursorIndexOfCommentId != -1) {
      final String _tmpCommentId;
      if (cursor.isNull(_cursorIndexOfCommentId)) {
        _tmpCommentId = null;
      } else {
        _tmpCommentId = cursor.getString(_cursorIndexOfCommentId);
      }
      _entity.setCommentId(_tmpCommentId);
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
