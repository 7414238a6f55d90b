/*
 * Implements the socket-URL DAO on a RoomDatabase. The insertion adapter built in the constructor
 * holds the INSERT OR REPLACE statement and binds id and socketUrl. insert runs that adapter in a
 * transaction, and getCurrentSocketUrl returns a Maybe that runs the query when subscribed.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.EkoSocketUrl;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoSocketUrlDao_Impl extends EkoSocketUrlDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoSocketUrl> __insertionAdapterOfEkoSocketUrl;

  public EkoSocketUrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoSocketUrl = new EntityInsertionAdapter<EkoSocketUrl>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `socket_url` (`id`,`socketUrl`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoSocketUrl value) {
        // A null id or URL is bound as SQL NULL rather than skipped, so both positions are always
        // filled.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSocketUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSocketUrl());
        }
      }
    };
  }

  @Override
  public void insert(final EkoSocketUrl socketUrl) {
    // Room's guard against blocking calls made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoSocketUrl.insert(socketUrl);
      // Without marking success, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<EkoSocketUrl> getCurrentSocketUrl() {
    final String _sql = "SELECT * from socket_url LIMIT 1";
    // The query object is acquired once and reused by every subscription; it is released only in
    // finalize, when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A null result completes the Maybe empty.
    return Maybe.fromCallable(new Callable<EkoSocketUrl>() {
      @Override
      public EkoSocketUrl call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result lacks either column, so a schema mismatch
          // surfaces as an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSocketUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "socketUrl");
          final EkoSocketUrl _result;
          // Only the first row is read; with several stored rows, which one comes first is up to
          // SQLite, since the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            _result = new EkoSocketUrl();
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
            _result.setSocketUrl(_cursor.isNull(_cursorIndexOfSocketUrl) ? null : _cursor.getString(_cursorIndexOfSocketUrl));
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
}
