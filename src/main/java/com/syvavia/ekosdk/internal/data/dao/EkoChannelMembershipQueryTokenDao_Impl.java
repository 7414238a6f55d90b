/*
 * Saves and reloads the paging state of a channel membership query in the
 * channel_membership_query_token table through Room. The constructor builds an insertion adapter
 * whose bind step turns one token into nine positional parameters. Roles, filter, ids and
 * updatedAt pass through converter fields into strings on the way in. The same converter instances
 * parse those strings back when entityFromCursor reads a row. insertToken and queryToken both
 * return lazy Rx sources, so no database work happens until a subscriber arrives, and it then runs
 * on that subscriber's thread.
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
import com.syvavia.ekosdk.internal.data.converter.EkoChannelMembershipQueryFilterTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.StringListConverter;
import com.syvavia.ekosdk.internal.data.model.EkoChannelMembershipQueryToken;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public final class EkoChannelMembershipQueryTokenDao_Impl extends EkoChannelMembershipQueryTokenDao {
  /**
   * Shared by the write transaction in insertToken and the cursor query in queryToken.
   */
  private final RoomDatabase db;

  /**
   * Holds the prepared INSERT OR REPLACE statement; it is created once here and reused by every
   * insertToken call.
   */
  private final EntityInsertionAdapter<EkoChannelMembershipQueryToken> insertionAdapter;

  /**
   * Column converters are plain instances owned by this class; each one is used by bind to write a
   * column and by entityFromCursor to read the same column back.
   */
  private final EkoRolesTypeConverter ekoRolesTypeConverter = new EkoRolesTypeConverter();

  private final EkoChannelMembershipQueryFilterTypeConverter ekoChannelMembershipQueryFilterTypeConverter = new EkoChannelMembershipQueryFilterTypeConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final DateTimeTypeConverter dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoChannelMembershipQueryTokenDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<EkoChannelMembershipQueryToken>(db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing key first deletes the old row, so
        // saving a token again for the same query overwrites its paging state instead of failing.
        return "INSERT OR REPLACE INTO `channel_membership_query_token` (`channelId`,`roles`,`filter`,`sortBy`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelMembershipQueryToken value) {
        if (value.channelId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.channelId);
        }

        final String _tmp;
        // Whatever string the converter returns is stored; a null result is written as SQL NULL,
        // not as an empty string.
        _tmp = ekoRolesTypeConverter.ekoRolesToString(value.roles);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = ekoChannelMembershipQueryFilterTypeConverter.filterToApiKey(value.filter);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }

        if (value.sortBy == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sortBy);
        }

        if (value.getPrevious() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrevious());
        }

        if (value.getNext() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNext());
        }

        // pageNumber is bound with no null branch, so a page number is always stored.
        stmt.bindLong(7, value.getPageNumber());

        final String _tmp_2;
        // The id list is flattened into one text column and is split again by stringToStringList
        // on read.
        _tmp_2 = stringListConverter.stringListToString(value.getIds());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }

        final String _tmp_3;
        _tmp_3 = dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
      }
    };
  }

  /**
   * The insert and its commit share one transaction. If insert throws, setTransactionSuccessful is
   * skipped, endTransaction rolls the write back, and the exception reaches the Completable's
   * subscriber.
   */
  @Override
  public Completable insertToken(final EkoChannelMembershipQueryToken token) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(token);
          // This must run before endTransaction in the finally block; without it the transaction
          // ends as failed and the insert is discarded.
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  /**
   * The caller supplies the whole SQL, so the query's own WHERE and ORDER BY decide which row
   * comes first. With no matching row the callable returns null, and Maybe.fromCallable then
   * completes empty instead of signalling an error.
   */
  @Override
  public Maybe<EkoChannelMembershipQueryToken> queryToken(
      final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return Maybe.fromCallable(new Callable<EkoChannelMembershipQueryToken>() {
      @Override
      public EkoChannelMembershipQueryToken call() throws Exception {
        // The finally block below closes this cursor even when moveToFirst or the mapping throws.
        final Cursor _cursor = DBUtil.query(db, _internalQuery, false, null);
        try {
          final EkoChannelMembershipQueryToken _result;
          if(_cursor.moveToFirst()) {
            _result = entityFromCursor(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list: every converter this class needs is created in its own field
   * initializers above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Columns are found by name, not by position, so the caller's query may select them in any order
   * or leave some out. A missing column has index -1 and leaves that field as the no-argument
   * constructor set it.
   */
  private EkoChannelMembershipQueryToken entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfChannelId = _cursor.getColumnIndex("channelId");
    final int _cursorIndexOfRoles = _cursor.getColumnIndex("roles");
    final int _cursorIndexOfFilter = _cursor.getColumnIndex("filter");
    final int _cursorIndexOfSortBy = _cursor.getColumnIndex("sortBy");
    final int _cursorIndexOfPrevious = _cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = _cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = _cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = _cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndex("updatedAt");
    final EkoChannelMembershipQueryToken _item;
    _item = new EkoChannelMembershipQueryToken();
    if (_cursorIndexOfChannelId != -1) {
      // The NULL check comes before getString, so a NULL channelId stays null on the entity.
      if (_cursor.isNull(_cursorIndexOfChannelId)) {
        _item.channelId = null;
      } else {
        _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
      }
    }
    if (_cursorIndexOfRoles != -1) {
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfRoles)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfRoles);
      }
      // A NULL column reaches the converter as null; what that becomes is decided by
      // stringToEkoRoles.
      _item.roles = ekoRolesTypeConverter.stringToEkoRoles(_tmp);
    }
    if (_cursorIndexOfFilter != -1) {
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfFilter)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfFilter);
      }
      _item.filter = ekoChannelMembershipQueryFilterTypeConverter.apiKeyToFilter(_tmp_1);
    }
    if (_cursorIndexOfSortBy != -1) {
      if (_cursor.isNull(_cursorIndexOfSortBy)) {
        _item.sortBy = null;
      } else {
        _item.sortBy = _cursor.getString(_cursorIndexOfSortBy);
      }
    }
    if (_cursorIndexOfPrevious != -1) {
      final String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfPrevious)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getString(_cursorIndexOfPrevious);
      }
      _item.setPrevious(_tmp_2);
    }
    if (_cursorIndexOfNext != -1) {
      final String _tmp_3;
      if (_cursor.isNull(_cursorIndexOfNext)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getString(_cursorIndexOfNext);
      }
      _item.setNext(_tmp_3);
    }
    // There is no isNull check here; the SQLite cursor returns 0 from getInt for a NULL value, so
    // a NULL pageNumber is read as page 0.
    if (_cursorIndexOfPageNumber != -1) {
      final int _tmp_4;
      _tmp_4 = _cursor.getInt(_cursorIndexOfPageNumber);
      _item.setPageNumber(_tmp_4);
    }
    if (_cursorIndexOfIds != -1) {
      final String _tmp_5;
      if (_cursor.isNull(_cursorIndexOfIds)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getString(_cursorIndexOfIds);
      }
      final List<String> _tmpIds;
      _tmpIds = stringListConverter.stringToStringList(_tmp_5);
      _item.setIds(_tmpIds);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_6;
      if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt;
      // The stored text is parsed back into a DateTime by the same converter instance that wrote
      // it in bind.
      _tmpUpdatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_6);
      _item.setUpdatedAt(_tmpUpdatedAt);
    }
    return _item;
  }
}
