/*
 * Saves and reloads the paging state of a channel list query in the channel_query_token table
 * through Room. The insertion adapter writes the channel types, filter, included and excluded
 * tags, previous and next cursors, page number, ids and update time as nine bound parameters.
 * Converter fields turn the non-string values into text. entityFromCursor reads them back with the
 * paired converter methods. Both public methods return lazy Rx sources that touch the database
 * only when subscribed, on the subscriber's thread.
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
import com.syvavia.ekosdk.internal.data.converter.AmityChannelTypesConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoChannelQueryFilterTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.StringListConverter;
import com.syvavia.ekosdk.internal.data.model.EkoChannelQueryToken;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public final class EkoChannelQueryTokenDao_Impl extends EkoChannelQueryTokenDao {
  /**
   * The same handle serves the transaction in insertToken and the query in queryToken.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor around an INSERT OR REPLACE statement and reused for every token
   * saved.
   */
  private final EntityInsertionAdapter<EkoChannelQueryToken> insertionAdapter;

  /**
   * Each converter writes one or more columns in bind and reads them back in entityFromCursor;
   * ekoTagsTypeConverter serves both tag columns.
   */
  private final AmityChannelTypesConverter amityChannelTypesConverter = new AmityChannelTypesConverter();

  private final EkoChannelQueryFilterTypeConverter ekoChannelQueryFilterTypeConverter = new EkoChannelQueryFilterTypeConverter();

  private final EkoTagsTypeConverter ekoTagsTypeConverter = new EkoTagsTypeConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final DateTimeTypeConverter dateTimeTypeConverter = new DateTimeTypeConverter();

  public EkoChannelQueryTokenDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<EkoChannelQueryToken>(db) {
      @Override
      public String createQuery() {
        // Unlike the membership token there is no channelId column; the key that OR REPLACE
        // matches on comes from the entity's table definition.
        return "INSERT OR REPLACE INTO `channel_query_token` (`types`,`filter`,`includingTags`,`excludingTags`,`previous`,`next`,`pageNumber`,`ids`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelQueryToken value) {
        final String _tmp;
        // The channel types value is stored as the text that typeToJson returns; a null result is
        // written as SQL NULL.
        _tmp = amityChannelTypesConverter.typeToJson(value.types);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = ekoChannelQueryFilterTypeConverter.filterToApiKey(value.filter);
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }

        final String _tmp_2;
        // Included and excluded tags go through the same converter into columns 3 and 4, so the
        // two sets are stored in the same format.
        _tmp_2 = ekoTagsTypeConverter.ekoTagsToString(value.includingTags);
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }

        final String _tmp_3;
        _tmp_3 = ekoTagsTypeConverter.ekoTagsToString(value.excludingTags);
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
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

        // The page number is bound with no null branch, so every saved token carries one.
        stmt.bindLong(7, value.getPageNumber());

        final String _tmp_4;
        // The id list becomes one text column, rebuilt on read by stringToStringList.
        _tmp_4 = stringListConverter.stringListToString(value.getIds());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }

        final String _tmp_5;
        _tmp_5 = dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
      }
    };
  }

  /**
   * Nothing is written until subscription. The insert runs inside a transaction, so a failed
   * insert is rolled back and its exception is passed to the Completable's subscriber.
   */
  @Override
  public Completable insertToken(final EkoChannelQueryToken token) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(token);
          // Must precede endTransaction in the finally block, or the transaction ends as failed
          // and the write is lost.
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  /**
   * Only the first row the caller's query returns is mapped, so the caller's ORDER BY decides
   * which token wins. No rows gives null, which Maybe.fromCallable delivers as an empty
   * completion.
   */
  @Override
  public Maybe<EkoChannelQueryToken> queryToken(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return Maybe.fromCallable(new Callable<EkoChannelQueryToken>() {
      @Override
      public EkoChannelQueryToken call() throws Exception {
        // The cursor is closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(db, _internalQuery, false, null);
        try {
          final EkoChannelQueryToken _result;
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
   * Empty because the converters this class uses are created in its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Columns are located by name, so a query selecting only some columns still maps. Each absent
   * column (index -1) is skipped and keeps the constructor's default.
   */
  private EkoChannelQueryToken entityFromCursor(Cursor _cursor) {
    final int _cursorIndexOfTypes = _cursor.getColumnIndex("types");
    final int _cursorIndexOfFilter = _cursor.getColumnIndex("filter");
    final int _cursorIndexOfIncludingTags = _cursor.getColumnIndex("includingTags");
    final int _cursorIndexOfExcludingTags = _cursor.getColumnIndex("excludingTags");
    final int _cursorIndexOfPrevious = _cursor.getColumnIndex("previous");
    final int _cursorIndexOfNext = _cursor.getColumnIndex("next");
    final int _cursorIndexOfPageNumber = _cursor.getColumnIndex("pageNumber");
    final int _cursorIndexOfIds = _cursor.getColumnIndex("ids");
    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndex("updatedAt");
    final EkoChannelQueryToken _item;
    _item = new EkoChannelQueryToken();
    if (_cursorIndexOfTypes != -1) {
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfTypes)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfTypes);
      }
      // A NULL types column is passed to jsonToType as null, and that converter decides the
      // result.
      _item.types = amityChannelTypesConverter.jsonToType(_tmp);
    }
    if (_cursorIndexOfFilter != -1) {
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfFilter)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfFilter);
      }
      _item.filter = ekoChannelQueryFilterTypeConverter.apiKeyToFilter(_tmp_1);
    }
    if (_cursorIndexOfIncludingTags != -1) {
      final String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfIncludingTags)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getString(_cursorIndexOfIncludingTags);
      }
      // Both tag columns are parsed by stringToEkoTags, so NULL handling is the same for included
      // and excluded tags.
      _item.includingTags = ekoTagsTypeConverter.stringToEkoTags(_tmp_2);
    }
    if (_cursorIndexOfExcludingTags != -1) {
      final String _tmp_3;
      if (_cursor.isNull(_cursorIndexOfExcludingTags)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getString(_cursorIndexOfExcludingTags);
      }
      _item.excludingTags = ekoTagsTypeConverter.stringToEkoTags(_tmp_3);
    }
    if (_cursorIndexOfPrevious != -1) {
      final String _tmp_4;
      if (_cursor.isNull(_cursorIndexOfPrevious)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getString(_cursorIndexOfPrevious);
      }
      _item.setPrevious(_tmp_4);
    }
    if (_cursorIndexOfNext != -1) {
      final String _tmp_5;
      if (_cursor.isNull(_cursorIndexOfNext)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getString(_cursorIndexOfNext);
      }
      _item.setNext(_tmp_5);
    }
    // getInt gives 0 for a NULL value, so a row with no page number loads as page 0.
    if (_cursorIndexOfPageNumber != -1) {
      final int _tmp_6;
      _tmp_6 = _cursor.getInt(_cursorIndexOfPageNumber);
      _item.setPageNumber(_tmp_6);
    }
    if (_cursorIndexOfIds != -1) {
      final String _tmp_7;
      if (_cursor.isNull(_cursorIndexOfIds)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getString(_cursorIndexOfIds);
      }
      final List<String> _tmpIds;
      _tmpIds = stringListConverter.stringToStringList(_tmp_7);
      _item.setIds(_tmpIds);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_8;
      if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt;
      // Parses the stored text back into a DateTime with the converter instance that produced it
      // in bind.
      _tmpUpdatedAt = dateTimeTypeConverter.stringToDateTime(_tmp_8);
      _item.setUpdatedAt(_tmpUpdatedAt);
    }
    return _item;
  }
}
