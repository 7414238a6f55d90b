/*
 * Stores and reads community category records in the SQLite table community_category, mapping each
 * entity's seven fields to columns and back. The constructor builds four reusable statements on
 * the shared database: insert-or-replace, delete by categoryId, update by categoryId, and
 * delete-all. Each write method runs its statement inside a transaction that commits only if no
 * exception escapes. The public insert and update overrides wrap the superclass logic in an outer
 * transaction. Reads either return a paged factory whose filter and sort order come from bound
 * flags, or run a synchronous IN query by id. Metadata and timestamps pass through the two
 * converters as text, and isDeleted is stored as 1 or 0.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.community.category.CommunityCategoryEntity;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public final class EkoCommunityCategoryDao_Impl extends EkoCommunityCategoryDao {
  /**
   * Database that every adapter and statement is bound to; all transactions in this class begin
   * and end on it.
   */
  private final RoomDatabase db;

  /**
   * Writes the entity with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
   * rather than raising an error.
   */
  private final EntityInsertionAdapter<CommunityCategoryEntity> insertionAdapter;

  /**
   * One instance serves both binding and reading, so metadata text written here is parsed back by
   * the same converter.
   */
  private final JsonObjectTypeConverter jsonObjectTypeConverter = new JsonObjectTypeConverter();

  /**
   * Shared by bind and read paths; createdAt and updatedAt are stored as the strings this
   * converter produces.
   */
  private final DateTimeTypeConverter dateTimeTypeConverter = new DateTimeTypeConverter();

  private final EntityDeletionOrUpdateAdapter<CommunityCategoryEntity> deletionAdapter;

  /**
   * Binds all seven columns plus the categoryId key used by the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<CommunityCategoryEntity> updateAdapter;

  /**
   * Pooled statement that empties the table; callers must acquire it and release it after use.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only builds the adapters and statements; none of the SQL runs until a DAO method is called.
   */
  public EkoCommunityCategoryDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<CommunityCategoryEntity>(db) {
      @Override
      public String createQuery() {
        // Placeholder order 1 to 7 matches the bind indices below; reordering columns here
        // requires the same change in bind.
        return "INSERT OR REPLACE INTO `community_category` (`categoryId`,`name`,`avatarFileId`,`metadata`,`isDeleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityCategoryEntity value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarFileId());
        }
        // Metadata is stored as serialized JSON text; if the converter returns null, the column
        // gets SQL NULL.
        final String _tmp = jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The boolean is stored as 1 for true and 0 for false, and any nonzero value reads back as
        // true.
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // Timestamps are kept as converter strings, so ordering by createdAt in getAllImpl
        // compares this text, not a numeric time.
        final String _tmp_2 = dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CommunityCategoryEntity>(db) {
      @Override
      public String createQuery() {
        // Only categoryId identifies the row; the entity's other fields are ignored on delete.
        return "DELETE FROM `community_category` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityCategoryEntity value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CommunityCategoryEntity>(db) {
      @Override
      public String createQuery() {
        // The eighth placeholder is the WHERE key. If no row has that categoryId, nothing changes.
        // A constraint violation aborts the statement.
        return "UPDATE OR ABORT `community_category` SET `categoryId` = ?,`name` = ?,`avatarFileId` = ?,`metadata` = ?,`isDeleted` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityCategoryEntity value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatarFileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarFileId());
        }
        final String _tmp = jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final String _tmp_2 = dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        // The same categoryId is bound both as the new value and as the lookup key, so the update
        // never moves a row to a different id.
        if (value.getCategoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE from community_category";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(CommunityCategoryEntity object) {
    // Room's guard against running this blocking call inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      insertionAdapter.insert(object);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  void insertImpl(List<CommunityCategoryEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every entity is stored or none is.
      insertionAdapter.insert(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(CommunityCategoryEntity category) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of affected rows, but that count is dropped here.
      deletionAdapter.handle(category);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(List<CommunityCategoryEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every entity in the list is deleted by its categoryId within the single transaction.
      deletionAdapter.handleMultiple(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  void updateImpl(CommunityCategoryEntity object) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updating an entity whose categoryId has no row is a no-op and is not reported as an error.
      updateAdapter.handle(object);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(CommunityCategoryEntity object) {
    // Opens an outer transaction without the suspension check, so any transaction started by code
    // reached through super.insert nests inside it and commits only when this one ends
    // successfully.
    db.beginTransaction();
    try {
      super.insert(object);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(List<CommunityCategoryEntity> objects) {
    // Same wrapping as the single-entity insert, applied to the list form of the superclass
    // method.
    db.beginTransaction();
    try {
      super.insert(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(CommunityCategoryEntity object) {
    // Wraps the superclass update so its work commits or rolls back as one unit.
    db.beginTransaction();
    try {
      super.update(object);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The pooled statement is acquired before the transaction begins and is released in finally
    // after the transaction ends, so it returns to the pool even when execution fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is not used here.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  DataSource.Factory<Integer, CommunityCategoryEntity> getAllImpl(boolean isSortByName,
      boolean isSortByCreatedACS, Boolean isDeleted) {
    // A null isDeleted turns the filter into isDeleted = isDeleted, which keeps every row with a
    // non-null flag. The sort flags pick one of three ORDER BY terms. For example,
    // isSortByName=false and isSortByCreatedACS=true bind 0,0,1,0,1 to placeholders 3 to 7, so
    // only the createdAt ascending term is non-null.
    final String _sql = "SELECT * from community_category where community_category.isDeleted = (case when ? is null then isDeleted else ? end) order by case when ? = 1 then community_category.name end asc, case when ? = 0 and ? = 1 then community_category.createdAt end asc, case when ? = 0 and ? = 0 then community_category.createdAt end desc";
    // Seven arguments are needed because the SQL uses isDeleted twice, isSortByName three times
    // and isSortByCreatedACS twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    final Integer _tmp;
    // A Boolean has three states here: null binds SQL NULL and disables the filter, while true or
    // false binds 1 or 0.
    if (isDeleted == null) {
      _tmp = null;
    } else {
      _tmp = isDeleted ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The second isDeleted placeholder, the ELSE branch of the CASE, gets the same value as the
    // first.
    _argIndex = 2;
    final Integer _tmp_1;
    if (isDeleted == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isDeleted ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // When this is 1, rows are ordered by name ascending, and the two createdAt terms evaluate to
    // NULL because they require it to be 0.
    final int _tmp_2 = isSortByName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 4;
    final int _tmp_3 = isSortByName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 5;
    // Read only when isSortByName is false. A value of 1 gives createdAt ascending, and 0 gives
    // createdAt descending through the third term.
    final int _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 6;
    final int _tmp_5 = isSortByName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 7;
    final int _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    // Every data source the factory creates reuses the one statement bound above, so the filter
    // and sort stay fixed for the factory's lifetime.
    return new DataSource.Factory<Integer, CommunityCategoryEntity>() {
      @Override
      public LimitOffsetDataSource<CommunityCategoryEntity> create() {
        // LimitOffsetDataSource pages the query with LIMIT/OFFSET and watches the
        // community_category table, so paged lists are invalidated when the table changes.
        return new LimitOffsetDataSource<CommunityCategoryEntity>(db, _statement, false, true, "community_category") {
          @Override
          protected List<CommunityCategoryEntity> convertRows(Cursor cursor) {
            // Column positions are looked up once per page; a missing column throws instead of
            // reading the wrong field.
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(cursor, "avatarFileId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // Presized to the page's row count so that adding rows does not trigger regrowth.
            final List<CommunityCategoryEntity> _result = new ArrayList<CommunityCategoryEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CommunityCategoryEntity _item;
              _item = new CommunityCategoryEntity();
              final String _tmpCategoryId;
              if (cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = cursor.getString(_cursorIndexOfCategoryId);
              }
              _item.setCategoryId(_tmpCategoryId);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpAvatarFileId;
              if (cursor.isNull(_cursorIndexOfAvatarFileId)) {
                _tmpAvatarFileId = null;
              } else {
                _tmpAvatarFileId = cursor.getString(_cursorIndexOfAvatarFileId);
              }
              _item.setAvatarFileId(_tmpAvatarFileId);
              final JsonObject _tmpMetadata;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfMetadata);
              }
              // The converter receives null when the column is NULL, and whatever it returns is
              // set as the metadata.
              _tmpMetadata = jsonObjectTypeConverter.stringToJsonObject(_tmp_7);
              _item.setMetadata(_tmpMetadata);
              final boolean _tmpIsDeleted;
              final int _tmp_8;
              // isDeleted is read with no null check, unlike the other columns.
              _tmp_8 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_8 != 0;
              _item.setDeleted(_tmpIsDeleted);
              final DateTime _tmpCreatedAt;
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              // A NULL createdAt is passed to the converter as null rather than skipped.
              _tmpCreatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_9);
              _item.setCreatedAt(_tmpCreatedAt);
              final DateTime _tmpUpdatedAt;
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_10);
              _item.setUpdatedAt(_tmpUpdatedAt);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  List<CommunityCategoryEntity> getByIdsNowImpl(List<String> ids) {
    // Builds the IN list with one placeholder per id; for example, three ids produce "IN (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from community_category where community_category.categoryId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per id and no fixed arguments, so the count is exactly the list
    // size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL, which under SQL IN semantics matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Placed after binding but before querying, so the blocking read is refused inside a
    // suspending transaction.
    db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread and returns a live cursor over the matching rows.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatarFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarFileId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The result holds only ids that matched, in the order SQLite returns them, not the order of
      // the input list.
      final List<CommunityCategoryEntity> _result = new ArrayList<CommunityCategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommunityCategoryEntity _item_1;
        _item_1 = new CommunityCategoryEntity();
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item_1.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpAvatarFileId;
        if (_cursor.isNull(_cursorIndexOfAvatarFileId)) {
          _tmpAvatarFileId = null;
        } else {
          _tmpAvatarFileId = _cursor.getString(_cursorIndexOfAvatarFileId);
        }
        _item_1.setAvatarFileId(_tmpAvatarFileId);
        final JsonObject _tmpMetadata;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        _tmpMetadata = jsonObjectTypeConverter.stringToJsonObject(_tmp);
        _item_1.setMetadata(_tmpMetadata);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        // As in the paged reader, isDeleted becomes true for any nonzero value.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _item_1.setDeleted(_tmpIsDeleted);
        final DateTime _tmpCreatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_2);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final DateTime _tmpUpdatedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_3);
        _item_1.setUpdatedAt(_tmpUpdatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no extra converter classes to Room; both converters are created directly as fields
   * above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
