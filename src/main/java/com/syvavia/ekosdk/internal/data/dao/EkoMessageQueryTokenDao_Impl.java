/*
 * Stores and reloads EkoMessageQueryToken rows in the message_query_token table through Room. Each
 * operation is wrapped in an RxJava type, so no database work runs until the returned Completable
 * or Maybe is subscribed. Writes go through a REPLACE insertion adapter that flattens tags, id
 * lists and timestamps to strings with three converters. Reads map the first row of a caller-built
 * query back through the same converter instances, so both sides must agree on each string format.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.StringListConverter;
import com.syvavia.ekosdk.internal.data.model.EkoMessageQueryToken;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoMessageQueryTokenDao_Impl extends EkoMessageQueryTokenDao {
  // Used by the insertion adapter and for opening transactions and cursors, so both operations hit
  // the same database.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<EkoMessageQueryToken> insertionAdapter;

  private final EkoTagsTypeConverter ekoTagsTypeConverter = new EkoTagsTypeConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final DateTimeTypeConverter dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoMessageQueryTokenDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<EkoMessageQueryToken>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts on a key or unique constraint overwrite the
        // existing one instead of failing. The twelve placeholders are filled by position in bind,
        // so the column order here and the indexes there must change together.
        return "INSERT OR REPLACE INTO `message_query_token` (`channelId`,`parentId`,`includingTags`,`excludingTags`,`includingIsDeleted`,`isDeleted`,`isFilterByParentId`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageQueryToken value) {
        // Null values are bound explicitly with bindNull instead of being passed to bindString;
        // the same pattern covers every nullable or converted column below.
        if (value.channelId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.channelId);
        }
        if (value.parentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentId);
        }
        final String _tmp;
        // Tags are stored as one text column; whatever string the converter returns is read back
        // later by stringToEkoTags.
        _tmp = ekoTagsTypeConverter.ekoTagsToString(value.includingTags);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ekoTagsTypeConverter.ekoTagsToString(value.excludingTags);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final int _tmp_2;
        // Booleans are stored as the integers 1 and 0; entityFromCursor reads any non-zero value
        // back as true.
        _tmp_2 = value.getIncludingIsDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFilterByParentId() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        if (value.getPrevious() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrevious());
        }
        if (value.getNext() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNext());
        }
        // Page number has no null branch, so it is always bound as a number.
        stmt.bindLong(10, value.getPageNumber());
        final String _tmp_5;
        // The id list becomes a single text column; a null result from the converter is stored as
        // SQL NULL.
        _tmp_5 = stringListConverter.stringListToString(value.getIds());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        // The timestamp is stored as text and rebuilt on read by stringToDateTime.
        _tmp_6 = dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
      }
    };
  }

  @Override
  public Completable insertToken(final EkoMessageQueryToken token) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs inside its own transaction on whatever thread subscribes.
        db.beginTransaction();
        try {
          insertionAdapter.insert(token);
          // Marked successful only after insert returns. If insert throws, endTransaction rolls
          // the write back and the error reaches the subscriber.
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<EkoMessageQueryToken> queryToken(SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return Maybe.fromCallable(new Callable<EkoMessageQueryToken>() {
      @Override
      public EkoMessageQueryToken call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _internalQuery, false, null);
        try {
          final EkoMessageQueryToken _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = EkoMessageQueryTokenDao_Impl.this.entityFromCursor(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when mapping throws.
          _cursor.close();
        }
      }
    });
  }

  // Reports no required converter classes, because the three converters used here are created
  // directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Each column is found by name, so a caller-built query may select any subset of columns. A
  // missing column gives index -1, and that field keeps whatever the no-argument constructor set.
  // For example, SELECT channelId, next fills only those two fields.
  private EkoMessageQueryToken entityFromCursor(Cursor cursor) {
    final int _cursorIndexOfChannelId = cursor.getColumnIndex("channelId");
    final int _cursorIndexOfParentId = cursor.getColumnIndex("parentId");
    final int _cursorIndexOfIncludingTags = cursor.getColumnIndex("includingTags");
    final int _cursorIndexOfExcludingTags = cursor.getColumnIndex("excludingTags");
    final int _cursorIndexOfIncludingIsDeleted = cursor.getColumnIndex("includingIsDeleted");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final int _cursorIndexOfIsFilterByParentId = cursor.getColumnIndex("isFilterByParentId");
    final int _cursorIndexOfPrevious = cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");

    final EkoMessageQueryToken _entity;
    _entity = new EkoMessageQueryToken();
    if (_cursorIndexOfChannelId != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfChannelId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfChannelId);
      }
      _entity.channelId = _tmp;
    }
    if (_cursorIndexOfParentId != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfParentId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfParentId);
      }
      _entity.parentId = _tmp_1;
    }
    if (_cursorIndexOfIncludingTags != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfIncludingTags)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfIncludingTags);
      }
      // A NULL column is still passed to the converter, so stringToEkoTags decides what an absent
      // tag value becomes.
      _entity.includingTags = ekoTagsTypeConverter.stringToEkoTags(_tmp_2);
    }
    if (_cursorIndexOfExcludingTags != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfExcludingTags)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfExcludingTags);
      }
      _entity.excludingTags = ekoTagsTypeConverter.stringToEkoTags(_tmp_3);
    }
    if (_cursorIndexOfIncludingIsDeleted != -1) {
      final boolean _tmpIncludingIsDeleted;
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfIncludingIsDeleted);
      // Any non-zero stored value counts as true: 1 gives true and 0 gives false.
      _tmpIncludingIsDeleted = _tmp_4 != 0;
      _entity.setIncludingIsDeleted(_tmpIncludingIsDeleted);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfIsDeleted);
      _tmpIsDeleted = _tmp_5 != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    if (_cursorIndexOfIsFilterByParentId != -1) {
      final boolean _tmpIsFilterByParentId;
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfIsFilterByParentId);
      _tmpIsFilterByParentId = _tmp_6 != 0;
      _entity.setFilterByParentId(_tmpIsFilterByParentId);
    }
    if (_cursorIndexOfPrevious != -1) {
      final String _tmpPrevious;
      if (cursor.isNull(_cursorIndexOfPrevious)) {
        _tmpPrevious = null;
      } else {
        _tmpPrevious = cursor.getString(_cursorIndexOfPrevious);
      }
      _entity.setPrevious(_tmpPrevious);
    }
    if (_cursorIndexOfNext != -1) {
      final String _tmpNext;
      if (cursor.isNull(_cursorIndexOfNext)) {
        _tmpNext = null;
      } else {
        _tmpNext = cursor.getString(_cursorIndexOfNext);
      }
      _entity.setNext(_tmpNext);
    }
    if (_cursorIndexOfPageNumber != -1) {
      final int _tmpPageNumber;
      // Read with getInt and no null check, matching the write side, which always binds a number.
      _tmpPageNumber = cursor.getInt(_cursorIndexOfPageNumber);
      _entity.setPageNumber(_tmpPageNumber);
    }
    if (_cursorIndexOfIds != -1) {
      final List<String> _tmpIds;
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfIds)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfIds);
      }
      // As with tags, a NULL column is handed to the converter rather than skipped.
      _tmpIds = stringListConverter.stringToStringList(_tmp_7);
      _entity.setIds(_tmpIds);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final DateTime _tmpUpdatedAt;
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      // A NULL timestamp column is passed on to stringToDateTime, which decides the resulting
      // DateTime.
      _tmpUpdatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_8);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
