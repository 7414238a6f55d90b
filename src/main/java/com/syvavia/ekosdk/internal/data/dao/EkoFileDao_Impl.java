/*
 * Stores file records in the `file` table and reads them back, converting between EkoFileEntity
 * objects and SQL rows through Room. Writes go through three reusable adapters and one shared
 * DELETE statement, and each write runs inside its own database transaction. The adapters
 * insert-or-replace a row, delete by fileId and update by fileId. The public insert and update
 * overloads add an outer transaction around the superclass versions. Reads bind the requested ids
 * into pooled queries, and one private converter turns each cursor row into an entity by reading
 * its columns by name. The JSON attributes and both timestamps are stored as text through the two
 * converter fields, which the binders and the row converter share.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.google.gson.JsonObject;
import com.syvavia.ekosdk.internal.EkoFileEntity;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Concrete DAO bound to one RoomDatabase. Every write marks its transaction successful only after
 * its statement returns, so a thrown exception lets endTransaction roll the change back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoFileDao_Impl extends EkoFileDao {
  private final RoomDatabase __db;

  // Binds all seven columns for INSERT OR REPLACE, so inserting an entity whose fileId already has
  // a row replaces that row instead of failing.
  private final EntityInsertionAdapter<EkoFileEntity> __insertionAdapterOfEkoFileEntity;

  // Deletes by fileId alone; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<EkoFileEntity> __deletionAdapterOfEkoFileEntity;

  // Rewrites all seven columns of the row whose fileId matches the entity's own fileId.
  private final EntityDeletionOrUpdateAdapter<EkoFileEntity> __updateAdapterOfEkoFileEntity;

  // Compiled DELETE for the whole table. It is borrowed with acquire and returned with release, so
  // repeated deleteAll calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts DateTime values to the stored text and back; used for both createdAt and updatedAt.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // Converts the attributes JsonObject to the stored text and back.
  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  public EkoFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoFileEntity = new EntityInsertionAdapter<EkoFileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `file` (`fileId`,`fileUrl`,`filePath`,`type`,`attributes`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoFileEntity value) {
        // Parameter positions follow the column list in createQuery: 1 fileId, 2 fileUrl, 3
        // filePath, 4 type, 5 attributes, 6 createdAt, 7 updatedAt. A null field is bound as SQL
        // NULL rather than skipped.
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // The converter's result, not the raw JsonObject, decides between NULL and text, so
        // attributes reach the column only as a string.
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfEkoFileEntity = new EntityDeletionOrUpdateAdapter<EkoFileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `file` WHERE `fileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoFileEntity value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
      }
    };
    this.__updateAdapterOfEkoFileEntity = new EntityDeletionOrUpdateAdapter<EkoFileEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint conflict aborts the statement and the adapter call
        // throws. The enclosing transaction then rolls back because it was never marked
        // successful.
        return "UPDATE OR ABORT `file` SET `fileId` = ?,`fileUrl` = ?,`filePath` = ?,`type` = ?,`attributes` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `fileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoFileEntity value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        final String _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // Parameter 8 feeds the WHERE clause from the same getter as parameter 1, so this
        // statement can change every column except the key. An entity whose fileId has no row
        // updates nothing.
        if (value.getFileId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from file";
        return _query;
      }
    };
  }

  // Inserts one entity inside a transaction of its own.
  @Override
  void insertImpl(final EkoFileEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoFileEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is inserted inside one transaction, so a failure on any element undoes the
  // earlier ones.
  @Override
  void insertImpl(final List<EkoFileEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoFileEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose fileId matches; a missing row is not an error.
  @Override
  public void delete(final EkoFileEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoFileEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per entity, all within this one transaction.
  @Override
  public void delete(final List<EkoFileEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoFileEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs only the update statement for one entity, in its own transaction.
  @Override
  void updateImpl(final EkoFileEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoFileEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass insert inside an outer transaction. Transactions on one connection nest,
  // so any inner begin/end pairs join this one, and everything commits or rolls back together.
  @Override
  public void insert(final EkoFileEntity object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the same outer-transaction wrapper.
  @Override
  public void insert(final List<EkoFileEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass update in one transaction, in the same way as insert.
  @Override
  public void update(final EkoFileEntity object) {
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table in one statement. The shared statement is released in finally after
  // endTransaction, so it returns to reuse even when execution throws.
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

  // One-shot lookup of a single row; returns null when no row matches.
  @Override
  EkoFileEntity getByIdNowImpl(final String fileId) {
    final String _sql = "SELECT * from file where fileId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileId is bound as NULL. Since fileId = NULL is never true in SQL, the query then
    // finds no row and the method returns null.
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EkoFileEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSyvaviaEkosdkInternalEkoFileEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on success and failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches every row whose fileId is in ids, using one placeholder per id.
  @Override
  List<EkoFileEntity> getByIdsNowImpl(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from file where fileId IN (");
    final int _inputSize = ids.size();
    // For example, three ids give 'IN (?,?,?)' with arguments bound at positions 1 to 3. An empty
    // list gives 'IN ()', which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order. A null id binds NULL and matches nothing, and a repeated id
    // still yields its row only once because IN tests membership.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows come back in the order SQLite returns them, not the order of ids, and ids with no row
      // are simply absent. The list is pre-sized to the cursor's row count.
      final List<EkoFileEntity> _result = new ArrayList<EkoFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EkoFileEntity _item;
        _item = __entityCursorConverter_comSyvaviaEkosdkInternalEkoFileEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters need to be supplied from outside, because both converters this class uses are
  // created as its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the cursor's current row without moving the cursor; callers first
  // position it with moveToFirst or moveToNext.
  private EkoFileEntity __entityCursorConverter_comSyvaviaEkosdkInternalEkoFileEntity(Cursor cursor) {
    // Columns are looked up by name on every call. A name the query didn't return gives -1, and
    // that field keeps whatever the no-argument constructor set.
    final int _cursorIndexOfFileId = cursor.getColumnIndex("fileId");
    final int _cursorIndexOfFileUrl = cursor.getColumnIndex("fileUrl");
    final int _cursorIndexOfFilePath = cursor.getColumnIndex("filePath");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfAttributes = cursor.getColumnIndex("attributes");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final EkoFileEntity _entity = new EkoFileEntity();
    // isNull is checked before getString, so a SQL NULL becomes a Java null.
    if (_cursorIndexOfFileId != -1) {
      final String _tmpFileId;
      if (cursor.isNull(_cursorIndexOfFileId)) {
        _tmpFileId = null;
      } else {
        _tmpFileId = cursor.getString(_cursorIndexOfFileId);
      }
      _entity.setFileId(_tmpFileId);
    }
    if (_cursorIndexOfFileUrl != -1) {
      final String _tmpFileUrl;
      if (cursor.isNull(_cursorIndexOfFileUrl)) {
        _tmpFileUrl = null;
      } else {
        _tmpFileUrl = cursor.getString(_cursorIndexOfFileUrl);
      }
      _entity.setFileUrl(_tmpFileUrl);
    }
    if (_cursorIndexOfFilePath != -1) {
      final String _tmpFilePath;
      if (cursor.isNull(_cursorIndexOfFilePath)) {
        _tmpFilePath = null;
      } else {
        _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
      }
      _entity.setFilePath(_tmpFilePath);
    }
    if (_cursorIndexOfType != -1) {
      final String _tmpType;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getString(_cursorIndexOfType);
      }
      _entity.setType(_tmpType);
    }
    if (_cursorIndexOfAttributes != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfAttributes)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfAttributes);
      }
      // The stored text, or null for a NULL column, goes through the same converter that wrote it,
      // so attributes round-trip through one format.
      final JsonObject _tmpAttributes = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
      _entity.setAttributes(_tmpAttributes);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      // Both timestamps are parsed by the shared DateTime converter from the text the binders
      // wrote.
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
