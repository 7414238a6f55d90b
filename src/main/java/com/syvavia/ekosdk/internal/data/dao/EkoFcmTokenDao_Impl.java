/*
 * Writes and observes the fcm_token table. insert upserts one token inside a transaction.
 * getFcmToken returns a Flowable that reruns the single-row query whenever Room reports a change
 * to fcm_token, and it maps the first row into an EkoFcmToken.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.EkoFcmToken;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoFcmTokenDao_Impl extends EkoFcmTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoFcmToken> __insertionAdapterOfEkoFcmToken;

  public EkoFcmTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoFcmToken = new EntityInsertionAdapter<EkoFcmToken>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fcm_token` (`id`,`token`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoFcmToken value) {
        // id and token are bound as parameters 1 and 2, and null values become SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
      }
    };
  }

  @Override
  public void insert(final EkoFcmToken token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoFcmToken.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<EkoFcmToken> getFcmToken() {
    final String _sql = "SELECT * from fcm_token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations run the query again, and false means the
    // query is not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"fcm_token"}, new Callable<EkoFcmToken>() {
      @Override
      public EkoFcmToken call() throws Exception {
        // The same pooled statement is reused on every rerun, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final EkoFcmToken _result;
          if (_cursor.moveToFirst()) {
            // The constructor takes the token; the id goes through its setter.
            _result = new EkoFcmToken(_cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken));
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
          } else {
            // An empty table yields null. Room's Rx wrapper skips null results rather than
            // emitting them, so subscribers see nothing until a token is stored.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to the pool only once this callable is garbage-collected, since
      // each table change reuses it.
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
